package ellazo

/** The third widget size's provider; it works as the first. */
class AdditionalWidgetProvider : WidgetProvider()
