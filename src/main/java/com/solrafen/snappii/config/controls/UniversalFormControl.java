/*
 * Holds the settings shared by the forms that FormParser builds: whether it is a calculator, its
 * frame type, invisible form mode and whether it is the default form. The sign-up and PDF forms
 * extend it without adding fields.
 */
package com.solrafen.snappii.config.controls;

public class UniversalFormControl extends SnappiiButton {

    private boolean calculator;
    /**
     * Null until it is set; FormParser always sets it and chooses BUTTON_VIEW when none is given.
     */
    private UniversalForm.FrameType frameType;
    private boolean useInvisibleFormMode;
    private boolean defaultForm;

    public UniversalFormControl(SnappiiButton button) {
        super(button);
    }

    public void setCalculator(boolean calculator) {
        this.calculator = calculator;
    }

    public UniversalForm.FrameType getFrameType() {
        return frameType;
    }

    public void setFrameType(UniversalForm.FrameType frameType) {
        this.frameType = frameType;
    }

    public boolean isUseInvisibleFormMode() {
        return useInvisibleFormMode;
    }

    public void setUseInvisibleFormMode(boolean useInvisibleFormMode) {
        this.useInvisibleFormMode = useInvisibleFormMode;
    }

    public boolean isDefaultForm() {
        return defaultForm;
    }

    public void setDefaultForm(boolean defaultForm) {
        this.defaultForm = defaultForm;
    }
}
