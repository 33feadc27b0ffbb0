/*
 * Treats a null list as empty.
 */
package com.lanmetra.util

object ListUtils {
  fun isNotEmpty(list: List<*>?) = !list.isNullOrEmpty()
}
