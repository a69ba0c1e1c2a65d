package com.zalnovia.appold.domain.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone numbers: sent to ask which have an account, answered with those that do.
 */
public class CyrusUsers {
    @SerializedName("phones")
    private List<String> phones = new ArrayList<>();

    public List<String> getPhones() {
        return phones;
    }
}
