package ellazo

import com.google.maps.android.data.Feature
import com.google.maps.android.data.Layer
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * A tap on a feature of a GeoJSON layer on the Google map: the component emits the click of the map geometry
 * that holds the feature.
 */
class GeometryClickListener(private val component: GoogleMapComponent) : Layer.OnFeatureClickListener {
    override fun onFeatureClick(feature: Feature) {
        component.handleGeoFeatureClick(feature)
    }
}
