/*
 * A scanner button built from only a control id, not from a parsed button, so none of the base
 * values are copied in. Its three flags are set after construction.
 */
package com.solrafen.snappii.config.controls;

public class QRScannerButton extends SnappiiButton {

    private boolean loadQRCodeList;
    private boolean showScanButton;
    private boolean notShowActions;

    public QRScannerButton(String controlId) {
        super(controlId);
    }

    public void setLoadQRCodeList(boolean loadQRCodeList) {
        this.loadQRCodeList = loadQRCodeList;
    }

    public void setShowScanButton(boolean showScanButton) {
        this.showScanButton = showScanButton;
    }

    public void setNotShowActions(boolean notShowActions) {
        this.notShowActions = notShowActions;
    }
}
