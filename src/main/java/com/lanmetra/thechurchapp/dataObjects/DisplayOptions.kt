/*
 * Two fixed palettes: dark is black with a white accent, light the reverse.
 */
package com.lanmetra.thechurchapp.dataObjects

import android.graphics.Color

object DisplayOptions {
  class Palette(val primaryColor: Int, val primaryAccentColor: Int)

  val darkThemePalette = Palette(Color.BLACK, Color.WHITE)
  val lightThemePalette = Palette(Color.WHITE, Color.BLACK)
}
