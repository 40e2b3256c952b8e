package com.siemens.sdk.flow.loyalty.presentation.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyFeedbackBinding

/**
 * Hosts the feedback form of a redeemed voucher's type (LoyaltyFeedbackFragment), opened from the
 * feedback notification; the fragment reads "voucherTypeId" from this activity's intent.
 */
class LoyaltyFeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyFeedbackBinding.inflate(layoutInflater).root)
    }
}
