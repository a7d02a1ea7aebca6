/*
 * Stores one text per locale key and picks which one to show for the device's language.
 */
package com.sydato.models;

import java.util.HashMap;
import java.util.Locale;

/**
 * A text in several languages, keyed by locale the way the server writes them ("enUS", "frFR").
 */
public class TranslatableField extends HashMap<String, String> {
    public static final String DEFAULT_LOCALE = "enUS";

    /**
     * The device's language when the field has it, else the default locale's text, else any
     * non-empty one; null when the field is empty.
     */
    public String getWithDefaultLocale() {
        Locale locale = Locale.getDefault();
        // Builds the key the way the server does, language then country, so a French-Canadian
        // device looks up "frCA".
        String value = get(locale.getLanguage() + locale.getCountry());
        if (isBlank(value)) {
            value = get(DEFAULT_LOCALE);
        }
        if (isBlank(value)) {
            // HashMap order is unspecified, so which non-empty text wins here is not fixed.
            for (String other : values()) {
                if (!isBlank(other)) {
                    return other;
                }
            }
        }
        // When every entry is null or empty, this is the enUS value exactly as stored.
        return value;
    }

    public void putWithDefaultLocale(String value) {
        put(DEFAULT_LOCALE, value);
    }

    private static boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }
}
