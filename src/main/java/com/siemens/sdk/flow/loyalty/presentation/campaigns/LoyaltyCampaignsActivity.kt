/*
 * Shows the loyalty campaigns screen by inflating its view-binding layout in onCreate and setting
 * it as content. It keeps no state.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyBinding

class LoyaltyCampaignsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyBinding.inflate(layoutInflater).root)
    }
}
