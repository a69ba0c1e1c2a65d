/*
 * Returns a file with the given name inside a ".temp" folder under the app's external files
 * directory, creating the folder and an empty file when they are missing. Any failure along the
 * way is logged and gives null.
 */
package com.zalnovia.appold.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileTools {
    private static final String LOG_TAG = FileTools.class.getName();

    @Nullable
    public static File getExternalTempFile(@NonNull Context context, @NonNull String fileName) {
        File file = null;
        File dir = context.getExternalFilesDir(null);
        if (dir != null) {
            file = new File(dir, ".temp");
            // exists() is checked first, so an existing ".temp" is reused and mkdirs() only runs
            // when nothing is there; if mkdirs() fails, null is returned.
            if (file.exists() || file.mkdirs()) {
                file = new File(file, fileName);
                // An existing regular file is returned as is, with its content kept; if a
                // directory sits at the path, createNewFile returns false and the thrown
                // IOException leads to null.
                if (file.isFile() && file.exists()) {
                    return file;
                }
                try {
                    if (file.createNewFile()) {
                        return file;
                    }
                    throw new IOException("Could not create file: " + file.toString());
                } catch (IOException ex) {
                    Log.e(LOG_TAG, ex.getMessage(), ex);
                }
            } else {
                Log.e(LOG_TAG, "The temporary directory is not created.");
            }
            // Every failure branch ends here, so callers get null rather than a File that was
            // never created.
            file = null;
        }
        return file;
    }
}
