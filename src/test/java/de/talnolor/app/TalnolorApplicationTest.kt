package de.talnolor.app

import androidx.work.WorkManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The process start: the manifest's Application runs AppInitializer, which loads the app's
 * configuration into MainConfig and sets WorkManager up before any component starts.
 */
@RunWith(RobolectricTestRunner::class)
class TalnolorApplicationTest {

    @Test
    fun manifestApplicationLoadsConfigurationAndWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app.javaClass.name, app is TalnolorApplication)
        // the values of res/raw/haf_config.properties, not the defaults
        assertTrue(MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false))
        assertTrue(MainConfig.instance.getString("HOME_MODULE", "").startsWith("SHORTCUTS:TAKEME:"))
        assertNotNull(WorkManager.getInstance(app))
    }
}
