/*
 * Recursive walks over a PerlViewModel chain through nextView and previousView; each step is one
 * call, so stack depth grows with chain length.
 */
package de.talnolor.utils

import de.talnolor.ui.view.perl.PerlViewModel

/**
 * Tests this perl first and then the following ones; returns the tail, never null, when nothing
 * matches.
 */
fun PerlViewModel.findFirstOrGetLast(condition: (PerlViewModel) -> Boolean): PerlViewModel =
    if (condition(this))
        this
    else
        this.nextView?.findFirstOrGetLast(condition) ?: this

/**
 * Visits this perl and the ones after it in order, and stops after last or at the tail.
 */
fun PerlViewModel.forAllNextPerlsDo(
    last: PerlViewModel? = null,
    action: (PerlViewModel) -> Unit
): Unit {
    action(this)
    if (this == last)
        return
    nextView?.forAllNextPerlsDo(last = last, action = action)
}

fun PerlViewModel.getLast(): PerlViewModel {
    return this.nextView?.getLast() ?: this
}

fun PerlViewModel.forAllPerlsDo(action: (PerlViewModel) -> Unit) {
    previousView?.forAllPreviousPerlsDo(action = action)
    action(this)
    nextView?.forAllNextPerlsDo(action = action)
}

/**
 * Recursion runs before the action, so perls are visited from first, or from the head, forward to
 * this one.
 */
fun PerlViewModel.forAllPreviousPerlsDo(
    first: PerlViewModel? = null,
    action: (PerlViewModel) -> Unit
): Unit {
    if (this != first)
        previousView?.forAllPreviousPerlsDo(first, action)
    action(this);
}

fun PerlViewModel.getFirst(): PerlViewModel {
    return this.previousView?.getFirst() ?: this
}
