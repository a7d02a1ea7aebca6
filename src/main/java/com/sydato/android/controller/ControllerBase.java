/*
 * An empty abstract class with no fields or methods of its own.
 */
package com.sydato.android.controller;

public abstract class ControllerBase {
}
