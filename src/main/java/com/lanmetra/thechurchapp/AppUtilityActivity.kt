/*
 * An activity that adds nothing to Android's base Activity.
 */
package com.lanmetra.thechurchapp

import android.app.Activity

class AppUtilityActivity : Activity()
