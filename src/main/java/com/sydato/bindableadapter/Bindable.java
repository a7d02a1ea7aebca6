/*
 * Views implementing this are filled by BindableViewHolder.bind with their row's item.
 */
package com.sydato.bindableadapter;

/**
 * A view that shows one item of type T.
 */
public interface Bindable<T> {
    void bindObject(T object);
}
