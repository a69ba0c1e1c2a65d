/*
 * Uploads one local image through NetworkTools for one of four purposes, then applies local side
 * effects once the upload returns. A profile upload stores the returned file location in
 * preferences. Any non-empty returned location is prefetched into the Picasso cache, and the local
 * file is deleted when the caller asked for that. The form is built from the purpose code plus the
 * short login parameters, with any command entry moved to the front.
 */
package com.zalnovia.appold.network.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.domain.user.FileUploadResponse;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.NetworkTools;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileUploadRequest extends AbstractRequest<FileUploadResponse, UserInterface> {
    private static final String LOG_TAG = FileUploadRequest.class.getName();

    /**
     * The chosen purpose. Its command string is sent as the picuse value and also decides whether
     * preferences are updated.
     */
    private FileType mFileType;
    private File mUploadedFile;
    /**
     * When true, the local file is deleted after a successful upload. Callers that still need the
     * file pass false.
     */
    private boolean mRemoveAfterSuccess;

    public FileUploadRequest(@NonNull Context context,
                             @NonNull FileType fileType,
                             @NonNull File file,
                             boolean removeAfterSuccess) {
        super(context, "UploadImg", FileUploadResponse.class, UserInterface.class);
        mFileType = fileType;
        mUploadedFile = file;
        mRemoveAfterSuccess = removeAfterSuccess;
    }

    @Override
    public FileUploadResponse loadDataFromNetwork() throws Exception {
        List<Pair<String, String>> formParts = new ArrayList<>();
        // picuse is added first, so after the loop it sits directly behind a moved command entry.
        formParts.add(new Pair<String, String>("picuse", mFileType.getCommand()));
        for (Map.Entry<String, String> next : getShortLoginParams().entrySet()) {
           Pair<String , String> nextPair = new Pair<>(next.getKey(), next.getValue());
            // A command pair is inserted at index 0 so it precedes everything else. Map keys are
            // unique, so at most one entry moves. For example, params {command, user} give the
            // order command, picuse, user.
            if ("command".equals(nextPair.first)) {
                formParts.add(0, nextPair);
            } else {
                formParts.add(nextPair);
            }
        }

        // This goes through NetworkTools, not through the Retrofit service. Any exception
        // here skips everything below, so preferences stay unchanged and the local file is kept.
        FileUploadResponse response = NetworkTools.uploadFile(
                Constants.getBaseUrl() + "web/bmb.asp",
                formParts,
                mUploadedFile
        );

        // Stores the returned location even when it is empty, unlike the Picasso prefetch below.
        if (mFileType == FileType.TYPE_PROFILE) {
            PreferenceSettings.from(getContext()).setProfilePic(response.getLoadedFile());
        }

        Log.d(LOG_TAG, "Uploaded success.");
        // fetch() downloads the image into the Picasso cache without a target, so later loads of
        // this location can be served from the cache.
        if (!TextUtils.isEmpty(response.getLoadedFile())) {
            Picasso.with(getContext())
                    .load(response.getLoadedFile())
                    .fetch();
        }

        if (mRemoveAfterSuccess){
            // The warning covers both a file that no longer exists and a delete that returns
            // false. Neither case stops the response from being returned.
            if (mUploadedFile.exists() && mUploadedFile.delete()) {
                Log.i(LOG_TAG, String.format("The local user icon has been removed success %s", mUploadedFile));
            } else {
                Log.w(LOG_TAG, String.format("Could not to remove local file %s", mUploadedFile));
            }
        }
        return response;
    }

    /**
     * The purpose codes sent as the picuse value.
     */
    public enum FileType {

        TYPE_PROFILE("Profile"),
        TYPE_CASH_OUT("CashOut"),
        TYPE_PREPAID_REG("PrepaidReg"),
        TYPE_POSTPAID_REG("PostpaidReg");

        private String mCommand;
        FileType(String command) {
            mCommand = command;
        }

        public String getCommand() {
            return mCommand;
        }
    }
}
