/*
 * Builds the connection request header. At construction it reads configuration flags, inflates the
 * normal or compact layout, puts one options button variant into a stub and looks up its child
 * views, any of which may be absent. setViewModel then binds each view that was found to LiveData
 * of the view model for the owner's lifecycle. setActions attaches the click, swipe and reset
 * listeners that pass user events on to the actions object, and the start and target fields open a
 * place search. Both methods only touch views found in init, which always runs first as part of
 * construction.
 */
package de.talnolor.ui.planner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.invalidateVectorCache
import de.talnolor.utils.livedata.bindActivated
import de.talnolor.utils.livedata.bindDescriptionResource
import de.talnolor.utils.livedata.bindDisabled
import de.talnolor.utils.livedata.bindFocussed
import de.talnolor.utils.livedata.bindSelected
import de.talnolor.utils.livedata.bindTag
import de.talnolor.utils.livedata.bindTextResource
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.setVisible
import ellazo.ConnectionRequestActions
import ellazo.ConnectionRequestViewModel
import ellazo.CurrentPositionClickListener
import ellazo.FunctionObserver
import ellazo.LocationSearchActivity
import ellazo.NowClickListener
import ellazo.OptionsClickListener
import ellazo.OptionsPrimaryBinder
import ellazo.OptionsSecondaryBinder
import ellazo.OptionsSwipeListener
import ellazo.ResetClickListener
import ellazo.SearchClickListener
import ellazo.SwitchDirectionClickListener
import ellazo.TargetInputObserverFunction
import ellazo.TaggedClickListener
import ellazo.UnlockButtonClickListener
import ellazo.ViaClickListener
import ellazo.ViaIconObserverFunction

/**
 * A vertical LinearLayout that fills its parent's width and wraps its height. Every child view is
 * a nullable val, so code that uses one must allow for it being missing from the inflated layout.
 */
