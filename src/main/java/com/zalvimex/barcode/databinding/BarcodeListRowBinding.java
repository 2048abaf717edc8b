/*
 * Binds one row of the barcode_list_row layout: a LinearLayout with name and barcode text views, a
 * quantity EditText, and three image buttons for adding, reducing and deleting. Every inflate call
 * produces a separate view tree and a separate binding. bind validates all six children in a fixed
 * order and either returns a full binding or throws for the first missing id.
 */
package com.zalvimex.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvimex.barcode.R;

public final class BarcodeListRowBinding implements ViewBinding {

    /**
     * Row container returned by getRoot; unlike the coordinator layouts, no separate public field
     * exposes it.
     */
    private final LinearLayout rootView;

    public final EditText edtItemQty;

    public final ImageButton ivAddQty;

    public final ImageButton ivDeleteItem;

    public final ImageButton ivReduceQty;

    public final TextView tvItemBarCode;

    public final TextView tvItemName;

    private BarcodeListRowBinding(LinearLayout rootView, EditText edtItemQty, ImageButton ivAddQty,
            ImageButton ivDeleteItem, ImageButton ivReduceQty, TextView tvItemBarCode,
            TextView tvItemName) {
        this.rootView = rootView;
        this.edtItemQty = edtItemQty;
        this.ivAddQty = ivAddQty;
        this.ivDeleteItem = ivDeleteItem;
        this.ivReduceQty = ivReduceQty;
        this.tvItemBarCode = tvItemBarCode;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BarcodeListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent, such as a RecyclerView, only supplies layout
        // parameters; passing true adds the row to the parent at once, and a null parent then
        // fails at addView.
        View root = inflater.inflate(R.layout.barcode_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeListRowBinding bind(@NonNull View rootView) {
        // Lookups go edt_item_qty, iv_add_qty, iv_delete_item, iv_reduce_qty, tv_item_bar_code,
        // tv_item_name, with id reassigned before each one. When any returns null the remaining
        // ifs are skipped and id still holds that view's id; for example, a missing iv_delete_item
        // leaves id as R.id.iv_delete_item for the message.
        int id = R.id.edt_item_qty;
        EditText edtItemQty = ViewBindings.findChildViewById(rootView, id);
        if (edtItemQty != null) {
            id = R.id.iv_add_qty;
            ImageButton ivAddQty = ViewBindings.findChildViewById(rootView, id);
            if (ivAddQty != null) {
                id = R.id.iv_delete_item;
                ImageButton ivDeleteItem = ViewBindings.findChildViewById(rootView, id);
                if (ivDeleteItem != null) {
                    id = R.id.iv_reduce_qty;
                    ImageButton ivReduceQty = ViewBindings.findChildViewById(rootView, id);
                    if (ivReduceQty != null) {
                        id = R.id.tv_item_bar_code;
                        TextView tvItemBarCode = ViewBindings.findChildViewById(rootView, id);
                        if (tvItemBarCode != null) {
                            id = R.id.tv_item_name;
                            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
                            if (tvItemName != null) {
                                // The root is cast to LinearLayout only once every child is found,
                                // so a missing child is reported before a wrong root type.
                                return new BarcodeListRowBinding((LinearLayout) rootView, edtItemQty,
                                        ivAddQty, ivDeleteItem, ivReduceQty, tvItemBarCode,
                                        tvItemName);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message uses the full resource name of
        // the id held at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
