/*
 * Records steps as a chain: add links the previously added step to the new one, and getNextStep
 * follows one link, returning null at the end of the chain or for an unknown step.
 */
package com.sydato.android.auth.vm

import com.sydato.android.auth.view.AuthRoute
import java.io.Serializable

/**
 * A map of the authentication steps that must be completed after sign-up/login
 */
data class FollowUpSteps(
    val initialStep: AuthRoute
) : Serializable {
    private var lastStepAdded = initialStep
    private val _map = mutableMapOf<AuthRoute, AuthRoute>()

    fun add(step: AuthRoute) {
        // For example, FollowUpSteps(A) then add(B) and add(C) yields the links A→B and B→C.
        _map[lastStepAdded] = step
        lastStepAdded = step
    }

    fun getNextStep(currentStep: AuthRoute): AuthRoute? {
        return if (_map.contains(currentStep)) {
            _map[currentStep]
        } else {
            null
        }
    }
}
