/*
 * Stand-in for realm-java 0.80.x io.realm.internal.ColumnType (not served by any registry): the
 * column types the generated proxies create and validate.
 */
package io.realm.internal;

public enum ColumnType {
    INTEGER,
    STRING,
    DATE,
    LINK,
    LINK_LIST
}
