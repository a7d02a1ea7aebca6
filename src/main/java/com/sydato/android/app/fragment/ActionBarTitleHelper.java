/*
 * Empty abstract class with no fields or methods to inherit.
 */
package com.sydato.android.app.fragment;

public abstract class ActionBarTitleHelper {}
