/*
 * Builds an options screen from a tree of option definitions and keeps it tied to the request
 * parameters held in the view model's LiveData. addChildren walks a group's children in order and
 * hands each one to addUiElement, which inflates a widget for it: a product selector, slider,
 * checkbox, radio group, menu or time button, hint text, or nested group. It usually wires a
 * listener that receives this adapter and registers an observer on the params LiveData through
 * observe. Widgets read the current params value once while being built, and groupClickListener,
 * linkListener and tooltipManager are only read at that time, so all of these must be set before
 * addChildren runs. resetOption and resetGroup walk the same tree to reset the request's values.
 */
package haf

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import de.talnolor.android.R
import de.talnolor.data.request.options.model.BoolRequestOption
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.data.request.options.ui.OptionsTooltip
import de.talnolor.tooltip.TooltipManager
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.DetailedSeekBar
import de.talnolor.ui.view.ProductSelectionView
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.generateViewId
import de.talnolor.utils.setEnabled
import de.talnolor.utils.setImageDrawable
import de.talnolor.utils.setText
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible
import de.talnolor.utils.options.RequestOptionsUtils.getEnumOption
import de.talnolor.utils.options.RequestOptionsUtils.getOptionDescription
import de.talnolor.utils.options.RequestOptionsUtils.getOptionDescriptionLabel
import de.talnolor.utils.options.RequestOptionsUtils.getOptionName
import kotlin.jvm.internal.Ref
import ellazo.ClickHandler8
import ellazo.ComplexButtonClickListener
import ellazo.ComplexButtonObserver
import ellazo.EnumSeekBarListener
import ellazo.GroupClickHandler
import ellazo.HintTextObserver
import ellazo.InfoBarObserver
import ellazo.InfoHeaderClickListener
import ellazo.IntSeekBarObserver
import ellazo.ProductSelectionObserver
import ellazo.RequestParams
import ellazo.SelectionChange
import ellazo.FilterChangeListener
import ellazo.IntOptionClickListener
import ellazo.OptionCheckBoxObserver
import ellazo.OptionRadioListener
import ellazo.SeekBarOptionListener
import ellazo.OptionChangeListener
import ellazo.OptionConstraintObserver
import ellazo.ProductAdapter
import ellazo.ProfilesViewModel
import ellazo.RequestOptionSeekBarListener
import ellazo.TalnolorRequest
import ellazo.TooltipClickHandler

/**
 * Base class for rendering options screens or groups with multiple options.
 */
