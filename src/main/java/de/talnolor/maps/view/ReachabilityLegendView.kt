/*
 * Draws a map legend of five colored time bands, each labelled with a minute range, between a
 * prefix text and a suffix text. It also holds a progress spinner that can replace the legend
 * while data loads. Construction inflates the layout, looks up the child views and builds the
 * bands once, and setMaxDuration rebuilds them with new ranges. onMeasure takes its height from
 * the header, band row and divider, each measured with its margins by the companion helper, so the
 * spinner never adds to it.
 */
package de.talnolor.maps.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import de.talnolor.android.map.R
import de.talnolor.utils.setVisible
import androidx.core.view.MarginLayoutParamsCompat

class ReachabilityLegendView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Indexed by cell position in rebuildLegend, so it needs at least cellCount entries or the
     * last cells fail with an index error.
     */
    private val cellColors = intArrayOf(
        Color.parseColor("#FF8BFD8C"),
        Color.parseColor("#FF8DFBFB"),
        Color.parseColor("#FFFDFE8F"),
        Color.parseColor("#FFFCCE87"),
        Color.parseColor("#FFFB9F8F")
    )
    private val cellRadius: Float = resources.getDimension(R.dimen.haf_reachability_cell_radius)
    /**
     * GradientDrawable radii go in x/y pairs clockwise from top-left, so this rounds only the
     * top-left and bottom-left corners; the first cell gets it.
     */
    private val topCornerRadii = floatArrayOf(cellRadius, cellRadius, 0F, 0F, 0F, 0F, cellRadius, cellRadius)
    /**
     * Rounds only the top-right and bottom-right corners, for the last cell; middle cells keep
     * square corners.
     */
    private val bottomCornerRadii = floatArrayOf(0F, 0F, cellRadius, cellRadius, cellRadius, cellRadius, 0F, 0F)
    private val loadingView: ProgressBar?
    private val headerView: TextView?
    private val contentLayout: FlexboxLayout?
    private val dividerView: View?
    private var maxDuration = 20
    private val cellCount = 5

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_reachability_legend, this, true)
        orientation = VERTICAL
        loadingView = findViewById(R.id.progress_map_reachability_loading)
        headerView = findViewById(R.id.text_map_reachability_legend_header)
        contentLayout = findViewById(R.id.text_map_reachability_legend_content)
        dividerView = findViewById(R.id.divider)

        // Runs after the lookups because it fills contentLayout; if that view is absent, cells are
        // inflated but never attached.
        rebuildLegend()
    }

    /**
     * Sums the heights plus vertical margins of header, content and divider, raises that to
     * minimumHeight, caps it at the size the parent offered and forces it as EXACTLY. Example:
     * parts of 40, 60 and 1 px under a 300 px spec give 101 px, and under an 80 px spec they give
     * 80 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = measureHeightWithMargins(widthMeasureSpec, headerView)
        height += measureHeightWithMargins(widthMeasureSpec, contentLayout)
        height += measureHeightWithMargins(widthMeasureSpec, dividerView)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(height.coerceAtLeast(minimumHeight)),
                MeasureSpec.EXACTLY
            )
        )
    }

    private fun rebuildLegend() {
        // Clears the earlier cells so that repeated calls from setMaxDuration replace the legend
        // instead of appending to it.
        contentLayout?.removeAllViews()

        if (contentLayout != null) {
            val framingTextView = TextView(context)
            framingTextView.setText(R.string.haf_map_reachable_minutes_prefix)
            val marginMin = context.resources.getDimension(R.dimen.haf_tiny).toInt()
            framingTextView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = marginMin }
            framingTextView.setTextAppearance(R.style.HaCon_Text_Flyout_Reachability_SubText)
            contentLayout.addView(framingTextView)
        }

        val boxFrom = 0
        // Integer division: each band spans this many minutes, and any remainder of maxDuration is
        // dropped.
        val offset = maxDuration / cellCount

        for (i in boxFrom until cellCount) {
            val box = LayoutInflater.from(context).inflate(R.layout.haf_view_reachability_legend_cell, contentLayout, false) as TextView
            box.text = context.getString(R.string.haf_reachability_cell_text_placeholder, i * offset, (i + 1) * offset)
            val boxBackground = GradientDrawable()
            when (i) {
                0 -> boxBackground.cornerRadii = topCornerRadii
                cellCount - 1 -> boxBackground.cornerRadii = bottomCornerRadii
            }

            boxBackground.setColor(cellColors[i])
            box.background = boxBackground

            // The last cell is instead wrapped with the suffix text in one horizontal row, which
            // the flexbox treats as a single item, so wrapping never separates them.
            if (i != cellCount - 1) {
                contentLayout?.addView(box)
            } else if (contentLayout != null) {
                // Framing linear layout with the box and the last description
                val ll = LinearLayout(context)
                ll.orientation = HORIZONTAL

                val framingTextView = TextView(context)
                framingTextView.setText(R.string.haf_map_reachable_minutes_suffix)
                val marginMin = context.resources.getDimension(R.dimen.haf_tiny).toInt()
                framingTextView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = marginMin }
                framingTextView.setTextAppearance(R.style.HaCon_Text_Flyout_Reachability_SubText)
                ll.addView(box)
                ll.addView(framingTextView)
                contentLayout.addView(ll)
            }
        }
    }

    /**
     * Swaps the spinner with the header and the band row; the divider keeps its state either way.
     */
    fun setLoading(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
        headerView.setVisible(!isLoading)
        contentLayout.setVisible(!isLoading)
    }

    /**
     * Takes effect at once by rebuilding every cell; for example, 30 gives bands of 6 minutes, the
     * last reading 24 to 30.
     */
    fun setMaxDuration(minutes: Int) {
        maxDuration = minutes
        rebuildLegend()
    }

    companion object {
        /**
         * Measures one child at the parent's width minus its start and end margins, with the
         * parent's width mode and an unspecified height. It returns the child's natural height
         * plus its top and bottom margins, and a null view gives 0. Example: a 400 px width with
         * 16 px side margins measures the child at 368 px.
         */
        private fun measureHeightWithMargins(widthMeasureSpec: Int, view: View?): Int {
            var height = 0
            if (view != null) {
                val width = View.MeasureSpec.getSize(widthMeasureSpec)
                val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
                var remainingWidth = width
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    remainingWidth = width - MarginLayoutParamsCompat.getMarginStart(view.layoutParams as ViewGroup.MarginLayoutParams)
                }
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    remainingWidth -= MarginLayoutParamsCompat.getMarginEnd(view.layoutParams as ViewGroup.MarginLayoutParams)
                }
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(remainingWidth, widthMode),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )

                height = view.measuredHeight
                height += if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin else 0
                height += if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin else 0
            }
            return height
        }
    }
}
