/*
 * Room database at version 1 with schema export off; the three entities become the banners,
 * inbox_messages and shipping_info tables. Room generates the implementation of this class and of
 * each DAO its abstract getters return.
 */
package com.zalnovia.app.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.zalnovia.app.data.db.dao.BannerDao;
import com.zalnovia.app.data.db.dao.InboxMessageDao;
import com.zalnovia.app.data.db.dao.ShippingInfoDao;
import com.zalnovia.app.data.db.dto.DBBanner;
import com.zalnovia.app.data.db.dto.DBInboxMessage;
import com.zalnovia.app.data.db.dto.ShippingInfo;

/**
 * The app's Room database: cached banners and inbox messages.
 */
@Database(entities = {DBBanner.class, DBInboxMessage.class, ShippingInfo.class}, version = 1, exportSchema = false)
public abstract class CDatabase extends RoomDatabase {

    public static final String NAME = "zalnovia.db";

    // Room supplies the generated DAO; the caller never implements these getters.
    public abstract BannerDao getBannerDao();

    public abstract InboxMessageDao getInboxMessageDao();

    public abstract ShippingInfoDao getShippingInfoDao();
}
