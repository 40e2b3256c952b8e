package de.talnolor.ui.animation

import android.animation.Animator

/** Makes a fresh animator each time one of the expanding map's changes (collapse, expand, press) plays. */
fun interface AnimatorProvider {
    fun createAnimator(): Animator
}
