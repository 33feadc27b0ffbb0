/*
 * Launch screen that configures the app and then either opens AppUtilityActivity or routes the
 * launch intent. onCreate runs initialize first, locks phones to portrait, then branches on
 * ApiClient.isAppUtility(). Both branches check isFinishing, start the next step and finish this
 * activity. Routing opens MainActivity when logged in, otherwise may navigate to the home tab, and
 * in both cases passes the intent's URI and the intent to DeepLinkHandler.
 */
package com.lanmetra.thechurchapp

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.DisplayMetrics
import com.lanmetra.thechurchapp.api.ApiClient
import com.lanmetra.thechurchapp.handlers.common.DeepLinkHandler
import com.lanmetra.thechurchapp.handlers.common.NavigationHandler
import com.lanmetra.util.DeviceUtils
import com.lanmetra.util.ListUtils
import com.lanmetra.util.Logger

class SplashActivity : Activity() {

  private fun initialize() {
    logDeviceInfo()
    window.setFormat(PixelFormat.RGBA_8888)

    TheChurchApp.configure()
    TheChurchApp.initializeServices()
  }

  private fun launchAppUtility() {
    if (!isFinishing) {
      val intent = Intent(this, AppUtilityActivity::class.java).apply {
        // CLEAR_TOP removes any activities above an existing AppUtilityActivity in the task
        // instead of stacking a second one.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
      startActivity(intent)
      finish()
    }
  }

  private fun proceed() {
    if (isFinishing) return
    TheChurchApp.prepare(this)
    routeFromIntent()
    finish()
  }

  private fun routeFromIntent() {
    // The logged-in and home-navigation branches are exclusive, but the deep-link steps below run
    // in every case.
    if (TheChurchApp.isLoggedIn) {
      MainActivity.open("9HVX43", this, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    } else if (shouldNavigateHome()) {
      NavigationHandler.navigate("home", null, TheChurchApp.defaultTabId)
    }

    val uri = intent.data
    // When handleUri returns true, neither fallback runs; when it returns false, processUri and
    // then handleIntent both run, in that order.
    val isHandled = DeepLinkHandler.handleUri(uri)
    if (!isHandled) {
      DeepLinkHandler.processUri(uri, "default")
    }
    if (!isHandled) {
      DeepLinkHandler.handleIntent(intent)
    }
  }

  private fun logDeviceInfo() {
    Logger.log(TAG, packageName)
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    Logger.log(TAG, "${metrics.widthPixels}x${metrics.heightPixels}")
    Logger.log(TAG, metrics.toString())
  }

  /**
   * Handlers come from the URI first and from the intent only when the URI gives none. With no
   * handlers it returns true; otherwise every handler must agree, so two handlers answering true
   * and false give false.
   */
  private fun shouldNavigateHome(): Boolean {
    var sapHandlers = NavigationHandler.getSapHandlersFromUri(intent.data)
    if (!ListUtils.isNotEmpty(sapHandlers)) {
      val handler = NavigationHandler.getSapHandlerFromIntent(intent)
      if (handler != null) {
        sapHandlers = listOf(handler)
      }
    }
    if (ListUtils.isNotEmpty(sapHandlers)) {
      return sapHandlers!!.all { it.shouldPopToMainTabsBeforeDeepLink() }
    }
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initialize()

    // Only phones are locked to portrait; tablets keep their default orientation.
    if (!DeviceUtils.isTablet()) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    if (ApiClient.isAppUtility()) {
      launchAppUtility()
    } else {
      proceed()
    }
  }

  override fun onStop() {
    super.onStop()
    TheChurchApp.onAppStopped()
  }

  companion object {
    private const val TAG = "SplashActivity"
  }
}
