/*
 * Drives the tariff search as its intent opens it, mostly through the real screens and the planner
 * server of HciServerRule. pick() fills the start and target through the location search, and
 * idleUntil() advances the main looper until a condition holds or 20 seconds pass. texts() reads
 * the visible text of a fare row. The first test lists the fares and opens the shop page. Others
 * check the refusals of incomplete input and of a filter, a filter's date offset, and how a single
 * TariffEntryView behaves when it is bound, rebound or cleared before or after it is attached.
 */
package de.talnolor.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffEntryView
import de.talnolor.tariff.TariffListScreen
import de.talnolor.ui.draganddrop.view.RequestInputField
import androidx.appcompat.app.AlertDialog
import de.talnolor.data.Timestamp
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils
import ellazo.ContentType
import ellazo.TariffSearchFragment
import ellazo.TicketJavaScriptInterface
import ellazo.TicketWebFragment
import ellazo.ValidationReason
import ellazo.ViaInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The tariff search as its intent opens it (TariffSearchActivity, ACTION_TARIFFSEARCH): start and
 * target are picked in the location search, the search lists the fares that the journey-planner
 * stand-in (stubs/hciserver) reckons for the two stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class TariffSearchJobTest {
    /**
     * The application, used to build intents for its own package and to read its strings and
     * package manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val planner = HciServerRule()

    /**
     * Sleeps 20 ms of real time so that background threads can finish, then runs 100 ms of the
     * main looper's tasks. It returns silently at the deadline, so the caller's next assertion
     * reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    /**
     * Walks the tree depth-first in child order and collects the non-empty text of each visible
     * TextView. A hidden view drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types the name into the location search that the field opened and taps the stop's row. */
    private fun pick(activity: TariffSearchActivity, field: Int, name: String) {
        // the tap lands on the field's click overlay
        val input = activity.findViewById<RequestInputField>(field)
        // The field must be inside the visible screen before it is tapped.
        AppLaunch.assertOnScreen(input)
        (0 until input.childCount).map { input.getChildAt(it) }.single { it.hasOnClickListeners() }.performClick()
        // The tap replaces the main fragment with the location search; the next line's cast relies
        // on this wait.
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is ViaInputFragment }
        val search = activity.talnolorViewNavigation.getMainFragment() as ViaInputFragment
        search.inputEditText!!.setText(name)
        // Typing starts the suggestion lookup; rows exist only once the adapter has at least one
        // suggestion.
        idleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
        val list = search.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        // Measuring and laying out the list makes the RecyclerView create its rows; single() fails
        // if no row, or more than one row, carries exactly the name.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_location_name)?.text?.toString() == name }
            .performClick()
        // Choosing a stop returns to the tariff search form, where the next field or the search
        // button is used.
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is TariffSearchFragment }
    }

    @Test
    fun theFaresFromStartToTargetAreListed() {
        AppLaunch.start()
        // setPackage limits resolution to the app's own package, and the next assertion checks
        // that the manifest maps the action to TariffSearchActivity.
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
        assertEquals(TariffSearchActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        AppLaunch.settle()
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is TariffSearchFragment)
        // The search opened by its intent has the navigation menu switched off.
        assertEquals(false, activity.isNavigationMenuEnabled)

        pick(activity, R.id.input_start, "Hauptbahnhof")
        pick(activity, R.id.input_target, "Flughafen")
        AppLaunch.assertOnScreen(activity.findViewById(R.id.button_search))
        activity.findViewById<View>(R.id.button_search).performClick()
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is TariffListScreen }
        val list = activity.findViewById<RecyclerView>(R.id.list_tariff_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The second row's buy button must already be on screen at the list's own size, before the
        // larger layout below.
        AppLaunch.assertOnScreen(list.getChildAt(0), list.getChildAt(1).findViewById(R.id.button_tariff_buy))

        // Exact specs of 1080 by 5000 pixels give the list room to bind every fare row for
        // reading.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // Each row contributes its first two visible texts; rows with no visible text are dropped.
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)).take(2) }.filter { it.isNotEmpty() }
        // 10.6 km: 4 zones of 3 km; a single 1.80 and 0.90 a further zone, a day ticket 2.5 singles, a child half
        assertEquals(listOf(
            listOf("Hauptbahnhof - Flughafen, 4 zones", "Verkehrsbetriebe Beispielstadt"),
            listOf("Adult", "4.50 EUR"), listOf("Child", "2.30 EUR"),
            listOf("Adult", "11.25 EUR"), listOf("Child", "5.60 EUR"),
        ), rows)

        // no fare has an information link: no "More information"; a fare's buy button opens the shop's page on the trip
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.button_tariff_additional_info)?.visibility == View.VISIBLE })
        // Makes binding to a custom-tabs service fail; the test then expects the buy button to
        // open the shop in the app's own web fragment.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.button_tariff_buy)?.takeIf { b -> b.visibility == View.VISIBLE } }.performClick()
        idleUntil { activity.talnolorViewNavigation.getMainFragment() is TicketWebFragment }
        val shop = activity.talnolorViewNavigation.getMainFragment() as TicketWebFragment
        assertTrue(shadowOf(shop.webView).lastLoadedUrl.startsWith("https://localhost:8443/shop?"))
        // The shop page reaches the app through the JavaScript interface registered under this
        // name, and its shop context names the chosen fare and both stops.
        val page = shadowOf(shop.webView).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
        assertTrue(page.getShopContext()!!.startsWith("fare=Single ticket&ticket=Adult&from=Hauptbahnhof&to=Flughafen&"))
    }

    /**
     * A search without start and target is refused with the missing input's message; a filter that
     * names no tariff context can't be searched: its dialog closes the tariff search.
     */
    @Test
    fun incompleteInputAndAFilterWithoutContextAreRefused() {
        AppLaunch.start()
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        AppLaunch.settle()
        // A search with neither start nor target set must be refused with a toast.
        activity.findViewById<View>(R.id.button_search).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        // The toast must carry the formatter's message for the missing start and target, and the
        // form stays open.
        assertEquals(ErrorMessageFormatter.formatErrorForOutput(activity, ValidationReason.INPUT_INCOMPLETE_START_TARGET, null).toString(),
            ShadowToast.getTextOfLatestToast())
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is TariffSearchFragment)

        // This filter has no trfCtx key, so it names no tariff context, and the new activity shows
        // the invalid-filter dialog.
        val filtered = Robolectric.buildActivity(TariffSearchActivity::class.java,
            Intent(intent).putExtra(TariffSearchActivity.EXTRA_TARIFF_FILTER, "sHide=1&start=1")).setup().get()
        AppLaunch.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.haf_tariffsearch_invalid_filter), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the dialog finishes the tariff search activity.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.settle()
        assertTrue(filtered.isFinishing)
    }

    /** A filter's date offset counts from now: with an offset of 0 the date button shows today. */
    @Test
    fun aFiltersDateOffsetCountsFromNow() {
        AppLaunch.start()
        // The filter names a tariff context and a date offset of 0 minutes.
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
            .putExtra(TariffSearchActivity.EXTRA_TARIFF_FILTER, "trfCtx=VB&dateOffsetMin=0")
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        AppLaunch.settle()
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is TariffSearchFragment)
        AppLaunch.assertOnScreen(activity.findViewById<View>(R.id.button_date).findViewById(R.id.datetime_text))
        // The date button's text must equal the formatted date of a timestamp taken now.
        assertEquals(StringUtils.getNiceDate(activity, Timestamp()),
            activity.findViewById<View>(R.id.button_date).findViewById<TextView>(R.id.datetime_text).text.toString())
    }

    /** A fare row bound with its details before it is attached shows the fare's information link once attached. */
    @Test
    fun aFareBoundBeforeAttachShowsItsInformationLink() {
        AppLaunch.start()
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        // The row is created but not attached, so the details below are set on a view that has no
        // window yet.
        val row = TariffEntryView(activity)
        row.setTariffDefinition(TariffDefinition(nameText = "Adult",
            externalLinkFareInfo = ExternalLink("More information", null, null, "https://localhost:8443/info")), true)
        activity.addContentView(row, ViewGroup.LayoutParams(1080, 400))
        // The information button must become visible only after the row is attached and the main
        // looper has run.
        idleUntil { row.findViewById<View>(R.id.button_tariff_additional_info).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.button_tariff_additional_info).visibility)
    }

    /** A row reused for a fare without a shop link no longer opens the previous fare's link. */
    @Test
    fun aReusedRowDoesNotOpenThePreviousFaresLink() {
        AppLaunch.start()
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        val row = TariffEntryView(activity)
        // This time the row is attached before it is bound.
        activity.addContentView(row, ViewGroup.LayoutParams(1080, 400))
        val opened = mutableListOf<String?>()
        val listener = object : TariffEntryView.OnTariffLinkListener {
            // Records the content of each link that the row hands out.
            override fun onLinkSelected(link: ExternalLink, text: String?) { opened.add(link.content) }
        }
        row.setTariffDefinition(TariffDefinition(nameText = "Adult", buttonText = "Buy",
            externalLink = ExternalLink("Buy", null, ContentType.URL_EXT, "https://localhost:8443/shop")), true)
        row.setTariffClickListener(listener)
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the ticket background opens the bound fare's external link, so the shop URL is
        // recorded once.
        row.findViewById<View>(R.id.image_ticket_background).performClick()
        assertEquals(listOf("https://localhost:8443/shop"), opened)

        // Rebinds the same row with a fare that has no link and sets the listener again.
        row.setTariffDefinition(TariffDefinition(nameText = "Child"), true)
        row.setTariffClickListener(listener)
        shadowOf(Looper.getMainLooper()).idle()
        row.findViewById<View>(R.id.image_ticket_background).performClick()
        // The list is unchanged, so the second click opened nothing.
        assertEquals(listOf("https://localhost:8443/shop"), opened)
    }

    @Test
    fun aFareClearedBeforeAttachIsNotShownOnAttach() {
        AppLaunch.start()
        val intent = Intent(TariffSearchActivity.ACTION_TARIFFSEARCH).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        val row = TariffEntryView(activity)
        row.setTariffDefinition(TariffDefinition(nameText = "Adult"), false)
        // Clearing with null, still before attach, must win over the earlier binding.
        row.setTariffDefinition(null, false)
        activity.addContentView(row, ViewGroup.LayoutParams(1080, 400))
        shadowOf(Looper.getMainLooper()).idle()
        // After attach and idle, the name field is empty, not "Adult".
        assertEquals("", row.findViewById<TextView>(R.id.text_tariff_name).text.toString())
    }
}
