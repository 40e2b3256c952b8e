/*
 * Shows the loyalty feedback screen by inflating its view-binding layout in onCreate. The activity
 * itself never reads the voucherTypeId extra it is started with.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyFeedbackBinding

class LoyaltyFeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyFeedbackBinding.inflate(layoutInflater).root)
    }
}
