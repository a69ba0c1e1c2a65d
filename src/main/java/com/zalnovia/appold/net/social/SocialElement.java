package com.zalnovia.appold.net.social;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A social network account the user has connected, as the server keeps it.
 */
public class SocialElement {

    public enum Type {
        FACEBOOK,
        TWITTER
    }

    @SerializedName("social_type")
    private String socialType;
    @SerializedName("social_name")
    private String socialName;
    @SerializedName("social_token")
    private String socialToken;

    /**
     * Null for a network the app doesn't know.
     */
    @Nullable
    public Type getSocialType() {
        for (Type type : Type.values()) {
            if (type.name().equalsIgnoreCase(socialType)) {
                return type;
            }
        }
        return null;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public static class List extends ArrayList<SocialElement> {
    }
}
