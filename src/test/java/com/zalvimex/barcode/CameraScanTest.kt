/*
 * Drives the two camera screens in Robolectric through Caller. Each test grants the camera, builds
 * the screen, starts the preview to get the shadow camera, then feeds QR frames and reads the
 * toasts and the result the screen sets. The order matters: startPreview reads the camera that the
 * scanner view opened, so scan can only follow it, and the torch check relies on startPreview
 * having set the flash to off with torch offered. The tests cover one code on the single screen,
 * the running list with its bottom sheet, and the permission prompt on both screens.
 */
package com.zalvimex.barcode

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.os.Vibrator
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraScanTest {
    /**
     * Two clicks make a round trip: the first must switch the camera to torch and show the on
     * icon, the second must return to off with the off icon, so the button leaves the camera as it
     * found it.
     */
    private fun assertFlashToggles(activity: Activity, camera: Camera) {
        val fab = activity.findViewById<FloatingActionButton>(R.id.fab_flash)!!
        for ((mode, icon) in listOf(Camera.Parameters.FLASH_MODE_TORCH to R.drawable.ic_flash_on_black_24dp,
                Camera.Parameters.FLASH_MODE_OFF to R.drawable.ic_flash_off_black_24dp)) {
            fab.performClick()
            assertEquals(mode, camera.parameters.flashMode)
            assertEquals(icon, shadowOf(fab.drawable).createdFromResId)
        }
    }

    @Test
    fun singleScanReturnsTheCode() {
        // This comes before setup, so the screen starts with the permission already held and has a
        // back camera to open.
        Caller.grantCamera()
        val activity = Robolectric.buildActivity(BarcodeActivity::class.java).setup().get()
        val camera = Caller.startPreview(activity)
        assertFlashToggles(activity, camera)
        Caller.scan(activity, "HELLO-42")
        // A single decoded code is enough to end this screen; no submit is pressed.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("HELLO-42", shadowOf(activity).resultIntent.getStringExtra("barcode"))
        // The screen must also vibrate for 100 ms on a hit.
        assertEquals(100L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun scansBuildTheList() {
        Caller.registerProvider()
        Caller.grantCamera()
        val activity = Robolectric.buildActivity(ContinueScanActivity::class.java).setup().get()
        val camera = Caller.startPreview(activity)
        assertFlashToggles(activity, camera)
        // Trace: ABC-123 is new, abc-123 matches it because the provider compares barcodes
        // ignoring case, 0000 has no row, and the last code is new. So the list ends with two
        // rows.
        val toasts = listOf("ABC-123", "abc-123", "0000", "4006381333931").map {
            Caller.scan(activity, it)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf("1 Item Added.", "1 More Quantity Added.", "This item is not available.",
            "1 Item Added."), toasts)

        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_sheet)!!)
        val upDown = activity.findViewById<View>(R.id.fab_up_down)!!
        // Each click flips the sheet, first to expanded and then back to collapsed; two seconds of
        // main-looper time let it settle before its state is read.
        for (state in listOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED)) {
            upDown.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(state, sheet.state)
        }

        activity.findViewById<View>(R.id.fab_submit)!!.performClick()
        assertTrue(activity.isFinishing)
        val intent = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The three extras are parallel lists in first-scan order. The barcode keeps the case of
        // its first scan, and the first row counts 2 because of the case-only repeat.
        assertEquals(listOf("Paper Clips", "Ballpoint Pen"), intent.getStringArrayListExtra("item_list"))
        assertEquals(listOf("ABC-123", "4006381333931"), intent.getStringArrayListExtra("barcode_list"))
        assertEquals(listOf(2, 1), intent.getIntegerArrayListExtra("qty_list"))
    }

    @Test
    fun cameraPermissionIsAskedFor() {
        // One loop body serves both screens; at the end of each pass CAMERA is denied again, so
        // the next screen also starts without it.
        for (screen in listOf(BarcodeActivity::class.java, ContinueScanActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup()
            val activity = controller.get()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
            assertEquals("permission denied! Disable the function related with permission",
                ShadowToast.getTextOfLatestToast())
            // The closing dialog resumes the screen, which must not ask again.
            controller.pause().resume()
            // The same request object means that resuming raised no second prompt.
            assertSame(request, shadowOf(activity).lastRequestedPermission)
            Caller.grantCamera()
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED))
            // Once the grant arrives, the preview must start on the same activity.
            Caller.startPreview(activity)
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        }
    }
}
