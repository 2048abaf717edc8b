package com.zalvimex.barcode

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalvimex.dataprovider.ItemProvider
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraPreview
import me.dm7.barcodescanner.core.CameraWrapper
import me.dm7.barcodescanner.core.IViewFinder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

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

    /** Grants CAMERA and adds the device's back camera (Robolectric's shadow camera). */
    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    /** Runs what the camera thread and then the main thread have queued. */
    private fun idle() {
        ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }.forEach { shadowOf(it).idle() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    private fun camera(activity: Activity): Camera {
        val scanner = activity.findViewById<BarcodeScannerView>(R.id.zxingScannerView)!!
        return (BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper")
            .apply { isAccessible = true }.get(scanner) as CameraWrapper).mCamera
    }

    /**
     * Hands the scanner its opened camera, which offers the torch, and starts the preview, as the
     * device does once the preview's surface exists.
     */
    fun startPreview(activity: Activity): Camera {
        idle()
        val camera = camera(activity)
        camera.parameters.apply {
            shadowOf(this).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH)
            flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
        // The surface is created, then changed once the preview has resized itself to the camera.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(activity.window.decorView, CameraPreview::class.java)!!.showCameraPreview()
        }
        return camera
    }

    /**
     * Shows the camera a QR code of text, held inside the finder's frame: one NV21 preview frame,
     * white around black modules.
     */
    fun scan(activity: Activity, text: String) {
        val camera = camera(activity)
        val size = camera.parameters.previewSize
        val aim = find(activity.window.decorView, IViewFinder::class.java)!!.framingRect
        val side = minOf(aim.width(), aim.height()) * 2 / 3
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val left = aim.centerX() - side / 2
        val top = aim.centerY() - side / 2
        val frame = ByteArray(size.width * size.height * 3 / 2) { 0x80.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val dark = x - left in 0 until side && y - top in 0 until side && code.get(x - left, y - top)
            frame[y * size.width + x] = if (dark) 0 else 0xFF.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        idle()
        // The list screen's pause before it takes the next code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
