package com.sydato.common.chameleon

/**
 * How [com.sydato.common.chameleon.core.ColorUtil.processColor] shifts a colour.
 */
enum class Mode {
    /** Lightens a dark colour and darkens a bright one. */
    AUTO,
}
