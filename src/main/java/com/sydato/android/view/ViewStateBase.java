package com.sydato.android.view;

/**
 * Abstract base class for View State extensions.
 */
public abstract class ViewStateBase {
}
