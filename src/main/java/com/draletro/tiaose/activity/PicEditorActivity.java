package com.draletro.tiaose.activity;

import com.draletro.tiaose.base.BaseActivity;

public class PicEditorActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void init() {
    }
}
