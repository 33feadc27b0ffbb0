/*
 * Hosts the page of the handler parcelled in the launching intent as one fragment in the
 * subclass's layout, then hides or themes the action bar as that fragment asks. Subclasses only
 * name the layout, which must contain fragment_container. When the activity is destroyed, the
 * handler is asked to reset its fragment.
 */
package com.lanmetra.thechurchapp

import android.app.Activity
import android.os.Bundle
import com.lanmetra.thechurchapp.handlers.common.HandlerFragment
import com.lanmetra.thechurchapp.handlers.common.NavigationHandler
import com.lanmetra.thechurchapp.wateroflife.R

abstract class FullscreenFragmentActivity : Activity() {

  private var handler: NavigationHandler? = null

  abstract val layoutResId: Int

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layoutResId)
    handler = NavigationHandler.getSapHandlerFromIntent(intent)
    // Only on first creation: after recreation the fragment manager restores the fragment itself,
    // and adding again would stack a second page.
    if (savedInstanceState == null) {
      fragmentManager.beginTransaction().add(R.id.fragment_container, handler!!.getFragment()).commitNow()
    }
    val fragment = fragmentManager.findFragmentById(R.id.fragment_container) as HandlerFragment
    if (fragment.suppressMainToolbar()) {
      actionBar?.hide()
    } else {
      fragment.themeBuilderForTopBar.applyTo(this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    handler?.resetFragment()
  }
}
