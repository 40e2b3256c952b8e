/*
 * Fills a TariffInfoBoxView from a TariffInfoBox and builds the view's accessibility text along
 * the way. invokeSuspend first sets the title. It shows the price, caption and description only
 * when price text exists, and picks the action button label from an external link or from the fare
 * sets. It then toggles the validity and detail views and binds the header and footer lists. One
 * builder is shared through the whole method, so the accessibility text runs in order: title, then
 * the price block, then the button label.
 */
package ellazo

import android.text.TextUtils
import android.view.View
import de.talnolor.android.R
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffInfoBoxView
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.isVisible
import de.talnolor.utils.setText
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible

class SetTariffInfoBoxCoroutine(
    private val triffInfoBoxView: TariffInfoBoxView,
    private val tariffInfoBox: TariffInfoBox
) {
    suspend fun invokeSuspend() {
        triffInfoBoxView.titleView?.setTariffInfoBox(tariffInfoBox, "TariffOverviewBoxInfo")
        // Starts from the title's content description when a title view exists, otherwise from an
        // empty builder.
        val contentDescBuilder = triffInfoBoxView.titleView?.contentDescription ?: StringBuilder()

        val tariffName = tariffInfoBox.priceText
        val tariffNameVisible = !TextUtils.isEmpty(tariffName)

        if (tariffNameVisible) {
            triffInfoBoxView.priceView?.text = tariffName
            val caption = tariffInfoBox.pricePrefix
            triffInfoBoxView.iconView.setTextAndVisibility(caption)
            val description = tariffInfoBox.description
            val descriptionView = triffInfoBoxView.descriptionView
            descriptionView.setText(description)
            // INVISIBLE rather than gone, so an empty description keeps its space in the layout.
            descriptionView.setVisible(!descriptionView?.text.isNullOrEmpty(), View.INVISIBLE)
            // The space separates the title text from the price block that follows.
            contentDescBuilder.append(" ")
            val tempBuilder = StringBuilder()
            if (!caption.isNullOrEmpty()) {
                tempBuilder.append(caption)
                // After each part, TariffUtils picks an end symbol based on the text built so far.
                tempBuilder.append(TariffUtils.getContentDescEndSymbol(tempBuilder))
            }
            if (!tariffName.isNullOrEmpty()) {
                tempBuilder.append(tariffName)
                tempBuilder.append(TariffUtils.getContentDescEndSymbol(tempBuilder))
            }
            if (!description.isNullOrEmpty()) {
                tempBuilder.append(description)
                tempBuilder.append(TariffUtils.getContentDescEndSymbol(tempBuilder))
            }

            contentDescBuilder.append(tempBuilder)
        }

        triffInfoBoxView.priceView.setVisible(tariffNameVisible)
        val externalLink: ExternalLink? = tariffInfoBox.externalLink
        // A null link, or one whose isAvailable returns false for this context, counts as not
        // visible.
        val externalLinkVisible = externalLink?.isAvailable(triffInfoBoxView.context) == true

        val fareSets = tariffInfoBox.fareSets ?: emptyList()
        val fareSetsVisible = !fareSets.isEmpty()

        // The external link wins over fare sets. For example, with no usable link and two fare
        // sets holding 1 and 2 fares, the label is the ticket text, tariffsCount is 3, and the
        // details view is shown.
        val actionButtonLabel = if (externalLinkVisible) {
            externalLink?.text ?: triffInfoBoxView.context.getString(R.string.haf_tariff_info_buy_default)
        } else if (fareSetsVisible) {
            triffInfoBoxView.context.resources.getString(R.string.haf_tariff_info_ticket_text).also {
                // A null fare set or null fares list counts as 0 fares.
                val tariffsCount = fareSets.sumOf { it?.fares?.size ?: 0 }
                triffInfoBoxView.detailsView.setVisible(tariffsCount > 1)
            }
        } else {
            null
        }

        triffInfoBoxView.actionButton.setText(actionButtonLabel)
        triffInfoBoxView.actionButton.setVisible(externalLinkVisible || fareSetsVisible)

        val actionButtonVisible = externalLinkVisible || fareSetsVisible || tariffNameVisible

        if (actionButtonVisible) {
            triffInfoBoxView.validityView.setVisible(true)
        } else {
            triffInfoBoxView.validityView.setVisible(false)
            triffInfoBoxView.actionButton.setVisible(false)
        }

        // The header and footer lists are bound only when their views exist, each with its own
        // tag.
        val headerListView = triffInfoBoxView.headerView
        if (headerListView != null) {
            TariffInfoBoxView.bindTariffList(
                triffInfoBoxView,
                headerListView,
                "TariffOverviewBoxHeader",
                tariffInfoBox,
            )
        }

        val trailerListView = triffInfoBoxView.listView
        if (trailerListView != null) {
            TariffInfoBoxView.bindTariffList(
                triffInfoBoxView,
                trailerListView,
                "TariffOverviewBoxFooter",
                tariffInfoBox,
            )
        }

        // The label joins the accessibility text only when the button ended up visible and the
        // label is not empty.
        if (triffInfoBoxView.actionButton.isVisible() && !TextUtils.isEmpty(actionButtonLabel)) {
            contentDescBuilder.append(actionButtonLabel)
            contentDescBuilder.append(TariffUtils.getContentDescEndSymbol(contentDescBuilder))
        }
        // Replaces the box view's content description with all the parts gathered above.
        triffInfoBoxView.contentDescription = contentDescBuilder.toString()
    }
}
