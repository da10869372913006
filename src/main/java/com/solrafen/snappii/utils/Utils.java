/*
 * Returns a new random UUID in its 36-character text form.
 */
package com.solrafen.snappii.utils;

import java.util.UUID;

public class Utils {

    public static String guid() {
        return UUID.randomUUID().toString();
    }
}
