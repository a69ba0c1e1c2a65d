/*
 * Room entity of the banners table; image and url are stored as given and may be null. BannerDao
 * orders the rows by id.
 */
package com.zalnovia.app.data.db.dto;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A cached banner row.
 */
@Entity(tableName = "banners")
public class DBBanner {

    /**
     * With autoGenerate, a row inserted with id 0 gets the next id from Room.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String image;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
