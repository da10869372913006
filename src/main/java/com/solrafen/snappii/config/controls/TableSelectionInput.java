package com.solrafen.snappii.config.controls;

/**
 * An input that takes a record of a data source, built by AdvancedControlParser.
 */
public class TableSelectionInput extends FormInput {

    public TableSelectionInput(SnappiiButton button) {
        super(button);
    }
}
