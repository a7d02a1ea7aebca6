package com.sydato.android.view.adapter;

/**
 * Represents a single row that belongs to an Adapter.
 */
public abstract class AdapterRowBase {



}
