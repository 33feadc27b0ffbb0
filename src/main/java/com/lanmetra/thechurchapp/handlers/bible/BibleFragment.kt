/*
 * Shows the React Native "Bible" component in a handler fragment, adjusting the top bar theme from
 * the handler's styles and painting the root view in the theme palette's primary color.
 */
package com.lanmetra.thechurchapp.handlers.bible

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmetra.thechurchapp.handlers.common.NavigationHandler
import com.lanmetra.thechurchapp.handlers.common.ReactNativeHandlerFragment
import com.lanmetra.thechurchapp.handlers.common.TopBarStyle
import com.lanmetra.util.ApplicationInstance
import com.lanmetra.util.ColorUtils
import com.lanmetra.util.ThemeUtil

class BibleFragment : ReactNativeHandlerFragment {

  constructor()

  override val themeBuilderForTopBar: ThemeUtil.ThemeBuilder
    get() {
      // With a null handler both styles are null, so the parent builder is returned unchanged.
      // Only TRANSPARENT changes it, clearing the background and tint colors.
      var builder = super.themeBuilderForTopBar
      // A custom style of NONE falls back to the regular top bar style
      var style = handler?.customTopBarStyle
      if (style === TopBarStyle.NONE) {
        style = handler?.topBarStyle
      }
      if (style === TopBarStyle.TRANSPARENT) {
        builder = builder.backgroundColor(null).tintColor(null).theme("theme")
      }
      return builder
    }

  /**
   * The framework recreates fragments through the no-argument constructor, so after recreation the
   * handler is not supplied this way.
   */
  @SuppressLint("ValidFragment")
  constructor(handler: NavigationHandler) : super(handler)

  // Define a mainComponentName to be used
  // by the React app.
  override fun getReactMainComponentName(): String? {
    return "Bible"
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // The primary palette value is parsed into a color int because setBackgroundColor takes an
    // int.
    view?.setBackgroundColor(ColorUtils.parse(ApplicationInstance.getThemePalette().primary))
    return view
  }
}