class ConnectionRequestHeaderView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * At most one of optionsButton and optionsTextView is non-null. Each val here is assigned
     * exactly once in init, so every branch of the options logic must set both.
     */
    val optionsButton: Button?
    val optionsTextView: TextView?
    val startInput: RequestInputField?
    val targetInput: RequestInputField?
    val viaDescription: TextView?
    val viaIcon: AbAnIconView?
    val startDivider: View?
    val targetDivider: View?
    val currentPositionButton: ImageButton?
    val switchDirectionButton: ImageButton?
    val nowButton: TextView?
    val searchButton: OnlineOfflineSearchButton?
    val optionsDescription: OptionDescriptionView?
    val dateTimeButton: View?
    val viaButton: TextView?

    /**
     * Binds all views to the data of the [viewModel] for the lifecycle of the [owner]
     */
    fun setViewModel(viewModel: ConnectionRequestViewModel, owner: LifecycleOwner) {
        // The start field shows startText through the same observer function type as the target
        // field. Tag, description, selection and focus each follow their own LiveData.
        startInput?.apply {
            viewModel.startText.observe(owner, FunctionObserver(TargetInputObserverFunction(this)))

            this.bindTag(owner, viewModel.startTag)
            this.bindDescriptionResource(owner, viewModel.startDescription)
            this.bindSelected(owner, viewModel.startSelected)
            this.bindFocussed(owner, viewModel.startFocussed)

            // inputDisabled is bound to nearly every interactive view in this method, so one value
            // disables the whole header at once.
            this.bindDisabled(owner, viewModel.inputDisabled)
        }

        startDivider?.let {
            // The divider follows the same selected state as the start field, so the two always
            // change together.
            it.bindSelected(owner, viewModel.startSelected)
        }

        viaDescription?.apply {
            this.bindTextResource(owner, viewModel.viaText)
            this.bindVisibleOrGone(owner, viewModel.viasVisible)
        }

        viaIcon?.apply {
            // The icon reacts to the same viasVisible value as the via text. Its observer function
            // also receives this header view, not only the icon.
            viewModel.viasVisible.observe(owner, FunctionObserverAdapter(ViaIconObserverFunction(this, this@ConnectionRequestHeaderView)))
        }

        targetInput?.apply {
            viewModel.targetText.observe(owner, FunctionObserver(TargetInputObserverFunction(this)))

            this.bindTag(owner, viewModel.targetTag)
            this.bindDescriptionResource(owner, viewModel.targetDescription)
            this.bindSelected(owner, viewModel.targetSelected)
            this.bindFocussed(owner, viewModel.targetFocussed)

            this.bindDisabled(owner, viewModel.inputDisabled)
        }

        targetDivider?.let {
            it.bindSelected(owner, viewModel.targetSelected)
        }

        currentPositionButton?.apply {
            this.bindDisabled(owner, viewModel.inputDisabled)
            this.bindTag(owner, viewModel.currentPositionTag)
        }

        switchDirectionButton?.apply {
            this.bindDisabled(owner, viewModel.inputDisabled)
            this.bindVisibleOrGone(owner, viewModel.switchDirectionVisible)
        }

        nowButton?.apply {
            this.bindDisabled(owner, viewModel.inputDisabled)
            this.bindVisibleOrGone(owner, viewModel.nowVisible)
        }

        optionsTextView?.let {
            it.bindDisabled(owner, viewModel.inputDisabled)
        }

        optionsButton?.apply {
            this.bindDisabled(owner, viewModel.inputDisabled)
            // The activated state follows optionsIndicatorVisible, so state-list drawables on the
            // button can reflect it without a separate view.
            this.bindActivated(owner, viewModel.optionsIndicatorVisible)
            this.bindDescriptionResource(owner, viewModel.optionsDescription)
        }

        searchButton?.apply {
            this.bindDisabled(owner, viewModel.inputDisabled)
            this.bindVisibleOrGone(owner, viewModel.searchButtonVisible)
        }

        optionsDescription?.apply {
            // The primary and secondary option texts use separate binders. Visibility is bound
            // between them and follows optionsVisible.
            viewModel.optionsPrimaryLeft.observe(owner, FunctionObserver(OptionsPrimaryBinder(this)))
            this.bindVisibleOrGone(owner, viewModel.optionsVisible)
            viewModel.optionsSecondaryLeft.observe(owner, FunctionObserver(OptionsSecondaryBinder(this)))
        }

        dateTimeButton?.apply {
            this.bindSelected(owner, viewModel.dateTimeButtonSelected)
            this.bindDisabled(owner, viewModel.inputDisabled)
        }
    }

    /**
     * Set click handlers for all actions
     * Calls the respective method of [actions], if a UI event that should trigger an action occurs
     */
    fun setActions(actions: ConnectionRequestActions) {
        // Only listeners are set here. Each listener object keeps the actions object and calls it
        // when its event fires, so calling setActions again replaces the click listeners.
        searchButton?.setOnSearchListener(SearchClickListener(actions))

        // The fields open the place search for the start (100) and the target (200); the pick
        // goes to the actions under that code.
        startInput?.setOnClickListener { openSearch(actions, 100, R.string.haf_hint_start) }
        targetInput?.setOnClickListener { openSearch(actions, 200, R.string.haf_hint_target) }
        // Listeners built with a number pass that number on together with actions. The numbers are
        // not unique across listener types: for example, 4 is used both here and for the current
        // position button.
        dateTimeButton?.setOnClickListener(TaggedClickListener(4, actions))

        currentPositionButton?.setOnClickListener(CurrentPositionClickListener(4, actions))
        switchDirectionButton?.setOnClickListener(SwitchDirectionClickListener(3, actions))

        nowButton?.setOnClickListener(NowClickListener(2, actions))

        viaButton?.setOnClickListener(ViaClickListener(1, actions))

        // the options listener is shared by every options view variant
        val clickListener = OptionsClickListener(actions)
        // The via description does not use the shared options listener. Its taps go to a separate
        // listener built with 2.
        val clickListener2 = UnlockButtonClickListener(2, actions)
        optionsTextView?.setOnClickListener(clickListener)
        viaDescription?.setOnClickListener(clickListener2)

        optionsButton?.setOnClickListener(clickListener)
        optionsDescription?.setOnClickListener(clickListener)

        // Reset and swipe on the options description each reach actions through their own listener
        // objects.
        optionsDescription?.setResetClickListener(ResetClickListener(1, actions))
        optionsDescription?.setOnSwipeListener(OptionsSwipeListener(actions))
    }

    /** Opens the place search titled [title]; its pick goes to [actions] under [code] (100 the start, 200 the target). */
    private fun openSearch(actions: ConnectionRequestActions, code: Int, title: Int) =
        LocationSearchActivity.launchForPick(actions.fragment, context.getString(title), null, "connectionRequestInput", code, actions::onLocationSelected)

    init {
        // The configuration is read once, when the view is constructed. Later changes to these
        // flags do not affect a header that already exists.
        val compactStyle = MainConfig.instance.getBoolean("REQUEST_COMPACT_STYLE", false)
        val disableOptions = MainConfig.instance.getBoolean("DISABLE_CONNECTION_REQUEST_OPTIONS", false)
        val useOptionsIcon = MainConfig.instance.getBoolean("REQUEST_OPTION_BUTTON_AS_ICON", true)
        val useOptionsToggle = MainConfig.instance.getBoolean("REQUEST_OPTION_BUTTON_AS_TOGGLE", true)
        val currentPosEnabled = MainConfig.instance.getBoolean("REQUEST_START_CURRENT_POS", true)
        val searchMethod = MainConfig.instance.getSearchMethod()

        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (compactStyle) {
            // The compact style is applied to the theme with force=true before inflating, so the
            // compact layout resolves its attributes against the compact values. Views created
            // before this call are not restyled.
            context.theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            LayoutInflater.from(context).inflate(R.layout.haf_view_connection_request_header_compact, this, true)
        } else {
            // attachToRoot is true, so the layout's children are added directly to this
            // LinearLayout.
            LayoutInflater.from(context).inflate(R.layout.haf_view_connection_request_header, this, true)
        }

        // inflate the options button variant selected by the configuration
        val optionsButtonStub = findViewById<ViewStub>(R.id.button_options)
        // A missing stub or disabled options leaves both option references null. Otherwise the
        // icon variant takes precedence over the toggle, and the plain button is used only when
        // both flags are false. For example, icon=true and toggle=true inflates the icon layout.
        if (optionsButtonStub != null && !disableOptions) {
            if (useOptionsIcon) {
                optionsButtonStub.layoutResource = R.layout.haf_view_imagebutton_options
                optionsButton = optionsButtonStub.inflate() as Button
                optionsTextView = null
            } else if (useOptionsToggle) {
                optionsButtonStub.layoutResource = R.layout.haf_view_togglebutton_options
                // The button is looked up by id inside the inflated toggle view. It could be null
                // if that layout lacks the id.
                optionsButton = optionsButtonStub.inflate().findViewById(R.id.button_options)
                optionsTextView = null
            } else {
                optionsButtonStub.layoutResource = if (compactStyle) R.layout.haf_view_button_options_compact else R.layout.haf_view_button_options
                // The plain variant is cast to TextView, and its layout depends on compactStyle.
                optionsTextView = optionsButtonStub.inflate() as TextView
                optionsButton = null
            }
        } else {
            optionsButton = null
            optionsTextView = null
        }

        // These lookups run after both the layout and the options stub have been inflated, so
        // views from either are found. A view that is absent from the chosen layout becomes null.
        startInput = findViewById(R.id.input_start)
        targetInput = findViewById(R.id.input_target)
        viaDescription = findViewById(R.id.text_via_description)
        viaIcon = findViewById(R.id.aban_icon)
        startDivider = findViewById(R.id.input_start_divider)
        targetDivider = findViewById(R.id.input_target_divider)
        currentPositionButton = findViewById(R.id.button_current_position)
        switchDirectionButton = findViewById(R.id.button_switch_direction)
        nowButton = findViewById(R.id.button_now)
        searchButton = findViewById(R.id.button_search)
        optionsDescription = findViewById(R.id.options_description)
        dateTimeButton = findViewById(R.id.button_datetime)
        viaButton = findViewById(R.id.button_via)

        // reload vector graphics if necessary
        currentPositionButton.invalidateVectorCache()

        // Hide the reset button of the options description
        optionsDescription?.setResetButtonVisibility(View.GONE)

        // hide the current position button for the offline search method or if it is disabled
        if (searchMethod === MainConfig.SearchMethod.OFFLINE || !currentPosEnabled) {
            // Because currentPositionButton is a val, the null check allows direct assignment.
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            if (currentPositionButton != null) {
                currentPositionButton.visibility = View.INVISIBLE
            }
        }

        // show the via button only if it is enabled
        val showViaButton = MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_CONNECTION_REQUEST", false)
        // The via button stays hidden unless the flag is set, since its default is false.
        viaButton.setVisible(showViaButton)
    }

    companion object {
        const val STATE_DEFAULT = 0
    }
}
