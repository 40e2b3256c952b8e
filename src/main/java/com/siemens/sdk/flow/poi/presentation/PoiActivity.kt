/*
 * Shows the POI screen by inflating its view-binding layout and setting its root as content, with
 * nothing else here.
 */
package com.siemens.sdk.flow.poi.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.databinding.ActivityPoiBinding

class PoiActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPoiBinding.inflate(layoutInflater).root)
    }
}
