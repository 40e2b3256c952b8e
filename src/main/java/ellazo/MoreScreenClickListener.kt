/*
 * Handles a tap on a More-screen entry by switching on the item's action type. SCREEN items map
 * their action target to a fragment. WEBVIEW items open a resolved URL, either in the external
 * browser or in an in-app web screen. APP items launch an app whose id is read from the main
 * config, and CUSTOM_TAB items open a URL in a custom tab. Any fragment that gets built is pushed
 * through the fragment's navigator. SCREEN targets that build no fragment fall through to a second
 * switch, which shows a dialog or runs the imprint action.
 */
package ellazo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.Info
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.data.more.MoreActionType
import de.talnolor.data.more.MoreScreenItem
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.viewUrl
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.IntentUtils
import de.talnolor.utils.UrlUtils
import de.talnolor.utils.getTargetUrl

public class MoreScreenClickListener(
    private val item: MoreScreenItem,
    private val fragment: MoreScreenFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Becomes true only after a screen has been navigated to, which stops the fallback switch
        // below from running.
        var openDefault = false
        // Set only by the SCREEN and in-app WEBVIEW paths; it stays null for the external browser,
        // APP, CUSTOM_TAB and unknown targets.
        var screen: BaseFragment? = null
        when (item.actionType) {
            // A null target, or one not listed here, leaves screen null, so the fallback switch
            // gets a chance to handle it, as with "whatsnew".
            MoreActionType.SCREEN -> if (item.actionTarget != null) {
                when (item.actionTarget) {
                    "networkmaps" -> screen = NetworkMaps.createScreen(fragment.requireActivity())
                    "mobility_map" -> {
                        screen = MapScreen()
                        // The map screen is configured entirely through arguments: the mobility
                        // map config, no view model scope, a flyout button mask of 0, an initial
                        // zoom on the current position and a detailed flyout.
                        screen.arguments = bundleOf(
                            "de.talnolor.map.ARG_CONFIG_NAME" to "mobilitymap",
                            "de.talnolor.map.ARG_VIEWMODEL_SCOPE" to null,
                            "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK" to 0,
                            "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION" to true,
                            "de.talnolor.map.ARG_DETAILED_FLYOUT" to true
                        )
                    }
                    "station_table" -> screen = StationTableFragment()
                    "saved_connections" -> screen = SavedConnectionsFragment()
                    "push" -> screen = PushCenterMainScreen()
                    "news" -> screen = NewsFeedListScreen()
                    "privacy" -> {
                        // The privacy link string from resources is passed through UrlResolver
                        // before the web view loads it.
                        val url = UrlResolver.resolveUrl(
                            fragment.requireContext(),
                            fragment.requireContext().getString(R.string.haf_privacy_link_url)
                        )
                        val extras = Bundle().apply {
                            putString("de.talnolor.framework.WebViewScreen.URL", url)
                            putString(
                                "de.talnolor.framework.WebViewScreen.TITLE",
                                fragment.requireContext().getString(R.string.haf_nav_title_privacy)
                            )
                            // Only this privacy page sets the dark-mode flag; the generic WEBVIEW
                            // branch below does not.
                            putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)
                        }
                        screen = WebFragmentHost().apply { arguments = extras }
                    }
                    "settings" -> screen = SettingsFragment()
                    "appinfo" -> screen = AppInfoFragment()
                    "webviewticketing" -> {
                        // The item's title is looked up as a string resource name and handed to
                        // the ticketing tabs fragment.
                        val title = fragment.requireContext().getResourceStringByName(item.title, "")
                        screen = TicketTabsFragment().apply { this.title = title }
                    }
                }
            }
            MoreActionType.WEBVIEW -> {
                // A missing extBrowser flag counts as false, so the page opens in the in-app web
                // screen.
                val openExternal = item.extBrowser ?: false
                val path = getTargetUrl(item, fragment.requireContext())
                // System parameters are substituted into the target URL before either the external
                // or the in-app path uses it.
                val url = UrlUtils.replaceSystemParams(fragment.requireContext(), path)
                if (openExternal) {
                    fragment.requireContext().viewUrl(url)
                } else {
                    val title = fragment.requireContext().getResourceStringByName(item.title, "")
                    screen = WebFragmentHost().apply {
                        arguments = bundleOf(
                            "de.talnolor.framework.WebViewScreen.URL" to url,
                            "de.talnolor.framework.WebViewScreen.TITLE" to title
                        )
                    }
                }
            }
            MoreActionType.APP -> {
                // Here actionTarget is a config key, not an app id; when the config has no entry
                // for it, nothing is launched.
                val app = MainConfig.getInstance().getString(item.actionTarget, null)
                if (app != null) IntentUtils.openAppById(fragment.requireContext(), app, true)
            }
            MoreActionType.CUSTOM_TAB -> {
                // Resolves the URL the same way as WEBVIEW, but never builds a screen, so no
                // navigation follows.
                val url = UrlUtils.replaceSystemParams(fragment.requireContext(), getTargetUrl(item, fragment.requireContext()))
                CustomTabsLauncher().openUrl(fragment.requireContext(), url)
            }
            else -> {}
        }
        if (screen != null) {
            openDefault = true
            // Every screen built above is opened through this single navigation call.
            fragment.getNavigator().navigateTo(screen, 7)
        }
        // Targets that do not open a screen are only handled for SCREEN items
        if (openDefault || item.actionType != MoreActionType.SCREEN) return
        // Reached only by SCREEN items whose target built no screen; targets not listed here are
        // ignored.
        when (item.actionTarget) {
            "whatsnew" -> {
                WhatsNewDialog(fragment.requireActivity()).dialog.show()
            }
            "tutorial" -> {
                // Passes the nullable context, while the other branches use requireContext or
                // requireActivity.
                TutorialDialog(fragment.context).show()
            }
            "imprint" -> {
                val activity = fragment.requireActivity()
                val navigation = fragment.getNavigator()
                Info.execute(activity, navigation, true)
            }
        }
    }
}
