/*
 * A full-screen control with its own guid that refers to its card input and to its list by their
 * control ids rather than by holding the objects.
 */
package com.solrafen.snappii.config.controls.dynamic;

import com.solrafen.snappii.config.controls.CardInput;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.utils.Utils;

/**
 * The screen that a card input opens to show its card list.
 */
public class AdvancedCardListWrapper extends Control {

    private String inputId;
    private String listControlId;

    public AdvancedCardListWrapper(CardInput cardInput, AdvancedCardList list) {
        super(Utils.guid());
        setControlType(ControlType.FULL_SCREEN);
        this.inputId = cardInput.getControlId();
        // The list's id is a guid already set by the list's own constructor.
        this.listControlId = list.getControlId();
    }
}
