/*
 * Gives typed access to the views of the activity_continue_scan_from_hardware layout: an EditText,
 * a TextInputLayout, a submit button, a RecyclerView and two text views, all under a
 * CoordinatorLayout root. inflate builds the tree and passes the root to bind. bind resolves the
 * six children in a fixed order and stops at the first one missing, so an instance exists only
 * when every view was found. The public fields are final and set once in the private constructor.
 */
package com.zalvimex.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvimex.barcode.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityContinueScanFromHardwareBinding implements ViewBinding {

    /**
     * Same object as coordinator, since bind casts the single root view for both fields.
     */
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinator;

    public final EditText etItem;

    public final FloatingActionButton fabSubmit;

    public final RecyclerView recyclerview;

    public final TextView textViewName;

    public final TextView textViewQty;

    public final TextInputLayout tinput;

    /**
     * Private, so instances come only from bind after every reference has been checked for null.
     */
    private ActivityContinueScanFromHardwareBinding(CoordinatorLayout rootView,
            CoordinatorLayout coordinator, EditText etItem, FloatingActionButton fabSubmit,
            RecyclerView recyclerview, TextView textViewName, TextView textViewQty,
            TextInputLayout tinput) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.etItem = etItem;
        this.fabSubmit = fabSubmit;
        this.recyclerview = recyclerview;
        this.textViewName = textViewName;
        this.textViewQty = textViewQty;
        this.tinput = tinput;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityContinueScanFromHardwareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContinueScanFromHardwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters and the
        // inflated view stays the root; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_continue_scan_from_hardware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContinueScanFromHardwareBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type throws ClassCastException even when
        // every child exists.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        int id;
        // Lookups run in the order et_item, fab_submit, recyclerview, text_view_name,
        // text_view_qty, tinput, each assigning id first. Every failing branch leaves the labelled
        // block, either by a break or by falling out of the nested ifs, and reaches the throw with
        // id naming the last view looked up; for example, if text_view_qty returns null, id is
        // R.id.text_view_qty when the message is built.
        missingId: {
            id = R.id.et_item;
            EditText etItem = ViewBindings.findChildViewById(rootView, id);
            if (etItem != null) {
                id = R.id.fab_submit;
                FloatingActionButton fabSubmit = ViewBindings.findChildViewById(rootView, id);
                if (fabSubmit != null) {
                    id = R.id.recyclerview;
                    RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerview != null) {
                        id = R.id.text_view_name;
                        TextView textViewName = ViewBindings.findChildViewById(rootView, id);
                        if (textViewName != null) {
                            id = R.id.text_view_qty;
                            TextView textViewQty = ViewBindings.findChildViewById(rootView, id);
                            if (textViewQty != null) {
                                id = R.id.tinput;
                                TextInputLayout tinput = ViewBindings.findChildViewById(rootView, id);
                                if (tinput != null) {
                                    return new ActivityContinueScanFromHardwareBinding(
                                            (CoordinatorLayout) rootView, coordinator, etItem,
                                            fabSubmit, recyclerview, textViewName, textViewQty,
                                            tinput);
                                }
                                break missingId;
                            }
                        }
                        break missingId;
                    }
                }
            }
        }
        // Builds the message from the full resource name of the missing id; this is the only way
        // bind ends without returning a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
