/*
 * Tests the hardware-scanner list screen, where Caller.type puts a code into et_item and presses
 * Enter. Every test gets a fresh activity from start, with the provider already registered. The
 * tests check the start toast and the one after a USB detach, the options menu and Up, how typed
 * codes build the list, and how edits in the rows change what submit returns.
 */
package com.zalvimex.barcode

import android.app.Activity
import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HardwareScanTest {
    /**
     * The expected toast both when the screen starts and after a USB detach.
     */
    private val noScanner = "No barcode Scanner Detected. Please connect your barcode Scanner"
    private lateinit var activity: ContinueScanFromHardwareActivity

    @Before
    fun start() {
        // The provider is registered before the activity is built, so the first typed code can
        // already find its item.
        Caller.registerProvider()
        activity = Robolectric.buildActivity(ContinueScanFromHardwareActivity::class.java).setup().get()
    }

    /**
     * Shared check for a submitted screen: it must be finishing with RESULT_OK; it hands back the
     * intent for the extras asserts.
     */
    private fun result(): Intent {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    @Test
    fun typedCodesAreListedAndReturned() {
        assertEquals("Barcode Scanning", activity.supportActionBar!!.title)
        assertEquals(noScanner, ShadowToast.getTextOfLatestToast())
        val toasts = listOf("ABC-123", "4006381333931", "abc-123", "0000").map {
            Caller.type(activity, it)
            // The field must be emptied after each Enter, so the next code starts from a blank
            // field.
            assertEquals("", activity.findViewById<EditText>(R.id.et_item)!!.text.toString())
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf("1 Item Added.", "1 Item Added.", "1 More Quantity Added.",
            "This item is not available."), toasts)
        // Worked count: one start toast plus four code toasts makes 5, so a blank code must add no
        // toast.
        Caller.type(activity, "   ")
        assertEquals(5, ShadowToast.shownToastCount())

        activity.findViewById<View>(R.id.fab_submit)!!.performClick()
        val intent = result()
        assertEquals(listOf("Paper Clips", "Ballpoint Pen"), intent.getStringArrayListExtra("item_list"))
        assertEquals(listOf("ABC-123", "4006381333931"), intent.getStringArrayListExtra("barcode_list"))
        assertEquals(listOf(2, 1), intent.getIntegerArrayListExtra("qty_list"))
    }

    @Test
    fun detachMenuAndUp() {
        // The start toast is cleared, so the toast read below can only come from the detach.
        ShadowToast.reset()
        activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(noScanner, ShadowToast.getTextOfLatestToast())

        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        assertEquals("enable virtual keyboard", menu.findItem(R.id.enable_virtual_keyboard).title)
        // The first click records a start of the hardware keyboard settings. With activity
        // checking turned on below, the same intent finds no activity and the screen must show a
        // toast instead.
        shadowOf(activity).clickMenuItem(R.id.enable_virtual_keyboard)
        assertEquals(Settings.ACTION_HARD_KEYBOARD_SETTINGS,
            shadowOf(activity).nextStartedActivityForResult.intent.action)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.enable_virtual_keyboard)
        assertEquals("Virtual keyboard not found in your device.", ShadowToast.getTextOfLatestToast())

        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rowsEditTheList() {
        // Three distinct codes, so there are three rows, each with quantity 1.
        listOf("4006381333931", "5901234123457", "8710398527127").forEach { Caller.type(activity, it) }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun <T : View> row(position: Int, id: Int): T {
            // Idling lets the list lay out any rebound rows before a holder is fetched.
            shadowOf(Looper.getMainLooper()).idle()
            return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<T>(id)!!
        }
        repeat(2) { row<View>(0, R.id.iv_add_qty).performClick() }
        assertEquals("3", row<EditText>(0, R.id.edt_item_qty).text.toString())
        // Trace: 3, 2, 1, then two more clicks keep it at 1, so the minus button must not go below
        // 1.
        repeat(4) { row<View>(0, R.id.iv_reduce_qty).performClick() }
        assertEquals("1", row<EditText>(0, R.id.edt_item_qty).text.toString())
        row<EditText>(1, R.id.edt_item_qty).setText("7")
        // Text that is not a number must come back as quantity 0.
        row<EditText>(2, R.id.edt_item_qty).setText("x")
        // Row 0 is deleted after its edits, so its quantity never reaches the result and the later
        // rows move up.
        row<View>(0, R.id.iv_delete_item).performClick()

        activity.findViewById<View>(R.id.fab_submit)!!.performClick()
        val intent = result()
        assertEquals(listOf("5901234123457", "8710398527127"), intent.getStringArrayListExtra("barcode_list"))
        assertEquals(listOf(7, 0), intent.getIntegerArrayListExtra("qty_list"))
    }
}
