/*
 * Shows a loading indicator made of three dot images inflated from a layout, and the view starts
 * out INVISIBLE. The companion builds animator sets that scale one dot's scaleX and scaleY
 * together, and configureAnimator sets up each animator in them.
 */
package de.talnolor.maps.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import de.talnolor.android.map.R

class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    var dot1: ImageView? = null
    var dot2: ImageView? = null
    var dot3: ImageView? = null
    var loadingAnimation: AnimatorSet? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.haf_view_default_map_load_indicator, this, true)
        this.dot1 = findViewById(R.id.map_loading_indicator_1)
        this.dot2 = findViewById(R.id.map_loading_indicator_2)
        this.dot3 = findViewById(R.id.map_loading_indicator_3)
        visibility = INVISIBLE
    }

    companion object {
        @JvmStatic
        fun createScaleAnimation(view: LoadingIndicatorView, target: ImageView?, startDelay: Long): AnimatorSet {
            return AnimatorSet().apply {
                setStartDelay(startDelay)
                playTogether(
                        ObjectAnimator.ofFloat(target, "scaleX", 1f).apply { configureAnimator(this) },
                        ObjectAnimator.ofFloat(target, "scaleY", 1f).apply { configureAnimator(this) }
                )
            }
        }

        @JvmStatic
        fun configureAnimator(animator: ObjectAnimator) {
            // The curve's last control point has a y of 1.08, so the motion overshoots slightly
            // before settling. Each run takes 325 ms and then reverses, so one grow-and-shrink
            // cycle lasts 650 ms.
            animator.interpolator = PathInterpolator(0.2f, 0.68f, 0.18f, 1.08f)
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.duration = 325
        }
    }

}
