package ellazo

object WorkDbPaths {
	/**
	 * Tag built from the shared prefix helper.
	 */
	val TAG: String = TagFactory.tagWithPrefix("WrkDbPathHelper")

	/**
	 * Suffixes of the files SQLite keeps next to a database file.
	 */
	val SQLITE_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
