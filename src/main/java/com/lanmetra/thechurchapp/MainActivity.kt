/*
 * Main tabs activity with a helper that starts it from any context, carrying a tab id extra and
 * caller-chosen flags.
 */
package com.lanmetra.thechurchapp

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The main tabs. */
class MainActivity : Activity() {

  companion object {
    const val KEY_TAB_ID = "tab_id"

    fun open(tabId: String?, context: Context, flags: Int) {
      context.startActivity(Intent(context, MainActivity::class.java).putExtra(KEY_TAB_ID, tabId).addFlags(flags))
    }
  }
}
