/*
 * Attaches a suppressed exception with Throwable.addSuppressed when the runtime reports API level
 * 19 or higher or reports no level, and through the base class otherwise.
 */
package ellazo

open class SuppressingThrowableHandler: ThrowableSuppressor() {

    final override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val sdkVersion: Int? = AndroidSdkVersion.sdkInt
        // A null level means SDK_INT could not be read, as when not running on Android.
        if (sdkVersion == null || sdkVersion >= 19) {
            cause.addSuppressed(exception)
        }
        else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    object AndroidSdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            // The field is read by reflection, so no Android class is needed at load time. Any
            // failure, a non-Int value, or a value of 0 or less yields null.
            val version: Int? = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            version?.takeIf {
                it > 0
            }
        }
    }
}
