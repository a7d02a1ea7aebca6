package com.sydato.android.view;

/**
 * Abstract base class for View Holder extensions.
 */
public abstract class ViewHolderBase {

}
