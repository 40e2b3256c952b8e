/*
 * Keeps a chain of PerlViewModel items linked through nextView and previousView, and gives each
 * item a value range taken from a progress provider. An item added with a section and element
 * position gets a scaled mid value. update() splits the space between items that have mid values
 * and copies the provider's progress into every lowerOffset. Adding, deleting or clearing marks
 * the ranges stale so the next update() recomputes them, and the timer repeats update() on the
 * main thread.
 */
package de.talnolor.utils

import android.os.Handler
import android.os.Looper
import de.talnolor.app.MainConfig
import de.talnolor.data.StopSequence
import de.talnolor.ui.view.perl.PerlViewModel
import ellazo.Connection

class PerlUpdater() {

    /**
     * Chosen once, at construction, from the PERL_USE_SERVER_PROGRESS flag; both variants receive
     * the hide-stops-with-no-times setting.
     */
    private val progressProvider =
        if (MainConfig.instance.getBoolean("PERL_USE_SERVER_PROGRESS", false)) ProgressProvider(MainConfig.instance.isHideStopsWithNoTimes()) else TimedProgressProvider(MainConfig.instance.isHideStopsWithNoTimes())

    private val handler = Handler(Looper.getMainLooper())
    private var progress = 0;
    /**
     * Any change to the chain sets this to false; update() rebuilds the ranges only while it is
     * false.
     */
    private var progressUpToDate = false
    private var firstPerl: PerlViewModel? = null

    @JvmOverloads
    fun insertPerlAfter(perlViewModel: PerlViewModel, prePerl: PerlViewModel?, section: Int = -1, element: Int = -1) {
        // The scan for prePerl starts at firstPerl and returns the tail when prePerl is null or
        // absent, so the new perl is appended; first is null only for an empty chain.
        val first = firstPerl?.findFirstOrGetLast { it == prePerl }
        first?.nextView?.let { next -> perlViewModel.setNextView(next) }
        if (this.firstPerl == null) {
            this.firstPerl = perlViewModel
        }
        first?.setNextView(perlViewModel)
        // Example: with sections starting at 0, 5 and 9 and 12 items, (1, 2) gives index 7, (1,
        // -1) gives 8, the last item of section 1, and (2, -1) gives 11; a section out of range
        // gives -1, meaning no target.
        val midValue: Int = synchronized(progressProvider) {
            return@synchronized if ((section in 0..(progressProvider.sections.size - 1))) {
                val index = progressProvider.sections[section].startIndex + element
                val result = if (element == -1)
                    (if (section == progressProvider.sections.size - 1)
                        progressProvider.items.size
                    else
                        progressProvider.sections[section + 1].startIndex) - 1
                else index
                ProgressProvider.toScaled(result)
            } else -1
        }
        perlViewModel.midValue.value = midValue
        progressUpToDate = false
        perlViewModel.lowerOffset.value = progress
        // This is a provisional range: the perl's own mid value, or else the previous perl's max
        // or the next perl's upper offset; update() replaces it.
        if ((perlViewModel.midValueOutput.value ?: -1) >= 0) {
            setProgressRange(perlViewModel, perlViewModel.midValueOutput.value)
        } else if (perlViewModel.previousView != null) {
            setProgressRange(perlViewModel, perlViewModel.previousView!!.maxValueOutput?.value)
        } else if (perlViewModel.nextView != null) {
            setProgressRange(perlViewModel, perlViewModel.nextView!!.upperOffsetOutput?.value)
        }
    }

    private fun setProgressRange(perl: PerlViewModel, rangeEnd: Int?) {
        if (rangeEnd == null) {
            return
        }
        perl.upperOffset.value = rangeEnd
        perl.maxValue.value = rangeEnd
    }

    @JvmOverloads
    fun addPerl(perlViewModel: PerlViewModel, section: Int = -1, element: Int = -1) {
        this.insertPerlAfter(perlViewModel, null, section, element)
    }


