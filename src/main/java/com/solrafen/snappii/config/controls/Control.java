/*
 * The base of every control: an id and a ControlType.
 */
package com.solrafen.snappii.config.controls;

public class Control {

    private String controlId;
    private ControlType controlType;

    public Control() {
    }

    public Control(String controlId) {
        this.controlId = controlId;
    }

    /**
     * Copies both fields, so a subclass built from another control starts with its id and type.
     */
    protected Control(Control control) {
        this.controlId = control.controlId;
        this.controlType = control.controlType;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public void setControlType(ControlType controlType) {
        this.controlType = controlType;
    }
}
