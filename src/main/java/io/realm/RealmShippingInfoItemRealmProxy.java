package io.realm;

import android.util.JsonReader;

import com.zalnovia.appold.domain.products.RealmShippingInfoItem;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for a RealmShippingInfoItem stored in a Realm. The model has no fields, so its table has no
 * columns and JSON input is read past without effect.
 */
public class RealmShippingInfoItemRealmProxy extends RealmShippingInfoItem {

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new. An existing table is returned as is and is
        // checked by validateTable.
        if (!transaction.hasTable("class_RealmShippingInfoItem")) {
            Table table = transaction.getTable("class_RealmShippingInfoItem");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmShippingInfoItem");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table is not an error here.
        if (transaction.hasTable("class_RealmShippingInfoItem")) {
            Table table = transaction.getTable("class_RealmShippingInfoItem");
            if (table.getColumnCount() != 0) {
                throw new IllegalStateException("Column count does not match");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Collections.<String>emptyList();
    }

    public static void populateUsingJsonObject(RealmShippingInfoItem obj, JSONObject json) throws JSONException {
        // No field to fill.
    }

    public static void populateUsingJsonStream(RealmShippingInfoItem obj, JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
    }

    public static RealmShippingInfoItem copyOrUpdate(Realm realm, RealmShippingInfoItem object, boolean update) {
        // The update flag is not passed on, so every call creates a new row.
        return copy(realm, object, false);
    }

    public static RealmShippingInfoItem copy(Realm realm, RealmShippingInfoItem newObject, boolean update) {
        RealmShippingInfoItem realmObject = realm.createObject(RealmShippingInfoItem.class);
        return realmObject;
    }

    static RealmShippingInfoItem update(Realm realm, RealmShippingInfoItem realmObject, RealmShippingInfoItem newObject) {
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmShippingInfoItem = [");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm path, table name and row index, not from field values, and
        // so agrees with equals.
        int result = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equal means the same row: same proxy class, Realm path, table name and row index.
        if (o == null || getClass() != o.getClass()) return false;

        RealmShippingInfoItemRealmProxy aRealmShippingInfoItem = (RealmShippingInfoItemRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmShippingInfoItem.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmShippingInfoItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmShippingInfoItem.row.getIndex()) return false;

        return true;
    }

}
