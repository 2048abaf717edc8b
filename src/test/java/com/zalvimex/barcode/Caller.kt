package com.zalvimex.barcode

import android.app.Activity
import android.view.KeyEvent
import android.widget.EditText
import com.zalvimex.dataprovider.ItemProvider
import org.robolectric.Robolectric

/** The calling app's and the host's part, shared by the tests and the start. */
object Caller {
    /** Registers the item provider stand-in under the authority the app queries. */
    fun registerProvider() {
        Robolectric.setupContentProvider(ItemProvider::class.java, "com.zalvimex.dataprovider")
    }

    /** Types a code into et_item as a hardware scanner does, followed by Enter. */
    fun type(activity: Activity, code: String) {
        activity.findViewById<EditText>(R.id.et_item)!!.setText(code)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }
}
