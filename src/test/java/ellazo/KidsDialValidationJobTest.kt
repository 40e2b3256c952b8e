/*
 * Drives the kids' dial in Robolectric with synthetic touch events and checks how drags and trip
 * requests are validated. Each test starts the app through AppLaunch and settles the main looper
 * after every step that posts work. The history repositories are reset before each test, and the
 * stored kids' request is emptied after it, so favourites and trips do not carry over. The last
 * test calls JourneyInputValidator directly and records every callback it gets in a list.
 */
package ellazo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.draganddrop.view.DragAndDropImageButton
import de.talnolor.ui.view.CircularLayout
import de.talnolor.ui.view.DialTakeMeThereItemView
import de.talnolor.utils.ErrorMessageFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The kids' dial validates the trip that a drag asks for through the journey input's validation
 * (VerifyRequestParamsAction, JourneyInputValidator): a start and a destination of the same name are refused
 * before any search, with the app's message, and the dial stays.
 */
@RunWith(RobolectricTestRunner::class)
class KidsDialValidationJobTest {

    /**
     * Resets the history repositories so the dial's slots hold only favourites marked in this
     * test.
     */
    @Before
    fun reset() = History.resetRepositories()

    /**
     * Stores a request whose three arguments are all null, so a trip left by a drag does not reach
     * the next test.
     */
    @After
    fun clear() = KidsConnectionRequestStorage.set(RequestParams2(null, null, null))

    /**
     * Each call marks a place named Hauptbahnhof as favourite; order becomes its
     * quickAccessTimestamp, and the longitude value is the same for every call.
     */
    private fun favourite(type: Int, lat: Int, order: Long) = History.getLocationHistory().markAsFavorite(
        SmartLocation(Location("Hauptbahnhof", type, GeoPoint(lat, 7459000)), quickAccessTimestamp = order), true)

    @Test
    fun aTripBetweenTwoPlacesOfTheSameNameIsRefused() {
        // the station and a place of the same name
        favourite(Location.TYP_STATION, 51517000, 1L)
        // Same name but another type and latitude: two different places that share only their
        // name, the case the test expects to be refused.
        favourite(Location.TYP_POI, 51527000, 2L)
        val app = AppLaunch.start()
        KidsConnection.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        // The cast fails the test at once if the navigation shows any other screen.
        val dial = app.talnolorViewNavigation.getMainFragment() as DialRequestScreen
        val circle = dial.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
        // Only DialTakeMeThereItemView children are kept, in the circle's child order, so slots[0]
        // and slots[1] are the first two slots.
        val slots = (0 until circle.childCount).map { circle.getChildAt(it) }.filterIsInstance<DialTakeMeThereItemView>()

        // a finger drags the first place onto the second
        fun centre(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { floatArrayOf(it[0] + v.width / 2f, it[1] + v.height / 2f) }
        val layout = dial.requireView().findViewById<DragAndDropLayout>(R.id.kidsapp_drag_and_drop_container)
        // The centre is the view's on-screen origin plus half its size, e.g. a 200×100 view at
        // (40, 600) gives (140, 650).
        val a = centre(slots[0])
        val b = centre(slots[1])
        // One downTime shared by all events ties them into a single gesture; each event's own time
        // is read fresh.
        val time = SystemClock.uptimeMillis()
        // Events go through the container's dispatchTouchEvent as a finger would, and each is
        // recycled right after, since obtain takes it from a pool.
        fun send(action: Int, x: Float, y: Float) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0).also { layout.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, a[0], a[1])
        // Four moves, each a quarter of the way: from x 100 to x 300 they land on 150, 200, 250
        // and 300, the last one on the target.
        for (step in 1..4) send(MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * step / 4, a[1] + (b[1] - a[1]) * step / 4)
        send(MotionEvent.ACTION_UP, b[0], b[1])
        AppLaunch.settle()

        // The expected text comes from the app's own formatter for INPUT_EQUIVALENT, so the
        // wording is not repeated here.
        assertEquals(ErrorMessageFormatter.formatErrorForOutput(app, ValidationReason.INPUT_EQUIVALENT, null).toString(),
            ShadowToast.getTextOfLatestToast())
        assertTrue(app.talnolorViewNavigation.getMainFragment() is DialRequestScreen)
        // The waiting overlay being GONE shows no search was started for the refused trip.
        assertEquals(View.GONE, dial.requireView().findViewById<View>(R.id.kids_overlay_waiting).visibility)
    }

    /** Outside the avatar style, a place lifted past the threshold shows the start icon on the layout. */
    @Test
    fun aDragWithoutAvatarShowsTheStartIcon() {
        val app = AppLaunch.start()
        // The layout is built without the dial's XML; enabled and lineStyle are the only
        // attributes given.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.enabled, "true").addAttribute(R.attr.lineStyle, "1").build()
        val layout = DragAndDropLayout(app, attrs)
        val place = DragAndDropImageButton(app, null).apply { setTag(R.id.tag_drag_and_drop, "Hauptbahnhof") }
        // The button is 200×200 at the layout's origin, so origin plus 100 is its centre.
        layout.addView(place, FrameLayout.LayoutParams(200, 200))
        // Attaching the layout to the activity at 1000×1000 gives it a layout pass and real screen
        // positions once settled.
        app.addContentView(layout, ViewGroup.LayoutParams(1000, 1000))
        AppLaunch.settle()

        val at = IntArray(2).also { place.getLocationOnScreen(it) }
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0).also { layout.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, at[0] + 100f, at[1] + 100f)
        // The move is 200 px to the right of the press, with no UP, so the drag is still held when
        // the icon is checked.
        send(MotionEvent.ACTION_MOVE, at[0] + 300f, at[1] + 100f)
        AppLaunch.settle()

        assertTrue(layout.startIconView.parent === layout)
        assertEquals(1f, layout.startIconView.alpha)
    }

    @Test
    fun aTripWhoseConnectionCannotBeRebuiltFailsOnlyOnce() {
        val app = AppLaunch.start()
        // Only a start is given; the target and the time are null.
        val params = RequestParams2(Location("Rathaus", Location.TYP_STATION, GeoPoint(51513000, 7462000)), null, null)
        params.setVHConnectionParameter("unknown")
        val outcomes = ArrayList<String>()
        // Each callback adds one entry, "ready" or the reason's name, so a second report of any
        // kind would show as a second entry.
        JourneyInputValidator(app, app, null, null, params, object : LocationResolveTask.Callback {
            override fun onLocationsReady(request: TalnolorRequest) { outcomes.add("ready") }
            override fun onResolveFailed(request: TalnolorRequest, reason: ValidationReason, location: Location?) { outcomes.add(reason.name) }
        }).start()
        AppLaunch.settle()
        // Exactly one entry: the failure is reported once, as INPUT_INCOMPLETE, and
        // onLocationsReady is never called.
        assertEquals(listOf("INPUT_INCOMPLETE"), outcomes)
    }
}
