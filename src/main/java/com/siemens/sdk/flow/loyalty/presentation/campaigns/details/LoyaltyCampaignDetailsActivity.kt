package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyCampaignDetailsBinding

/**
 * Hosts one loyalty campaign (LoyaltyCampaignDetailsFragment);
 * the fragment reads its input from this activity's intent.
 */
class LoyaltyCampaignDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyCampaignDetailsBinding.inflate(layoutInflater).root)
    }
}
