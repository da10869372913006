/*
 * A frame control with a new guid that links back to its card input by copying the input's control
 * id at construction.
 */
package com.solrafen.snappii.config.controls.dynamic;

import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.CardInput;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.utils.Utils;

/**
 * Lists the cards of a card input.
 */
public class AdvancedCardList extends Control {

    private String inputId;

    public AdvancedCardList(CardInput cardInput, Config config) {
        super(Utils.guid());
        setControlType(ControlType.FRAME);
        // This is copied once, so the card input needs its final id before this list is built.
        this.inputId = cardInput.getControlId();
    }
}
