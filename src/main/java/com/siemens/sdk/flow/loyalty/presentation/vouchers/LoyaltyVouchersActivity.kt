package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyVoucherBinding

/**
 * Hosts the user's vouchers (LoyaltyVouchersFragment);
 * the fragment reads its input from this activity's intent.
 */
class LoyaltyVouchersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyVoucherBinding.inflate(layoutInflater).root)
    }
}
