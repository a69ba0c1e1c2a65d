package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An airport of the bundled list. A copy made by setFilteredBy remembers the search text it
 * matched, so the list can mark it.
 */
public class Airport {
    @SerializedName("code")
    @NonNull
    private String code = "";
    @SerializedName("name")
    @NonNull
    private String name = "";
    @SerializedName("city")
    @NonNull
    private String city = "";
    @SerializedName("country")
    @NonNull
    private String country = "";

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
    public String getCountry() {
        return country;
    }

    @NonNull
    public String getFilteredBy() {
        return filteredBy;
    }

    /**
     * True when the code, the name or the city contains the lower-case text.
     */
    public boolean containsByLowerCase(@NonNull String lcFilter) {
        return code.toLowerCase().contains(lcFilter)
                || name.toLowerCase().contains(lcFilter)
                || city.toLowerCase().contains(lcFilter);
    }

    /**
     * A copy that remembers the search text; the loaded airport is left as it is.
     */
    @NonNull
    public Airport setFilteredBy(@NonNull String filter) {
        Airport copy = new Airport();
        copy.code = code;
        copy.name = name;
        copy.city = city;
        copy.country = country;
        copy.filteredBy = filter;
        return copy;
    }

    public static class List extends ArrayList<Airport> {
    }
}
