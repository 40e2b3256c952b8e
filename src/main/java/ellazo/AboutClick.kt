package ellazo

/** About row of the settings: tracks "appinfo" and opens the app info screen. */
typealias AboutClick = PrefetchRunnable

/** A click on a permission row of the settings: opens the app's system permission settings. */
typealias PermissionListener = PermissionSettingsHandler
