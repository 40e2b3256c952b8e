package ellazo

/** The second widget size's provider; it works as the first. */
class SecondaryWidgetProvider : WidgetProvider()
