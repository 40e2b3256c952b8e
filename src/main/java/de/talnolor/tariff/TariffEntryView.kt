package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.getIconResIdByName
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.setText
import de.talnolor.utils.setTextAndVisible
import de.talnolor.utils.setVisible
import ellazo.MessageClickListener
import ellazo.MessageContainerProvider
import ellazo.NavigationMessageAdapter
import kotlinx.coroutines.launch

/**
 * Layout-frame that shows information about a tariff definition.
 *
 * [setTariffDefinition] should be used to populate this view.
 */
open class TariffEntryView(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Holds the tariff currently bound; the launched fill step reads this field again rather than
     * its own argument, so a later call with another tariff wins.
     */
    internal var tariffDefinition: TariffDefinition? = null
    /**
     * Set inside the coroutine, so it keeps its previous value until the suspended availability
     * check returns.
     */
    protected var isAvailable = false

    /**
     * If set when this view is attached to a window the [TariffDefinition]
     * object will be set.
     *
     * If this field is set to something that is not `null` this indicates that
     * the view has not been attached to a window yet.
     */
    private var pendingTariffDefinition: TariffDefinition? = null
    /**
     * Remembered so a fill postponed until attach can be replayed with the same flag.
     */
    private var showDetails = false

    /**
     * Each child lookup is lazy and nullable because a subclass layout may leave out any of these
     * views.
     */
    internal val nameView = lazy<TextView?> { findViewById(R.id.text_tariff_name) }
    internal val descriptionView = lazy<TextView?> { findViewById(R.id.text_tariff_description) }
    internal val iconView = lazy<OnlineImageView?> { findViewById(R.id.image_tariff_info_icon) }
    internal val priceView = lazy<TextView?> { findViewById(R.id.text_tariff_price) }
    protected val pricePrefixView = lazy<TextView?> { findViewById(R.id.text_tariff_price_prefix) }
    protected val priceSuffixView = lazy<TextView?> { findViewById(R.id.text_tariff_price_suffix) }
    private val detailsView = lazy<TextView?> { findViewById(R.id.text_tariff_details) }
    internal val buyButton = lazy<Button?> { findViewById(R.id.button_tariff_buy) }
    private val additionalInfoButton = lazy<Button?> { findViewById(R.id.button_tariff_additional_info) }
    private val ticketBackgroundView = lazy<View?> { findViewById(R.id.image_ticket_background) }
    protected val contextButton: Lazy<ImageView?> = lazy { findViewById(R.id.button_tariff_context) }
    private val upperMessageList = lazy<CustomListView?> { findViewById(R.id.rt_upper_message_list) }
    private val lowerMessageList = lazy<CustomListView?> { findViewById(R.id.rt_lower_message_list) }
    private val iconizedMessageList = lazy<CustomListView?> { findViewById(R.id.rt_iconized_message_list) }
    /**
     * Inflated from the overridable layoutId; the init block forces it during construction, so an
     * override must not read subclass state that is not yet initialised.
     */
    protected val content: View by lazy { LayoutInflater.from(context).inflate(layoutId, this, false) }

    init {
        // Fills the parent's width and wraps its height, overriding any layout params from attrs.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(content)
    }

    protected fun getPriceView() : TextView? = priceView.value

    protected fun getBuyButton(): Button? = buyButton.value

    protected open val layoutId: Int
        get() = R.layout.haf_view_tariff_entry

    /**
     * Shows the list only when the adapter for the given container key has at least one item.
     */
    private fun fillMessageList(listView: CustomListView, containerKey: String) {
        val messageContainer = MessageContainerProvider.getInstance(listView.context)
                .getContainer(containerKey)
        val messageAdapter = NavigationMessageAdapter(listView.context, messageContainer, tariffDefinition)
        listView.adapter = messageAdapter
        listView.setOnItemClickListener(MessageClickListener(listView.context))
        listView.setVisible(messageAdapter.getItemCount() > 0)
    }

    /**
     * The buy button is shown only when the tariff has non-empty button text and is available; the
     * same text is added to the content description only in that case.
     */
    protected open fun appendBuyDescription(contentDescr: StringBuilder) {
        val buyButton = getBuyButton()
        buyButton?.let {
            it.setTextAndVisible(tariffDefinition?.buttonText, isDescriptionVisible)
            if (isDescriptionVisible) {
                contentDescr.append(tariffDefinition?.buttonText)
                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
            }
        }
    }

    /**
     * Rebinds the header, footer and iconized message lists for the current tariff; a list missing
     * from the layout is skipped.
     */
    fun loadFareDetails() {
        upperMessageList.value?.let {
            fillMessageList(it, "TariffDetailsFareHeader")
        }
        lowerMessageList.value?.let {
            fillMessageList(it, "TariffDetailsFareFooter")
        }
        // Unlike the other two lists, this one gets no click listener and its visibility is left
        // unchanged.
        iconizedMessageList.value?.let {
            val messageContainer = MessageContainerProvider.getInstance(context)
                    .getContainer("TariffDetailsFareInfo")
            val messageAdapter = NavigationMessageAdapter(context, messageContainer, tariffDefinition)
            it.adapter = messageAdapter
        }
    }

    /**
     * Prefix and suffix become INVISIBLE instead of GONE when empty, so they keep their space.
     * They are described in reading order: prefix, price, suffix.
     */
    protected open fun appendPriceDescription(contentDescr: StringBuilder) {
        getPriceView()?.let { priceView ->
            tariffDefinition?.let { tariffDefinition ->
                with (tariffDefinition) {
                    val priceTextVisible = !priceText.isNullOrEmpty()
                    priceView.setTextAndVisible(priceText, priceTextVisible)
                    val suffix = priceSuffix
                    priceSuffixView.value.setText(suffix)
                    priceSuffixView.value.setVisible(!suffix.isNullOrEmpty(), View.INVISIBLE)
                    val prefix = pricePrefix
                    pricePrefixView.value.setText(prefix)
                    pricePrefixView.value.setVisible(!prefix.isNullOrEmpty(), View.INVISIBLE)
                    if (!prefix.isNullOrEmpty()) {
                        contentDescr.append(prefix)
                        contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                    }
                    if (priceTextVisible) {
                        contentDescr.append(priceText)
                        contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                    }
                    if (!suffix.isNullOrEmpty()) {
                        contentDescr.append(suffix)
                        contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                    }
                }
            }
        }
    }

    /**
     * Shared by the buy button and the ticket background click, so both depend on button text and
     * availability together.
     */
    private val isDescriptionVisible : Boolean
        get() {
            val nonEmptyButtonText = !tariffDefinition?.buttonText.isNullOrEmpty()
            return nonEmptyButtonText && isAvailable
        }

    /**
     * Final so subclasses cannot skip replaying a postponed tariff. The pending value is cleared
     * after the replay, which then finds a lifecycle owner and fills directly.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (pendingTariffDefinition != null) {
            setTariffDefinition(pendingTariffDefinition, showDetails)
        }
        pendingTariffDefinition = null
    }

    interface OnTariffLinkListener {
        fun onLinkSelected(link: ExternalLink, text: String?)
    }

    /**
     * The link is looked up when the click happens, so it follows whatever tariff is bound at that
     * moment.
     */
    fun setAdditionalInfoClickListener(listener: OnTariffLinkListener) {
        additionalInfoButton.value?.setOnClickListener {
            tariffDefinition?.externalLinkFareInfo?.let { link ->
                listener.onLinkSelected(link, link.text)
            }
        }
    }

    /**
     * The link is captured when this is called, so it must run after setTariffDefinition; the
     * listeners of a previously bound tariff are dropped first. The background opens the link only
     * while the buy description is visible, which is checked when it is clicked.
     */
    open fun setTariffClickListener(listener: OnTariffLinkListener) {
        val tariffDefinition = tariffDefinition
        getBuyButton()?.setOnClickListener(null)
        ticketBackgroundView.value?.setOnClickListener(null)
        if (tariffDefinition != null) {
            val link = tariffDefinition.externalLink
            if (link != null) {
                val buyButton = getBuyButton()
                if (buyButton != null) {
                    buyButton.setOnClickListener { listener.onLinkSelected(link, link.text) }
                }
                ticketBackgroundView.value?.setOnClickListener {
                    if (isDescriptionVisible) {
                        listener.onLinkSelected(link, link.text)
                    }
                }
            }
        }
    }

    /**
     * Fills this view with the given tariff and the shown details can be
     * controlled via [show details][showDetails].
     *
     * Only if this view is bound to a window before calling this method the
     * content of this view will update and reflect the given `tariff`. If
     * this view is not attached to a window the modification will be
     * postponed until this view is attached to a window, unless this function
     * is called again with another [TariffDefinition].
     *
     * In order to reset the content of this view pass `null`. This will be
     * applied independently of the current window binding state of this view.
     *
     * @param tariff the tariff to bind to this view
     * @param showDetails whether the additional fare information link should be shown
     */
    open fun setTariffDefinition(tariff: TariffDefinition?, showDetails: Boolean) {
        // Stored before the lifecycle check, so even a postponed tariff is visible at once to the
        // click listener setters.
        tariffDefinition = tariff
        if (tariff != null) {
            // Without a view-tree lifecycle owner, usually before attach, the fill is deferred to
            // onAttachedToWindow.
            val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope
            if (lifecycleScope != null) {
                lifecycleScope.launch {
                    // May suspend; everything below runs after availability is known, and only if
                    // this tariff is still the bound one; the call that replaced it fills or clears
                    // the view itself.
                    val available = tariff.isTicketAvailable(context)
                    if (tariff !== tariffDefinition) return@launch
                    isAvailable = available
                    this@TariffEntryView.showDetails = showDetails

                    // information which could be coded in 'content descriptions'
                    val contentDescr = StringBuilder()

                    val tariffDefinition = tariffDefinition
                    if (tariffDefinition != null) {
                        nameView.value?.let { nameView ->
                            val nameText = tariffDefinition.nameText
                            // Only null hides the name; an empty name stays visible, unlike
                            // description and details.
                            val isNameVisible = nameText != null
                            nameView.setTextAndVisible(nameText, isNameVisible)
                            if (isNameVisible) {
                                contentDescr.append(nameText)
                                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                            }
                        }
                    }

                    val tariffDefinition2 = this@TariffEntryView.tariffDefinition
                    if (tariffDefinition2 != null) {
                        descriptionView.value?.let { descriptionView ->
                            val descriptionText = tariffDefinition2.descriptionText
                            val descriptionVisible = !TextUtils.isEmpty(descriptionText)
                            descriptionView.setTextAndVisible(descriptionText, descriptionVisible)
                            if (descriptionVisible) {
                                contentDescr.append(descriptionText)
                                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                            }
                        }
                    }

                    iconView.value?.let { iconView ->
                        val iconName = this@TariffEntryView.tariffDefinition?.iconName
                        // An unknown icon name falls back to the generic tariff drawable, so any
                        // non-null name shows an icon.
                        iconView.visibility = if (iconName != null) View.VISIBLE else View.GONE
                        iconName?.let {
                            val iconId = iconView.context.getIconResIdByName("haf_$it", R.drawable.haf_tariff_generic)

                            iconView.setImageResource(iconId)
                        }
                    }

                    val tariffDefinition3 = this@TariffEntryView.tariffDefinition
                    if (tariffDefinition3 != null) {
                        detailsView.value?.let { detailsView ->
                            val detailsText = tariffDefinition3.detailsText
                            val detailsVisible = !TextUtils.isEmpty(detailsText)
                            detailsView.setTextAndVisible(detailsText, detailsVisible)
                            if (detailsVisible) {
                                contentDescr.append(detailsText)
                                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                            }
                        }
                    }

                    // The order of these appends fixes the reading order of the content
                    // description: name, description, details, price, buy.
                    appendPriceDescription(contentDescr)
                    appendBuyDescription(contentDescr)

                    val additionalInfoLink = this@TariffEntryView.tariffDefinition?.externalLinkFareInfo
                    // The button's visibility is left unchanged when the tariff has no fare info
                    // link.
                    additionalInfoButton.value?.let { additionalInfo ->
                        additionalInfoLink?.let {
                            if (showDetails) {
                                additionalInfo.text = it.text
                            }
                            additionalInfo.setVisible(showDetails)
                        }
                    }

                    loadFareDetails()

                    // Set on the inflated content rather than on this frame, so a screen reader
                    // reads one combined text.
                    content.contentDescription = contentDescr.toString()
                }
            } else {
                pendingTariffDefinition = tariff
                this.showDetails = showDetails
            }
        } else {
            // Clearing happens at once, whether or not the view is attached; the postponed tariff
            // is dropped and the availability flag is left unchanged.
            pendingTariffDefinition = null
            nameView.value?.text = null
            descriptionView.value?.text = null
            detailsView.value?.text = null
            getPriceView()?.text = null
            priceSuffixView.value?.text = null
            pricePrefixView.value?.text = null
            getBuyButton()?.text = null
            getBuyButton()?.setOnClickListener(null)
            getBuyButton()?.let { it.setVisible(false) }
            ticketBackgroundView.value?.setOnClickListener(null)
            additionalInfoButton.value?.let { additionalInfoButton ->
                additionalInfoButton.text = null
                additionalInfoButton.setOnClickListener(null)
                additionalInfoButton.setVisible(false)
            }
            upperMessageList.value?.adapter = null
            lowerMessageList.value?.adapter = null
            iconizedMessageList.value?.adapter = null
        }
    }
}
