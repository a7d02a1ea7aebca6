/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.sydato.android.util;

public abstract class BaseLikeHelper {
}
