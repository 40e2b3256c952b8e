/*
 * handleChannel hands each channel to a new thread, where answer reads the watch's whole request,
 * passes it to request for the HTTP call, writes back the bytes it returns and then closes the
 * channel. request builds its answer in memory and opens a fresh connection per call. No state is
 * shared between calls, so several channels can be handled at once.
 */
package de.talnolor.wear;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Makes a watch's internet request on the phone's connection. The watch writes the request into the
 * channel ("METHOD URL" on the first line, a body after it) and reads the answer back from it: the
 * HTTP status on the first line, then the response body. A request that can't be made is answered
 * with status 0.
 */
public final class InternetAccessHandler {

    private InternetAccessHandler() {
    }

    public static void handleChannel(Context context, ChannelClient.Channel channel) {
        // the streams' tasks may not be awaited on the main thread
        new Thread(() -> answer(context, channel)).start();
    }

    /**
     * Tasks.await blocks, so this runs on the thread from handleChannel. The answer is written
     * only after the input stream ends, so the watch has to finish sending its request first.
     */
    static void answer(Context context, ChannelClient.Channel channel) {
        ChannelClient client = Wearable.getChannelClient(context);
        // Try-with-resources closes both streams before the finally block closes the channel.
        try (InputStream in = Tasks.await(client.getInputStream(channel));
             OutputStream out = Tasks.await(client.getOutputStream(channel))) {
            byte[] request = readAll(in);
            byte[] answer;
            try {
                answer = request(request);
            } catch (IOException | RuntimeException e) {
                Log.w("InternetAccessHandler", "request failed: " + e);
                answer = "0\n".getBytes(StandardCharsets.UTF_8);
            }
            out.write(answer);
            out.flush();
        } catch (Exception e) {
            Log.w("InternetAccessHandler", "channel failed: " + e);
        } finally {
            client.close(channel);
        }
    }

    private static byte[] request(byte[] request) throws IOException {
        String text = new String(request, StandardCharsets.UTF_8);
        int lineEnd = text.indexOf('\n');
        String firstLine = (lineEnd < 0 ? text : text.substring(0, lineEnd)).trim();
        // A limit of 2 keeps everything after the first space in the URL part, which is trimmed
        // below.
        String[] parts = firstLine.split(" ", 2);
        if (parts.length < 2) {
            throw new IOException("no request line: " + firstLine);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(parts[1].trim()).openConnection();
        try {
            connection.setRequestMethod(parts[0]);
            // Without a newline there is no body; setDoOutput is set only for a non-empty body.
            String body = lineEnd < 0 ? "" : text.substring(lineEnd + 1);
            if (!body.isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // From 400 on, the body comes from the error stream, which can be null; then only the
            // status line is returned, e.g. "404\n".
            InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            answer.write((status + "\n").getBytes(StandardCharsets.UTF_8));
            if (stream != null) {
                try (InputStream is = stream) {
                    answer.write(readAll(is));
                }
            }
            return answer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads in 4096-byte pieces until the stream ends, holding the whole content in memory.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
