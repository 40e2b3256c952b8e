package ellazo;

import android.database.Cursor;

import de.talnolor.data.rss.RssItem;

import java.util.concurrent.Callable;

public final class RssItemLoader implements Callable {

	public final RssChannelDao database;
	public final RoomSqlQuery query;

	public RssItemLoader( RssChannelDao rssChannelDao, RoomSqlQuery roomSqlQuery ) {

		database = rssChannelDao;
		query = roomSqlQuery;
	}

	@Override
	public final void finalize() {

		// Releases the query when this loader is collected.
		query.release();
	}

	@Override
	public final Object call() {

		Cursor cursor = CursorQueries.query(database.database, query, false );
		try {
			// Column indexes are looked up by name, so the query's column order does not matter.
			int idIndex = CoroutineUtils.columnIndex( cursor, "id" );
			int channelIdIndex = CoroutineUtils.columnIndex( cursor, "channelId" );
			int titleIndex = CoroutineUtils.columnIndex( cursor, "title" );
			int linkIndex = CoroutineUtils.columnIndex( cursor, "link" );
			int descriptionIndex = CoroutineUtils.columnIndex( cursor, "description" );
			int publishDateIndex = CoroutineUtils.columnIndex( cursor, "publishDate" );
			int categoryIndex = CoroutineUtils.columnIndex( cursor, "category" );
			int readDateIndex = CoroutineUtils.columnIndex( cursor, "readDate" );
			int imageUrlIndex = CoroutineUtils.columnIndex( cursor, "image_url" );
			int imageExternalUrlIndex = CoroutineUtils.columnIndex( cursor, "image_externalUrl" );
			int imageDataIndex = CoroutineUtils.columnIndex( cursor, "image_data" );
			RssItem item = null;
			// Only the first row is read; an empty result returns null.
			if (cursor.moveToFirst()) {
				String id = cursor.isNull( idIndex ) ? null : cursor.getString( idIndex );
				String channelId = cursor.isNull( channelIdIndex ) ? null : cursor.getString( channelIdIndex );
				String title = cursor.isNull( titleIndex ) ? null : cursor.getString( titleIndex );
				String link = cursor.isNull( linkIndex ) ? null : cursor.getString( linkIndex );
				String description = cursor.isNull( descriptionIndex ) ? null : cursor.getString( descriptionIndex );
				// publishDate is read without a null check, so a null column reads as 0.
				long publishDate = cursor.getLong( publishDateIndex );
				String category = cursor.isNull( categoryIndex ) ? null : cursor.getString( categoryIndex );
				// A null readDate stays null, unlike publishDate.
				Long readDate = cursor.isNull( readDateIndex ) ? null : Long.valueOf( cursor.getLong( readDateIndex ) );
				ChannelIcon channelIcon = null;
				// An icon is built only if at least one image column is set; otherwise it stays
				// null.
				if (!cursor.isNull( imageUrlIndex ) || !cursor.isNull( imageExternalUrlIndex ) || !cursor.isNull( imageDataIndex )) {
					String imageUrl = cursor.isNull( imageUrlIndex ) ? null : cursor.getString( imageUrlIndex );
					String imageExternalUrl = cursor.isNull( imageExternalUrlIndex ) ? null : cursor.getString( imageExternalUrlIndex );
					channelIcon = new ChannelIcon(
							imageUrl, imageExternalUrl, cursor.isNull( imageDataIndex ) ? null : cursor.getBlob( imageDataIndex ) );
				}
				item = new RssItem( id, channelId, title, link, description, publishDate, channelIcon, category, readDate );
			}
			return item;
		} finally {
			// The cursor is closed even if reading a row throws.
			cursor.close();
		}
	}
}
