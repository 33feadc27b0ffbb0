/*
 * Handler whose page is a React view, hosted by default in ReactFullscreenFragmentActivity; props
 * come from getProps, empty unless overridden.
 */
package com.lanmetra.thechurchapp.handlers.common

import android.os.Bundle
import com.lanmetra.thechurchapp.ReactFullscreenFragmentActivity

abstract class ReactNativeHandler : NavigationHandler() {

  open fun getProps() = Bundle()

  override fun loadData() {
    super.loadData()
    (getFragment() as ReactNativeHandlerFragment?)?.startReactApplication()
  }

  override val defaultActivityClass: Class<*>
    get() = ReactFullscreenFragmentActivity::class.java
}
