/*
 * Keeps push channels as rows of an SQLite table named channels, and separately as JSON strings in
 * a preference store named PushChannelStorage. fillValues flattens a ContentItem into column
 * values and readChannel rebuilds a PushChannel from a row, so the two must agree on column names
 * and on the comma and ampersand encodings. replaceChannels brings the table in line with a list
 * by deleting absent ids and upserting the rest. The synchronized methods share the class lock,
 * and each opens the database through openDatabase and closes it when done.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonParser;

import de.talnolor.utils.DatabaseUtils;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PushChannelStorage {
    @SuppressLint("NewApi")
    public static synchronized void insertChannel(Context context, ContentItem channel) {
        try (var dbHelper = openDatabase(context)) {
            var values = new ContentValues();
            fillValues(values, channel);
            dbHelper.insertWithOnConflict("channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Quotes and joins the ids, so 7 and a'b become '7','a''b', then deletes every row whose id is
     * not among them. An empty list yields NOT IN (), which SQLite accepts and which holds for
     * every row, so all channels are removed.
     */
    public static void deleteChannelsNotIn(SQLiteDatabase dbHelper, List<? extends ContentItem> currentChannels) {
        var channelIdsInList = new StringBuilder();

        for (var currentChannel : currentChannels) {
            if (!channelIdsInList.toString().isEmpty()) {
                channelIdsInList.append(",");
            }

            // quotes inside an id are doubled so the SQL literal stays intact
            channelIdsInList.append("'").append(String.valueOf(currentChannel.getId()).replace("'", "''")).append("'");
        }

        dbHelper.execSQL(String.format(Locale.US, "DELETE FROM %1$s WHERE %2$s NOT IN (%3$s)", "channels", "id", channelIdsInList));
    }

    /**
     * Reads the row the cursor currently sits on. The address column fills the details field,
     * active falls back to true, and each comma-separated part of subscription_types goes through
     * ItemCategory.valueOf, which throws on a name that no constant matches.
     */
    public static PushChannel readChannel(Cursor cursor) {
        var id = cursor.getString(cursor.getColumnIndex("id"));
        var name = cursor.getString(cursor.getColumnIndex("name"));
        var details = cursor.getString(cursor.getColumnIndex("address"));
        var enabled = DatabaseUtils.getBooleanOrFallback(cursor, "active", true);
        var type = ChannelTypeCodes.toCode(cursor.getString(cursor.getColumnIndex("type")));
        var itemsRaw = DatabaseUtils.getStringOrFallback(cursor, "subscription_types", "");
        List<ContentItem.ItemCategory> items = new ArrayList<>();
        // Splitting an empty string would give one empty part that valueOf rejects, so an empty
        // column yields an empty list.
        if (!itemsRaw.isEmpty()) {
            for (var item : itemsRaw.split(",")) {
                items.add(ContentItem.ItemCategory.valueOf(item));
            }
        }
        var languageCode = DatabaseUtils.getStringOrFallback(cursor, "language", null);
        var optionsRaw = DatabaseUtils.getStringOrFallback(cursor, "options", "");
        List<ContentItem.TypedValue2> options = new ArrayList<>();
        if (!optionsRaw.isEmpty()) {
            // Each part is URL-encoded JSON, so it is decoded before parsing; a part that is not a
            // JSON object makes getAsJsonObject throw.
            for (var option : optionsRaw.split("&")) {
                try {
                    var json = URLDecoder.decode(option, "UTF-8");
                    options.add(ContentItem.TypedValue2.parse(JsonParser.parseReader(new StringReader(json)).getAsJsonObject()));
                } catch (UnsupportedEncodingException ex) {
                    throw new RuntimeException("Decoding ChannelOption failed!", ex);
                }
            }
        }

        return new PushChannel(id, name, details, enabled, type, items, languageCode, options);
    }

    public static void fillValues(ContentValues values, ContentItem channel) {
        // replaceChannels reuses one ContentValues for every channel, so clearing it first keeps a
        // value from the previous channel out of this row.
        values.clear();
        values.put("id", channel.getId());
        values.put("name", channel.getName());
        values.put("address", channel.getDetails());
        values.put("active", channel.isEnabled());
        values.put("type", ChannelTypeCodes.toName(channel.getType()));
        var channelItems = "";
        // Category names are joined with commas, so [A, B] gives A,B, which is the form
        // readChannel splits.
        for (var item : channel.getItemList()) {
            channelItems = new StringBuilder(channelItems).append(channelItems.isEmpty() ? "" : ",").append(((ContentItem.ItemCategory) item).name()).toString();
        }
        values.put("subscription_types", channelItems);
        values.put("language", channel.getUrl());
        var options = "";
        for (var option : channel.getParameters()) {
            // URL-encoding turns any & inside the JSON into %26, so it cannot be taken for the
            // separator when readChannel splits; if encoding throws, the raw JSON is kept.
            var optionRaw = ((ContentItem.TypedValue2) option).toJson().toString();
            try {
                optionRaw = URLEncoder.encode(optionRaw, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            options = AppendUtil.appendAndBuild(new StringBuilder(options), options.isEmpty() ? "" : "&", optionRaw);
        }
        values.put("options", options);
    }

    /**
     * Reads only the preference copy written by storeChannel, never the SQLite table, and returns
     * null when the store has no entry for id.
     */
    public static PushChannel loadChannelRecord(String id) {
        var prefs = PreferenceStore.getStore("PushChannelStorage");
        if (!prefs.containsKey(id)) {
            return null;
        }

        var json = prefs.get(id);
        var channelElem = JsonParser.parseReader(new StringReader(json)).getAsJsonObject();
        return new PushChannel(channelElem);
    }

    /**
     * Quotes ids as deleteChannelsNotIn does; an empty ids list gives IN (), which matches no row,
     * so the result is an empty list.
     */
    public static synchronized ArrayList getChannels(Context context, List ids) {
        var idList = "";
        for (var id : ids) {
            if (!idList.isEmpty()) {
                idList = idList + ",";
            }
            // quotes inside an id are doubled so the SQL literal stays intact
            idList = idList + "'" + String.valueOf(id).replace("'", "''") + "'";
        }
        return queryChannels(context, "SELECT * FROM channels WHERE id IN (" + idList + ");");
    }

    @SuppressLint("NewApi")
    public static ArrayList queryChannels(Context context, String rawQuery) {
        ArrayList<PushChannel> result = new ArrayList<>();
        try (var database = openDatabase(context)) {
            try (var cursor = database.rawQuery(rawQuery, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        result.add(readChannel(cursor));
                    } while (cursor.moveToNext());
                }
            }
        }
        return result;
    }

    public static SQLiteDatabase openDatabase(Context context) {
        // The helper is created once and then shared, and building it from the application context
        // keeps it from holding a shorter-lived context.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context.getApplicationContext());
        }
        return DatabaseHelper.instance.getWritableDatabase();
    }

    public static void storeChannel(String id, ContentItem channel) {
        var prefs = PreferenceStore.getStore("PushChannelStorage");
        prefs.put(id, new PushChannel(channel).json.toString());
    }

    @SuppressLint("NewApi")
    public static synchronized void replaceChannels(Context context, List<? extends ContentItem> channels) {
        try (var database = openDatabase(context)) {
            // Deletion runs first, so after the loop the table holds only ids from the list, each
            // inserted or replaced.
            deleteChannelsNotIn(database, channels);
            var values = new ContentValues();
            for (var channel : channels) {
                fillValues(values, channel);
                database.insertWithOnConflict("channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }
}
