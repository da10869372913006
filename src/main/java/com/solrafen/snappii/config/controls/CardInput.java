package com.solrafen.snappii.config.controls;

/**
 * An input of cards, each card holding the controls of "controls"; its cards are listed by an
 * AdvancedCardList.
 */
public class CardInput extends TableInput {

    public CardInput(SnappiiButton button) {
        super(button);
    }
}
