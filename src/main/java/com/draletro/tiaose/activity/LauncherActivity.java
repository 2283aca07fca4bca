/*
 * Splash screen that opens the main screen after a delay. onCreate makes the window title-less and
 * fullscreen before calling super. init either finishes at once, when the activity was only
 * brought to the front, or posts a one-second delayed start of MainActivity followed by finish.
 * onDestroy drops all pending posts. finish is overridden to play no transition animation.
 */
package com.draletro.tiaose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.draletro.tiaose.R;
import com.draletro.tiaose.base.BaseActivity;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {
    private final static int AD_TIME_OUT = 3000;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private int loadCount = 1;
    /**
     * Owned by this activity; onDestroy clears every message and callback on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, because a window feature must be requested
        // before any content view is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so the splash
        // closes without scheduling the main screen again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        showMain();
    }

    private void showMain() {
        // The delay is 1000 ms; the method reference runs on the main thread.
        mHandler.postDelayed(this::goToMainActivity, 1000);
    }

    private void goToMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing after the start removes the splash from the back stack, so Back does not
        // return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving within the delay opens no main screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so every finish, including the early one in init, closes with
        // no animation.
        overridePendingTransition(0, 0);
    }
}
