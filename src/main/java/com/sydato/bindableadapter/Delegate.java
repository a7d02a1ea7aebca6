/*
 * One entry of a DelegateAdapter. handles matches items of its class, onCreateViewHolder inflates
 * its layout into a typed holder, and onBindViewHolder binds an item through that holder.
 * Subclasses override the binding step to use position and count.
 */
package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Shows the items of one class in a DelegateAdapter: the layout to inflate, whose root is of the
 * given view class, and how to bind a row.
 */
public class Delegate<T, V extends View> {
    private final Class<T> itemClass;
    private final Class<V> viewClass;
    @LayoutRes
    private final int layoutRes;

    public Delegate(Class<T> itemClass, Class<V> viewClass, @LayoutRes int layoutRes) {
        this.itemClass = itemClass;
        this.viewClass = viewClass;
        this.layoutRes = layoutRes;
    }

    /**
     * True for items of the class or a subclass of it.
     */
    public boolean handles(Object item) {
        return item != null && itemClass.isInstance(item);
    }

    public Class<T> getItemClass() {
        return itemClass;
    }

    public BindableViewHolder<T, V> onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Class.cast throws ClassCastException when the layout root is not of viewClass, so a
        // wrong layout fails as soon as the row is created.
        return new BindableViewHolder<>(viewClass.cast(view));
    }

    /**
     * Position and count let a row style itself by where it sits in the list.
     */
    public void onBindViewHolder(BindableViewHolder<T, V> holder, T data, int position, int count) {
        holder.bind(data);
    }
}
