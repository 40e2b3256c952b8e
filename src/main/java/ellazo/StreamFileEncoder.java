/*
 * Keeps one target object whose type depends on the constructor, and two unrelated paths read it.
 * encode casts it to BitmapPool2 and copies an InputStream into a file through a pooled buffer.
 * setListener casts it to ListenerHolder2, stores the listener, and notifies then drops the queued
 * callbacks. Each method works only with a target of its matching type.
 */
package ellazo;

import android.util.Log;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

public final class StreamFileEncoder implements ResourceEncoder {
    public final Object target;

    public StreamFileEncoder(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean encode(Object obj, File file, DecodeOptions decodeOptions) {
        InputStream inputStream = (InputStream) obj;
        BitmapPool2 bitmapPool2 = (BitmapPool2) this.target;
        // A 65536-byte buffer is borrowed from the pool and returned in finally, whatever the
        // outcome.
        byte[] bArr = bitmapPool2.get(65536, byte[].class);
        boolean success = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // The loop reads until -1 and writes only the bytes returned by each read.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.close();
            // success is set only after the full copy and close, so any IOException makes encode
            // return false.
            success = true;
        } catch (IOException unused) {
            // only the log level is queried, nothing is logged
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (fileOutputStream != null) {
                try {
                    // This second close also covers the failure path; closing an already closed
                    // FileOutputStream has no effect.
                    fileOutputStream.close();
                } catch (IOException unused2) {
                }
            }
            bitmapPool2.put(bArr);
        }
        return success;
    }

    public final void setListener(Listener listener) {
        ListenerHolder2 listenerHolder2 = (ListenerHolder2) this.target;
        listenerHolder2.listener = listener;
        // Each queued callback is notified once; the list is then cleared and pending nulled so
        // none fire again.
        for (Callback4 callback4 : (LinkedList<Callback4>) listenerHolder2.callbacks) {
            Listener listener2 = listenerHolder2.listener;
            callback4.notifyListener();
        }
        listenerHolder2.callbacks.clear();
        listenerHolder2.pending = null;
    }

    public StreamFileEncoder(ViewGroup viewGroup) {
        this.target = viewGroup.getOverlay();
    }
}
