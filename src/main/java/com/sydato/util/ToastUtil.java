/*
 * Shows short toasts. Each resource-id overload resolves its string through the context and calls
 * the String overload, so the two forms always show the same result.
 */
package com.sydato.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts at the bottom (the default place) or in the middle of the screen.
 */
public class ToastUtil {

    public static void showToastBottom(Context context, @StringRes int message) {
        showToastBottom(context, context.getString(message));
    }

    public static void showToastBottom(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(Context context, @StringRes int message) {
        showToastCenter(context, context.getString(message));
    }

    public static void showToastCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Gravity is set before show; the zero x and y offsets keep the toast exactly on the
        // centre point.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
