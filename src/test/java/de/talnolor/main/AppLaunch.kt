package de.talnolor.main

import android.app.Service
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.FileProvider
import com.loopj.android.http.AsyncHttpClient
import com.siemens.sdk.flow.utils.AsyncHttp
import de.talnolor.app.TalnolorApplication
import de.talnolor.notification.registration.PushRegistrationHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ThreadPoolExecutor

/** Starts the app as the launcher does, for the job tests that begin at the app's start. */
object AppLaunch {

    /**
     * Apps that earlier starts launched: the home screen's 20-second timer of one still resumed posts to later tests.
     */
    private val launched = ArrayList<ActivityController<TalnolorApp>>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Returns the first view of [type] in [view]'s tree, depth first, or null. */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Returns the texts of every TextView in [view]'s tree, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Returns [view] and every view in its tree, depth first: the order they are drawn in. */
    private fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Asserts that a user sees each of [views] on a phone-sized window: shown, with a width and a height, inside the
     * window or in a view that scrolls, and under no later-drawn view that is clickable or has a background.
     */
    fun assertOnScreen(vararg views: View) {
        settle()
        for (view in views) {
            val name = view.javaClass.simpleName + ((view as? TextView)?.let { " '${it.text}'" } ?: "") +
                (if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id) else "")
            assertTrue("$name is not shown", view.isShown)
            assertTrue("$name has no room (${view.width}x${view.height})", view.width > 0 && view.height > 0)
            val ancestors = generateSequence(view.parent as? View) { it.parent as? View }.toList()
            fun scroller(v: View) = generateSequence(v.parent as? View) { it.parent as? View }
                .firstOrNull { it is ScrollView || it is NestedScrollView || it is RecyclerView || it is AbsListView || it is ViewPager2 }
            fun place(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
            val seen = Rect()
            val visible = view.getGlobalVisibleRect(seen)
            assertTrue("$name is off the window", visible || scroller(view) != null)
            val drawn = tree(view.rootView).filter { it.isShown }
            val cover = drawn.drop(drawn.indexOf(view) + 1).firstOrNull { w ->
                w !in ancestors && w.width > 0 && w.height > 0 && (w.hasOnClickListeners() || w.background != null) &&
                    !(w is TextView && w.text.isBlank() && w.background == null) &&
                    generateSequence(w.parent as? View) { it.parent as? View }.none { it === view } &&
                    (if (visible) Rect().let { r -> w.getGlobalVisibleRect(r) && r.intersect(seen) }
                    else scroller(w) === scroller(view) && Rect.intersects(place(w), place(view)))
            }
            assertTrue("$name is covered by ${cover?.javaClass?.simpleName}", cover == null)
        }
    }

    /** Lets work on other threads (the home modules' flow, requests) reach the main thread. */
    fun settle() {
        repeat(20) {
            idle()
            Thread.sleep(50)
        }
        idle()
    }

    /** Settles until [value] gives a result and returns it, at most 20 s. */
    fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle()
            value()?.let { return it }
        }
        throw AssertionError("no $what")
    }

    /**
     * Starts the services that the app asked the system to start, as the system would (Robolectric only records
     * them): from the app's start, the messaging service with the token that messaging made. The SDK's requests
     * in flight finish first: their client's retries sleep with SystemClock.sleep, which moves Robolectric's clock at
     * once, and could pass the 60-second timeout of the wake lock that the service holds while it registers.
     */
    fun startServices() {
        val app = RuntimeEnvironment.getApplication()
        val sdkRequests = ReflectionHelpers.getStaticField<AsyncHttpClient>(AsyncHttp::class.java, "client").threadPool as ThreadPoolExecutor
        val deadline = System.currentTimeMillis() + 20_000
        while (sdkRequests.activeCount > 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
        }
    }

    /** The push user that the app's start registers on the journey-planner server (push on), once it is there. */
    fun pushUser(): String {
        val app = RuntimeEnvironment.getApplication()
        startServices()
        val deadline = System.currentTimeMillis() + 20_000
        while (!PushRegistrationHandler.getInstance().isRegisteredOnServer(app)) {
            check(System.currentTimeMillis() < deadline) { "the push user was not registered" }
            idle()
            Thread.sleep(50)
        }
        return PushRegistrationHandler.getInstance().getUserId(app)
    }

    /** TalnolorApp through the manifest's launcher intent, under the app's own Application. */
    fun start(): TalnolorApp {
        val app = RuntimeEnvironment.getApplication()
        // an earlier test's app is closed as the user leaves it; this test's own earlier starts stay
        launched.filter { it.get().application !== app }.forEach {
            launched.remove(it)
            runCatching { it.pause().stop().destroy() }
        }
        // androidx's FileProvider keeps the folders of the first Application that it served; each test's has its own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        assertTrue(app.javaClass.name, app is TalnolorApplication)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(TalnolorApp::class.java.name, launcher.component!!.className)
        startServices()
        val controller = Robolectric.buildActivity(TalnolorApp::class.java, launcher).setup()
        launched.add(controller)
        val activity = controller.get()
        settle()
        return activity
    }
}
