/*
 * Stores a courier's delivery places and reads them back as cascading choices: the distinct
 * countries, then one country's states, then one state's cities, each sorted. replaceAll is the
 * only public way to write.
 */
package com.zalnovia.app.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.zalnovia.app.data.db.dto.ShippingInfo;

import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class ShippingInfoDao {

    /**
     * DISTINCT because each row also carries a courier, state and city, so one country appears in
     * many rows.
     */
    @Query("SELECT DISTINCT country FROM shipping_info ORDER BY country")
    public abstract Single<List<String>> getCountries();

    @Query("SELECT DISTINCT state FROM shipping_info WHERE country = :country ORDER BY state")
    public abstract Single<List<String>> getStates(String country);

    @Query("SELECT DISTINCT city FROM shipping_info WHERE country = :country AND state = :state ORDER BY city")
    public abstract Single<List<String>> getCities(String country, String state);

    @Query("DELETE FROM shipping_info")
    abstract void removeAll();

    @Insert
    abstract void insertAll(List<ShippingInfo> items);

    /**
     * The transaction makes delete and insert atomic, so a reader never sees the table empty in
     * between and a failed insert rolls the delete back; an empty list leaves the table empty.
     */
    @Transaction
    public void replaceAll(List<ShippingInfo> items) {
        removeAll();
        insertAll(items);
    }
}
