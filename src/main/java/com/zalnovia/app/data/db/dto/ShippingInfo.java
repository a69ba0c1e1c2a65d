/*
 * Room entity of shipping_info, one row per courier, country, state and city. ShippingInfoDao
 * lists distinct values of the last three, so rows differing only in courier collapse in those
 * lists.
 */
package com.zalnovia.app.data.db.dto;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A stored place a courier delivers to: country, state and city.
 */
@Entity(tableName = "shipping_info")
public class ShippingInfo {

    /**
     * Rows inserted with id 0 get their id from Room.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String courier;
    /**
     * getStates and getCities match country and state exactly, so spelling and case must agree
     * across rows.
     */
    private String country;
    private String state;
    private String city;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
