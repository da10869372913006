/*
 * A multiline entry input built on TableInput's settings.
 */
package com.solrafen.snappii.config.controls;

public class MultilineEntryInput extends TableInput {

    public MultilineEntryInput(SnappiiButton button) {
        super(button);
    }
}
