/*
 * Opens screens for deep links by passing URIs and intents to NavigationHandler.
 */
package com.lanmetra.thechurchapp.handlers.common

import android.content.Intent
import android.net.Uri
import com.lanmetra.util.ListUtils

object DeepLinkHandler {

  /**
   * Opens each parsed sap handler in order; true only if at least one parsed.
   */
  fun handleUri(uri: Uri?): Boolean {
    val handlers = NavigationHandler.getSapHandlersFromUri(uri)
    handlers?.forEach { it.open() }
    return ListUtils.isNotEmpty(handlers)
  }

  fun processUri(uri: Uri?, tabId: String?) {
    if (uri != null) {
      NavigationHandler.navigate(uri.host, uri.getQueryParameter("data"), tabId)
    }
  }

  fun handleIntent(intent: Intent) {
    NavigationHandler.getSapHandlerFromIntent(intent)?.open()
  }
}
