package de.talnolor.utils

// Reads BUILD_VERSION_LABEL from the app's BuildConfig via reflection.
internal object VersionLabelReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_VERSION_LABEL")?.tryGetValue(null) as? String) ?: ""
}
