package com.zalnovia.appold.domain.debt;

import io.realm.RealmObject;

/**
 * Realm model with no stored fields; only RealmJsonImpl refers to it, through its proxy.
 */
public class RealmDebtItem extends RealmObject {
}
