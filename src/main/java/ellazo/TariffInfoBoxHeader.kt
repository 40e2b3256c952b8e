/*
 * Builds the tariff details header from a layout stub. With a group definition, it shows a
 * swipeable pager of the group's info boxes plus a tab indicator; without one, it shows only the
 * selected box in a single content view. The current choice lives in selectedInfoBox, which the
 * page listener updates on each swipe. To keep the pager from changing height between pages, the
 * content view is first filled with a synthetic box made of the longest texts across all boxes. It
 * is measured at the first layout pass, and that height is copied onto the pager before the
 * content view is hidden.
 */
package ellazo

import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxGroupDef
import de.talnolor.tracking.Webbug
import de.talnolor.utils.setVisible
import kotlin.Unit

class TariffInfoBoxHeader(
    initInfoBox: TariffInfoBox,
    private val overview: TariffInfoBoxGroupDef?
) : TariffHeaderAdapter() {
    /**
     * Starts as the box passed in and is replaced by the box of each newly selected pager page.
     */
    internal val selectedInfoBox = ObservableValue(initInfoBox)

    /**
     * Trick for TariffInfoBoxContentView to show a tariff with the same size as
     * one with the longest string for a given property.
     */
    private fun List<TariffInfoBox>.longestString(selector: (TariffInfoBox) -> String?): String? =
        map(selector).maxByOrNull { it?.length ?: 0 }

    override fun inflateHeader(headerStub: ViewStub) {
        headerStub.setLayoutResource(R.layout.haf_tariff_header_infobox)
        val headerView = headerStub.inflate()
        val infoBoxContentView =
            headerView.findViewById<TariffInfoBoxContentView>(R.id.tariff_info_content)
        val infoBoxDetailsPager =
            headerView.findViewById<ViewPager>(R.id.content_tariff_infobox_pager)
        val infoBoxDetailsPagerIndicator =
            headerView.findViewById<TabLayout>(R.id.content_tariff_infobox_pager_indicator)
        val hasTariffGroupDef = overview != null
        val selectedTariffInfoBox = selectedInfoBox.value!!
        infoBoxContentView?.apply {
            if (hasTariffGroupDef) {
                overview!!.infoBoxes.apply {
                    // Each field of this synthetic box is the longest value of that property among
                    // the group's boxes, so the view measures as tall as the biggest page could
                    // need.
                    setTariffInfoBox(
                        TariffInfoBox(
                            priceText = longestString { it.priceText },
                            recommendedText = longestString { it.recommendedText },
                            basisText = longestString { it.basisText },
                            validText = longestString { it.validText },
                            header = longestString { it.header }
                        ),
                        "TariffDetailsHeaderInfo",
                        true
                    )
                    // INVISIBLE rather than GONE keeps the view in the layout pass so it gets a
                    // real height for HeaderHeightListener to read.
                    visibility = View.INVISIBLE
                }
            } else {
                setTariffInfoBox(
                    selectedTariffInfoBox,
                    "TariffDetailsHeaderInfo",
                    true
                )
                visibility = View.VISIBLE
            }
        }
        infoBoxDetailsPager.setVisible(hasTariffGroupDef)
        infoBoxDetailsPagerIndicator.setVisible(hasTariffGroupDef)
        if (infoBoxDetailsPager != null &&
            hasTariffGroupDef &&
            infoBoxDetailsPagerIndicator != null
        ) {
            val tariffInfoBoxes = overview!!.infoBoxes
            infoBoxDetailsPager.adapter = TariffDetailsPagerAdapter(overview)
            // For example, if the selected box is at index 2 of the list, the pager opens on page
            // 2; a box not in the list opens page 0.
            val page = tariffInfoBoxes.run {
                if (contains(selectedTariffInfoBox)) indexOf(selectedTariffInfoBox) else 0
            }
            infoBoxDetailsPager.currentItem = page
            infoBoxDetailsPagerIndicator.setupWithViewPager(infoBoxDetailsPager)
            // Seeded with the opening page so the first swipe's direction is measured from where
            // the user started.
            infoBoxDetailsPager.addOnPageChangeListener(PageChangeListener(page))
            if (infoBoxContentView != null) {
                infoBoxContentView.viewTreeObserver
                    ?.addOnGlobalLayoutListener(HeaderHeightListener(infoBoxContentView, infoBoxDetailsPager))
            }
        }
    }

    private class HeaderHeightListener(
        private val contentView: TariffInfoBoxContentView,
        private val pager: ViewPager
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before anything else so the resize runs only once, at the first layout after
            // registration.
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            pager.layoutParams = pager.layoutParams.apply {
                height = contentView.height
            }
            // Hidden only after its height is copied, since a GONE view measures zero.
            contentView.visibility = View.GONE
            pager.requestLayout()
        }
    }

    private inner class PageChangeListener(private var position: Int) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit

        override fun onPageSelected(position: Int) {
            overview?.infoBoxes?.get(position)?.let { tariffInfoBox ->
                selectedInfoBox.postValue(tariffInfoBox)
            }
            // For example, moving from page 2 to page 1 is reported as backward, while 1 to 2 is
            // forward.
            val direction = if (position < this.position) "backward" else "forward"
            Webbug.trackEvent("tariff-overview-header-swiped", Webbug.KeyValue("type", direction))
            this.position = position
        }
    }
}
