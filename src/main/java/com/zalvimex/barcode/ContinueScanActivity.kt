/*
 * Scans barcodes one after another and collects the known ones into a list shown in a bottom
 * sheet. Each decoded code is looked up with Utils.getItemByBarcode. A code that is already listed
 * bumps that row's quantity, a new known code adds a row with quantity 1, and a code with no name
 * only shows a toast. About 500 ms later the scanner resumes. The submit button turns the list
 * into three parallel lists and returns them to the caller. Camera permission and lifecycle follow
 * one pattern: check and start in onResume, stop in onPause. showFAB follows the sheet's state so
 * taps and drags stay in step.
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
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvimex.barcode.databinding.ActivityScanBinding
import com.zalvimex.barcode.databinding.BottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ContinueScanActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    private lateinit var binding: ActivityScanBinding
    private lateinit var mScannerView: ZXingScannerView
    /**
     * Bound inside fabBottomMenu; nothing may touch it before that call.
     */
    private lateinit var bottomSheetBinding: BottomSheetBinding
    private lateinit var itemListAdapter: ItemListAdapter
    /**
     * True while the sheet is collapsed, meaning the next tap expands it. Only the sheet's state
     * callback changes it, not the tap itself.
     */
    var showFAB = true

    private val ZBAR_CAMERA_PERMISSION = 101
    /** Set once the user denies the camera, so resuming from the dialog does not ask again. */
    private var permissionDenied = false
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mScannerView = binding.zxingScannerView
        mScannerView.setAspectTolerance(0.5f);
        mScannerView.setAutoFocus(true);
        // This must run before the RecyclerView setup below, because it initializes
        // bottomSheetBinding; reading the lateinit property earlier would throw
        // UninitializedPropertyAccessException.
        fabBottomMenu()

        bottomSheetBinding.recyclerview.layoutManager = LinearLayoutManager(this@ContinueScanActivity)
        // The list starts empty on each creation, so its contents come only from scans made on
        // this screen.
        itemListAdapter = ItemListAdapter(ArrayList(),this)
        bottomSheetBinding.recyclerview.adapter = itemListAdapter
    }

    override fun onResume() {
        super.onResume()
        checkCameraPermission()
    }

    override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    /**
     * The scanner delivers no further result until resumeCameraPreview is called, which happens in
     * the delayed post at the end.
     */
    override fun handleResult(rawResult: Result) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
        val itemName = Utils.getItemByBarcode(applicationContext,rawResult.text)
        // A null or blank name counts as an unknown code; the list is left unchanged.
        if (itemName != null && itemName.isBlank().not()) {
            val list = itemListAdapter.getItems()
            // Barcodes are matched ignoring case, so "abc12" and "ABC12" go to the same row.
            // Scanning one code twice gives one row, and the second scan goes through addQty.
            val foundItem = list.find { it.barcode.equals(rawResult.text,true) }
            if (foundItem != null) {
                // addQty receives the row's position. indexOf returns the first equal entry, which
                // is the row find just returned.
                itemListAdapter.addQty(list.indexOf(foundItem))
                ToastUtils.showToastWithUpdate(this,"1 More Quantity Added.")
            } else {
                // A new row uses the looked-up name, quantity 1 and the scanned text as its
                // barcode.
                itemListAdapter.addItem(Items(itemName,1,rawResult.text))
                ToastUtils.showToastWithUpdate(this,"1 Item Added.")
            }
        } else {
            ToastUtils.showToastWithUpdate(this,"This item is not available.")
        }

        // Short pause before the scanner resumes for the next code. Results arrive on the main
        // thread, so the pause is posted rather than slept, and the screen stays live meanwhile.
        mScannerView.postDelayed({
            synchronized(this@ContinueScanActivity) {
                println("Barcode : wait")
                // Passing this activity again as the handler sends the next decoded code back into
                // handleResult.
                mScannerView.resumeCameraPreview(this@ContinueScanActivity)
            }
        }, 500)
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Once the user has denied, later resumes leave the camera off without asking again.
            if (permissionDenied) return
            println("Permission not available requesting permission")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                ZBAR_CAMERA_PERMISSION
            )
        } else {
            println("Permission has already granted")
            mScannerView.setResultHandler(this)
            mScannerView.startCamera()
        }
    }

    fun Collection<String>.containsIgnoreCase(item: String) : Boolean {
        // can not be invoked on a null collection
        return !this.isNullOrEmpty() && any { it.equals(item, ignoreCase = true) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ZBAR_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                println("permission was granted! Do your stuff")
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

    /**
     * Binds the sheet and wires its toggle button, the flash button, the submit button and the
     * sheet's state callback.
     */
    private fun fabBottomMenu() {
        bottomSheetBinding = BottomSheetBinding.bind(binding.bottomSheet.root)
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        val fabUpDown = binding.bottomSheet.fabUpDown

        val interpolator = OvershootInterpolator()

        fabUpDown.setOnClickListener {
            // The tap only starts the animation and sets the target state. showFAB flips in
            // onStateChanged once the sheet reaches that state.
            if (showFAB) {
                ViewCompat.animate(fabUpDown)
                    .rotation(180f)
                    .withLayer()
                    .setDuration(500L)
                    .setInterpolator(interpolator)
                    .start()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                ViewCompat.animate(fabUpDown)
                    .rotation(0f)
                    .withLayer()
                    .setDuration(500L)
                    .setInterpolator(interpolator)
                    .start()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        binding.fabFlash.setOnClickListener {
            mScannerView.toggleFlash();
            // The flash state is read back after the toggle, so the icon shows what the scanner
            // actually did.
            if (mScannerView.getFlash()) {
                binding.fabFlash.setImageResource(R.drawable.ic_flash_on_black_24dp)
            } else {
                binding.fabFlash.setImageResource(R.drawable.ic_flash_off_black_24dp)
            }
        }

        // The three lists share one index, so entry i in each describes the same row. For example,
        // rows (Milk, 2, 123) and (Tea, 1, 456) give item_list [Milk, Tea], barcode_list [123,
        // 456] and qty_list [2, 1].
        binding.fabSubmit.setOnClickListener {
            val returnList = itemListAdapter.getItems()
            val itemList = ArrayList<String>()
            val barcodeList = ArrayList<String>()
            val qtyList = ArrayList<Int>()
            returnList.forEach {
                itemList.add(it.name!!)
                barcodeList.add(it.barcode!!)
                qtyList.add(it.quantity!!)
            }
            val returnIntent = Intent()
            returnIntent.putStringArrayListExtra("item_list", itemList)
            returnIntent.putStringArrayListExtra("barcode_list", barcodeList)
            returnIntent.putIntegerArrayListExtra("qty_list", qtyList)
            // With an empty list, all three extras are still sent as empty lists with RESULT_OK.
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Only the expanded and collapsed states act. Dragging and settling leave showFAB and
            // the rotation unchanged, so a sheet dragged open by hand still ends with the button
            // turned and the flag flipped.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        showFAB = false
                        ViewCompat.animate(fabUpDown)
                            .rotation(180f)
                            .withLayer()
                            .setDuration(500L)
                            .setInterpolator(interpolator)
                            .start()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showFAB = true
                        ViewCompat.animate(fabUpDown)
                            .rotation(0f)
                            .withLayer()
                            .setDuration(500L)
                            .setInterpolator(interpolator)
                            .start()
                    }
                }
            }

            // Slide progress is not used; the button turns only when a state is reached.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }
}
