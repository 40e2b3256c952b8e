package ellazo

/**
 * Holds both creators under the common AnimatorCreator type.
 */
class AnimatorCreators(
    expandAnimatorCreator: ExpandAnimatorCreator,
    collapseAnimatorCreator: CollapseAnimatorCreator
) {
    val expandAnimatorCreator: AnimatorCreator = expandAnimatorCreator
    val collapseAnimatorCreator: AnimatorCreator = collapseAnimatorCreator
}
