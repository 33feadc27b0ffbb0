/*
 * Base of all handlers: holds data and auth-attempt state, turns @Expose fields into JSON with one
 * shared Gson, and parcels itself as its class name followed by subclass fields. CREATOR reads
 * that name, builds the class through its no-argument constructor and lets readFromParcel read the
 * rest, so each concrete handler needs that constructor and must read fields in the order it wrote
 * them.
 */
package com.lanmetra.thechurchapp.handlers.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder

abstract class Handler : Parcelable {

  enum class DataState { NOT_LOADED, LOADED }

  var type: HandlerType? = null
  var handlerName: String? = null
  var dataState = DataState.NOT_LOADED
  // Set by the sign-in flow.
  var hasAttemptedAuthRefresh = false
  var hasAttemptedAuthLogin = false

  abstract val defaultActivityClass: Class<*>

  open fun getFragment(): HandlerFragment? = null

  open fun resetFragment() {}

  open fun loadData() {
    dataState = DataState.LOADED
  }

  open fun onAuthRefreshSucceeded(succeeded: Boolean) {}

  fun toJson(): String = gson.toJson(this)

  open fun readFromParcel(parcel: Parcel) {}

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(javaClass.name)
  }

  override fun describeContents() = 0

  companion object {
    val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    @JvmField
    val CREATOR = object : Parcelable.Creator<Handler> {
      override fun createFromParcel(parcel: Parcel) =
        (Class.forName(parcel.readString()!!).getDeclaredConstructor().newInstance() as Handler).apply { readFromParcel(parcel) }

      override fun newArray(size: Int) = arrayOfNulls<Handler>(size)
    }
  }
}
