package ellazo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.MyTrain
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The train search from the app's start: the app's train search link (or the navigation action TrainSearch) asks the
 * journey-planner stand-in (stubs/hciserver, JourneyMatch) for the runs of the train named, lists them, and a
 * run opens its journey, which is taken as my train and shown by MyTrain; MyTrain without a stored train offers the
 * train search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class TrainSearchJobTest {

    @get:Rule
    val planner = HciServerRule()

    @After
    fun tearDown() {
        MyTrainStore.storedTrain = null
    }

    private fun TalnolorApp.main() = talnolorViewNavigation.getMainFragment()

    /** Returns the overview's list of runs found (its message row while none is). */
    private fun TrainSearchOverviewFragment.list() = requireView().findViewById<ListView>(R.id.list_train_search_result)

    /** Returns the message row's text, once its progress is over. */
    private fun TrainSearchOverviewFragment.message(): String? {
        val row = (list().adapter as TrainSearchResultAdapter).messageView
        val text = row.findViewById<TextView>(R.id.list_empty)
        return if (text.visibility == View.VISIBLE) text.text.toString() else null
    }

    private fun TrainSearchOverviewFragment.runsFound() = (list().adapter as TrainSearchResultAdapter).journeys

    /** Types the train's name (unless a link gave it) on the train search screen shown, searches, and waits for the overview's answer. */
    private fun TalnolorApp.search(train: String?): TrainSearchOverviewFragment {
        val screen = main() as TrainSearchFragment
        train?.let { screen.requireView().findViewById<TextView>(R.id.trainsearch_input_start).text = it }
        AppLaunch.assertOnScreen(screen.requireView().findViewById(R.id.trainsearch_input_start), screen.requireView().findViewById(R.id.button_search_default))
        screen.requireView().findViewById<View>(R.id.button_search_default).performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            AppLaunch.settle()
            val overview = main() as? TrainSearchOverviewFragment
            if (overview != null && (overview.runsFound().isNotEmpty() || !overview.message().isNullOrEmpty())) return overview
        }
        throw AssertionError("no answer to the train search")
    }

    @Test
    fun aTrainSearchLinkFindsTheTrainAndOpensItsJourney() {
        // the app's train search link (JourneyProductsUriHandler), resolved to TalnolorApp through the manifest
        val app = AppLaunch.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talnolor://trainsearch?input=N1")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        app.startActivity(link.setClassName(target.packageName, target.name))
        AppLaunch.settle()
        assertEquals(TrainSearch, app.talnolorViewNavigation.currentStack)
        assertEquals("N1", (app.main() as TrainSearchFragment).requireView().findViewById<TextView>(R.id.trainsearch_input_start).text.toString())

        val overview = app.search(null)

        // the night bus runs twice a day, from Hauptbahnhof to Flughafen
        assertEquals(2, overview.runsFound().size)
        val list = overview.list()
        AppLaunch.assertOnScreen(list.getChildAt(0).findViewById(R.id.text_journey_description))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        AppLaunch.settle()
        val details = app.main() as JourneyDetailsScreen
        assertEquals("Flughafen", details.journey!!.destination)

        // taken as my train: the MyTrain entry shows its journey
        AppLaunch.assertOnScreen(details.requireView().findViewById(R.id.button_take_as_my_train))
        details.requireView().findViewById<View>(R.id.button_take_as_my_train).performClick()
        AppLaunch.settle()
        assertEquals(MyTrain, app.talnolorViewNavigation.currentStack)
        val myTrain = app.main() as JourneyDetailsScreen
        assertEquals(details.journey!!.handle, myTrain.journey!!.handle)
        assertEquals("Flughafen", myTrain.journey!!.destination)
    }

    @Test
    fun aTrainThatDoesNotRunIsReportedOnTheOverview() {
        val app = AppLaunch.start()
        TrainSearch.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()

        val overview = app.search("ICE 9")

        assertTrue(overview.runsFound().isEmpty())
        assertTrue(overview.message()!!.isNotBlank())
        AppLaunch.assertOnScreen((overview.list().adapter as TrainSearchResultAdapter).messageView.findViewById(R.id.list_empty))
    }

    @Test
    fun myTrainWithoutAStoredTrainOffersTheTrainSearch() {
        MyTrainStore.storedTrain = null
        val app = AppLaunch.start()
        MyTrain.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        val noTrain = app.main() as MyTrainFragment

        assertTrue(noTrain.requireView().findViewById<TextView>(R.id.mytrain_call_trainsearch).text.isNotBlank())
        AppLaunch.assertOnScreen(noTrain.requireView().findViewById(R.id.mytrain_call_trainsearch))
        noTrain.requireView().findViewById<View>(R.id.mytrain_call_trainsearch).performClick()
        AppLaunch.settle()

        assertEquals(TrainSearch, app.talnolorViewNavigation.currentStack)
        assertTrue(app.main() is TrainSearchFragment)
    }
}
