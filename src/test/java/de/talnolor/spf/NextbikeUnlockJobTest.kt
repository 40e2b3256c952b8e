package de.talnolor.spf

import android.os.Looper
import com.google.gson.JsonParser
import de.talnolor.app.MainConfig
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel
import ellazo.SettingsProvider
import ellazo.SpfService
import ellazo.UsageState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spfserver.SpfServer

/**
 * The bike unlock as the unlock screen's button runs it (the bike view model's unlock()): the booking
 * is loaded from the sales-platform stand-in (stubs/spfserver, reached through SALES_PLATFORM_URL),
 * the platform carries out UNLOCK_VEHICLE or refuses it, and the screen's unlock event says which.
 */
@RunWith(RobolectricTestRunner::class)
class NextbikeUnlockJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SpfServer

    @Before
    fun start() {
        val bookings = JsonParser.parseString(File("stubs/spfserver/bookings.json").readText()).asJsonObject
        server = SpfServer(bookings).start(0)
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("SALES_PLATFORM_URL" to "https://localhost:${server.port()}"), app))
    }

    @After
    fun stop() = server.stop()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The booking of the entitlement, loaded as the unlock screen loads it, with its unlock asked for. */
    private fun unlock(entitlement: String): NextbikeBookingDetailsViewModel {
        val viewModel = NextbikeBookingDetailsViewModel(app, SpfService(app))
        viewModel.requiresCodeLock.observeForever {}
        viewModel.vehicleCode.observeForever {}
        viewModel.unlockEventLiveData.observeForever {}
        viewModel.bookingId = entitlement
        viewModel.requestDetails()
        await { viewModel.usageStatus.value != null }
        viewModel.unlock()
        await { viewModel.unlockEventLiveData.value != null && viewModel.executing.value == false }
        return viewModel
    }

    @Test
    fun theBookedBikeIsUnlockedAndItsUsageBegins() {
        val viewModel = unlock("E-1001")

        assertEquals(false, viewModel.requiresCodeLock.value)
        assertEquals("4711", viewModel.vehicleCode.value)
        assertEquals(true, viewModel.unlockEventLiveData.value!!.peek())
        assertEquals("IN_USE", server.usageState("1001"))
        await { viewModel.usageStatus.value == UsageState.IN_USE }
    }

    @Test
    fun aRefusedUnlockIsReportedAsFailed() {
        val viewModel = unlock("E-1002")

        assertEquals(false, viewModel.unlockEventLiveData.value!!.peek())
        assertEquals("USAGE_ENDED", server.usageState("1002"))
    }
}
