/*
 * Returns true when hasBuildConfigField reports no APPLICATION_ID field.
 */
package de.talnolor.utils

internal object LibraryBuildCheck : () -> Boolean {
    override fun invoke(): Boolean =
        !hasBuildConfigField("APPLICATION_ID")
}
