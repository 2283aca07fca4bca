/*
 * Base of the app's screens: holds mContext, keeps the ButterKnife binding for the life of the
 * activity, and offers two helpers. initTopBar sets up the back-enabled title bar, and saveJpeg
 * writes an edited or spliced bitmap into the app's image folder.
 */
package com.draletro.tiaose.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.tiaose.App;
import com.draletro.tiaose.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout from getContentViewId(), binds the ButterKnife views of the subclass, then calls
 * init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate before init(), so subclasses can use it anywhere in init.
     */
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        // Runs last, so subclasses see their layout and bound views ready.
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    /**
     * Titles the layout's topBar and gives it a back button that closes the screen.
     */
    protected QMUITopBarLayout initTopBar(int title) {
        // Requires every layout that calls this to contain a QMUITopBarLayout with the topBar id.
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        return topBar;
    }

    /**
     * Writes the picture as a JPEG into App.getImgPath() and tells the user where it went.
     */
    protected void saveJpeg(Bitmap bitmap) {
        // The file is named by the current time in milliseconds with a .jpg extension.
        File file = new File(App.getContext().getImgPath(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100; try-with-resources closes the stream whether the write succeeds
            // or throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views before the activity is torn down by super.
        unbinder.unbind();
        super.onDestroy();
    }
}
