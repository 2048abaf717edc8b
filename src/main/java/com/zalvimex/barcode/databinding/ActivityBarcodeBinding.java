/*
 * Holds typed references to the views of the activity_barcode layout: a CoordinatorLayout root, a
 * flash button and a ZXing scanner view. inflate builds the view tree from the layout and passes
 * its root to bind. bind looks up each required child by id and throws for the first one missing;
 * otherwise it wraps all references in one instance whose fields are final. getRoot returns the
 * same root object that bind received.
 */
package com.zalvimex.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvimex.barcode.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityBarcodeBinding implements ViewBinding {

    /**
     * Same object as the public coordinator field, because bind casts the one root view for both.
     */
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinator;

    public final FloatingActionButton fabFlash;

    public final ZXingScannerView zxingScannerView;

    private ActivityBarcodeBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator,
            FloatingActionButton fabFlash, ZXingScannerView zxingScannerView) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.fabFlash = fabFlash;
        this.zxingScannerView = zxingScannerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters and the
        // returned view is always the inflated root; attaching is done by hand below. Passing
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBarcodeBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a CoordinatorLayout, before any child
        // lookup runs.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        int id;
        // id is set before each lookup, so when a lookup returns null the throw below reports that
        // view; for example, a null fab_flash leaves the block with id still R.id.fab_flash.
        missingId: {
            id = R.id.fab_flash;
            FloatingActionButton fabFlash = ViewBindings.findChildViewById(rootView, id);
            if (fabFlash != null) {
                id = R.id.zxingScannerView;
                ZXingScannerView zxingScannerView = ViewBindings.findChildViewById(rootView, id);
                if (zxingScannerView != null) {
                    return new ActivityBarcodeBinding((CoordinatorLayout) rootView, coordinator,
                            fabFlash, zxingScannerView);
                }
                break missingId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
