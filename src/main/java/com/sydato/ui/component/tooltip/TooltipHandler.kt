/*
 * Decides whether a tooltip may show and records that it did.
 */
package com.sydato.ui.component.tooltip

abstract class TooltipHandler {
    abstract fun shouldShow(): Boolean
    abstract fun setHasShown()
}
