/*
 * Drains all stored heartbeats and encodes them as one compact string. Each record becomes a JSON
 * object with its agent and dates, and the records are wrapped with version "2". The JSON is then
 * gzipped and Base64 encoded, URL-safe, without padding or line breaks. It runs as a Callable
 * while holding the store's monitor.
 */
package ellazo;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatSerializer implements Callable
{
    public final HeartbeatStore source;

    public HeartbeatSerializer(HeartbeatStore source)
    {
        this.source = source;
    }

    @Override
    public final Object call() throws IOException, JSONException
    {
        // Holding the store's monitor keeps other code that locks it from changing records between
        // the read and the delete.
        synchronized (source) {
            HeartbeatBatch batch = source.storageProvider.get();
            ArrayList<HeartbeatRecord> records = batch.getAllHeartbeats();

            // Records are removed before encoding, so a failure below does not bring them back.
            batch.deleteAllHeartbeats();

            final JSONArray heartbeatsJson = new JSONArray();

            for (int i = 0; i < records.size(); i++) {
                HeartbeatRecord entry = records.get(i);

                JSONObject entryJson = new JSONObject();
                entryJson.put("agent", entry.getUserAgent());
                entryJson.put("dates", new JSONArray(entry.getDates()));

                heartbeatsJson.put(entryJson);
            }

            JSONObject obj = new JSONObject();
            obj.put("heartbeats", heartbeatsJson);
            obj.put("version", "2");

            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            try (Base64OutputStream base64stream = new Base64OutputStream(bas, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)) {
                // The nesting closes gzip first, so its trailer goes through the Base64 stream,
                // which then writes its final characters into bas before it is read.
                try (GZIPOutputStream gzip = new GZIPOutputStream(base64stream)) {
                    gzip.write(obj.toString().getBytes("UTF-8"));
                }
            }

            return bas.toString("UTF-8");
        }
    }

}
