// Stand-in for React Native's ReactRootView: React Native can't run here. It keeps the JS app's name and
// props, as the real view hands them to the JS app.
package com.facebook.react

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

class ReactRootView(context: Context) : FrameLayout(context) {
  var jsModuleName: String? = null
  var appProperties: Bundle? = null

  /**
   * Unlike React Native, this starts nothing and ignores reactInstanceManager.
   */
  fun startReactApplication(reactInstanceManager: ReactInstanceManager?, moduleName: String?, initialProperties: Bundle?) {
    jsModuleName = moduleName
    appProperties = initialProperties
  }
}
