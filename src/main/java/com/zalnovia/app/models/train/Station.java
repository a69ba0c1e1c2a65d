package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A railway station of assets/json/stations_list.json.
 */
public class Station {

    @SerializedName("code")
    @NonNull
    private String code = "";

    @SerializedName("name")
    @NonNull
    private String name = "";

    @SerializedName("city")
    @NonNull
    private String city = "";

    /**
     * The search text this station was last kept for; empty when the list is not filtered.
     */
    @NonNull
    private transient String filteredBy = "";

    @NonNull
    public String getCode() {
        return code;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @NonNull
    public String getFilteredBy() {
        return filteredBy == null ? "" : filteredBy;
    }

    @NonNull
    public Station setFilteredBy(@NonNull String filteredBy) {
        this.filteredBy = filteredBy;
        return this;
    }

    /**
     * True when the lower-cased code, name or city contains the (lower-case) text.
     */
    public boolean containsByLowerCase(@NonNull String lowerText) {
        return code.toLowerCase().contains(lowerText)
                || name.toLowerCase().contains(lowerText)
                || city.toLowerCase().contains(lowerText);
    }

    public static class List extends ArrayList<Station> {
    }
}
