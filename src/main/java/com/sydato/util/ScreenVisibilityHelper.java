/*
 * Turns an activity's pause and resume calls into foreground and background callbacks. A pause
 * marks the screen paused and starts a 500 ms timer, and a resume before it fires cancels the
 * timer, so quick switches between screens report nothing. If the timer fires while the screen is
 * still paused, onScreenBackground runs once and the next resume reports onScreenForeground.
 */
package com.sydato.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class ScreenVisibilityHelper {
    private static final long DELAY = 500;

    private boolean isPaused = true;
    /**
     * Starts false so the first resume after construction reports foreground.
     */
    private boolean isForeground = false;
    private Disposable checkVisibilityDisposable;

    private boolean isForeground() {
        return isForeground;
    }

    private boolean isPaused() {
        return isPaused;
    }

    private void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    private void setPaused(boolean paused) {
        isPaused = paused;
    }

    public void checkScreenPausing(Activity activity) {
        setPaused(true);
        // Cancelling the previous timer means only the latest pause is checked. Two pauses 300 ms
        // apart report background 500 ms after the second one.
        if (checkVisibilityDisposable!=null){
            checkVisibilityDisposable.dispose();
        }
        // Report background only if the screen is still paused after the delay
        checkVisibilityDisposable = Observable.timer(DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // The callback runs on the scheduler from AndroidSchedulers.mainThread(), not necessarily on the
                    // thread that called this method.
                    if (isForeground() && isPaused()) {
                        setForeground(false);
                        screenVisibilityCallback.onScreenBackground(activity);
                    }
                }).subscribe();
    }

    public void checkScreenResuming(Activity activity) {
        setPaused(false);
        // This is read before setForeground(true). For example, a resume 300 ms after a pause
        // finds isForeground still true, so no callback fires.
        boolean isAppResumed = !isForeground();
        setForeground(true);

        if (checkVisibilityDisposable!=null){
            checkVisibilityDisposable.dispose();
        }
        if (isAppResumed){
            screenVisibilityCallback.onScreenForeground(activity);
        }
    }

    public interface ScreenVisibilityCallback {
        void onScreenForeground(Activity activity);

        void onScreenBackground(Activity activity);
    }

    private ScreenVisibilityCallback screenVisibilityCallback;

    public ScreenVisibilityHelper(ScreenVisibilityCallback screenVisibilityCallback) {
        this.screenVisibilityCallback = screenVisibilityCallback;
    }

    public long getCheckingDelay() {
        return DELAY;
    }
}
