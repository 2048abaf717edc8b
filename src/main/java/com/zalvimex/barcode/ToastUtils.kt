package com.zalvimex.barcode

import android.content.Context
import android.widget.Toast

/**
 * Keeps one toast at a time, so rapid scans replace the message instead of queueing toasts. The
 * toast is made on the application context, so keeping it holds no finished screen.
 */
object ToastUtils {
    private var currentToast: Toast? = null

    /**
     * Show a toast and always cancel the current one before showing a new one.
     */
    fun showToast(context: Context, message: String) {
        // Cancel the current toast, regardless of type (singleton)
        currentToast?.cancel()

        // Create and show a new toast
        currentToast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

    /**
     * Show a new toast or update the current one's message.
     */
    fun showToastWithUpdate(context: Context, message: String) {
        // Show a new toast or update the current one's message
        if (currentToast == null) {
            // Only the first call creates a toast. Later calls reuse it with new text and ignore
            // their context.
            currentToast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        } else {
            currentToast?.setText(message)  // Update message of the existing toast
        }

        currentToast?.show()
    }
}
