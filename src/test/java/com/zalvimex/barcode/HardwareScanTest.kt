package com.zalvimex.barcode

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HardwareScanTest {
    @Test
    fun opens() {
        val activity = Robolectric.buildActivity(ContinueScanFromHardwareActivity::class.java).setup().get()
        assertEquals("Barcode Scanning", activity.supportActionBar!!.title)
    }
}
