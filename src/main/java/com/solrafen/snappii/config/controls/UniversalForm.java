package com.solrafen.snappii.config.controls;

public class UniversalForm {

    public enum FrameType {
        BUTTON_VIEW, FULLSCREEN_VIEW, FRAMED_VIEW;

        /**
         * "fullScreenView" and "framedView" as in "frameType"; any other value, or none, opens the
         * form from a button.
         */
        public static FrameType fromString(String frameType) {
            if ("fullScreenView".equals(frameType)) {
                return FULLSCREEN_VIEW;
            } else if ("framedView".equals(frameType)) {
                return FRAMED_VIEW;
            }
            return BUTTON_VIEW;
        }
    }
}
