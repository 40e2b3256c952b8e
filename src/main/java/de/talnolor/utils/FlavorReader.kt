package de.talnolor.utils

// Reads FLAVOR from the app's BuildConfig via reflection.
internal object FlavorReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("FLAVOR")?.tryGetValue(null) as? String) ?: ""
}
