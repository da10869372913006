package com.solrafen.snappii.ui.view;

/**
 * One layout constraint of a control, filled by Gson from an entry of "constraints": the control's
 * "attribute" (such as "top") equals the "relatedAttribute" of "relatedControlId" plus "constant".
 */
public class Constraint {

    private String attribute;
    private String relatedControlId;
    private String relatedAttribute;
    private double constant;
}
