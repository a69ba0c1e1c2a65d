/*
 * Closes streams while ignoring IOException, and copies an input stream to an output in 8 KB
 * chunks, with optional progress reports.
 */
package com.zalnovia.appold.tools;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    /** Copies the whole input; the listener, when given, hears the byte count so far. */
    public static long copy(InputStream in, OutputStream out, CopyListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        // Reads until -1 and closes neither stream, so the caller owns both.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
            if (listener != null) {
                // Reports the running total after each chunk; for a 20000-byte input where each
                // read fills the buffer, that is 8192, then 16384, then 20000.
                listener.onProgress(total);
            }
        }
        return total;
    }

    public interface CopyListener {
        void onProgress(long copied);
    }
}
