package com.zalvimex.dataprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * Stand-in for the other app's provider under the authority com.zalvimex.dataprovider, which is not
 * here. It answers the app's query for real: the selection and its arguments run against an
 * in-memory table of barcode (compared ignoring case) and item, filled from items.csv. Tests and
 * the start register it with Robolectric; it is no part of the app's manifest.
 */
class ItemProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE itembybarcode (barcode TEXT COLLATE NOCASE, item TEXT)")
        javaClass.getResourceAsStream("/items.csv")!!.bufferedReader().readLines().drop(1).forEach {
            val (barcode, item) = it.split(",", limit = 2)
            db.insert("itembybarcode", null, ContentValues().apply {
                put("barcode", barcode)
                put("item", item)
            })
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
        if (uri.lastPathSegment == "itembybarcode")
            db.query("itembybarcode", projection, selection, selectionArgs, null, null, sortOrder)
        else null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?) = 0
}