abstract class OptionsAdapterBase<RP : TalnolorRequest>(
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val rootUiGroup: OptionUiGroup,
        val viewModel: ProfilesViewModel<RP>
) {

    /**
     * Callback for opening a SUBSCREEN group; a subscreen button gets it, wrapped in
     * GroupClickHandler, only if it is set when the button is built.
     */
    interface GroupClickListener {
        fun onGroupSelected(selectedGroup: OptionUiGroup)
    }

    /**
     * Read only when a SUBSCREEN button is created; setting it afterwards leaves existing buttons
     * without a click handler.
     */
    var groupClickListener: GroupClickListener? = null
    /**
     * Checked only while a FRAME group is built: when null, header bars get no info icon or click
     * handler, even if the group has a url.
     */
    var linkListener: LinkListener? = null
    /**
     * Tooltips are attached, and the products selected-view handler is set, only if this is
     * non-null at build time; the other tooltip calls do nothing through the safe calls.
     */
    var tooltipManager: TooltipManager? = null

    /**
     * Renders each child of uiGroup straight into parent, not into a nested container, in list
     * order. When the group asks for dividers, dividers[i] holds the divider inserted before child
     * i, with null for the first child; three children give [null, d1, d2], so only two dividers
     * are added.
     */
    fun addChildren(parent: ViewGroup, uiGroup: OptionUiGroup) {
        val children = uiGroup.children
        val dividers: MutableList<View?>? = if (uiGroup.isAddDividers) ArrayList() else null
        var i = 0
        val length = children.size
        while (i < length) {
            if (dividers != null) {
                // The divider is added to parent before the child's views, so it sits between
                // child i-1 and child i.
                dividers.add(if (i > 0) addDivider(parent) else null)
            }
            addUiElement(parent, children[i])
            i++
        }
        // need to hide dividers / visible upon disabled children
        if (dividers != null) {
            // Registered once for the whole group: on each params change, every divider takes the
            // visibility of the child that follows it, so a hidden child also hides the divider
            // above it.
            observe(Observer<RP> {
                var i = 0
                val length = children.size
                while (i < length) {
                    val visible = children[i].isVisible(it)
                    val divider = dividers[i]
                    if (divider != null) {
                        divider.setVisible(visible)
                    }
                    ++i
                }
            })
        }
    }

    /**
     * Inflates without attaching so the indented background can be set first, then adds the
     * divider to parent itself; radio groups use it as well.
     */
    fun addDivider(parent: ViewGroup): View {
        val divider = LayoutInflater.from(context).inflate(R.layout.haf_divider_horizontal, parent, false)
        val dividerBackground = ContextCompat.getDrawable(context, R.drawable.haf_divider_indent_big)
        divider.background = dividerBackground
        parent.addView(divider)
        return divider
    }

    /**
     * Dispatches on the definition type and, for options, on the UI element kind. Every option
     * branch inflates and labels a view, attaches the first tooltip and adds the view to parent as
     * its last step, so an early return adds nothing. All option branches except TIMEPICKER
     * register a params observer. Open so subclasses can change the rendering.
     */
    open fun addUiElement(parent: ViewGroup, child: OptionUiDefinition) {
        when (child.type) {
            OptionUiDefinition.Type.PRODUCTS -> {
                // Nothing is rendered for products until the view model holds params; the current
                // product filter is passed to the adapter.
                val requestParams = viewModel.paramsLiveData.value ?: return
                val prodList = LayoutInflater.from(context).inflate(R.layout.haf_option_products, parent, false) as ProductSelectionView
                prodList.setProdAdapter(ProductAdapter(context, requestParams.productFilter))
                val tooltips = child.tooltips
                val tooltipManager = tooltipManager
                // The selected-view handler and the tooltips are installed only when a manager
                // exists and at least one tooltip is defined.
                if (tooltipManager != null && tooltips != null && tooltips.isNotEmpty()) {
                    prodList.setViewSelectedListener(TooltipClickHandler(child, tooltipManager, this))
                    for (tooltip in tooltips) {
                        // Each tooltip's target tag names a view inside the product list; tags
                        // with no matching view are skipped without error.
                        val productType = tooltip.targetTag
                        if (productType != null) {
                            val productView: View? = prodList.findViewWithTag(productType)
                            if (productView != null) {
                                attachTooltip(productView, tooltip)
                            }
                        }
                    }
                }
                prodList.setSelectionChangedListener(SelectionListener())
                observe(Observer<RP> {
                    // Before the list has been laid out, or while a layout is pending, the update
                    // is posted to run after layout; otherwise it runs at once.
                    if (!ViewCompat.isLaidOut(prodList) || prodList.isLayoutRequested) {
                        prodList.post {
                            prodList.notifyDataSetChanged(it.productFilter)
                        }
                    } else {
                        prodList.notifyDataSetChanged(it.productFilter)
                    }
                })
                // A second observer on the same params; both run on every change.
                observe(ProductSelectionObserver(prodList, this))
                parent.addView(prodList)
            }
            OptionUiDefinition.Type.OPTION -> {
                val opt: OptionUiElement = child as OptionUiElement
                when (opt.uiElement) {
                    OptionUiElement.UiElement.SLIDER -> {
                        val detailedSeekBar = LayoutInflater.from(context).inflate(R.layout.haf_option_seekbar, parent, false) as DetailedSeekBar
                        val requestParams = viewModel.paramsLiveData.value
                        val option = findIntOption(requestParams, opt.optionKey)
                        val enumOption = getEnumOption(viewModel.paramsLiveData.value, opt.optionKey)
                        // An int option with a range wins; the enum path is used only when
                        // findIntOption found none.
                        if (option != null && option.minValue != null && option.maxValue != null) {
                            val min = option.minValue!!.toInt()
                            val max = option.maxValue!!.toInt()
                            // A null step counts as 1.
                            val step = (option.step ?: 1).toInt()
                            // Mutable int holder passed to the seek bar listener; this adapter
                            // never reads it.
                            val lastValue = Ref.IntRef()
                            // Seek bar positions count steps from min: with min 0, max 60 and step
                            // 5 the bar runs 0..12. Integer division drops a partial last step:
                            // min 0, max 7 and step 2 give a bar maximum of 3, the top position
                            // meaning 6.
                            detailedSeekBar.seekBar.max = (max - min) / step
                            detailedSeekBar.seekBar.setOnSeekBarChangeListener(RequestOptionSeekBarListener(this as OptionsAdapterBase<RequestParams>, opt, lastValue, min, step, option))
                            observe(IntSeekBarObserver(this, detailedSeekBar, opt, option, min, step))
                        } else if (enumOption != null) {
                            // One position per enum value, so n values give positions 0..n-1.
                            detailedSeekBar.seekBar.max = enumOption.values.size - 1
                            detailedSeekBar.seekBar.setOnSeekBarChangeListener(EnumSeekBarListener(this, opt, enumOption))
                            val values = getValueLabels(opt, enumOption)
                            observe(SeekBarOptionListener(this, detailedSeekBar, opt, enumOption, values))
                        } else return
                        // With the name hidden, neither the title nor the content description is
                        // set.
                        if (!opt.isHideOptionName) {
                            detailedSeekBar.setTitle(getOptionName(context, opt))
                            detailedSeekBar.contentDescription = getOptionDescription(context, opt)
                        }
                        getFirstTooltip(opt)?.let {
                            attachTooltip(detailedSeekBar, it)
                        }
                        parent.addView(detailedSeekBar)
                    }
                    OptionUiElement.UiElement.CHECKBOX -> {
                        val requestParams = viewModel.paramsLiveData.value
                        val boolOption = requestParams?.availableOptions?.get(opt.optionKey)
                        // The option must exist in params and be a boolean option, otherwise the
                        // checkbox is skipped; null params skip it too.
                        if (boolOption !is BoolRequestOption) return
                        val layout = LayoutInflater.from(context).inflate(
                                if (opt.iconId == null) R.layout.haf_option_checkbox else R.layout.haf_option_icon_checkbox,
                                parent, false)
                        val checkBox: CheckBox = layout.findViewById(R.id.check_my_checkbox)
                        checkBox.text = getOptionName(context, opt)
                        checkBox.contentDescription = getOptionDescription(context, opt)
                        checkBox.setOnClickListener(ClickHandler8(this, opt, checkBox, 0))
                        observe(OptionCheckBoxObserver(layout, checkBox, opt, this))
                        layout.findViewById<ImageView>(R.id.image_product_icon).setImageDrawable(context.getDrawableByName(opt.iconId))
                        // Every checkbox inflated from these layouts carries
                        // R.id.check_my_checkbox; a generated id keeps them distinct on the
                        // screen.
                        checkBox.id = generateViewId()
                        getFirstTooltip(opt)?.let {
                            attachTooltip(layout, it)
                        }
                        parent.addView(layout)
                    }
                    OptionUiElement.UiElement.RADIO -> {
                        // Unlike MENU, this result is not checked for null; the !! below throws
                        // when the key has no enum option, so a RADIO element needs one.
                        val enumOption = getEnumOption(viewModel.paramsLiveData.value, opt.optionKey)
                        val groupLayout = LayoutInflater.from(context).inflate(R.layout.haf_option_radio_group, parent, false)
                        val radioGroup: RadioGroup = groupLayout.findViewById(R.id.radio_option)
                        val radioLabel: TextView = groupLayout.findViewById(R.id.text_radio_option)
                        radioLabel.setText(getOptionName(context, opt))
                        radioLabel.contentDescription = getOptionDescription(context, opt)
                        radioLabel.setVisible(!opt.isHideOptionName)
                        val values = getValueLabels(opt, enumOption!!)
                        var i = 0
                        val length = values.size
                        while (i < length) {
                            val radioButton: RadioButton = LayoutInflater.from(context).inflate(R.layout.haf_option_radio_button, parent, false) as RadioButton
                            // A button's id equals its value index, so the checked id maps
                            // directly to a position in enumOption.values.
                            radioButton.id = i
                            radioButton.text = values[i]
                            radioGroup.addView(radioButton)
                            // Dividers go only between buttons: three values give two dividers.
                            if (opt.isAddDividers && i < values.size - 1) {
                                addDivider(radioGroup)
                            }
                            ++i
                        }
                        radioGroup.setOnCheckedChangeListener(OptionRadioListener(this, opt, enumOption))
                        observe(OptionConstraintObserver(opt, radioGroup, groupLayout, enumOption))
                        getFirstTooltip(opt)?.let {
                            attachTooltip(groupLayout, it)
                        }
                        parent.addView(groupLayout)
                    }
                    OptionUiElement.UiElement.MENU -> {
                        // Without an enum option for the key, no menu button is built.
                        val enumOption = getEnumOption(viewModel.paramsLiveData.value, opt.optionKey) ?: return
                        val button: ComplexButton
                        // every value description needs a matching option value
                        if (opt.valueDescriptions == null || enumOption.values.size < opt.valueDescriptions.size) {
                            return
                        }
                        // Reached only when descriptions exist and do not outnumber the values,
                        // which getValueLabels relies on; 3 descriptions with 2 values return
                        // above.
                        button = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, parent, false) as ComplexButton
                        val name = getOptionName(context, opt)
                        val values = getValueLabels(opt, enumOption)
                        button.setTitleText(name)
                        button.titleDescription = getOptionDescription(context, opt)
                        button.setOnClickListener(ComplexButtonClickListener(this, opt, enumOption, name, values))
                        observe(ComplexButtonObserver(this, button, opt, enumOption, values))
                        getFirstTooltip(opt)?.let {
                            attachTooltip(button, it)
                        }
                        parent.addView(button)
                    }
                    OptionUiElement.UiElement.TIMEPICKER -> {
                        val requestParams = viewModel.paramsLiveData.value
                        // findIntOption returns null unless both min and max are set, so a time
                        // option without a range is skipped.
                        val option = findIntOption(requestParams, opt.optionKey) ?: return
                        val button: ComplexButton = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, parent, false) as ComplexButton
                        val name = getOptionName(context, opt)
                        button.setTitleText(name)
                        button.titleDescription = getOptionDescription(context, opt)
                        button.setOnClickListener(IntOptionClickListener(this, opt, option, name))
                        getFirstTooltip(opt)?.let {
                            attachTooltip(button, it)
                        }
                        parent.addView(button)
                    }
                    OptionUiElement.UiElement.TEXT -> {
                        // No availability check is made, so the hint renders even when params are
                        // null.
                        val textView: TextView = LayoutInflater.from(context).inflate(R.layout.haf_option_hint_text, parent, false) as TextView
                        textView.text = getOptionName(context, opt)
                        textView.contentDescription = getOptionDescription(context, opt)
                        observe(HintTextObserver(this, textView, opt))
                        getFirstTooltip(opt)?.let {
                            attachTooltip(textView, it)
                        }
                        parent.addView(textView)
                    }
                    else -> {
                    }
                }
            }
            OptionUiDefinition.Type.GROUP -> {
                val uiGroup: OptionUiGroup = child as OptionUiGroup

                if (uiGroup.children.isEmpty())
                // Don't render empty groups
                    return

                when (uiGroup.groupType) {
                    OptionUiGroup.GroupType.INLINE -> {
                        // Inline groups render their children into the same parent, with no header
                        // or button.
                        addChildren(parent, uiGroup)
                    }
                    OptionUiGroup.GroupType.SUBSCREEN -> {
                        val complexButton: ComplexButton = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, parent, false) as ComplexButton
                        val name = getOptionName(context, uiGroup)
                        val description = getOptionDescription(context, uiGroup)
                        complexButton.setTitleText(name)
                        complexButton.contentDescription = description
                        getFirstTooltip(uiGroup)?.let {
                            attachTooltip(complexButton, it)
                        }
                        groupClickListener?.let { groupClickListener ->
                            complexButton.setOnClickListener(GroupClickHandler(groupClickListener, uiGroup, this));
                        }
                        // An observer tied to this group and its button runs on each params
                        // change.
                        observe(OptionChangeListener(uiGroup, this, complexButton))
                        parent.addView(complexButton)
                    }
                    OptionUiGroup.GroupType.FRAME -> {
                        val bar: ViewGroup = LayoutInflater.from(context).inflate(R.layout.haf_option_info_bar, parent, false) as ViewGroup
                        val headerName = getOptionName(context, uiGroup)
                        val headerDescription = getOptionDescriptionLabel(context, uiGroup)
                        bar.findViewById<TextView>(R.id.text_option_header).setTextAndVisibility(headerName, headerDescription)
                        // The bar is made visible only for a non-empty header name; otherwise it
                        // keeps the visibility left by the layout and setTextAndVisibility.
                        if (headerName?.isNotEmpty() == true) {
                            bar.setVisible(true)
                        }
                        // The info icon and the click handler need both a non-empty url and a link
                        // listener.
                        if (!TextUtils.isEmpty(uiGroup.url) && linkListener != null) {
                            val infoIcon = bar.findViewById<ImageView>(R.id.image_option_header_info)
                            infoIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.haf_ic_options_info));
                            bar.setOnClickListener(InfoHeaderClickListener(this, uiGroup, headerName))
                        }
                        observe(InfoBarObserver(bar, uiGroup))
                        parent.addView(bar)
                        // Children follow the bar in the same parent rather than being nested
                        // inside it.
                        addChildren(parent, uiGroup)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds one label per value description, by index: entry i is resolved from the resource name
     * in valueDescriptions[i], with the text of enumOption.values[i] as the second argument.
     * Values must have at least as many entries as valueDescriptions, or the index lookup throws;
     * enum values beyond the descriptions get no label.
     */
    fun getValueLabels(opt: OptionUiElement, enumOption: EnumerableRequestOption<*>): Array<String?> {
        // This initial fill is overwritten by the loop below.
        val values = Array<String?>(opt.valueDescriptions.size) { i -> opt.valueDescriptions[i] }
        for (i in values.indices) {
            values[i] = context.getResourceStringByName(opt.valueDescriptions[i],
                    enumOption.values[i].toString())
        }
        return values
    }

    /**
     * Observers are bound to lifecycleOwner: under LiveData rules they get callbacks only while it
     * is at least started, receive the current value when they become active, and are removed when
     * it is destroyed.
     */
    fun observe(observer: Observer<in RP>) {
        viewModel.paramsLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Resets the request values behind a definition. Products reset the product selection, options
     * reset their key, and groups recurse into each child through resetGroup; other types change
     * nothing. requestParams is changed in place.
     */
    open fun resetOption(tree: OptionUiDefinition, requestParams: RP) {
        when (tree.type) {
            OptionUiDefinition.Type.PRODUCTS -> {
                requestParams.resetProducts()
            }
            OptionUiDefinition.Type.OPTION -> {
                requestParams.resetOption((tree as OptionUiElement).optionKey)
            }
            OptionUiDefinition.Type.GROUP -> {
                val uiGroup: OptionUiGroup = tree as OptionUiGroup
                resetGroup(uiGroup, requestParams)
            }
            else -> {
            }
        }
    }

    /**
     * Depth-first, in child order; an empty group changes nothing.
     */
    fun resetGroup(uiGroup: OptionUiGroup, vq: RP) {
        for (child in uiGroup.children) {
            resetOption(child, vq)
        }
    }

    /**
     * Forwards the product list's filter changes to the view model, wrapped in a SelectionChange.
     */
    inner class SelectionListener : FilterChangeListener {
        override fun onSelectionChanged(vehicleFilter: Int) {
            viewModel.update(SelectionChange(vehicleFilter))
        }
    }

    companion object {

        /**
         * Returns null for a null request, a missing key, a non-int option, or a range with either
         * bound unset.
         */
        fun findIntOption(vq: TalnolorRequest?, optionId: String): IntRequestOption? {
            val option = vq?.availableOptions?.get(optionId) as? IntRequestOption
            // only options with a known range are usable
            return if (option?.minValue != null && option.maxValue != null) option else null
        }

        /**
         * Options and groups use only the first tooltip; the products branch reads the whole list.
         */
        fun getFirstTooltip(uiElement: OptionUiDefinition): OptionsTooltip? {
            val tooltips = uiElement.tooltips
            return if (tooltips?.isNotEmpty() == true) tooltips[0] else null
        }

    }

    /**
     * The enabled state follows isActive and the visibility follows isVisible, with GONE so hidden
     * elements take no space. Both are evaluated against the given params, which may be null.
     */
    fun updateVisibility(view: View?, uiElement: OptionUiDefinition, requestParams: TalnolorRequest?) {
        view.setEnabled(uiElement.isActive(requestParams));
        view?.setVisibility(if (uiElement.isVisible(requestParams)) View.VISIBLE else View.GONE);
    }

    /**
     * Resolves the first tooltip's text from its resource key and passes it to the manager's
     * dismissByKey; an unresolved key sends an empty string.
     */
    fun showTooltip(uiElement: OptionUiDefinition) {
        val tooltip = getFirstTooltip(uiElement)
        if (tooltip != null) {
            tooltipManager?.dismissByKey(context.getResourceStringByName(tooltip.key, -1) ?: "")
        }
    }


    /**
     * The text comes from the tooltip's resource key and is empty when unresolved. TARGETED
     * tooltips are anchored to view, SCREEN tooltips get no anchor, and other types add nothing.
     * Without a tooltip manager, nothing happens.
     */
    fun attachTooltip(view: View, tooltipItem: OptionsTooltip) {
        val text = context.getResourceStringByName(tooltipItem.key, -1) ?: ""
        when (tooltipItem.tooltipType) {
            OptionsTooltip.TooltipType.TARGETED -> {
                tooltipManager?.addTooltip(text, 2, view, 0, null, tooltipItem.priority, null)
            }
            OptionsTooltip.TooltipType.SCREEN -> {
                tooltipManager?.addTooltip(text, 1, null, 0, null, tooltipItem.priority, null)
            }
            else -> {
            }
        }
    }

    /**
     * Interface for handling url tap events from the view
     */
    interface LinkListener {
        /**
         * Receives the url and a title when a link is tapped.
         */
        fun openLink(url: String, title: String)
    }
}
