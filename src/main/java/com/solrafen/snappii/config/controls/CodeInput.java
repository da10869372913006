/*
 * A code input holding a QR flag, an image parameter name, and FieldId references to the fields
 * for the code's data and its image, all set after construction.
 */
package com.solrafen.snappii.config.controls;

import com.solrafen.snappii.config.FieldId;

public class CodeInput extends FormInput {

    private boolean qrCode;
    private String parameterImageName;
    private FieldId codeDataFieldId;
    private FieldId codeImageFieldId;

    public CodeInput(SnappiiButton button) {
        super(button);
    }

    public void setQRCode(boolean qrCode) {
        this.qrCode = qrCode;
    }

    public void setParameterImageName(String parameterImageName) {
        this.parameterImageName = parameterImageName;
    }

    /**
     * Takes an already parsed FieldId, so any angle brackets have been stripped before this call.
     */
    public void setCodeDataFieldId(FieldId codeDataFieldId) {
        this.codeDataFieldId = codeDataFieldId;
    }

    public void setCodeImageFieldId(FieldId codeImageFieldId) {
        this.codeImageFieldId = codeImageFieldId;
    }
}
