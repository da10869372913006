/*
 * A call button holding a phone number, set after construction.
 */
package com.solrafen.snappii.config.controls;

public class CallButton extends SnappiiButton {

    private String phoneNumber;

    public CallButton(SnappiiButton button) {
        super(button);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
