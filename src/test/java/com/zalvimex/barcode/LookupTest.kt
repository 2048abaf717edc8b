/*
 * Checks Utils.getItemByBarcode: with no provider registered it yields null. Once one is
 * registered, it yields the item name for a known code and null for an unknown, blank or null
 * code.
 */
package com.zalvimex.barcode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LookupTest {
    @Test
    fun looksUpItemsByBarcode() {
        val context = RuntimeEnvironment.getApplication()
        // The lookup is called before registerProvider on purpose.
        assertNull("no provider, no cursor", Utils.getItemByBarcode(context, "5901234123457"))
        Caller.registerProvider()
        assertEquals("Notebook A5", Utils.getItemByBarcode(context, "5901234123457"))
        assertNull(Utils.getItemByBarcode(context, "1234"))
        assertNull(Utils.getItemByBarcode(context, " "))
        assertNull(Utils.getItemByBarcode(context, null))
    }
}
