/*
 * Both entry points go through pick(), which registers a one-time launcher on the activity's
 * result registry, starts the image picker and removes itself once answered. Each returned content
 * URI is then passed to copy(), which streams its bytes into a new cache file. Only successful
 * copies reach the listener.
 */
package com.draletro.tiaose.util;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draletro.tiaose.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system picker and copies them into App.getCacheTempPath(); the listener
 * gets the copies' paths. Nothing picked: the listener is not called.
 */
public class PicSelectUtils {

    public interface SinglePicListener {
        void onSelect(String imagePath);
    }

    public interface MultiplePicListener {
        void onSelect(List<String> fileList);
    }

    public static void singlePic(Fragment fragment, SinglePicListener listener) {
        FragmentActivity activity = fragment.requireActivity();
        // GetContent returns a null URI when the user backs out, which is checked before copying.
        pick(activity, new ActivityResultContracts.GetContent(), uri -> {
            String path = uri == null ? null : copy(activity, uri);
            if (path != null) {
                listener.onSelect(path);
            }
        });
    }

    public static void multiplePic(FragmentActivity activity, MultiplePicListener listener) {
        // A cancelled pick gives an empty list. URIs that fail to copy are dropped, so the list
        // passed on may be shorter than the pick, and an all-failed pick calls nothing.
        pick(activity, new ActivityResultContracts.GetMultipleContents(), uris -> {
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                String path = copy(activity, uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            if (!paths.isEmpty()) {
                listener.onSelect(paths);
            }
        });
    }

    /**
     * Registers with the activity's registry (possible at any time, unlike registerForActivityResult)
     * and unregisters once the picker answers.
     */
    private static <O> void pick(FragmentActivity activity, ActivityResultContract<String, O> contract, ActivityResultCallback<O> callback) {
        // A one-element array lets the callback reach the launcher, which does not exist yet when
        // the lambda is written; it is filled in just below.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher[1];
        ActivityResultLauncher<String> picker = activity.getActivityResultRegistry().register("pic_select", contract, result -> {
            // Unregisters first, so the fixed pic_select key is free again before the callback
            // runs.
            launcher[0].unregister();
            callback.onActivityResult(result);
        });
        launcher[0] = picker;
        picker.launch("image/*");
    }

    private static String copy(Context context, Uri uri) {
        // System.nanoTime keeps names apart between picks; the bytes are copied unchanged whatever
        // their real format.
        File file = new File(App.getContext().getCacheTempPath(), "pic_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which the > 0 test ends on.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Returns null on failure, and both callers skip a null path.
            return null;
        }
    }
}
