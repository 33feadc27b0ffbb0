/*
 * Converts color strings with Color.parseColor, which throws on unknown formats.
 */
package com.lanmetra.util

import android.graphics.Color

object ColorUtils {
  fun parse(color: String): Int = Color.parseColor(color)
}
