/*
 * Receives each string a collected flow emits, one call per value.
 */
package com.sydato.common

/**
 * A screen that is handed the new values of a flow it collects while it is shown.
 */
interface StateFlowCollector {
    fun onNewValue(s: String)
}
