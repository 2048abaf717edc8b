/*
 * Holds the provider URI that Utils queries for an item name by barcode.
 */
package com.zalvimex.barcode

import android.net.Uri

class Keys {
    companion object {
        var CONTENT_URI_GET_ITEM_BY_BARCODE =
                    Uri.parse("content://com.zalvimex.dataprovider/itembybarcode")
    }
}
