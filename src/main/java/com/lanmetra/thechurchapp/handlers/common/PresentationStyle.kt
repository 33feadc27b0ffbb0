/*
 * DEFAULT uses the handler's own activity; KITMODAL the modal host.
 */
package com.lanmetra.thechurchapp.handlers.common

enum class PresentationStyle { DEFAULT, KITMODAL }
