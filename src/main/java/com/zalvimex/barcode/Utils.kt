package com.zalvimex.barcode

import android.content.Context

class Utils {
    companion object {
        /**
         * Returns the item name for an exact barcode match. Returns null for a blank barcode, no
         * match, or a null cursor. Only the first matching row is read.
         */
        fun getItemByBarcode(context: Context, barcode: String?): String? {

            if (barcode.isNullOrBlank()) {
                return null
            }
            val cr = context.contentResolver

            val selectionArgs = arrayOf(barcode)
            println("Barcode is : ${selectionArgs.contentToString()}")

            val cursor = cr.query(
                Keys.CONTENT_URI_GET_ITEM_BY_BARCODE,
                null,              // All columns
                "barcode = ?",     // Query parameter
                selectionArgs,
                null
            )

            var itemName: String? = null

            // If the query is successful and the cursor is not null, retrieve the item
            if (cursor != null && cursor.moveToFirst()) {
                // Item name column
                val itemNameIndex = cursor.getColumnIndexOrThrow("item")
                itemName = cursor.getString(itemNameIndex)
            }

            // Close the cursor
            cursor?.close()

            return itemName
        }
    }
}
