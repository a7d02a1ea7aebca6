/*
 * Frame container that builds one SessionAlertImageView from the same attributes, fills itself
 * with it, and forwards state changes to it.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.models.User;

public class SessionAlertButton extends FrameLayout {

    private SessionAlertImageView sessionAlertImageView;

    public SessionAlertButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        sessionAlertImageView = new SessionAlertImageView(context, attrs);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Lets the inner image reflect this button's pressed and other drawable states.
        sessionAlertImageView.setDuplicateParentStateEnabled(true);

        // The same tight padding is applied twice, as margin and as inner padding. The image is
        // therefore inset by twice that value from each edge; for example, 8px becomes 16px.
        int padding = getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight);

        params.setMargins(padding,padding, padding ,padding);
        sessionAlertImageView.setPadding(padding,padding, padding ,padding);
        addView(sessionAlertImageView, params);
    }

    public SessionAlertImageView getImageView(){
        return sessionAlertImageView;
    }

    public void setState(SessionAlertImageView.State state){
        sessionAlertImageView.setState(state);
    }

    public void setState(SessionAlertImageView.State state, @Nullable User user){
        sessionAlertImageView.setState(state, user);
    }

}
