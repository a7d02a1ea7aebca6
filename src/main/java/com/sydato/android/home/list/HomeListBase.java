/*
 * Declares an empty abstract base type that has no members.
 */
package com.sydato.android.home.list;

public abstract class HomeListBase {
}
