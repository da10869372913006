package com.solrafen.snappii.config.controls;

/**
 * Holds the store product that a subscription buys; no store is called.
 */
public class SubscriptionButton extends SnappiiButton {

    private String productId;

    public SubscriptionButton(SnappiiButton button) {
        super(button);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
