/*
 * Shows a RecyclerView list from an ArrayList that the caller passes in. The adapter changes this
 * list in place and getItems returns it, so the activity and the rows work on the same list. Plus,
 * minus, add and delete notify the RecyclerView. A typed quantity only updates the model.
 */
package com.zalvimex.barcode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvimex.barcode.databinding.BarcodeListRowBinding

class ItemListAdapter(
    private val itemsList: ArrayList<Items>,
    private val context: Context
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * Keeps the watcher from the last bind so that the next bind of this recycled row can remove
     * it before adding its own.
     */
    class ItemViewHolder(val binding: BarcodeListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The watcher this holder's last bind put on the quantity field. */
        var qtyWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            BarcodeListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    // Method to add a new item
    fun addItem(item: Items) {
        itemsList.add(item)
        // The new item is always last, so for a third item the index is size - 1 = 2.
        notifyItemInserted(itemsList.size - 1)
    }

    /**
     * Returns the backing list itself, so the caller sees every edit made here.
     */
    fun getItems() : ArrayList<Items> {
        return itemsList
    }

    fun addQty(position : Int) {
        // A null quantity stays null because ?.plus skips it; otherwise 2 becomes 3.
        itemsList[position].quantity =itemsList[position].quantity?.plus(1)
        notifyItemChanged(position)
    }

    fun reduceQty(position : Int) {
        // This path never lowers a quantity below 1: 3 becomes 2, 1 stays 1, and null counts as 1,
        // so it is left unchanged.
        if ((itemsList[position].quantity ?: 1) > 1) {
            itemsList[position].quantity = (itemsList[position].quantity ?: 1) - 1
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemsList[position]
        val binding = holder.binding

        binding.tvItemName.setText(item.name)
        binding.tvItemBarCode.setText(item.barcode)
        binding.edtItemQty.setText(item.quantity.toString())

        // Listeners read the holder's current position, since rows shift after removals
        binding.ivAddQty.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) addQty(currentPosition)
        }

        binding.ivReduceQty.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) reduceQty(currentPosition)
        }

        binding.ivDeleteItem.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                // Later rows move up one index and are not rebound.
                itemsList.removeAt(currentPosition)
                notifyItemRemoved(currentPosition)
            }
        }

        // Set up TextWatcher to capture changes in qty and update model, in place of the one an
        // earlier bind of this holder added
        binding.edtItemQty.removeTextChangedListener(holder.qtyWatcher)
        holder.qtyWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Update model when qty changes
                val newQty = s.toString().toIntOrNull() ?: 0
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemsList[currentPosition].quantity = newQty
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.edtItemQty.addTextChangedListener(holder.qtyWatcher)
    }
}
