/*
 * Reads the app_utility boolean resource of the running application.
 */
package com.lanmetra.thechurchapp.api

import com.lanmetra.thechurchapp.wateroflife.R
import com.lanmetra.util.ApplicationInstance

object ApiClient {
  fun isAppUtility() = ApplicationInstance.instance.resources.getBoolean(R.bool.app_utility)
}
