package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyBinding

/**
 * Hosts the list of loyalty campaigns (LoyaltyCampaignsFragment);
 * the fragment reads its input from this activity's intent.
 */
class LoyaltyCampaignsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyBinding.inflate(layoutInflater).root)
    }
}
