/*
 * Immutable value: the four fields are set once in the constructor and only read afterwards
 * through the getters.
 */
package com.zalnovia.appold.tools;

import android.support.annotation.NonNull;

import com.zalnovia.appold.net.social.SocialElement;

/**
 * The account a social network signed the user in with.
 */
public class UserInfo {

    /**
     * Only the type is marked non-null; the constructor accepts id, name and token without checks,
     * so they may be null.
     */
    @NonNull
    private final SocialElement.Type mType;
    private final String mId;
    private final String mName;
    private final String mToken;

    public UserInfo(@NonNull SocialElement.Type type, String id, String name, String token) {
        mType = type;
        mId = id;
        mName = name;
        mToken = token;
    }

    @NonNull
    public SocialElement.Type getType() {
        return mType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getToken() {
        return mToken;
    }
}
