/*
 * Forwards voucher, voucher type, label and infotainment lookups to the Utils instance stored by
 * init, which must be called first; every getter reads that lateinit field and throws if it is
 * unset.
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.Utils

class LoyaltyRedeemViewModel : ViewModel() {

    private lateinit var utils: Utils

    fun init(activity: Activity) {
        // Stores what Utils.getInstance().init returns; calling init again replaces it.
        utils = Utils.getInstance().init(activity)
    }

    fun getVoucher(voucherId: Int): LoyaltyVoucher {
        return utils.getLoyaltyVoucherById(voucherId)
    }

    fun getVoucherType(voucherTypeId: Int): LoyaltyVoucherType {
        return utils.getLoyaltyVoucherTypesById(voucherTypeId)
    }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun getInfotainment(infoId: Int) : Infotainment {
        return utils.getInfotainmentById(infoId)
    }
}
