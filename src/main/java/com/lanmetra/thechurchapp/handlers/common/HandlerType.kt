/*
 * Maps JSON handler names to handler classes.
 */
package com.lanmetra.thechurchapp.handlers.common

import com.lanmetra.thechurchapp.handlers.bible.BibleHandler
import com.lanmetra.thechurchapp.handlers.blockPage.BlockPageHandler

enum class HandlerType(val jsonName: String, val handlerClass: Class<out NavigationHandler>) {
  Bible(BibleHandler.JSON_VALUE, BibleHandler::class.java),
  BlockPage(BlockPageHandler.JSON_VALUE, BlockPageHandler::class.java);

  companion object {
    /**
     * An unknown or null name gives null, so a sap entry such as x is dropped; otherwise Gson
     * fills that class from data.
     */
    fun create(name: String?, data: String): NavigationHandler? =
      entries.find { it.jsonName == name }?.let { Handler.gson.fromJson(data, it.handlerClass) }
  }
}
