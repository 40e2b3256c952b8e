/*
 * Usage JSON is decoded through DynamicUsageBase's serializer and passed to
 * TierBookingDetailsViewModel.updateDetails, and the test then reads the view model's battery and
 * vehicle text.
 */
package de.talnolor.spf

import de.talnolor.spf.viewmodel.TierBookingDetailsViewModel
import ellazo.DefaultDynamicUsageDto
import ellazo.DynamicUsageBase
import ellazo.SpfService
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A usage as the sales platform sends it is read by its provider, and a Tier usage gives the Tier
 * booking details their vehicle and battery lines.
 */
@RunWith(RobolectricTestRunner::class)
class TierUsageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The class chosen depends on the provider field; an unknown provider such as somebike decodes
     * to DefaultDynamicUsageDto.
     */
    private fun read(json: String) = Json.decodeFromString(DynamicUsageBase.serializer(), json)

    @Test
    fun tierUsageShowsVehicleAndBatteryOtherProvidersNone() {
        val viewModel = TierBookingDetailsViewModel(app, SpfService(app))
        // Observers keep both texts active, so updateDetails fills them.
        viewModel.batteryText.observeForever {}
        viewModel.vehicleCodeText.observeForever {}

        viewModel.updateDetails(read(
            """{"provider":"tier","state":"IN_USE","descriptor":{"properties":{"batteryLevel":87,"vehicleCode":4711}}}"""
        ))
        // A batteryLevel of 87 becomes the text "87%".
        assertEquals("87%", viewModel.batteryText.value)
        assertEquals(app.getString(R.string.haf_xbook_tier_scooter_no, "4711"), viewModel.vehicleCodeText.value)

        val other = read("""{"provider":"somebike","state":"IN_USE"}""")
        assertTrue(other is DefaultDynamicUsageDto)
        viewModel.updateDetails(other)
        // A non-Tier usage sets the battery text back to null after the Tier one.
        assertNull(viewModel.batteryText.value)
    }
}
