/*
 * Shows a loyalty campaign's details by inflating its view-binding layout in onCreate and setting
 * the root as content. The activity reads no intent extras itself.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityLoyaltyCampaignDetailsBinding

class LoyaltyCampaignDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyCampaignDetailsBinding.inflate(layoutInflater).root)
    }
}
