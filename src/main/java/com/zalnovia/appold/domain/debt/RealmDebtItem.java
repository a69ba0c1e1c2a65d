package com.zalnovia.appold.domain.debt;

import io.realm.RealmObject;

/**
 * Realm model with no stored fields; only RealmJsonImpl refers to it.
 */
public class RealmDebtItem extends RealmObject {
}
