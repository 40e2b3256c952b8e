package ellazo

import android.content.Context

/** How a [DateTimeChooserFragment] offers its choice of date and time. */
interface DateTimeConfig

/** The tariff search's date and time choice (the search's filter decides what its button shows). */
class TariffDateTimeConfig(val context: Context) : DateTimeConfig
