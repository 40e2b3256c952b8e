package de.talnolor.utils

// Reads BUILD_YEAR from the app's BuildConfig via reflection.
internal object VersionBuildYearReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_YEAR")?.tryGetValue(null) as? String) ?: ""
}
