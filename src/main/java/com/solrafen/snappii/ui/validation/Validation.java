package com.solrafen.snappii.ui.validation;

import java.math.BigDecimal;

/**
 * A rule that a form value must pass: the whole value matches "regex", or, where "maxNumber" is
 * set, the value is a number no greater than it.
 */
public class Validation {

    private String regex;
    private BigDecimal maxNumber;

    Validation(String regex, BigDecimal maxNumber) {
        this.regex = regex;
        this.maxNumber = maxNumber;
    }

    public boolean isValid(String value) {
        if (maxNumber != null) {
            try {
                return new BigDecimal(value.trim()).compareTo(maxNumber) <= 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return value.matches(regex);
    }
}
