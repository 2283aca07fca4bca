package com.draletro.tiaose.activity;

import android.content.Context;

import com.draletro.tiaose.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    public static void showRule(Context context, int type) {
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void init() {
    }
}
