/*
 * Sets the static instance in onCreate; palette must be assigned by callers.
 */
package com.lanmetra.util

import android.app.Application

/** Keeps the running instance and the theme palette for code without a context. */
open class ApplicationInstance : Application() {

  class ThemePalette(val primary: String)

  override fun onCreate() {
    super.onCreate()
    instance = this
  }

  companion object {
    /**
     * lateinit: reading either before it is set throws.
     */
    lateinit var instance: ApplicationInstance
    lateinit var palette: ThemePalette

    fun getThemePalette() = palette
  }
}
