package ellazo

import android.database.sqlite.SQLiteDatabase

/** Runs the query [name] on the store's database and maps the rows. */
class MessageStoreQueryListener(picker: Any, selection: Any?, val name: String?, requestKey: Any?) : MessageStore.MessageListener {
	val picker: Any = picker
	val selection: Any? = selection
	val requestKey: Any? = requestKey

	override fun apply(database: Any?): Any? {
		val store = picker as MessageStore
		val map = selection as Map<String?, MessageRow?>?
		val callback = requestKey as MessageResult.Callback?
		return store.query((database as SQLiteDatabase).rawQuery(
				name,
				arrayOf()
		), MessageRowMapper(store, map, callback))
	}
}
