/*
 * Supplies the fallback theme SpacesManager writes for a space without one.
 */
package com.sydato.persistence.spaces;

import com.sydato.common.chameleon.BaseAppTheme;

public interface DefaultThemeProvider {
    BaseAppTheme getDefaultTheme();
}
