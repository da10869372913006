/*
 * Holds a formula string and an inverted flag, both set through setters.
 */
package com.solrafen.snappii.config.controls;

public class Formula {

    private String formula;
    private boolean inverted;

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
