/*
 * Finds and caches the current process name from the first line of its /proc cmdline entry. A
 * successful read is cached; a failed one leaves the name null, so a later call retries.
 */
package ellazo;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public final class ProcessUtil {
    public static int processId;
    public static @Nullable String processName;

    public static String getProcessName() {
        if (processName == null) {
            int pid = processId;
            // Zero means the pid is not fetched yet; myPid fills and caches it.
            if (pid == 0) {
                pid = android.os.Process.myPid();
                processId = pid;
            }
            String name = null;
            if (pid > 0) {
                BufferedReader reader = null;
                try {
                    // The first line of /proc/<pid>/cmdline holds the process name
                    String path = "/proc/" + pid + "/cmdline";
                    // Allows disk reads on this thread only while opening the file, and restores
                    // the previous policy even if opening throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        reader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    String line = reader.readLine();
                    // Requires a first line before it is trimmed.
                    Assertions.checkNotNull(line);
                    name = line.trim();
                } catch (IOException e) {
                    // name stays null
                } finally {
                    StreamUtils.closeQuietly(reader);
                }
            }
            processName = name;
        }
        return processName;
    }
}
