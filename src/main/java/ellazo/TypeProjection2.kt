package ellazo

data class TypeProjection2(

    val variance: TypeVariance? = null,

    val type: TypeProjection? = null
) {
    // a missing variance stands for a star projection
    override fun toString(): String = when (variance) {
        // A null variance prints as a star, so type is ignored in that case.
        null -> "*"
        // Invariant projections print only the type, with no modifier.
        TypeVariance.INVARIANT -> type.toString()
        TypeVariance.IN -> "in $type"
        TypeVariance.OUT -> "out $type"
    }
}
