package ellazo

/**
 * Version class to represent components of a compound version as well as a
 * [versionCode] on which access and comparison can be done.
 */
class VersionInfo private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<VersionInfo> {

    /**
     * Integer value of this version class has a set of 8-bit value containers to
     * represent the corresponding component values of this version class with
     * range that an unsigned byte could take.
     * */
    val versionCode: Int

    /**
     * Subtraction cannot overflow: versionCode is at most 16777215.
     */
    override fun compareTo(other: VersionInfo): Int = versionCode - other.versionCode

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is VersionInfo) {
            return false
        }

        // Equality and hashCode both use versionCode only, so they stay consistent with compareTo.
        return versionCode == other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return StringBuilder()
            .append(major)
            .append(".")
            .append(minor)
            .append(".")
            .append(patch)
            .toString()
    }

    companion object {

        /**
         * Maximum value for any of major, minor and patch version components
         * compacted into an unsigned byte variable.
         * */
        const val MAX_COMPONENT_VALUE = 255

        /**
         * Current version.
         */
        val CURRENT = VersionInfo(1, 8, 21)
    }

    init {
        require(
            major in 0..MAX_COMPONENT_VALUE &&
                minor in 0..MAX_COMPONENT_VALUE &&
                patch in 0..MAX_COMPONENT_VALUE,
        ) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // One byte per component, e.g. 1.8.21 gives 65536 + 2048 + 21 = 67605; the range check
        // keeps components from overlapping.
        versionCode = (major shl 16) + (minor shl 8) + patch
    }
}
