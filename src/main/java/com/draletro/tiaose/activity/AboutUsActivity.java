/*
 * Shows the about screen: a top bar titled with the about_us string, and a version line that fills
 * the version format string with the build's VERSION_NAME.
 */
package com.draletro.tiaose.activity;

import android.widget.TextView;

import com.draletro.tiaose.BuildConfig;
import com.draletro.tiaose.R;
import com.draletro.tiaose.base.BaseActivity;

/**
 * 关于我们：应用名、图标和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        initTopBar(R.string.about_us);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }
}
