/*
 * Top bar modes a handler can ask for: none, hidden or transparent.
 */
package com.lanmetra.thechurchapp.handlers.common

enum class TopBarStyle { NONE, HIDDEN, TRANSPARENT }
