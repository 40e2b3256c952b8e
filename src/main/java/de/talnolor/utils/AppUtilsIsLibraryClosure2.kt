package de.talnolor.utils

internal object AppUtilsIsLibraryClosure2 : () -> Boolean {
    /**
     * Only an app build has APPLICATION_ID, so its absence marks a library build.
     */
    override fun invoke(): Boolean =
        !hasBuildConfigField("APPLICATION_ID")
}
