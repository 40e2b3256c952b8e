package ellazo

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The planner's launch configuration as PlannerLauncher hands it to the planner screen: JSON in the
 * screen's arguments, with the serializer looked up by the configuration's class.
 */
class TripPlannerConfigTest {

    private val serializer = serializer(TripPlannerConfig::class.java)

    @Test
    fun configurationComesBackFromItsJsonWithDefaultsLeftOut() {
        val config = TripPlannerConfig(200).apply { autoStartSearch = true }

        val json = Json.encodeToString(serializer, config)
        assertEquals("{\"nextLocation\":200,\"autoStartSearch\":true}", json)

        val back = Json.decodeFromString(serializer, json) as TripPlannerConfig
        assertEquals(200, back.nextLocation)
        assertTrue(back.autoStartSearch)
        assertFalse(back.offline)

        assertEquals("{}", Json.encodeToString(serializer, TripPlannerConfig()))
        val empty = Json.decodeFromString(serializer, "{\"offline\":true}") as TripPlannerConfig
        assertNull(empty.nextLocation)
        assertFalse(empty.autoStartSearch)
        assertTrue(empty.offline)
    }
}
