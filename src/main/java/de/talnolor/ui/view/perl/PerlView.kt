/*
 * Draws a vertical line segment with an optional stop marker, configured from XML attributes and
 * then driven by LiveData from a PerlViewModel. The constructor reads the attributes into
 * PerlViewDefaults, and bindViewModel writes those into the view model and forwards each of its
 * outputs into the shared PerlLineRenderer, which holds the drawing state. onMeasure caches the
 * size and marks the gradient outdated; onDraw recomputes the gradient when it is outdated, then
 * paints the upper line, the lower line and the marker. A global layout listener tracks the view's
 * summed top offset. The marker's vertical position comes from a StopDimensions object, which can
 * be swapped for one tied to a reference view found among the ancestors.
 */
package de.talnolor.ui.view.perl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.TextView

import de.talnolor.common.R
import de.talnolor.data.TalnolorDataTypes

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import ellazo.StopMarkerCalculator
import ellazo.ViewBoundObserver

/**
 * A [View] that draws a segment of a PERL line and its stop marker using [PerlLineRenderer].
 *
 * Its state is provided by a [PerlViewModel], see [bindViewModel].
 */
class PerlView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, DEFAULT_FLAGS) {

    /**
     * Kept as one instance so that the listener registered in onAttachedToWindow is the same one
     * removed in onDetachedFromWindow.
     */
    private val layoutListener = LayoutListener()
    /**
     * Starts with no reference view. The renderer is built with this same object, so any
     * replacement must also be written to renderState.stopDimensions.
     */
    private var markerCalculator: StopMarkerCalculator.StopDimensions =
        StopMarkerCalculator.StopDimensions(this, null)
    /**
     * onMeasure, the layout listener and the view model observers write into this object, and
     * onDraw reads from it.
     */
    private val renderState: PerlLineRenderer = PerlLineRenderer(context, markerCalculator)
    private val defaults: PerlViewDefaults

