/*
 * Builds map geometries from GeoJSON feature objects and checks how the getters read the feature's
 * style object. Colours come back as Android colour ints, and opacities, width and z-index as
 * numbers. A value that is empty, null or not numeric stays null. The icon name comes from
 * marker-symbol, or else falls back to the name passed to the constructor.
 */
package de.talnolor.data

import android.graphics.Color
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A map geometry takes its look from the GeoJSON's "style" object; what it leaves out stays unset. */
@RunWith(RobolectricTestRunner::class)
class MapGeometryTest {

    /**
     * Wraps the given style text in a minimal Feature object, or leaves style out entirely when it
     * is null. The last argument is the icon name used when no marker-symbol is given.
     */
    private fun geometry(style: String?, id: String = "g1") =
        MapGeometry(id, JSONObject(if (style == null) "{\"type\":\"Feature\"}" else "{\"type\":\"Feature\",\"style\":$style}"), "Title", null, "default_icon")

    @Test
    fun theStyleKeysGiveColoursOpacitiesWidthAndOrder() {
        // fill-opacity is given as the string "0.25" and still reads as 0.25, so numeric text is
        // accepted as well as JSON numbers.
        val g = geometry("{\"stroke\":\"#ff0000\",\"stroke-width\":3,\"stroke-opacity\":0.5,\"fill\":\"#00ff00\",\"fill-opacity\":\"0.25\",\"z-index\":7,\"marker-symbol\":\"haf_pin\"}")
        assertEquals(Color.RED, g.getStrokeColor())
        assertEquals(3, g.getStrokeWidth())
        assertEquals(0.5, g.getStrokeOpacity()!!, 0.0)
        assertEquals(Color.GREEN, g.getFillColor())
        assertEquals(0.25, g.getFillOpacity()!!, 0.0)
        assertEquals(7, g.getZIndex())
        assertEquals("haf_pin", g.getIconResName())
    }

    @Test
    fun missingEmptyOrNullKeysStayUnsetAndTheIconFallsBackToTheGivenName() {
        // An empty colour, a JSON null z-index and the non-numeric width "wide" all give null
        // instead of throwing.
        val g = geometry("{\"stroke\":\"\",\"z-index\":null,\"stroke-width\":\"wide\"}")
        assertNull(g.getStrokeColor())
        assertNull(g.getZIndex())
        assertNull(g.getStrokeWidth())
        assertNull(g.getFillColor())
        assertEquals("default_icon", g.getIconResName())
        val none = geometry(null)
        assertNull(none.getFillOpacity())
        assertEquals("default_icon", none.getIconResName())
    }
}
