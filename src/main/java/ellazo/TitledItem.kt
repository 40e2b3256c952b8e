package ellazo

/**
 * A list entry that holds only a title string.
 */
class TitledItem(val title: String) : ListEntries.Entry(1)
