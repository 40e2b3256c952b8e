/*
 * Maps each voucher state to the string resource id of its status label.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.R;

public enum VoucherStatus {
    READY(R.string.trm_loy_vouchers_status_ready),
    SOON(R.string.trm_loy_vouchers_status_soon),
    ACTIVE(R.string.trm_loy_vouchers_status_active),
    EXPIRED(R.string.trm_loy_vouchers_status_expired),
    REDEEMED(R.string.trm_loy_vouchers_status_redeemed),
    /**
     * Holds 0, which Android never assigns as a resource id, so check for UNKNOWN before looking
     * up its text.
     */
    UNKNOWN(0);

    private final int resource;

    VoucherStatus(int resource) {
        this.resource = resource;
    }

    public final int getResource() {
        return resource;
    }
}
