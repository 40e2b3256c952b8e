/*
 * An onboarding page that inflates the fixed welcome layout for its screen.
 */
package ellazo

import de.talnolor.android.R

class WelcomePage(screen: BaseFragment) : LayoutPage(screen, R.layout.haf_view_kidsapp_onboarding_page_welcome)
