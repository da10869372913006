/*
 * The form that FormParser builds for "SignupFormButton"; it adds nothing to a universal form.
 */
package com.solrafen.snappii.config.controls;

public class SignUpControl extends UniversalFormControl {

    public SignUpControl(SnappiiButton button) {
        super(button);
    }
}
