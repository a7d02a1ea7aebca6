package com.sydato.android.view;

/**
 * Abstract base class for View Binder extensions.
 */
public abstract class ViewBinderBase {

}
