/*
 * Holds one RecyclerView row's views, looked up once at construction so an adapter can bind an
 * item's name, barcode and quantity controls without repeated lookups.
 */
package com.zalvimex.barcode

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each field is nullable because findViewById returns null when the inflated row lacks that
     * id.
     */
    var tvItemName: TextView? = view.findViewById(R.id.tv_item_name)
    var tvItemBarCode: TextView? = view.findViewById(R.id.tv_item_bar_code)
    var ivReduceQty: ImageButton? = view.findViewById(R.id.iv_reduce_qty)
    var ivDeleteItem: ImageButton? = view.findViewById(R.id.iv_delete_item)
    var ivAddQty: ImageButton? = view.findViewById(R.id.iv_add_qty)
    var edtItemQty: EditText? = view.findViewById(R.id.edt_item_qty)
}
