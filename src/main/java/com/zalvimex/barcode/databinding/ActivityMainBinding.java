/*
 * Binds the activity_main layout, whose RelativeLayout root must contain one button,
 * btn_barcode_scan. inflate creates the tree and bind checks that the button exists before
 * wrapping root and button together, so callers get either a complete binding or an exception.
 */
package com.zalvimex.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvimex.barcode.R;

public final class ActivityMainBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final Button btnBarcodeScan;

    private ActivityMainBinding(RelativeLayout rootView, Button btnBarcodeScan) {
        this.rootView = rootView;
        this.btnBarcodeScan = btnBarcodeScan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view stays the root; a true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id = R.id.btn_barcode_scan;
        Button btnBarcodeScan = ViewBindings.findChildViewById(rootView, id);
        // A missing button aborts with a NullPointerException carrying the id's resource name.
        if (btnBarcodeScan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The RelativeLayout cast comes after the child lookup, so a wrong root type that also
        // lacks the button reports the button first.
        return new ActivityMainBinding((RelativeLayout) rootView, btnBarcodeScan);
    }
}
