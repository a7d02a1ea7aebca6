package com.sydato.common.chameleon;

import java.util.HashMap;

/**
 * A set of theme colours (ARGB ints) keyed by {@link ThemeColor}.
 */
public class Theme extends HashMap<ThemeColor, Integer> {
}
