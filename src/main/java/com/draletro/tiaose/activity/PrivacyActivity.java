/*
 * Shows one text screen chosen by the type extra: the privacy policy title and text, or the user
 * agreement. showRule is the entry point that packs that extra.
 */
package com.draletro.tiaose.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.draletro.tiaose.R;
import com.draletro.tiaose.base.BaseActivity;

/**
 * 隐私政策（type 0）或用户协议（type 1）
 */
public class PrivacyActivity extends BaseActivity {

    public static void showRule(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // A missing extra reads as 0, so the policy is the default, and any non-zero type gives
        // the agreement.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        initTopBar(policy ? R.string.privacy_policy : R.string.user_agreement);
        ((TextView) findViewById(R.id.tv_content)).setText(policy ? R.string.privacy_policy_text : R.string.user_agreement_text);
    }
}
