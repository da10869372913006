package com.solrafen.snappii.config.controls.dynamic;

import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.utils.Utils;

/**
 * The screen that an address input opens; it holds the address list, which is registered nowhere
 * else.
 */
public class AdvancedAddressListWrapper extends Control {

    private AdvancedAddressList list;

    public AdvancedAddressListWrapper(AdvancedAddressList list) {
        super(Utils.guid());
        setControlType(ControlType.FULL_SCREEN);
        this.list = list;
    }
}
