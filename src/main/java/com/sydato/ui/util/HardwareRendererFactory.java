/*
 * Returns a fresh HardwareRenderer on every call and keeps no state.
 */
package com.sydato.ui.util;

import android.graphics.HardwareRenderer;

public abstract class HardwareRendererFactory {

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }
}
