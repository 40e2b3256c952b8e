package ellazo

/** A share text that the server built: its subject ([name]) and its text ([label]). */
class ShareInfo(val name: String?, val label: String?)
