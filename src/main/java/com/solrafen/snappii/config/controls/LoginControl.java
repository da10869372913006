/*
 * A login form built on UniversalFormControl's settings.
 */
package com.solrafen.snappii.config.controls;

public class LoginControl extends UniversalFormControl {

    public LoginControl(SnappiiButton button) {
        super(button);
    }
}
