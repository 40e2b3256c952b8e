/*
 * Runs a prepared Room query on the channel database and maps the first row, if there is one, to
 * an RssItem. Column positions are found by name, each nullable column is read only when it is not
 * null, and the cursor is closed on every path. The query is released in finalize, not in call.
 */
package ellazo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.data.rss.RssItem;

import java.util.concurrent.Callable;

public final class RssItemLoader implements Callable {

	public final RssChannelDao database;
	public final RoomSQLiteQuery query;

	public RssItemLoader( RssChannelDao rssChannelDao, RoomSQLiteQuery roomSqlQuery ) {

		database = rssChannelDao;
		query = roomSqlQuery;
	}

	@Override
	public final void finalize() {

		query.release();
	}

	@Override
	public final Object call() {

		Cursor cursor = DBUtil.query(database.database, query, false );
		try {
			// Indices are looked up by column name, so the query's column order does not matter.
			int idIndex = CursorUtil.getColumnIndex( cursor, "id" );
			int channelIdIndex = CursorUtil.getColumnIndex( cursor, "channelId" );
			int titleIndex = CursorUtil.getColumnIndex( cursor, "title" );
			int linkIndex = CursorUtil.getColumnIndex( cursor, "link" );
			int descriptionIndex = CursorUtil.getColumnIndex( cursor, "description" );
			int publishDateIndex = CursorUtil.getColumnIndex( cursor, "publishDate" );
			int categoryIndex = CursorUtil.getColumnIndex( cursor, "category" );
			int readDateIndex = CursorUtil.getColumnIndex( cursor, "readDate" );
			int imageUrlIndex = CursorUtil.getColumnIndex( cursor, "image_url" );
			int imageExternalUrlIndex = CursorUtil.getColumnIndex( cursor, "image_externalUrl" );
			int imageDataIndex = CursorUtil.getColumnIndex( cursor, "image_data" );
			RssItem item = null;
			// Only the first row is used; an empty result returns null.
			if (cursor.moveToFirst()) {
				String id = cursor.isNull( idIndex ) ? null : cursor.getString( idIndex );
				String channelId = cursor.isNull( channelIdIndex ) ? null : cursor.getString( channelIdIndex );
				String title = cursor.isNull( titleIndex ) ? null : cursor.getString( titleIndex );
				String link = cursor.isNull( linkIndex ) ? null : cursor.getString( linkIndex );
				String description = cursor.isNull( descriptionIndex ) ? null : cursor.getString( descriptionIndex );
				// publishDate is read without a null check, unlike the other columns.
				long publishDate = cursor.getLong( publishDateIndex );
				String category = cursor.isNull( categoryIndex ) ? null : cursor.getString( categoryIndex );
				Long readDate = cursor.isNull( readDateIndex ) ? null : Long.valueOf( cursor.getLong( readDateIndex ) );
				ChannelIcon channelIcon = null;
				// An icon is built when any of the three image columns holds a value, and is left
				// null when all three are null. For example, a row with only image_data set yields
				// an icon with two null URLs and that blob.
				if (!cursor.isNull( imageUrlIndex ) || !cursor.isNull( imageExternalUrlIndex ) || !cursor.isNull( imageDataIndex )) {
					String imageUrl = cursor.isNull( imageUrlIndex ) ? null : cursor.getString( imageUrlIndex );
					String imageExternalUrl = cursor.isNull( imageExternalUrlIndex ) ? null : cursor.getString( imageExternalUrlIndex );
					channelIcon = new ChannelIcon(
							imageUrl, imageExternalUrl, cursor.isNull( imageDataIndex ) ? null : cursor.getBlob( imageDataIndex ) );
				}
				// The constructor places the icon before category, which differs from the column
				// lookup order.
				item = new RssItem( id, channelId, title, link, description, publishDate, channelIcon, category, readDate );
			}
			return item;
		} finally {
			cursor.close();
		}
	}
}
