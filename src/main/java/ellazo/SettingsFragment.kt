/*
 * Builds the settings screen once its view exists. onViewCreated binds each row to one of two
 * things: a SettingsItem subclass, whose availability, description and granted state drive the
 * row, or a Runnable with a visibility flag taken from MainConfig. The privacy section appears
 * only when at least one of its four rows is visible, and the last visible divider is hidden in
 * each section. A RecyclerView adapter lists the dangerous permissions, and onResume re-reads each
 * one's state. Inner items call requireContext, so they may only be built while the fragment is
 * attached.
 */
package ellazo

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.data.history.History
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.setVisible

class SettingsFragment : BaseFragment() {
    /**
     * Null until onViewCreated finds the permission list and at least one dangerous permission;
     * onResume skips its refresh while it is null.
     */
    var permissionAdapter: PermissionAdapter? = null
    var attached = false
    /**
     * Its isTrackingEnabled flag drives both the description and the granted state of the tracking
     * row.
     */
    @JvmField val usageTracker = AppSettingsHolder.getInstance()

    /**
     * Contract for a row bound by bindButton: isAvailable decides whether the row shows,
     * getDescription and isGranted fill it through bindItem, and onClick receives a
     * SettingsDialogCallback.
     */
    abstract class SettingsItem {
        abstract fun onClick(clickContext: SettingsDialogCallback)
        abstract fun getDescription(): String?
        abstract fun getTrackingName(): String
        abstract fun isAvailable(): Boolean
        open fun isGranted(): Boolean = false
        // By default only PushItem shows an on/off status; TrackingItem overrides this to true,
        // and every other item gets false.
        open fun hasPermissionStatus(): Boolean = this is PushItem

        // the click context of a row: refreshes the row after a dialog changed its setting
        interface RequiresAgreement
        {
            fun refreshOnUiThread()
        }
    }

    /**
     * Offers the default navigation stack as a single-choice dialog, built from the actions listed
     * under SETTINGS_MAIN_STACK_VALUES.
     */
    inner class MainStackItem : SettingsItem() {
        /**
         * stackActions and stackTitles are parallel lists, so index i of one matches index i of
         * the other; onClick and getDescription rely on this.
         */
        val stackActions = ArrayList<NavigationStackScreen>()
        val stackTitles = ArrayList<String>()

        /**
         * Keys whose action is missing or is not a NavigationStackScreen are skipped, so an empty
         * or unmatched config leaves both lists empty.
         */
        init {
            val actionKeys = MainConfig.instance.getStringArray("SETTINGS_MAIN_STACK_VALUES", "")
            for (key in actionKeys) {
                val action: NavigationAction? = NavigationActionProvider.getAction(key)
                if (action is NavigationStackScreen) {
                    stackActions.add(action)
                    stackTitles.add(requireContext().getString(action.title))
                }
            }
        }

        override fun onClick(clickContext: SettingsDialogCallback) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(requireContext().getString(R.string.haf_settings_main_stack))
            // The preselected index comes from indexOf, so it is -1 and no choice is checked when
            // the current default stack is not in the list.
            builder.setSingleChoiceItems(
                stackTitles.toTypedArray(),
                stackActions.indexOf(TalnolorBaseActivity.getDefaultNavigationStack()),
                MainStackListener(this@MainStackItem, clickContext)
            )
            builder.create().show()
        }

        /**
         * Returns an empty string if the current default stack is not among the configured ones,
         * because indexOf returns -1.
         */
        override fun getDescription(): String =
            stackTitles.getOrElse(stackActions.indexOf(TalnolorBaseActivity.getDefaultNavigationStack())) { "" }

        override fun getTrackingName(): String = "open-with"

