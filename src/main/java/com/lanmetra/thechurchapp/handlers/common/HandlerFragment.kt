/*
 * Base page fragment holding its navigation handler; by default it keeps the main toolbar and
 * themes it from the app palette.
 */
package com.lanmetra.thechurchapp.handlers.common

import android.app.Fragment
import com.lanmetra.util.ThemeUtil

open class HandlerFragment : Fragment {

  var handler: NavigationHandler? = null

  constructor()

  constructor(handler: NavigationHandler) {
    this.handler = handler
  }

  open val themeBuilderForTopBar: ThemeUtil.ThemeBuilder
    get() = ThemeUtil.ThemeBuilder()

  open fun suppressMainToolbar() = false
}
