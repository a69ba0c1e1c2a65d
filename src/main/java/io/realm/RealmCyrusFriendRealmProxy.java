/*
 * Maps a RealmCyrusFriend onto the table "class_RealmCyrusFriend", whose only column is the string
 * "phone". initTable creates that table when it is absent, and validateTable checks that an
 * existing one has exactly that shape. The populate methods fill an object's phone from JSON, and
 * copy makes a managed object from a plain one. Proxies are identified by Realm file, table and
 * row, not by the phone they hold.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.friends.RealmCyrusFriend;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for a RealmCyrusFriend stored in a Realm. Every accessor reads or writes the backing row
 * instead of a field, and calls realm.checkIfValid() first.
 */
public class RealmCyrusFriendRealmProxy extends RealmCyrusFriend {

    @Override
    public String getPhone() {
        realm.checkIfValid();
        // The column index is found on every call from Realm.columnIndices, first by class name
        // and then by field name, so both entries must already be there.
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmCyrusFriend").get("phone"));
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        // As with any Realm write, this runs inside a write transaction, such as the one
        // RealmUtils.safeTransaction opens.
        row.setString(Realm.columnIndices.get("RealmCyrusFriend").get("phone"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned as it is, with no check of its columns; validateTable does
        // that check.
        if (!transaction.hasTable("class_RealmCyrusFriend")) {
            Table table = transaction.getTable("class_RealmCyrusFriend");
            table.addColumn(ColumnType.STRING, "phone");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmCyrusFriend");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmCyrusFriend")) {
            Table table = transaction.getTable("class_RealmCyrusFriend");
            // The count must match exactly, so an extra column fails as well as a missing one: a
            // table with "phone" and "name" has 2 columns and throws here.
            if (table.getColumnCount() != 1) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Columns are collected by name, so the checks below do not depend on column order.
            for (long i = 0; i < 1; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("phone")) {
                throw new IllegalStateException("Missing column 'phone'");
            }
            if (columnTypes.get("phone") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'phone'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("phone");
    }

    public static void populateUsingJsonObject(RealmCyrusFriend obj, JSONObject json) throws JSONException {
        // A missing or null "phone" keeps the current value, and only a present non-null value
        // overwrites it; JSONObject.getString also turns a number such as 812 into "812".
        if (json.has("phone") && !json.isNull("phone")) {
            obj.setPhone((String) json.getString("phone"));
        }
    }

    public static void populateUsingJsonStream(RealmCyrusFriend obj, JsonReader reader) throws IOException {
        // Throws if the reader is not at the start of a JSON object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null, like an unknown name, goes to skipValue and leaves the field unchanged.
            if (name.equals("phone") && reader.peek() != JsonToken.NULL) {
                obj.setPhone((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static RealmCyrusFriend copyOrUpdate(Realm realm, RealmCyrusFriend object, boolean update) {
        return copy(realm, object, false);
    }

    public static RealmCyrusFriend copy(Realm realm, RealmCyrusFriend newObject, boolean update) {
        RealmCyrusFriend realmObject = realm.createObject(RealmCyrusFriend.class);
        // A null phone is stored as "", so an unsaved friend with no phone becomes a row with an
        // empty phone.
        realmObject.setPhone((newObject.getPhone() != null) ? newObject.getPhone() : "");
        return realmObject;
    }

    static RealmCyrusFriend update(Realm realm, RealmCyrusFriend realmObject, RealmCyrusFriend newObject) {
        realmObject.setPhone((newObject.getPhone() != null) ? newObject.getPhone() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Once the row was deleted or its Realm closed, this returns the placeholder without
        // reading the row; otherwise it builds "RealmCyrusFriend = [{phone:...}]".
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCyrusFriend = [");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone());
        stringBuilder.append("}");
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
        // Folds the 64-bit row index into 32 bits the same way Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a proxy never equals a plain RealmCyrusFriend, even one with the
        // same phone.
        if (o == null || getClass() != o.getClass()) return false;

        RealmCyrusFriendRealmProxy aRealmCyrusFriend = (RealmCyrusFriendRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmCyrusFriend.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmCyrusFriend.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two separate proxy instances for the same row of the same file are equal.
        if (row.getIndex() != aRealmCyrusFriend.row.getIndex()) return false;

        return true;
    }

}
