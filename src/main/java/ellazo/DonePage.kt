package ellazo

import androidx.annotation.LayoutRes

/** The onboarding's last page: all is set, the close button ends it. */
class DonePage(screen: BaseFragment, @LayoutRes layout: Int) : LayoutPage(screen, layout)
