/*
 * On click, opens a web view screen for url, titled with the button's text as it reads at click
 * time, and navigates to it from the booking fragment for a result.
 */
package ellazo

import android.os.Bundle
import android.view.View
import android.widget.Button

class WebViewOpener(

    val url: String,

    val button: Button,

    val target: BookingFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(Bundle()) {
            putString("de.talnolor.framework.WebViewScreen.URL", url)
            putString("de.talnolor.framework.WebViewScreen.TITLE", button.text.toString())
            val screen = WebFragmentHost()
            screen.arguments = this
            target.navigator.navigateForResult(screen, 7)
        }
    }
}
