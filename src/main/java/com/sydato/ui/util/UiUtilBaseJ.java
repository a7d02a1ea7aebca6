/*
 * Empty abstract class that declares no fields, methods or behaviour.
 */
package com.sydato.ui.util;

public abstract class UiUtilBaseJ {
}
