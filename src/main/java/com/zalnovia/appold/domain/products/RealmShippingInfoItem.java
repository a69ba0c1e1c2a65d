package com.zalnovia.appold.domain.products;

import io.realm.RealmObject;

/**
 * Realm model with no stored fields; only RealmJsonImpl refers to it, through its proxy.
 */
public class RealmShippingInfoItem extends RealmObject {
}
