/*
 * Shows the POI details screen by inflating its view-binding layout and setting its root as
 * content, with no further setup.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityPoiDetailsBinding

class PoiDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPoiDetailsBinding.inflate(layoutInflater).root)
    }
}
