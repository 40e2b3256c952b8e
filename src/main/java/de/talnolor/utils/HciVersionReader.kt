package de.talnolor.utils

// Reads HCI_VERSION from the app's BuildConfig via reflection.
internal object HciVersionReader : () -> String {
    override fun invoke(): String =
        (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("HCI_VERSION")?.tryGetValue(null) as? String)
            ?: throw IllegalStateException("Unknown HCI version")
}
