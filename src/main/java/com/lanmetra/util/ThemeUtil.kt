/*
 * Styles an activity's action bar: a fluent builder starts from the palette's primary color, white
 * tint and light gray border, and applyTo copies that onto the bars.
 */
package com.lanmetra.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object ThemeUtil {

  /** A screen's top bar, starting from the app palette. */
  class ThemeBuilder {
    /**
     * Read when the builder is made, so the palette must be set first; a bad color string throws
     * here.
     */
    var backgroundColor: Int? = ColorUtils.parse(ApplicationInstance.getThemePalette().primary)
      private set
    var tintColor: Int? = Color.WHITE
      private set
    var titleColor: Int? = null
      private set
    var borderColor: Int? = Color.LTGRAY
      private set
    var elevation = 4
      private set
    var theme: String? = "theme"
      private set

    fun backgroundColor(color: Int?) = apply { backgroundColor = color }

    fun tintColor(color: Int?) = apply { tintColor = color }

    fun titleColor(color: Int?) = apply { titleColor = color }

    fun borderColor(color: Int?) = apply { borderColor = color }

    fun elevation(elevation: Int) = apply { this.elevation = elevation }

    fun theme(theme: String?) = apply { this.theme = theme }

    fun applyTo(activity: Activity) {
      val bar = activity.actionBar ?: return
      val background = ColorDrawable(backgroundColor ?: Color.TRANSPARENT)
      val border = borderColor
      // With a border, the background layer is inset one pixel at the bottom, leaving a one-pixel
      // line of border color.
      bar.setBackgroundDrawable(if (border == null) background else LayerDrawable(arrayOf(ColorDrawable(border), background)).apply { setLayerInset(1, 0, 0, 0, 1) })
      bar.elevation = elevation.toFloat()
      // Title color wins over tint, e.g. no title color and white tint gives a white title.
      val color = titleColor ?: tintColor
      if (color != null) {
        bar.title = SpannableString(activity.title).apply { setSpan(ForegroundColorSpan(color), 0, length, 0) }
      }
      // theme defaults to non-null, so the status bar normally follows the background.
      if (theme != null) {
        activity.window.statusBarColor = backgroundColor ?: Color.TRANSPARENT
      }
    }
  }
}
