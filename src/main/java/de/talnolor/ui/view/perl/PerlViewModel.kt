/*
 * Holds one perl view's state in MutableLiveData fields, each exposed read-only through a LiveData
 * getter, and links view models into a doubly linked chain. The setters write straight into the
 * backing fields, so observers attached through the outputs receive the new values.
 * setPreviousView and setNextView call each other to keep both ends of a link consistent.
 * Subclasses react through refresh, onPreviousLinked and onNextLinked. detachObservers undoes
 * every observe call made with one lifecycle owner.
 */
package de.talnolor.ui.view.perl

import androidx.lifecycle.LiveData

import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.utils.livedata.multiMapLiveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import ellazo.IntPickerLambda

abstract class PerlViewModel {
    internal val upperOffset = MutableLiveData(0)
    internal val maxValue = MutableLiveData(100)
    internal val midValue = MutableLiveData(50)
    internal val lowerOffset = MutableLiveData(0)

    internal val upperLineStyle = MutableLiveData(LineStyle.NONE)
    internal val lowerLineStyle = MutableLiveData(LineStyle.NONE)

    internal val markerStyle = MutableLiveData(PerlView.MarkerStyle.NONE)

    internal val upperFirst = MutableLiveData(0)
    internal val middleFirst = MutableLiveData(0)
    internal val lowerFirst = MutableLiveData(0)

    internal val scaleFactor = MutableLiveData(0)

    internal val singleColor = MutableLiveData(0x378)

    // Single color unless PERL_MODE is explicitly set to MULTICOLOR
    val isSingleColorMode = MainConfig.instance.getString("PERL_MODE").let { key ->
        "SINGLECOLOR" == key || "MULTICOLOR" != MainConfig.instance.getString("PERL_MODE")
    }

    internal val lineCount = MutableLiveData(0)

    val upperOffsetOutput: LiveData<Int> get() = upperOffset
    val maxValueOutput: LiveData<Int> get() = maxValue
    val midValueOutput: LiveData<Int> get() = midValue
    val lowerOffsetOutput: LiveData<Int> get() = lowerOffset

    val upperStyleOutput: LiveData<LineStyle> get() = upperLineStyle
    val lowerStyleOutput: LiveData<LineStyle> get() = lowerLineStyle

    val markerStyleOutput: LiveData<PerlView.MarkerStyle> get() = markerStyle

    /**
     * All three live values take the shared scaleFactor as their second source alongside their own
     * first-value field.
     */
    val upperLiveValue = multiMapLiveData(upperFirst, scaleFactor, IntPickerLambda(this))
    val middleLiveValue = multiMapLiveData(middleFirst, scaleFactor, IntPickerLambda(this))
    val lowerLiveValue = multiMapLiveData(lowerFirst, scaleFactor, IntPickerLambda(this))

    val singleColorOutput: LiveData<Int> get() = singleColor

    val lineCountOutput: LiveData<Int> get() = lineCount

    fun setLowerLineStyle(lowerLineStyle: LineStyle) {
        // Assigning MutableLiveData.value must happen on the main thread, and active observers are
        // notified before it returns.
        this.lowerLineStyle.value = lowerLineStyle
    }

    fun setLowerFirst(lowerFirst: Int) {
        this.lowerFirst.value = lowerFirst
    }

    fun setMarkerStyle(markerStyle: PerlView.MarkerStyle) {
        this.markerStyle.value = markerStyle
    }

    abstract fun refresh()

    /**
     * The two links are kept symmetric: when A.previousView is B, then B.nextView is A.
     */
    internal var previousView: PerlViewModel? = null
    internal var nextView: PerlViewModel? = null

    open fun onPreviousLinked() {
        // nothing by default
    }

    open fun onNextLinked() {
        // nothing by default
    }

    fun setPreviousView(previousView: PerlViewModel?) {
        // This equality guard ends the mutual recursion with setNextView, because the call that
        // comes back finds the link already in place and returns.
        if (this.previousView == previousView) {
            return
        }

        val oldPreviousView = this.previousView

        // The field is cleared before the old neighbour is told, so that neighbour's reverse call
        // hits the guard above. Trace A.setPreviousView(B) with A after C: first
        // C.setNextView(null) calls A.setPreviousView(null), which returns. Next, B.setNextView(A)
        // unlinks B's old next and calls A.setPreviousView(B), which returns. Then B.onNextLinked
        // runs, and A.onPreviousLinked runs last.
        this.previousView = null
        oldPreviousView?.setNextView(null)

        this.previousView = previousView
        previousView?.setNextView(this)

        // The hook runs only when a link is made, not when one is cleared.
        if (previousView != null) {
            onPreviousLinked()
        }
    }

    fun setNextView(nextView: PerlViewModel?) {
        if (this.nextView == nextView) {
            return
        }

        val oldNextView = this.nextView

        // This mirrors setPreviousView: clearing the field first stops the old neighbour's reverse
        // call from recursing.
        this.nextView = null
        oldNextView?.setPreviousView(null)

        this.nextView = nextView
        nextView?.setPreviousView(this)

        if (nextView != null) {
            onNextLinked()
        }
    }

    fun detachObservers(lifecycleOwner: LifecycleOwner) {
        // Removes only the observers registered with this owner; observers added with other owners
        // or via observeForever stay attached.
        upperOffsetOutput.removeObservers(lifecycleOwner)
        maxValueOutput.removeObservers(lifecycleOwner)
        midValueOutput.removeObservers(lifecycleOwner)
        lowerOffsetOutput.removeObservers(lifecycleOwner)
        upperStyleOutput.removeObservers(lifecycleOwner)
        lowerStyleOutput.removeObservers(lifecycleOwner)
        markerStyleOutput.removeObservers(lifecycleOwner)
        upperLiveValue.removeObservers(lifecycleOwner)
        middleLiveValue.removeObservers(lifecycleOwner)
        lowerLiveValue.removeObservers(lifecycleOwner)
        singleColorOutput.removeObservers(lifecycleOwner)
        lineCountOutput.removeObservers(lifecycleOwner)
    }

    fun setUpperLineStyle(upperLineStyle: LineStyle) {
        this.upperLineStyle.value = upperLineStyle
    }
}
