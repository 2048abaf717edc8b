/*
 * Binds the bottom_sheet layout, whose RelativeLayout root holds an up/down button, a RecyclerView
 * and two text views. It is used on its own through inflate and also from
 * ActivityScanBinding.bind, which hands it the included sheet view. In either case bind checks the
 * four children in order and throws for the first missing one.
 */
package com.zalvimex.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvimex.barcode.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomSheetBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Same object as rootView, exposed under the sheet's own id name.
     */
    public final RelativeLayout bottomSheet;

    public final FloatingActionButton fabUpDown;

    public final RecyclerView recyclerview;

    public final TextView textViewName;

    public final TextView textViewQty;

    private BottomSheetBinding(RelativeLayout rootView, RelativeLayout bottomSheet,
            FloatingActionButton fabUpDown, RecyclerView recyclerview, TextView textViewName,
            TextView textViewQty) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.fabUpDown = fabUpDown;
        this.recyclerview = recyclerview;
        this.textViewName = textViewName;
        this.textViewQty = textViewQty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view stays the root; a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // Cast runs before any lookup, so a root of another type throws ClassCastException even if
        // all children exist; when reached from ActivityScanBinding, this is the view found under
        // bottom_sheet.
        RelativeLayout bottomSheet = (RelativeLayout) rootView;

        // id tracks the current lookup through fab_up_down, recyclerview, text_view_name and
        // text_view_qty; a null at any step skips the rest and leaves id at that view.
        int id = R.id.fab_up_down;
        FloatingActionButton fabUpDown = ViewBindings.findChildViewById(rootView, id);
        if (fabUpDown != null) {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview != null) {
                id = R.id.text_view_name;
                TextView textViewName = ViewBindings.findChildViewById(rootView, id);
                if (textViewName != null) {
                    id = R.id.text_view_qty;
                    TextView textViewQty = ViewBindings.findChildViewById(rootView, id);
                    if (textViewQty != null) {
                        return new BottomSheetBinding((RelativeLayout) rootView, bottomSheet,
                                fabUpDown, recyclerview, textViewName, textViewQty);
                    }
                }
            }
        }
        // The message names the missing child by full resource name; when called from
        // ActivityScanBinding, this exception propagates out of that bind unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
