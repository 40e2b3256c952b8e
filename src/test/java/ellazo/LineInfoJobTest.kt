package ellazo

import android.os.Bundle
import android.view.View
import de.talnolor.android.R
import de.talnolor.data.Product
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.texts
import de.talnolor.main.HciServerRule
import de.talnolor.utils.putProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The line info screen from the app's start: its opener (the product click of LocationProductsAdapter, which nothing
 * creates) is not reached, so its navigation runs on the started app's navigator, as the product click does; the
 * screen asks the journey-planner stand-in for the line's details and lists the line's messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class LineInfoJobTest {

    @get:Rule
    val planner = HciServerRule()

    @Test
    fun aLinesMessagesAreListedOnItsLineInfo() {
        val app = AppLaunch.start()
        val screen = LineInfoFragment().apply {
            arguments = Bundle().apply { putProduct("ARG_PRODUCT_KEY", Product(name = "S1", lineId = "S1", lineNumber = "S1", category = "S", productClass = 16)) }
        }
        app.talnolorViewNavigation.getMainFragment()!!.getNavigator().navigate(screen, 7)

        AppLaunch.settle()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && "Bauarbeiten Südbahnhof" !in texts(screen.messageList)) {
            AppLaunch.settle()
        }
        assertTrue(texts(screen.messageList).toString(), "Bauarbeiten Südbahnhof" in texts(screen.messageList))
        AppLaunch.assertOnScreen(screen.messageList.findViewById(R.id.text_rt_message_head))
        assertEquals(screen, app.talnolorViewNavigation.getMainFragment())
    }
}
