/*
 * Shows the React Native "BlockPage" component for a BlockPageHandler. The same handler drives the
 * top bar theme, whether the main toolbar is suppressed and the root view's background. KITMODAL
 * presentation takes priority in all three, and the handler's "dark" or "light" theme picks the
 * matching DisplayOptions palette.
 */
package com.lanmetra.thechurchapp.handlers.blockPage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmetra.thechurchapp.dataObjects.DisplayOptions
import com.lanmetra.thechurchapp.handlers.common.NavigationHandler
import com.lanmetra.thechurchapp.handlers.common.PresentationStyle
import com.lanmetra.thechurchapp.handlers.common.ReactNativeHandlerFragment
import com.lanmetra.thechurchapp.handlers.common.TopBarStyle
import com.lanmetra.util.ApplicationInstance
import com.lanmetra.util.ColorUtils
import com.lanmetra.util.ThemeUtil

class BlockPageFragment : ReactNativeHandlerFragment {

  /**
   * Typed view of the handler; it is set only by the handler constructor and stays null after the
   * no-argument constructor, so every use is null-safe.
   */
  private var blockPageHandler: BlockPageHandler? = null

  constructor()

  override val themeBuilderForTopBar: ThemeUtil.ThemeBuilder
    get() {
      var builder = super.themeBuilderForTopBar
      // A custom style of NONE falls back to the regular top bar style
      var style = blockPageHandler?.customTopBarStyle
      if (style === TopBarStyle.NONE) {
        style = blockPageHandler?.topBarStyle
      }
      // KITMODAL is checked first. For example, KITMODAL with a HIDDEN top bar only clears the
      // border and elevation and leaves the background alone. HIDDEN or TRANSPARENT sets
      // background 0, which is fully transparent, and a theme other than "dark" or "light" changes
      // nothing else.
      val presentationStyle = blockPageHandler?.presentationStyle ?: PresentationStyle.DEFAULT
      val theme = blockPageHandler?.theme
      if (presentationStyle === PresentationStyle.KITMODAL) {
        builder = builder.borderColor(null).elevation(0)
      } else if (style === TopBarStyle.HIDDEN || style === TopBarStyle.TRANSPARENT) {
        builder = builder.backgroundColor(0)
        if (theme == "dark") {
          builder = builder.tintColor(DisplayOptions.darkThemePalette.primaryAccentColor).titleColor(null).theme(null)
        } else if (theme == "light") {
          builder = builder.tintColor(DisplayOptions.lightThemePalette.primaryAccentColor).titleColor(null).theme(null)
        }
      }
      return builder
    }

  override fun suppressMainToolbar(): Boolean {
    // This uses topBarStyle directly and not the custom style, so a custom HIDDEN alone does not
    // suppress the toolbar.
    return blockPageHandler?.topBarStyle === TopBarStyle.HIDDEN || blockPageHandler?.presentationStyle === PresentationStyle.KITMODAL
  }

  @SuppressLint("ValidFragment")
  constructor(handler: NavigationHandler) : super(handler) {
    // The cast throws if the handler is not a BlockPageHandler, so this constructor needs a
    // BlockPageHandler.
    blockPageHandler = this.handler as BlockPageHandler
  }

  // Define a mainComponentName to be used
  // by the React app.
  override fun getReactMainComponentName(): String? {
    return "BlockPage"
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // KITMODAL gets 0, which is transparent. Otherwise the dark or light palette is used, and any
    // other theme, including null, falls back to the app theme's primary color.
    val color: Int = if (blockPageHandler?.presentationStyle === PresentationStyle.KITMODAL) {
      0
    } else if (blockPageHandler?.theme == "dark") {
      DisplayOptions.darkThemePalette.primaryColor
    } else if (blockPageHandler?.theme == "light") {
      DisplayOptions.lightThemePalette.primaryColor
    } else {
      ColorUtils.parse(ApplicationInstance.getThemePalette().primary)
    }

    view?.setBackgroundColor(color)
    return view
  }
}
