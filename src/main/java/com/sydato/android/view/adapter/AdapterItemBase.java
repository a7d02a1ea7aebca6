package com.sydato.android.view.adapter;

/**
 * Represents a single item that belongs to an Adapter.
 */
public abstract class AdapterItemBase {

}
