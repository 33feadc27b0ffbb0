/*
 * Describes a block page that is shown by BlockPageFragment in ReactFullscreenFragmentActivity.
 * Fields marked @Expose are filled from JSON and also written to a Parcel. getProps passes them to
 * the React component, with the whole handler as JSON under "data". The fragment is created
 * lazily, cached, and dropped by resetFragment.
 */
package com.lanmetra.thechurchapp.handlers.blockPage

import android.os.Bundle
import android.os.Parcel
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmetra.thechurchapp.ReactFullscreenFragmentActivity
import com.lanmetra.thechurchapp.handlers.common.Handler
import com.lanmetra.thechurchapp.handlers.common.HandlerFragment
import com.lanmetra.thechurchapp.handlers.common.HandlerType
import com.lanmetra.thechurchapp.handlers.common.ReactNativeHandler

class BlockPageHandler : ReactNativeHandler {

  /**
   * Returns the value of blockPage's "title" data field
   */
  @Expose
  @SerializedName("title")
  var blockPageTitle: String? = null
  @Expose
  var blocks: JsonElement? = null
  @Expose
  var fallbackResource: String? = null
  @Expose
  var includeInboxButton = false
  @Expose
  var pageGradientEnabled = false
  private var fragment: HandlerFragment? = null

  constructor()

  override fun getFragment(): HandlerFragment? {
    // Created once and reused until resetFragment clears the cache.
    if (fragment == null) {
      fragment = BlockPageFragment(this)
    }

    return fragment
  }

  override fun getProps(): Bundle {
    val props = super.getProps()
    props.putString("data", toJson())
    props.putString("fallbackResource", fallbackResource)
    props.putBoolean("includeInboxButton", includeInboxButton)
    props.putBoolean("pageGradientEnabled", pageGradientEnabled)
    return props
  }

  override fun onAuthRefreshSucceeded(succeeded: Boolean) {
    // This reloads only when the refresh failed after being attempted and no login was tried. It
    // resets dataState first, so loadData starts from NOT_LOADED.
    if (!succeeded && hasAttemptedAuthRefresh && !hasAttemptedAuthLogin) {
      dataState = Handler.DataState.NOT_LOADED
      loadData()
    }
  }

  override fun readFromParcel(parcel: Parcel) {
    super.readFromParcel(parcel)
    // The read order must match writeToParcel exactly: fallbackResource, title, the two flags,
    // then the blocks JSON.
    fallbackResource = parcel.readString()
    blockPageTitle = parcel.readString()
    // Booleans travel as ints, 1 for true and 0 for false, so any value above 0 reads as true.
    includeInboxButton = parcel.readInt() > 0
    pageGradientEnabled = parcel.readInt() > 0

    try {
      // If parsing throws, the exception is swallowed and blocks keeps its previous value.
      blocks = GsonBuilder().create().fromJson(parcel.readString(), JsonElement::class.java)
    } catch (e: Exception) {
    }
  }

  override fun resetFragment() {
    fragment = null
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(fallbackResource)
    dest.writeString(blockPageTitle)
    dest.writeInt(if (includeInboxButton) 1 else 0)
    dest.writeInt(if (pageGradientEnabled) 1 else 0)

    try {
      // blocks is stored as a JSON string and parsed back into a JsonElement in readFromParcel.
      dest.writeString(GsonBuilder().create().toJson(blocks))
    } catch (e: Exception) {
    }
  }

  companion object {
    const val JSON_VALUE = "blockPage"
  }

  init {
    // Fixes the type and the handler name "blockPage" for every instance, whichever constructor is
    // used.
    type = HandlerType.BlockPage
    handlerName = JSON_VALUE
  }

  override val defaultActivityClass: Class<*>
    get() = ReactFullscreenFragmentActivity::class.java
}
