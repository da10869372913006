/*
 * A LoginButton for logout, with a confirmation flag that is false until set.
 */
package com.solrafen.snappii.config.controls;

public class LogoutButton extends LoginButton {

    private boolean needConfirmation;

    public LogoutButton(SnappiiButton button) {
        super(button);
    }

    public void setNeedConfirmation(boolean needConfirmation) {
        this.needConfirmation = needConfirmation;
    }
}
