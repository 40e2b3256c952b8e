/*
 * Shows the loyalty redeem screen by inflating its view-binding layout in onCreate and setting it
 * as content, with no state of its own.
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyRedeemBinding

class LoyaltyRedeemActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyRedeemBinding.inflate(layoutInflater).root)
    }
}
