/*
 * Checks typed phone numbers and emails against fixed patterns, and null is always invalid.
 */
package com.belvitec.supero.util;

import java.util.regex.Pattern;

public class InputValidator {
    // Mainland mobile numbers: 11 digits starting with 1
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * The domain needs a final label of at least two letters after a dot, so an address whose
     * domain has no dot is refused.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
