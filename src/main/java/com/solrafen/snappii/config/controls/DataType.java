/*
 * Input data types; FormInput reads them by exact name through valueOf.
 */
package com.solrafen.snappii.config.controls;

public enum DataType {
    EMAIL, TEXT, CURRENCY, NUMBER, PASSWORD, WEB_SITE, PHONE, SSN, ZIP, CUSTOM
}