        /**
         * With fewer than two matching stacks the row stays hidden even when SETTINGS_MAIN_STACK
         * is true.
         */
        override fun isAvailable(): Boolean =
            MainConfig.instance.getBoolean("SETTINGS_MAIN_STACK", false) && stackActions.size > 1
    }

    inner class MyAddressesItem : SettingsItem() {
        override fun onClick(clickContext: SettingsDialogCallback) {
            navigator.navigateTo(MyAddressesScreen(), null, 7)
        }

        override fun getDescription(): String? {
            val history = History.getQuickAccessLocationHistory()
            // Joins the quick-access history titles with ", ", so titles A and B give "A, B"; an
            // empty history yields an empty string, not null.
            return buildString {
                for (item in history.items) {
                    if (isNotEmpty()) append(", ")
                    append(item.data.title)
                }
            }
        }

        override fun getTrackingName(): String = "myaddresses"

        /**
         * Shown only when the take-me-there feature is on and no openid_login action is
         * registered.
         */
        override fun isAvailable(): Boolean =
            MainConfig.instance.isTakeMeThereEnabled()
                    && NavigationActionProvider.getAction("openid_login") == null
    }

    /**
     * Asks a yes/no consent question for push; ConsentSwitchListener gets the answer, and the
     * granted state is read back from PreferenceStore.
     */
    inner class PushItem : SettingsItem() {
        @JvmField val fragment: SettingsFragment = this@SettingsFragment

        override fun onClick(clickContext: SettingsDialogCallback) {
            YesOrNoDialog(requireContext(), R.string.haf_settings_push, R.string.haf_settings_push_question)
                .showWithListener(ConsentSwitchListener(this, clickContext))
        }

        override fun getDescription(): String = getString(R.string.haf_settings_push_description)

        override fun getTrackingName(): String = "push-useragreement"

        /**
         * Push must be supported, through either the flag check or ENABLE_LINE_PUSH, and
         * PUSH_USER_AGREEMENT_REQUIRED must also be true; otherwise the row stays hidden even with
         * push enabled.
         */
        override fun isAvailable(): Boolean {
            val config: MainConfig = MainConfig.instance
            return (config.isPushFlagSet(Int.MAX_VALUE) || config.getBoolean("ENABLE_LINE_PUSH", false))
                    && MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
        }

        override fun isGranted(): Boolean = PreferenceStore.isAgreementGiven(requireContext())
    }

    /**
     * Description and granted state both read usageTracker.isTrackingEnabled, so the row's text
     * and on/off status always agree.
     */
    inner class TrackingItem : SettingsItem() {
        @JvmField val fragment: SettingsFragment = this@SettingsFragment

        override fun onClick(clickContext: SettingsDialogCallback) {
            YesOrNoDialog(requireContext(), R.string.haf_settings_tracking, R.string.haf_settings_tracking_question)
                .showWithListener(TrackingToggleListener(this, clickContext))
        }

        override fun getDescription(): String? = getString(
            if (usageTracker.isTrackingEnabled) R.string.haf_settings_tracking_enabled
            else R.string.haf_settings_tracking_disabled
        )

        override fun getTrackingName(): String = "usage-tracking"

        /**
         * Without this override the tracking row would show no on/off status, because the base
         * method only returns true for PushItem.
         */
        override fun hasPermissionStatus(): Boolean = true
        override fun isAvailable(): Boolean = MainConfig.instance.getBoolean("TRACKING_AVAILABLE", false)
        override fun isGranted(): Boolean = usageTracker.isTrackingEnabled
    }

    inner class TicketSettingsItem : SettingsItem() {
        /**
         * Both services are looked up once, when the item is created, so a service registered
         * afterwards is not seen by this row.
         */
        val ticketConnector = ServiceRegistry.get(TicketEosConnector::class.java)
        val ticketFallback  = ServiceRegistry.get(TicketFallback::class.java)

        override fun onClick(clickContext: SettingsDialogCallback) {
            // The connector takes precedence; the early return keeps the fallback from opening as
            // well.
            if (ticketConnector != null) {
                ticketConnector.showSettingsScreen(requireActivity(), true)
                return
            }
            // call only if non-null
            ticketFallback?.open()
        }

        override fun getDescription(): String? = null
        override fun getTrackingName(): String = "ticket-settings"

        // the EOS connector or, without it, the fallback makes the settings row visible
        override fun isAvailable(): Boolean {
            var available = false
            if (ticketConnector != null || ticketFallback != null) available = true
            return available
        }
    }


    /**
     * Sets the screen title from the attaching context, before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        title = context.getString(R.string.haf_nav_title_settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.haf_screen_settings, container, false)
    }

    /**
     * Writes a freshly read state into each permission's state holder on every resume; does
     * nothing when no adapter was created.
     */
    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "settings-main")

        permissionAdapter?.let { adapter ->
            for (permission in adapter.items) {
                val state = PermissionUtils.getPermissionsState(adapter.context, permission.permissions)
                permission.state.value = state
            }
        }
    }

    /**
     * The privacy visibility check further down needs the push, tracking, privacy and info rows to
     * be bound first.
     */
    override fun onViewCreated(view: View, b: Bundle?) {
        bindButton(R.id.button_settings_ticket, TicketSettingsItem())

        // The web ticket row needs three things: the web shop exists, the settings URL resolves to
        // a non-empty string, and no profile URL is configured. Setting a profile URL alone
        // therefore hides it.
        bindActionButton(
            R.id.button_settings_webviewticket,
            TicketUtils.isTicketWebShopAvailable()
                    && UrlResolver.resolveUrl(MainConfig.instance.context, MainConfig.instance.getString("TICKETING_WEB_SETTING_URL", "")).isNotEmpty()
                    && MainConfig.instance.getString("TICKETING_WEB_PROFILE_URL", "").isEmpty(),
            WebViewTicketClick(this)
        )

        bindButton(R.id.button_settings_main_stack, MainStackItem())

        bindButton(R.id.button_takemethere_addresses, MyAddressesItem())

        // The extra description is set only on TIRAMISU or later, and is skipped when the button
        // is absent, because bindActionButton then returns null.
        bindActionButton(
            R.id.button_settings_language,
            MainConfig.instance.getBoolean("SETTINGS_SHOW_SYSTEM_LANGUAGE_BUTTON", false),
            LanguageClick(this)
        )?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.setDescription(requireContext().getString(R.string.haf_settings_app_lang_descr))
            }
        }

        bindActionButton(
            R.id.button_settings_feedback,
            MainConfig.instance.getBoolean("SMARTREVIEW_SETTING_BUTTON_ENABLED", false),
            SmartReviewClick(this)
        )
        bindActionButton(
            R.id.button_settings_reset,
            MainConfig.instance.getBoolean("SETTINGS_RESTORE_DEFAULT_SHOW", false),
            RestoreDefaultsClick(this)
        )
        bindActionButton(
            R.id.button_settings_about,
            MainConfig.instance.getBoolean("SETTINGS_APP_INFO_SHOW", true),
            AboutClick(this)
        )
        // The tutorial and what's-new rows each need their SETTINGS_ flag (default true) and their
        // feature flag (default false).
        bindActionButton(
            R.id.button_settings_tutorial,
            MainConfig.instance.getBoolean("SETTINGS_TUTORIAL_SHOW", true)
                    && MainConfig.instance.getBoolean("TUTORIAL_ENABLED", false),
            TutorialClick(this)
        )

        bindActionButton(
            R.id.button_settings_whatsnew,
            MainConfig.instance.getBoolean("SETTINGS_WHATSNEW_SHOW", true)
                    && MainConfig.instance.getBoolean("WHATS_NEW_ENABLED", false),
            WhatsNewClick(this)
        )

        val pushButton = bindButton(R.id.button_settings_push, PushItem())
        val trackingButton = bindButton(R.id.button_settings_tracking, TrackingItem())
        val privacyButton = bindActionButton(
            R.id.button_settings_privacy,
            MainConfig.instance.getBoolean("SETTINGS_PRIVACY_SHOW", false),
            PrivacyLinkClickListener(this)
        )

        val devButton = bindActionButton(
            R.id.button_settings_info,
            MainConfig.instance.getBoolean("SHOW_INFO_IN_SETTINGS", false),
            InfoClick(this)
        )

        // A null button, meaning the id is missing from the layout, counts as not visible;
        // bindButton leaves an available row's visibility as the layout set it.
        var anyVisible = (privacyButton?.visibility == View.VISIBLE
                || trackingButton?.visibility == View.VISIBLE
                || pushButton?.visibility == View.VISIBLE
                || devButton?.visibility == View.VISIBLE)

        // The !! makes a missing privacy layout throw a NullPointerException right here.
        val layoutPrivacy = view.findViewById<LinearLayout>(R.id.layout_settings_privacy)!!
        layoutPrivacy.setVisible(anyVisible)
        // Dividers are trimmed only when the section is shown.
        if (anyVisible) hideLastDivider(layoutPrivacy)

        // remove last divider from the general section
        hideLastDivider(view.findViewById<ViewGroup>(R.id.layout_settings_general)!!)

        // mark headings for accessibility services
        for (id in arrayOf(R.id.text_allow_access, R.id.heading_settings_general, R.id.heading_settings_privacy)) {
            // The safe call skips any heading id the layout does not contain.
            view.findViewById<View?>(id)?.let { AccessibilityHelper.setHeading(it, true) }
        }

        val textAllowAccess = requireView().findViewById<TextView>(R.id.text_allow_access)
        val permissions = PermissionUtils.getDangerousPermissions(context)

        val permissionButtonList = requireView().findViewById<RecyclerView>(R.id.layout_permission_button_list)
        // Without the list view or without any dangerous permission, the allow-access text is
        // hidden and permissionAdapter stays null.
        if (permissionButtonList != null && permissions.size > 0) {
            val layoutManager = PermissionLayoutManager()
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            permissionButtonList.layoutManager = layoutManager
            permissionAdapter = PermissionAdapter(requireContext(), this, permissions)
            permissionAdapter?.onItemClickListener = PermissionListener(this)
            permissionButtonList.adapter = permissionAdapter
        } else textAllowAccess.setVisible(false)
    }

    /**
     * Returns null when the layout has no view with this id. An unavailable item hides the button
     * and gets no content or click listener; an available one is filled by bindItem and keeps its
     * layout visibility. The button is returned either way so that callers can test its
     * visibility.
     */
    fun bindButton(@IdRes id: Int, item: SettingsItem): SettingsButton? {
        val button = requireView().findViewById<SettingsButton>(id) ?: return null

        if (!item.isAvailable()) {
            button.visibility = View.GONE
        } else {
            bindItem(item, button)
            button.setOnClickListener(ItemClickListener(this, item, button))
        }
        return button
    }

    /**
     * Unlike bindButton, this sets VISIBLE explicitly when visible is true and wraps the Runnable
     * in a click listener; it returns null only when the id is absent.
     */
    fun bindActionButton(
        @IdRes id: Int, visible: Boolean, action: Runnable
    ): SettingsButton? {
        val button = requireView().findViewById<SettingsButton>(id) ?: return null
        button.apply {
            if (visible) {
                visibility = View.VISIBLE
                setOnClickListener { action.run() }
            } else {
                visibility = View.GONE
            }
        }
        return button
    }

    companion object {
        /** The class's stability flag that its row listeners read. */
        const val defaultValue = 0

        @JvmStatic
        fun bindItem(item: SettingsItem, button: SettingsButton) {
            button.apply {
                setDescription(item.getDescription())
                setStatus(
                    if (item.hasPermissionStatus()) {
                        if (item.isGranted()) R.string.haf_settings_permissions_on else R.string.haf_settings_permissions_off
                    } else 0,
                    item.isGranted()
                )
            }
        }

        @JvmStatic
        fun hideLastDivider(view: ViewGroup) {
            // hide divider view in last visible list item
            var done = false
            for (index in view.childCount - 1 downTo 0) {
                if (done) break

                val child = view.getChildAt(index)
                val divider = child.findViewById<View?>(R.id.divider_bottom)
                if (child.visibility == View.VISIBLE && divider != null) {
                    divider.visibility = View.GONE
                    done = true
                }
            }
        }

        @JvmStatic
        fun trackSettingsPressed(type: String) {
            Webbug.trackEvent("settings-button-pressed", Webbug.KeyValue("type", type))
        }
    }
}
