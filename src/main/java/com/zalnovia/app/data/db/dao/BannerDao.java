/*
 * Room access to the banners table: reads every row ordered by id as a Single, deletes all rows,
 * or inserts a list.
 */
package com.zalnovia.app.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zalnovia.app.data.db.dto.DBBanner;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface BannerDao {

    @Query("SELECT * FROM banners ORDER BY id")
    Single<List<DBBanner>> getBanners();

    @Query("DELETE FROM banners")
    void removeAll();

    /**
     * The default conflict strategy aborts, so inserting a banner whose id is already stored
     * fails.
     */
    @Insert
    void insertAll(List<DBBanner> banners);
}
