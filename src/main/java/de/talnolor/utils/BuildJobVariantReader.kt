package de.talnolor.utils

// Reads BUILD_JOB_VARIANT from the app's BuildConfig via reflection.
internal object BuildJobVariantReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_JOB_VARIANT")?.tryGetValue(null) as? String) ?: ""
}
