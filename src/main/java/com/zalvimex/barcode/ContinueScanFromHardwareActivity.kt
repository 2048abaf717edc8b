/*
 * Lists items scanned by a hardware barcode scanner that types into an edit field like a keyboard.
 * On ENTER, dispatchKeyEvent passes the text to handleResult. handleResult looks the barcode up
 * through Utils and either adds a row to ItemListAdapter or raises that row's quantity. The submit
 * button sends the rows back to the calling screen and closes this one. A USB receiver is
 * registered in onCreate and unregistered in onDestroy; it only shows a toast when a device is
 * detached.
 */
package com.zalvimex.barcode

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvimex.barcode.databinding.ActivityContinueScanFromHardwareBinding
import android.hardware.usb.UsbManager

class ContinueScanFromHardwareActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContinueScanFromHardwareBinding
    /**
     * Set in onCreate before any key event or click can reach handleResult or the submit listener,
     * which both use !! on it.
     */
    private  var itemListAdapter: ItemListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContinueScanFromHardwareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Barcode Scanning"

        register()
        // The submit listener reads itemListAdapter only when clicked, so wiring it before the
        // adapter is created below is fine.
        fabBottomMenu()

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        itemListAdapter = ItemListAdapter(arrayListOf(), this)
        binding.recyclerview.adapter = itemListAdapter

        checkUSB()
    }

    /**
     * Runs only once, at creation; any attached USB device counts, not only a scanner, so the
     * toast shows only when deviceList is empty.
     */
    fun checkUSB() {
        val usbManager = getSystemService(USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList
        if (deviceList.size == 0)
            Toast.makeText(
                applicationContext,
                "No barcode Scanner Detected. Please connect your barcode Scanner",
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Receives both the attach and detach actions added in register(); only detach shows the
     * reconnect toast, and it does so for any USB device removed.
     */
    var detachReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == UsbManager.ACTION_USB_DEVICE_DETACHED) {
                Toast.makeText(
                    applicationContext,
                    "No barcode Scanner Detected. Please connect your barcode Scanner",
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (intent.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
                // Nothing to do when a device is attached
            }
        }
    }

    /**
     * On OK this opens the hardware keyboard settings with request code 200, but only on API 24
     * (N) and up; on older devices OK and Cancel both just close the dialog.
     */
    fun alertForVirtualKeyboardEnable() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Alert")
        builder.setMessage("You can use both barcode scanner as well as On Screen Keyboard. Do you like to enable this settings?")
        builder.setPositiveButton("Ok") { _, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startActivityForResult(
                    Intent(Settings.ACTION_HARD_KEYBOARD_SETTINGS),
                    200
                )
            }

        }
        builder.setNegativeButton("Cancel") { _, _ ->

        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Only calls the superclass; results for request code 200 from the settings screen are not
     * used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun register() {
        val  filter: IntentFilter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        registerReceiver(detachReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in register(); Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(detachReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * Returns true for the two ids handled here and the superclass result for any other. This path
     * has no API check and instead catches the case where no activity handles the settings intent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.enable_virtual_keyboard -> {
                try {
                    startActivityForResult(
                        Intent(Settings.ACTION_HARD_KEYBOARD_SETTINGS),
                        200
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        "Virtual keyboard not found in your device.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * ENTER arrives as DOWN then UP. The DOWN pass handles the text and clears the field, so the
     * UP pass finds it empty and skips it; typing 123 then ENTER calls handleResult("123") once.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        //just to make sure the event is KeyDown or KeyUp
        if (event.action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    val barcode = binding.etItem.text.toString().trim()
                    if (barcode.isNotEmpty()) {
                        handleResult(barcode.trim())
                        binding.etItem.setText("")
                    }
                }
            }
        }
        // The event always continues to the superclass, so the focused field still receives the
        // scanner's keys.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Vibrates for 100 ms on every scan, known or not, before the lookup.
     */
    fun handleResult(rawResult: String) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }

        val item = Utils.getItemByBarcode(applicationContext, rawResult)

        // A null or blank name from the provider means the barcode is unknown, and the list is
        // left unchanged.
        if (!item.isNullOrBlank()) {
            // Matching ignores case, so scanning abc after ABC raises the ABC row's quantity
            // instead of adding a second row.
            val foundItem = itemListAdapter!!.getItems().find { it.barcode.equals(rawResult, ignoreCase = true) }

            if (foundItem != null) {
                // If the item exists, add 1 to the quantity
                val position = itemListAdapter!!.getItems().indexOf(foundItem)
                itemListAdapter?.addQty(position)
                ToastUtils.showToastWithUpdate(this, "1 More Quantity Added.")
            } else {
                // If the item doesn't exist, add a new item with quantity = 1
                val newItem = Items(item, 1, rawResult)
                itemListAdapter?.addItem(newItem)
                ToastUtils.showToastWithUpdate(this,  "1 Item Added.")
            }

        } else {
            ToastUtils.showToastWithUpdate(this,  "This item is not available.")
        }
    }

    // Extension function to check if the item is in the collection (ignoring case)
    fun Collection<String>.containsIgnoreCase(item: String): Boolean {
        return any { it.equals(item, ignoreCase = true) }
    }

    /**
     * Copies the rows into three parallel lists that share one index. For example, rows (Milk, 2,
     * 111) and (Tea, 1, 222) give item_list [Milk, Tea], barcode_list [111, 222] and qty_list [2,
     * 1], returned with RESULT_OK.
     */
    private fun fabBottomMenu() {
        binding.fabSubmit.setOnClickListener {
            val itemList = arrayListOf<String>()
            val barcodeList = arrayListOf<String>()
            val qtyList = arrayListOf<Int>()

            for (item in itemListAdapter!!.getItems()) {
                // These !! assume every row has a non-null name, barcode and quantity.
                itemList.add(item.name!!)
                barcodeList.add(item.barcode!!)
                qtyList.add(item.quantity!!)
            }
            val intent = Intent().apply {
                putStringArrayListExtra("item_list", itemList)
                putStringArrayListExtra("barcode_list", barcodeList)
                putIntegerArrayListExtra("qty_list", qtyList)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
