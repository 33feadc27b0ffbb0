/*
 * React page host using the fullscreen_fragment_activity layout, which must hold
 * fragment_container.
 */
package com.lanmetra.thechurchapp

import com.lanmetra.thechurchapp.wateroflife.R

class ReactFullscreenFragmentActivity : FullscreenFragmentActivity() {

  override val layoutResId: Int
    get() = R.layout.fullscreen_fragment_activity
}
