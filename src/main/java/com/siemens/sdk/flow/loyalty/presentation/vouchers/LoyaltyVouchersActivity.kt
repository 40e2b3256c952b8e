/*
 * Shows the loyalty vouchers screen by inflating its view-binding layout in onCreate and setting
 * it as content, with no state of its own.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyVoucherBinding

class LoyaltyVouchersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyVoucherBinding.inflate(layoutInflater).root)
    }
}
