/*
 * Handler for the JSON name bible; its page is a BibleFragment, shown by default in the React
 * fullscreen host, and each getFragment call builds a new one.
 */
package com.lanmetra.thechurchapp.handlers.bible

import com.lanmetra.thechurchapp.handlers.common.HandlerFragment
import com.lanmetra.thechurchapp.handlers.common.HandlerType
import com.lanmetra.thechurchapp.handlers.common.ReactNativeHandler

class BibleHandler : ReactNativeHandler() {

  override fun getFragment(): HandlerFragment? = BibleFragment(this)

  companion object {
    const val JSON_VALUE = "bible"
  }

  init {
    type = HandlerType.Bible
    handlerName = JSON_VALUE
  }
}