    fun update() {
        if (!progressUpToDate) {
            // Find first target of perl and prepare all
            firstPerl = firstPerl?.getFirst()
            firstPerl?.apply {
                var last: PerlViewModel? = null
                var current: PerlViewModel? = null
                var searchStart: PerlViewModel = this
                // Use these two elements for info of initial and
                // last range.
                // find next target
                while (true) {
                    // first is the next perl with a mid value from searchStart onward; next is the
                    // following such perl, or the tail when none follows.
                    val first = searchStart.findFirstOrGetLast { (it.midValueOutput.value ?: -1) >= 0 }
                    val next = first.nextView?.findFirstOrGetLast { (it.midValueOutput.value ?: -1) >= 0 }
                    if (next != null) {
                        if (last == null) {
                            last = first
                        }
                        var length = 0
                        first.forAllNextPerlsDo(next.previousView) { length++ }
                        var offset = first.midValueOutput.value ?: 0
                        val diff = (next.midValueOutput.value ?: 0) - offset

                        var count = 0
                        var value = 0
                        first.forAllNextPerlsDo(next.previousView) {
                            if (it != first) {
                                it.upperOffset.value = value
                            }
                            // Each range ends at an odd half-slot of the gap. Example: mids 0 and
                            // 100 with one perl between them (length 2): first gets max 25, the
                            // middle perl gets 25 to 75, and next starts at 75.
                            value = offset + ((2 * count + 1) * diff / (2 * length))
                            it.maxValue.value = value
                            count++
                        }
                        next.upperOffset.value = value
                        // count now equals length, so this reaches one half-slot past next; in the
                        // example it gives 125.
                        offset += (2 * count + 1) * diff / (2 * length)
                        next.maxValue.value = offset
                        current = next
                        searchStart = next
                    } else break
                }
                // perls before the first target take its value
                if (last != null) {
                    // last is the first perl found with a mid value; it and every perl before it
                    // end at that value.
                    val endValue = last.midValueOutput.value ?: -1
                    last.upperOffset.value = endValue
                    last.previousView?.forAllPreviousPerlsDo { down ->
                        setProgressRange(down, endValue)
                    }
                }
                // perls after the last target take its value
                current?.apply {
                    // current is the end of the final pair; it and every perl after it end at its
                    // mid value.
                    val startValue = midValueOutput.value ?: -1
                    maxValue.value = startValue
                    nextView?.forAllNextPerlsDo { up ->
                        setProgressRange(up, startValue)
                    }
                }
            }
            progressUpToDate = true
        }
        // Runs on every call, even when the ranges are current, so lowerOffset keeps up with the
        // provider.
        progressProvider.update()
        progress = progressProvider.getProgress()
        firstPerl?.forAllPerlsDo { it.lowerOffset.value = progress }
    }

    fun clear() {
        progressProvider.clear()
        firstPerl?.apply {
            getLast().forAllPreviousPerlsDo { it ->
                it.setNextView(null)
                it.setPreviousView(null)
            }
        }
        firstPerl = null
        progressUpToDate = false
    }

    fun setConnection(connection: Connection) {
        this.clear()
        progressProvider.addConnection(connection)
    }

    fun setStopSequence(stopSequence: StopSequence) {
        this.clear()
        progressProvider.addSection(stopSequence)
    }

    /**
     * The next update() sets lowerOffset from the provider again.
     */
    fun disableRecoloring() {
        progress = 0
        firstPerl?.forAllPerlsDo { it.lowerOffset.value = this.progress }
    }

    /**
     * If the deleted perl was firstPerl, a neighbour takes its place, and the two neighbours are
     * joined when both exist.
     */
    fun deletePerl(perlViewModel: PerlViewModel) {
        val previousView = perlViewModel.previousView
        val nextView = perlViewModel.nextView
        if (firstPerl == perlViewModel) {
            firstPerl = nextView ?: previousView
        }
        perlViewModel.setNextView(null)
        perlViewModel.setPreviousView(null)
        if (previousView != null && nextView != null) {
            previousView.setNextView(nextView)
        }
        progressUpToDate = false
    }

    /**
     * Posts itself again every 800 ms on the main looper until unsetTimer() removes the pending
     * callback.
     */
    fun updateAndScheduleNext() {
        this.update()
        handler.postDelayed({ updateAndScheduleNext() }, 800)
    }

    fun unsetTimer() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posting, not calling directly, puts the first update on the main thread.
     */
    fun setTimer() {
        handler.post { updateAndScheduleNext() }
    }

    companion object
}
