/*
 * Holds a product's texts, opening hours and photos in public, mutable fields. Every String starts
 * as "" and photos as an empty list, and it implements Serializable.
 */
package com.zalnovia.app.models.wisata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a product offers: texts, opening hours and photos (photosUrl + a photo's path).
 */
public class BmgProductDetail implements Serializable {

    /**
     * One shared instance. Its fields are public and mutable, so a change made through it is seen
     * everywhere EMPTY is used.
     */
    public static final BmgProductDetail EMPTY = new BmgProductDetail();

    public String description = "";
    public String highlights = "";
    public String businessHoursFrom = "";
    public String businessHoursTo = "";
    public String priceIncludes = "";
    public String priceExcludes = "";
    public String additionalInfo = "";
    public String safety = "";
    public String warnings = "";
    public String photosUrl = "";
    /**
     * An empty list, not null, when no photos are set.
     */
    public List<Photo> photos = new ArrayList<>();

    /**
     * Each photo holds one Paths object, created as soon as the photo is.
     */
    public static class Photo implements Serializable {
        public Paths paths = new Paths();
    }

    /**
     * Offers a small and a medium path, both "" until set.
     */
    public static class Paths implements Serializable {
        public String small = "";
        public String medium = "";
    }
}
