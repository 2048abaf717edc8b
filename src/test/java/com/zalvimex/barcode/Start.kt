package com.zalvimex.barcode

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The start, not a test: plays the calling app in Robolectric, the app's host. It starts the screen
 * named by -Dscreen (single, camera or hardware) for a result, feeds it the codes in -Dcodes
 * (comma-separated), presses submit on the list screens and prints each toast and the result.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val screen = System.getProperty("screen", "hardware")
        val codes = System.getProperty("codes", "").split(",").filter { it.isNotEmpty() }
        val type = mapOf("single" to BarcodeActivity::class.java, "camera" to ContinueScanActivity::class.java,
            "hardware" to ContinueScanFromHardwareActivity::class.java)[screen]
            ?: error("-Dscreen takes single, camera or hardware")
        Caller.registerProvider()
        if (screen != "hardware") Caller.grantCamera()
        val activity = Robolectric.buildActivity(type, Intent()).setup().get()
        if (screen != "hardware") Caller.startPreview(activity)
        for (code in codes) {
            if (activity.isFinishing) break
            val shown = ShadowToast.shownToastCount()
            if (screen == "hardware") Caller.type(activity, code) else Caller.scan(activity, code)
            println("$code -> " + if (ShadowToast.shownToastCount() > shown) ShadowToast.getTextOfLatestToast() else "(no toast)")
        }
        if (screen != "single") activity.findViewById<View>(R.id.fab_submit)!!.performClick()
        val result = shadowOf(activity)
        println("result: " + if (result.resultCode == Activity.RESULT_OK) "RESULT_OK" else "RESULT_CANCELED")
        result.resultIntent?.extras?.let { extras -> extras.keySet().sorted().forEach { println("  $it = ${extras.get(it)}") } }
    }
}
