/*
 * Lets only one modal show at a time by keeping the identifiers of showing modals in a set on one
 * lazily created shared instance. Each modal is wrapped in a binding whose show asks the manager
 * first. A refused call returns false without showing anything, and onDismiss must be called to
 * free the slot for later modals.
 */
package com.sydato.android.app.dialog

class ModalManager private constructor() {

    interface ModalManagerInterface {
        fun show()
    }

    companion object {
        private val modalManager by lazy { ModalManager() }
        private val instance get() = modalManager
    }

    private val currentModals: MutableSet<String> = mutableSetOf()

    private fun onDismiss(identifier: String) {
        currentModals.remove(identifier)
    }

    private fun onShow(identifier: String) {
        currentModals.add(identifier)
    }

    // A modal may only be shown while no other modal is currently showing
    private fun shouldShow() = (currentModals.size == 0)


    class ModalManagerBinding(private val identifier: String, private val modalManagerInterface: ModalManagerInterface) {
        fun onDismiss() {
            ModalManager.instance.onDismiss(identifier)
        }

        fun show() : Boolean {
            val instance = ModalManager.instance
            if (instance.shouldShow()) {
                modalManagerInterface.show()
                instance.onShow(identifier)
                return true
            }
            return false
        }

    }

}
