package de.talnolor.utils

// Reads TALNOLOR_VERSION_CODE from the app's BuildConfig via reflection.
internal object VersionCodeReader : () -> Int {
    override fun invoke(): Int =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("TALNOLOR_VERSION_CODE")?.tryGetValue(null) as? Int) ?: 0
}
