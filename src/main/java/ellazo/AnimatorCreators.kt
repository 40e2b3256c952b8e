/*
 * Holds an expand and a collapse animation factory from ExpandableMapScreen and exposes each only
 * as an AnimatorProvider.
 */
package ellazo

import de.talnolor.ui.animation.AnimatorProvider

class AnimatorCreators(
    expandAnimatorCreator: ExpandableMapScreen.ExpandAnimationFactory,
    collapseAnimatorCreator: ExpandableMapScreen.CollapseAnimationFactory
) {
    val expandAnimatorCreator: AnimatorProvider = expandAnimatorCreator
    val collapseAnimatorCreator: AnimatorProvider = collapseAnimatorCreator
}
