/*
 * Adds display settings to handlers and the ways to reach a page: open starts the page's activity
 * with the handler parcelled as an extra, navigate builds a handler from a name and JSON or falls
 * back to the main tabs, and the sap helpers parse handlers from a link or read one back from an
 * intent. Only @Expose fields are read from JSON.
 */
package com.lanmetra.thechurchapp.handlers.common

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.lanmetra.thechurchapp.MainActivity
import com.lanmetra.thechurchapp.ReactModalFragmentHostActivity
import com.lanmetra.thechurchapp.TheChurchApp

abstract class NavigationHandler : Handler() {

  @Expose
  var topBarStyle = TopBarStyle.NONE
  @Expose
  var customTopBarStyle = TopBarStyle.NONE
  @Expose
  var presentationStyle = PresentationStyle.DEFAULT
  @Expose
  var theme: String? = null

  /**
   * True for every style but KITMODAL.
   */
  fun shouldPopToMainTabsBeforeDeepLink() = presentationStyle !== PresentationStyle.KITMODAL

  fun open() {
    // Requires TheChurchApp.currentActivity to be set.
    val activity = TheChurchApp.currentActivity!!
    val activityClass = if (presentationStyle === PresentationStyle.KITMODAL) ReactModalFragmentHostActivity::class.java else defaultActivityClass
    activity.startActivity(Intent(activity, activityClass).putExtra(KEY_HANDLER, this))
  }

  override fun readFromParcel(parcel: Parcel) {
    super.readFromParcel(parcel)
    // Reads in the order writeToParcel wrote; valueOf throws on an unknown name.
    topBarStyle = TopBarStyle.valueOf(parcel.readString()!!)
    customTopBarStyle = TopBarStyle.valueOf(parcel.readString()!!)
    presentationStyle = PresentationStyle.valueOf(parcel.readString()!!)
    theme = parcel.readString()
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(topBarStyle.name)
    dest.writeString(customTopBarStyle.name)
    dest.writeString(presentationStyle.name)
    dest.writeString(theme)
  }

  companion object {
    const val KEY_HANDLER = "handler"

    fun navigate(name: String?, data: String?, tabId: String?) {
      // Missing data becomes {}, so the handler keeps its defaults.
      val handler = HandlerType.create(name, data ?: "{}")
      if (handler != null) {
        handler.open()
      } else {
        MainActivity.open(tabId, TheChurchApp.currentActivity!!, Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
    }

    fun getSapHandlersFromUri(uri: Uri?): List<NavigationHandler>? {
      val sap = uri?.getQueryParameter("sap") ?: return null
      // Each array object is both the name source and the handler's data;
      // [{"handler":"bible"},{"handler":"x"}] gives one BibleHandler.
      return JsonParser.parseString(sap).asJsonArray.mapNotNull {
        HandlerType.create(it.asJsonObject.get("handler")?.asString, it.toString())
      }
    }

    fun getSapHandlerFromIntent(intent: Intent): NavigationHandler? = intent.getParcelableExtra(KEY_HANDLER)
  }
}
