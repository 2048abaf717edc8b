/*
 * Binds the activity_scan layout, a CoordinatorLayout holding a scanner view, two floating buttons
 * and an included bottom sheet. bind resolves bottom_sheet first and delegates to
 * BottomSheetBinding.bind, so the sheet's own children are checked before the outer ones. It then
 * looks up fab_flash, fab_submit and zxingScannerView in that order. The resulting instance
 * exposes the nested binding as a field rather than flattening its views.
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

public final class ActivityScanBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    /**
     * Nested binding for the included sheet; its root is the view found under bottom_sheet.
     */
    public final BottomSheetBinding bottomSheet;

    public final CoordinatorLayout coordinator;

    public final FloatingActionButton fabFlash;

    public final FloatingActionButton fabSubmit;

    public final ZXingScannerView zxingScannerView;

    private ActivityScanBinding(CoordinatorLayout rootView, BottomSheetBinding bottomSheet,
            CoordinatorLayout coordinator, FloatingActionButton fabFlash,
            FloatingActionButton fabSubmit, ZXingScannerView zxingScannerView) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.coordinator = coordinator;
        this.fabFlash = fabFlash;
        this.fabSubmit = fabSubmit;
        this.zxingScannerView = zxingScannerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout parameters; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_sheet;
            // Looked up as a plain View; BottomSheetBinding.bind casts it to RelativeLayout and
            // throws its own NullPointerException for a missing sheet child, before any later id
            // in this method is checked.
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet != null) {
                BottomSheetBinding binding_bottomSheet = BottomSheetBinding.bind(bottomSheet);
                // Cast only after the bottom sheet is found, so a missing sheet is reported even
                // when the root is not a CoordinatorLayout.
                CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

                id = R.id.fab_flash;
                FloatingActionButton fabFlash = ViewBindings.findChildViewById(rootView, id);
                if (fabFlash != null) {
                    id = R.id.fab_submit;
                    FloatingActionButton fabSubmit = ViewBindings.findChildViewById(rootView, id);
                    if (fabSubmit != null) {
                        // If this lookup is null, the break below exits with id set to
                        // zxingScannerView; a null fab_flash or fab_submit instead falls to the
                        // outer break with id still at that button.
                        id = R.id.zxingScannerView;
                        ZXingScannerView zxingScannerView = ViewBindings.findChildViewById(rootView, id);
                        if (zxingScannerView != null) {
                            return new ActivityScanBinding((CoordinatorLayout) rootView,
                                    binding_bottomSheet, coordinator, fabFlash, fabSubmit,
                                    zxingScannerView);
                        }
                        break missingId;
                    }
                }
                break missingId;
            }
        }
        // Reached by every failed lookup, including a missing bottom_sheet that never enters the
        // block; the message names the id held at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
