/*
 * Builds a focusable, wrap-content PopupWindow around a layout inflated from getPopupResource with
 * the anchor's context. The constructor calls getPopupResource, so a subclass's override runs
 * before the subclass's own fields are set and must not depend on them.
 */
package com.sydato.android.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window anchored to a view: its content is the layout the subclass names, and a click
 * outside it closes it. Subclasses show it from onClick.
 */
public abstract class PopupView implements View.OnClickListener {

    protected final View anchor;
    protected final View container;
    protected final PopupWindow popup;

    public PopupView(View anchor) {
        this.anchor = anchor;
        this.container = LayoutInflater.from(anchor.getContext()).inflate(getPopupResource(), null, false);
        this.popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // A background drawable, here transparent, is needed for outside touches to dismiss the
        // popup on older Android versions.
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    protected abstract int getPopupResource();
}
