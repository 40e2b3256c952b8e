/*
 * Each test resets the state the app keeps between tests, then request() asks the service that
 * LocationServiceFactory returns for one position through a Recorder, and drains the main looper
 * so that callbacks posted there have arrived before the recorder is read. lastFix prepares the
 * Robolectric location shadow with a granted fine-location permission, an enabled GPS provider and
 * a last known GPS fix.
 */
package de.talnolor.positioning

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import ellazo.GpsLocationService
import ellazo.LocationTracker
import ellazo.PreferenceStore
import ellazo.SettingsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Position that the nearby stops start from: the service that LocationServiceFactory picks, and its errors. */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    /**
     * Keeps every position and error in the order they arrive, so a test can assert that exactly
     * one callback came; timeouts are ignored.
     */
    private class Recorder : LocationCallback {
        val found = ArrayList<GeoPositioning>()
        val errors = ArrayList<LocationCallback.ErrorType>()
        override fun onTimeout() {}
        override fun onLocationFound(location: GeoPositioning) { found.add(location) }
        override fun onError(errorType: LocationCallback.ErrorType) { errors.add(errorType) }
    }

    @Before
    fun init() {
        // Binds the preference store to this test's application before SettingsHelper.setPref
        // writes to it.
        PreferenceStore.init(app)
        // Drops the GpsLocationService kept from an earlier test, so this test's requests and
        // pendingRequests are not mixed with that one's.
        GpsLocationService.instance = null
    }

    // the fake position is a stored setting: later tests' apps would locate there
    @After
    fun dropFakePosition() = SettingsHelper.setPref("gps_fake_enable", "0")

    private fun request(): Recorder {
        val recorder = Recorder()
        LocationServiceFactory.getLocationService(app).requestLocation(LocationTracker(recorder))
        // Delivery happens through the main looper, so without this idle the recorder would still
        // be empty here.
        shadowOf(Looper.getMainLooper()).idle()
        return recorder
    }

    private fun lastFix(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    }

    @Test
    fun withoutPlayServicesThePlatformServiceHandsOnTheLastFixOnce() {
        assertTrue(LocationServiceFactory.getLocationService(app) is GpsLocationService)
        lastFix(52.52, 13.405)
        val recorder = request()
        // Positions come back scaled by 1,000,000: 52.52 becomes 52520000 and 13.405 becomes
        // 13405000.
        assertEquals(listOf(52520000 to 13405000), recorder.found.map { it.latitude to it.longitude })
        // The request is removed once its fix has been handed on, so the same fix is not delivered
        // a second time.
        assertTrue(GpsLocationService.instance!!.pendingRequests.isEmpty())
    }

    @Test
    fun theFakePositionOfTheDeveloperSettingsReplacesTheFix() {
        lastFix(52.52, 13.405)
        SettingsHelper.setPref("gps_fake_enable", "1")
        // The latitude uses a decimal comma and the longitude a dot, yet both are read: 48,137
        // becomes 48137000 and 11.575 becomes 11575000.
        SettingsHelper.setPref("gps_fake_lat", "48,137")
        SettingsHelper.setPref("gps_fake_lon", "11.575")
        assertEquals(listOf(48137000 to 11575000), request().found.map { it.latitude to it.longitude })
    }

    @Test
    fun errorsTellAMissingPermissionFromNoProvider() {
        // A fresh app holds no location permission, so the first request fails with
        // PERMISSION_DENIED. The second request, with the permission granted but both GPS and
        // network disabled, fails with ERR_NO_PROVIDER instead. Each request gets a new Recorder,
        // so each list holds only that request's errors.
        assertEquals(listOf(LocationCallback.ErrorType.PERMISSION_DENIED), request().errors)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        assertEquals(listOf(LocationCallback.ErrorType.ERR_NO_PROVIDER), request().errors)
    }
}
