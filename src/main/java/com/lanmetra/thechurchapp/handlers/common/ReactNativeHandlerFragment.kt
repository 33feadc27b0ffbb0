/*
 * Fragment that shows a React root view and starts in it the JS app named by the subclass, with
 * the handler's props.
 */
package com.lanmetra.thechurchapp.handlers.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.lanmetra.thechurchapp.TheChurchApp

open class ReactNativeHandlerFragment : HandlerFragment {

  private var reactRootView: ReactRootView? = null

  constructor()

  @SuppressLint("ValidFragment")
  constructor(handler: NavigationHandler) : super(handler)

  open fun getReactMainComponentName(): String? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // A new root view on every view creation, started right away.
    reactRootView = ReactRootView(activity)
    startReactApplication()
    return reactRootView
  }

  fun startReactApplication() {
    // Does nothing before onCreateView; a null handler gives null props, and each call asks
    // getProps again.
    reactRootView?.startReactApplication(TheChurchApp.reactInstanceManager, getReactMainComponentName(), (handler as ReactNativeHandler?)?.getProps())
  }
}
