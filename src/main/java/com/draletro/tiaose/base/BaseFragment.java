/*
 * Base of the app's fragments: inflates the subclass layout, hands setup to initKotlinWidget once
 * views exist, and offers one runtime-permission path. It always ends in the overridable
 * permissionSuc() when access is granted.
 */
package com.draletro.tiaose.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() and calls initKotlinWidget() once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * fragment is created; calling it later throws.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // A denial does nothing: no callback and no message.
                if (granted) {
                    permissionSuc();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after inflation, so subclasses can look up views from here on.
        initKotlinWidget();
    }

    protected abstract int getLayoutId();

    protected abstract void initKotlinWidget();

    /**
     * Calls permissionSuc() at once when the permission is held, else asks for it and calls
     * permissionSuc() only if the user grants it.
     */
    protected void getPermission(String permission) {
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            permissionSuc();
        } else {
            permissionLauncher.launch(permission);
        }
    }

    /**
     * Does nothing by default; subclasses override it with the work that needs the permission.
     */
    protected void permissionSuc() {
    }
}
