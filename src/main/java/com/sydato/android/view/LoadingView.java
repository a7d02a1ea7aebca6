/*
 * Paints itself in the loading colour. While setLoading(true) holds, it fades its alpha from 1 to
 * 0.4 and back, 800 ms each way, without end.
 */
package com.sydato.android.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sydato.android.R;

/**
 * A grey placeholder block that stands where content will appear; while loading it pulses.
 */
public class LoadingView extends View {

    private ObjectAnimator pulse;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.loading_view_bgd));
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // A second setLoading(true) keeps the running animator instead of starting another.
            if (pulse == null) {
                pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);
                pulse.setDuration(800);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.start();
            }
        } else if (pulse != null) {
            pulse.cancel();
            pulse = null;
            // Cancelling leaves alpha wherever the fade stopped, so it is put back to fully
            // opaque.
            setAlpha(1f);
        }
    }
}
