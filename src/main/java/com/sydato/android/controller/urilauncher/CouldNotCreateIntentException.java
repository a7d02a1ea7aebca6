/*
 * Unchecked error that intent factories throw; ModuleUriLauncher rethrows it as a
 * ValidationException.
 */
package com.sydato.android.controller.urilauncher;

/**
 * Thrown by a module intent factory that cannot build an intent for a guide link.
 */
public class CouldNotCreateIntentException extends RuntimeException {
    public CouldNotCreateIntentException(String message) {
        super(message);
    }
}
