package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** An onboarding page that shows a layout and asks for no input. */
open class LayoutPage(screen: BaseFragment, @LayoutRes private val layout: Int) : OnboardingPage(screen) {
    override fun createView(container: ViewGroup): View = LayoutInflater.from(context).inflate(layout, container, false)
}
