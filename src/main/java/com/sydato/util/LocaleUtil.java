/*
 * Detects text in East Asian scripts by looking at the Unicode script of each character.
 */
package com.sydato.util;

/**
 * Language checks on text.
 */
public class LocaleUtil {

    /**
     * True when the text holds a Hangul, kana or Han character; such text has no spaces between
     * words, so word-prefix search does not work on it.
     */
    public static boolean isKoreanOrJapaneseOrChinese(String text) {
        if (text == null) {
            return false;
        }
        // Stepping by charCount moves over a surrogate pair at once, so characters beyond the
        // basic plane, such as rarer Han ideographs, are judged whole rather than as two halves.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            if (script == Character.UnicodeScript.HANGUL || script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HAN) {
                // One matching character is enough, so mixed Latin and Han text is true.
                return true;
            }
            i += Character.charCount(codePoint);
        }
        // Reached for empty text too, so empty text is false.
        return false;
    }
}
