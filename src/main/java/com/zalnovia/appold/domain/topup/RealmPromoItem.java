package com.zalnovia.appold.domain.topup;

import io.realm.RealmObject;

/**
 * Realm model with no stored fields; only RealmJsonImpl refers to it, through its proxy.
 */
public class RealmPromoItem extends RealmObject {
}
