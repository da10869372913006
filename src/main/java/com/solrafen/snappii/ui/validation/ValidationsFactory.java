/*
 * Makes the form-input rules. Every factory except maxNumber builds a regex rule through
 * customRegex, and Validation.isValid applies it with String.matches to the whole value, so no
 * anchors are written.
 */
package com.solrafen.snappii.ui.validation;

import java.math.BigDecimal;

public class ValidationsFactory {

    public static Validation email() {
        return customRegex("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    public static Validation maxChars(int max) {
        // (?s) lets the dot match line breaks as well; maxChars(5) accepts "abcde" and refuses
        // "abcdef".
        return customRegex("(?s).{0," + max + "}");
    }

    public static Validation maxNumber(BigDecimal max) {
        return new Validation(null, max);
    }

    /**
     * At least eight characters, among them a letter and a digit.
     */
    public static Validation password() {
        // The two lookaheads need a letter and a digit anywhere in the value: "secret12" passes
        // and "secretpw" fails.
        return customRegex("(?=.*[A-Za-z])(?=.*\\d).{8,}");
    }

    public static Validation webAddress() {
        return customRegex("(https?://)?[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?");
    }

    public static Validation phone() {
        return customRegex("\\+?\\d[\\d ().-]{5,18}\\d");
    }

    public static Validation ssn() {
        return customRegex("\\d{3}-?\\d{2}-?\\d{4}");
    }

    public static Validation zip() {
        return customRegex("\\d{5}(-\\d{4})?");
    }

    public static Validation customRegex(String regex) {
        return new Validation(regex, null);
    }
}
