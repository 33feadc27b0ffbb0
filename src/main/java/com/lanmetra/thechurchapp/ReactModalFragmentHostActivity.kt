/*
 * Hosts a modal fragment in the modal_fragment_host_activity layout; super.onCreate always
 * receives null, so saved state is never restored.
 */
package com.lanmetra.thechurchapp

import android.os.Bundle
import com.lanmetra.thechurchapp.wateroflife.R

class ReactModalFragmentHostActivity : FullscreenFragmentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(null)
  }

  override val layoutResId: Int
    get() = R.layout.modal_fragment_host_activity
}
