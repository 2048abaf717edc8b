/*
 * Application class whose onCreate only calls the superclass and adds no startup work.
 */
package com.zalvimex.barcode

import android.app.Application

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
