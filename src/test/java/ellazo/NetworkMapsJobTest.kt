package ellazo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.main.AppLaunch
import de.talnolor.ui.view.SettingsButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.LinkedList

/**
 * The network maps from the app's start: the more screen's "Network map" row (no menu of MenuConfig holds the
 * more screen, so its entry runs on the started app) opens the list of the network map configuration's maps,
 * and a map opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMapsJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetMaps() {
        // posted: the main looper that a next test gets would never deliver it, nor any later value
        ConfigStore.saveNetworkMapConfig(app, null)
        AppLaunch.idle()
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun texts(view: View) = all(view, TextView::class.java).map { it.text.toString() }

    @Test
    fun theMoreScreensNetworkMapRowListsTheMapsAndOpensOne() {
        val city = NetworkMap(hash = "c1", description = "City lines", group = "net", uri = "https://maps.example/city.png")
        val region = NetworkMap(hash = "r1", description = "Regional lines", group = "net", uri = "https://maps.example/region.png")
        ConfigStore.saveNetworkMapConfig(app, NetworkMapConfig(LinkedList(listOf(city, region)), LinkedHashMap()))
        val activity = AppLaunch.start()
        val navigation = activity.talnolorViewNavigation
        More.execute(activity, navigation)
        AppLaunch.settle()

        val more = navigation.getMainFragment() as MoreScreenFragment
        val title = app.getString(R.string.haf_nav_title_network_map)
        all(more.requireView(), SettingsButton::class.java).single { title in texts(it) }.performClick()
        AppLaunch.settle()

        val overview = navigation.getMainFragment() as NetworkOverviewFragment
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_networkplans)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        // the group's key row, then its maps
        assertEquals(listOf("net", "City lines", "Regional lines"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })
        list.getChildAt(2).performClick()
        AppLaunch.settle()

        val screen = navigation.getMainFragment() as NetworkMapScreen
        assertEquals("Regional lines", screen.title)
    }
}
