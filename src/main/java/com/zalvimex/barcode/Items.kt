package com.zalvimex.barcode

/**
 * One listed item: the name the provider gave, the quantity scanned so far, and the barcode as
 * first scanned.
 */
class Items(var name: String?, var quantity: Int?, var barcode: String?)
