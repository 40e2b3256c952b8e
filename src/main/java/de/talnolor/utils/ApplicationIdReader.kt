package de.talnolor.utils

// Reads APPLICATION_ID from the app's BuildConfig via reflection.
internal object ApplicationIdReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("APPLICATION_ID")?.tryGetValue(null) as? String) ?: ""
}
