package com.siemens.sdk.flow.poi.presentation.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityPoiDetailsBinding

/**
 * Hosts one point of interest (PoiDetailsFragment);
 * the fragment reads its input from this activity's intent.
 */
class PoiDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPoiDetailsBinding.inflate(layoutInflater).root)
    }
}
