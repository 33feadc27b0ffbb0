/*
 * Application whose companion holds app-wide state: the one React instance manager, the activity
 * used to start new screens, and values in the default shared preferences. All of it reads
 * ApplicationInstance.instance, set in onCreate, and configure must run before anything themes a
 * top bar.
 */
package com.lanmetra.thechurchapp

import android.app.Activity
import android.preference.PreferenceManager
import com.facebook.react.ReactInstanceManager
import com.lanmetra.thechurchapp.dataObjects.Constants
import com.lanmetra.thechurchapp.wateroflife.R
import com.lanmetra.util.ApplicationInstance

class TheChurchApp : ApplicationInstance() {

  companion object {
    var reactInstanceManager: ReactInstanceManager? = null
    var currentActivity: Activity? = null

    // The sign-in service writes the session id to these preferences.
    private val preferences
      get() = PreferenceManager.getDefaultSharedPreferences(instance)

    /**
     * Any stored session id counts, whatever its value.
     */
    val isLoggedIn: Boolean
      get() = preferences.contains(Constants.KEY_SESSIONID)

    val defaultTabId: String
      get() = instance.getString(R.string.default_tab_id)

    fun configure() {
      palette = ThemePalette(instance.getString(R.string.theme_primary))
    }

    fun initializeServices() {
      if (reactInstanceManager == null) {
        reactInstanceManager = ReactInstanceManager()
      }
    }

    fun prepare(activity: Activity) {
      // open and navigate start new screens from this activity.
      currentActivity = activity
    }

    fun onAppStopped() {
      preferences.edit().putLong(Constants.KEY_LAST_ACCESSED_AT, System.currentTimeMillis()).apply()
    }
  }
}