    /**
     * Reads the attributes once. Any missing color falls back to haf_perl_default, and any missing
     * line style falls back to SOLID.
     */
    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.PerlView, 0, 0)

        val defaultColor = context.getColor(R.color.haf_perl_default)
        val defaultStyle = TalnolorDataTypes.LineStyle.SOLID

        try {
            val lineExpiredColor = context.getColor(R.color.haf_perl_replacement)
            val lineUpperColor =
                typedArray.getColor(R.styleable.PerlView_upperLineColor, defaultColor)
            val lineLowerColor =
                typedArray.getColor(R.styleable.PerlView_lowerLineColor, defaultColor)
            val markerColor = typedArray.getColor(R.styleable.PerlView_markerColor, defaultColor)
            val upperLineStyle = typedArray.getInteger(
                R.styleable.PerlView_upperLineStyle,
                defaultStyle.value
            )
            val parsedUpperLineStyle = TalnolorDataTypes.LineStyle.getLineStyle(upperLineStyle)
            val lowerLineStyle = typedArray.getInteger(
                R.styleable.PerlView_lowerLineStyle,
                defaultStyle.value
            )
            val parsedLowerLineStyle = TalnolorDataTypes.LineStyle.getLineStyle(lowerLineStyle)
            val markerStyleInt = typedArray.getInteger(R.styleable.PerlView_markerStyle, 0)
            // A missing attribute gives 0, which is NONE. Any integer that matches no styleValue
            // throws here, so inflating a layout with such a value fails.
            val markerStyle = MarkerStyle.entries.firstOrNull { it.styleValue == markerStyleInt }
                ?: throw IllegalArgumentException("Invalid MarkerStyle! ID was $markerStyleInt")
            // Is -1 when no reference is set, which is the value initStopMarkerCalculatorById
            // treats as no reference.
            val stopMarker = typedArray.getResourceId(R.styleable.PerlView_stopMarkerReference, -1)

            defaults = PerlViewDefaults(
                color = defaultColor,
                expiredColor = lineExpiredColor,
                upperLineColor = lineUpperColor,
                lowerLineColor = lineLowerColor,
                markerColor = markerColor,
                markerStyle = markerStyle,
                upperLineStyle = parsedUpperLineStyle,
                lowerLineStyle = parsedLowerLineStyle,
                stopMarkerReferenceId = stopMarker
            )
        } finally {
            // Runs even when the marker style lookup throws, so the TypedArray is always recycled.
            typedArray.recycle()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun bindViewModel(viewModel: PerlViewModel, lifecycleOwner: LifecycleOwner) {
        // The min, max and center progress setters are passed as plain method references. Every
        // other setter below goes through a ViewBoundObserver together with this view.
        viewModel.upperOffsetOutput.observe(lifecycleOwner, renderState::setMinProgress)
        viewModel.maxValueOutput.observe(lifecycleOwner, renderState::setMaxProgress)
        viewModel.midValueOutput.observe(lifecycleOwner, renderState::setCenterProgress)
        viewModel.lowerOffsetOutput.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setProgress, this)
        )
        viewModel.upperStyleOutput.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setUpperLineStyle, this)
        )
        viewModel.lowerStyleOutput.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setLowerLineStyle, this)
        )
        viewModel.markerStyleOutput.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setMarkerStyle, this)
        )
        viewModel.upperLiveValue.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setUpperLineColor, this)
        )
        viewModel.lowerLiveValue.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setLowerLineColor, this)
        )
        viewModel.middleLiveValue.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setMarkerColor, this)
        )
        viewModel.singleColorOutput.observe(
            lifecycleOwner,
            ViewBoundObserver(renderState::setExpiredColor, this)
        )
        // Each new id reruns the ancestor search, so the marker can follow a different reference
        // view.
        viewModel.lineCountOutput.observe(lifecycleOwner, ::initStopMarkerCalculatorById)

        // Make the ViewModel work with default data
        with(viewModel) {
            // Runs after all observers above are registered, so any output these inputs produce is
            // delivered to the renderer.
            this.lineCount.value = defaults.stopMarkerReferenceId
            this.scaleFactor.value = defaults.color
            this.singleColor.value = defaults.expiredColor
            this.upperFirst.value = defaults.upperLineColor
            this.middleFirst.value = defaults.lowerLineColor
            this.lowerFirst.value = defaults.markerColor
            this.upperLineStyle.value = defaults.upperLineStyle
            this.lowerLineStyle.value = defaults.lowerLineStyle
            this.markerStyle.value = defaults.markerStyle

            refresh()
            onNextLinked()
            onPreviousLinked()
        }

        // Notifies the linked neighbours, if present. The previous view hears that it now has a
        // next one, and the next view hears that it now has a previous one.
        viewModel.previousView?.onNextLinked()
        viewModel.nextView?.onPreviousLinked()
    }

    /**
     * Searches the parent hierarchy for the view with the given id and uses it as reference
     * for the vertical position of the stop marker. -1 means no reference.
     */
    private fun initStopMarkerCalculatorById(id: Int) {
        // An id of -1 leaves the current StopDimensions untouched.
        if (id != -1) {
            // The search starts at the parent, and findViewById searches that group's whole
            // subtree, so the nearest ancestor that contains the id wins.
            var group: ViewGroup? = parent as? ViewGroup
            while (group != null) {
                val reference = group.findViewById<View>(id)
                if (reference != null) {
                    // A TextView reference gets its own dimension type; any other view uses the
                    // generic one.
                    val dimensions = if (reference is TextView) {
                        StopMarkerCalculator.TextViewStopDimensions(this, reference)
                    } else {
                        StopMarkerCalculator.ViewStopDimensions(this, reference)
                    }
                    // Both references must point at the new object, because the layout listener
                    // updates markerCalculator while onDraw reads renderState.stopDimensions.
                    markerCalculator = dimensions
                    renderState.stopDimensions = dimensions
                    // The radius is set before markerY is computed. It uses integer division, so a
                    // diameter of 9 gives a radius of 4.
                    dimensions.stopRadius = renderState.stopDiameter / 2
                    dimensions.markerY = dimensions.calculateMarkerY()
                    // Stops at the first match. If no ancestor has the id, nothing changes.
                    break
                }
                group = group.parent as? ViewGroup
            }
        }
    }

    /**
     * The height fits the larger stop size. For example, major 24 and minor 16 with a super value
     * of 0 give 24.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return super.getSuggestedMinimumHeight().coerceAtLeast(
            renderState.majorStopSize.coerceAtLeast(renderState.minorStopSize),
        )
    }

    /**
     * The width reserves twice the major stop size. For example, major 24 and minor 16 give at
     * least 48.
     */
    override fun getSuggestedMinimumWidth(): Int {
        return super.getSuggestedMinimumWidth().coerceAtLeast(
            (renderState.majorStopSize * 2).coerceAtLeast(renderState.minorStopSize),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDraw(canvas: Canvas) = with(renderState) {
        // startOffset and cachedHeight hold the measured width and height, so nothing is drawn
        // until onMeasure has stored a non-zero size.
        if (startOffset != 0 && cachedHeight != 0) {
            // a negative gradientY marks the cached gradient as outdated
            if (gradientY < 0) {
                // Without a marker, the gradient bends at the vertical center; otherwise it bends
                // at the marker's y.
                val horizontalOrigin = if (stopType == MarkerStyle.NONE) {
                    cachedHeight / 2
                } else {
                    stopDimensions.markerY
                }

                // end is clamped to at least start, and middle is clamped into [start, end]. Any
                // negative midValue means there is no middle.
                val start = baseOffset
                val end = maxValue.coerceAtLeast(start)
                val middle =
                    if (midValue < 0) -1 else midValue.coerceAtLeast(start).coerceAtMost(end)

                val current = minValue
                // Maps minValue piecewise linearly to a y position, with integer results. For
                // example, start 0, end 100, middle 50, height 200 and origin 80 give 25*80/50 =
                // 40 for a value of 25, and (75-50)*120/50+80 = 140 for 75. Without a middle, 25
                // maps to 50. The first two branches catch end == start, and the later ones divide
                // only by a positive span.
                gradientY = when {
                    current <= start -> 0
                    current >= end -> cachedHeight

                    // no middle (= -1) got selected
                    middle < 0 -> (current - start) * cachedHeight / (end - start)

                    current <= middle -> {
                        (current - start) * horizontalOrigin / (middle - start)
                    }

                    else -> {
                        val relative = (current - middle) * (cachedHeight - horizontalOrigin)
                        relative / (end - middle) + horizontalOrigin
                    }
                }

                // The gradient is applied to each cached paint here because this block runs only
                // while gradientY is negative.
                for (i in 0..<paintCache.size()) {
                    applyGradient(paintCache.valueAt(i))
                }
            }

            // The upper line runs from the top of the view down toward the marker. With GAP it
            // stops disruptedGapHalf above the vertical center. With BIG or SMALL it ends inside
            // the circle, a quarter line gap or quarter line width below its top edge. With NONE
            // it ends at markerY.
            if (lineStyle != TalnolorDataTypes.LineStyle.NONE) {
                val left = centerX - halfLineWidth
                val right = centerX + halfLineWidth

                // For `bottom` we have to assume a specialized case for MarkerStyle GAP

                var bottom = if (stopType == MarkerStyle.GAP) {
                    padding - disruptedGapHalf
                } else {
                    stopDimensions.markerY - when (stopType) {
                        MarkerStyle.BIG -> halfMajorStop - quarterLineGap
                        MarkerStyle.SMALL -> halfMinorStop - quarterLineWidth
                        else -> 0 // NONE, GAP has been checked already
                    }
                }

                if (lineStyle == TalnolorDataTypes.LineStyle.SOLID) {
                    val paint = getPaint(mainPadding)
                    rect.set(left, 0, right, bottom)
                    canvas.drawRect(rect, paint)
                } else if (lineStyle == TalnolorDataTypes.LineStyle.DOTTED) {
                    // DOTTED draws walk dots over the same span. Any other style draws nothing
                    // here.
                    drawWalkDots(canvas, 0, bottom, getPaint(mainPadding))
                }
            }

            // Mirrors the upper line, starting at the same distance below the marker and running
            // to the bottom of the view.
            if (nextLineStyle != TalnolorDataTypes.LineStyle.NONE) {
                val left = centerX - halfLineWidth
                val right = centerX + halfLineWidth

                var top = if (stopType == MarkerStyle.GAP) {
                    padding + disruptedGapHalf
                } else {
                    stopDimensions.markerY + when (stopType) {
                        MarkerStyle.BIG -> halfMajorStop - quarterLineGap
                        MarkerStyle.SMALL -> halfMinorStop - quarterLineWidth
                        else -> 0 // NONE, GAP has been checked already
                    }
                }

                if (nextLineStyle == TalnolorDataTypes.LineStyle.SOLID) {
                    val paint = getPaint(topMargin)
                    rect.set(left, top, right, cachedHeight)
                    canvas.drawRect(rect, paint)
                } else if (nextLineStyle == TalnolorDataTypes.LineStyle.DOTTED) {
                    drawWalkDots(canvas, top, cachedHeight, getPaint(topMargin))
                }
            }

            when (stopType) {
                MarkerStyle.BIG -> {
                    canvas.drawCircle(
                        centerX.toFloat(),
                        stopDimensions.markerY.toFloat(),
                        halfMajorStop.toFloat(),
                        getPaint(bottomMargin)
                    )
                }

                MarkerStyle.SMALL -> {
                    canvas.drawCircle(
                        centerX.toFloat(),
                        stopDimensions.markerY.toFloat(),
                        halfMinorStop.toFloat(),
                        getPaint(bottomMargin)
                    )
                    getPaint(bottomMargin).apply {
                        style = Paint.Style.FILL
                    }
                }

                // Draws a block to the right of the line, lineWidth wide and 2 * disruptedGapHalf
                // tall, centered on the view's vertical middle, in its own resource color.
                MarkerStyle.GAP -> {
                    val left = centerX + halfLineWidth // the padding borders the lines
                    val top = padding - disruptedGapHalf
                    val right = left + lineWidth
                    val bottom = padding + disruptedGapHalf

                    val paint = getPaint(
                        ContextCompat.getColor(context, R.color.haf_perl_line_disrupted_gap)
                    )
                    rect.set(left, top, right, bottom)
                    canvas.drawRect(rect, paint)
                }

                else -> {}
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val newWidth = measuredWidth
        val newHeight = measuredHeight

        with(renderState) {
            // Only a size change resets the cached geometry, so repeated measures at the same size
            // keep the computed gradient.
            if (newWidth != startOffset || newHeight != cachedHeight) {
                startOffset = newWidth
                cachedHeight = newHeight
                centerX = newWidth / 2
                // padding here is half the height, the vertical center used by the GAP marker, not
                // the View's padding.
                padding = newHeight / 2

                stopDimensions.apply {
                    // markerY is computed only once the calculator's view has a measured height.
                    if (perlView.measuredHeight > 0) {
                        markerY = calculateMarkerY()
                    }
                }

                // Forces onDraw to recompute the gradient for the new size.
                gradientY = -1 // Gradient needs to be calculated
            }
        }
    }

    /**
     * The possible styles of the stop marker.
     */
    enum class MarkerStyle(val styleValue: Int) {
        /**
         * These values match the markerStyle attribute integers that init looks up.
         */
        NONE(0),
        BIG(1),
        SMALL(2),
        GAP(3),
    }

    /**
     * After each layout, sums the top of this view and of every ViewGroup ancestor, and requests a
     * redraw only when that sum changed.
     */
    private inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // top offset of this view summed up over all parent groups
            var newOffset = this@PerlView.top
            var px: ViewParent? = this@PerlView.parent
            while (px is ViewGroup) {
                // Each top is relative to its own parent, so the running sum gives the offset from
                // the outermost ViewGroup's parent.
                newOffset += px.top
                px = px.parent
            }

            val changed = if (newOffset == renderState.dotOffset) {
                false
            } else {
                renderState.dotOffset = newOffset
                true
            }

            if (changed) {
                this@PerlView.postInvalidate()
            }

            with(this@PerlView.markerCalculator) {
                // Refreshes the marker position whenever the calculator reports it is outdated,
                // regardless of whether the offset changed.
                if (needsUpdate()) markerY = calculateMarkerY()
            }
        }
    }

    /**
     * A snapshot of the XML attributes, used only to seed the view model in bindViewModel.
     */
    data class PerlViewDefaults(
        val color: Int,
        val expiredColor: Int,
        val upperLineColor: Int,
        val lowerLineColor: Int,
        val markerColor: Int,
        val markerStyle: MarkerStyle,
        val upperLineStyle: TalnolorDataTypes.LineStyle,
        val lowerLineStyle: TalnolorDataTypes.LineStyle,
        val stopMarkerReferenceId: Int,
    )

    /**
     * Default style attribute passed to the [View] constructor.
     */
    companion object {
        /**
         * The value 0 means no default style attribute is looked up from the theme.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
