package de.talnolor.utils

// Reads BUILD_DEVELOP_INFO from the app's BuildConfig via reflection.
internal object VersionDevelopInfoReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_DEVELOP_INFO")?.tryGetValue(null) as? String) ?: ""
}
