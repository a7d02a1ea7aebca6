package com.sydato.android.view;

/**
 * Abstract base class for View Action extensions.
 */
public abstract class ViewActionBase {

}
