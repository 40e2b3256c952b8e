/*
 * Shows the voucher details screen by inflating its view-binding layout and setting its root as
 * content, with no other setup here.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyVoucherDetailsBinding

class LoyaltyVoucherDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyVoucherDetailsBinding.inflate(layoutInflater).root)
    }
}
