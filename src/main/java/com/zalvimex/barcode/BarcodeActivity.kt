/*
 * Scans one barcode full screen and hands its text back to the calling screen, then closes. The
 * camera starts only after permission is confirmed. onResume runs checkCameraPermission, which
 * either starts the scanner with this activity as its result handler or asks for the camera
 * permission. The permission callback runs the check again on a grant, or sets the denial flag and
 * shows a toast. onPause stops the camera, so each return to the screen starts it afresh.
 */
package com.zalvimex.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalvimex.barcode.databinding.ActivityBarcodeBinding
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    private lateinit var binding: ActivityBarcodeBinding
    private lateinit var mScannerView: ZXingScannerView

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    private val ZBAR_CAMERA_PERMISSION = 101
    /** Set once the user denies the camera, so resuming from the dialog does not ask again. */
    private var permissionDenied = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mScannerView = binding.zxingScannerView
        mScannerView.setAspectTolerance(0.5f);
        mScannerView.setAutoFocus(true);

        binding.fabFlash.setOnClickListener {
            mScannerView.toggleFlash();
            // The flash is toggled first and then read back, so the icon follows the scanner's own
            // flash state rather than a separate flag.
            if (mScannerView.getFlash()) {
                binding.fabFlash.setImageResource(R.drawable.ic_flash_on_black_24dp)
            } else {
                binding.fabFlash.setImageResource(R.drawable.ic_flash_off_black_24dp)
            }
        }
    }

    /**
     * The permission check runs on every resume, so a grant made while the screen was away starts
     * the camera here. After a denial it asks no more.
     */
    override fun onResume() {
        super.onResume()
        checkCameraPermission()
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again
        // through checkCameraPermission.
        mScannerView.stopCamera()
    }

    /**
     * Single shot: after the first decoded code the activity finishes and never resumes the
     * preview, so no later result is handled.
     */
    override fun handleResult(rawResult: Result) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26, so older devices use the plain millisecond
        // overload; both buzz for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
        val returnIntent = Intent()
        // The caller reads the decoded text from the "barcode" extra.
        returnIntent.putExtra("barcode", rawResult.text)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is a plain field of this instance, so a newly created activity asks again.
            if (permissionDenied) return
            println("Permission not available requesting permission")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                ZBAR_CAMERA_PERMISSION
            )
        } else {
            println("Permission has already granted")
            // The handler is set before the camera starts, so every decoded frame reaches
            // handleResult.
            mScannerView.setResultHandler(this)
            mScannerView.startCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ZBAR_CAMERA_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, takes the denial
            // branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                println("permission was granted! Do your stuff")
                // Running the check again now takes the granted branch and starts the camera.
                checkCameraPermission()
            } else {
                println("permission denied! Disable the function related with permission")
                permissionDenied = true
                Toast.makeText(
                    this,
                    "permission denied! Disable the function related with permission",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
