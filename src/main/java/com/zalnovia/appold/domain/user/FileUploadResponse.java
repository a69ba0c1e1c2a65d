package com.zalnovia.appold.domain.user;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an uploaded file: where it keeps the file now.
 */
public class FileUploadResponse {
    @SerializedName("loaded_file")
    private String loadedFile;

    public String getLoadedFile() {
        return loadedFile;
    }

    @Override
    public String toString() {
        return "FileUploadResponse{loadedFile='" + loadedFile + "'}";
    }
}
