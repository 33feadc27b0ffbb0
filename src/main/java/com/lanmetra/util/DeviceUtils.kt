/*
 * A tablet here is a device whose smallest width is at least 600dp.
 */
package com.lanmetra.util

object DeviceUtils {
  fun isTablet() = ApplicationInstance.instance.resources.configuration.smallestScreenWidthDp >= 600
}
