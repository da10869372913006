/*
 * A call button that also stores SMS message text and a message text field id, both set after
 * construction.
 */
package com.solrafen.snappii.config.controls;

public class SendSMSButton extends CallButton {

    private String messageText;
    private String messageTextFieldId;

    public SendSMSButton(SnappiiButton button) {
        super(button);
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageTextFieldId(String messageTextFieldId) {
        this.messageTextFieldId = messageTextFieldId;
    }
}
