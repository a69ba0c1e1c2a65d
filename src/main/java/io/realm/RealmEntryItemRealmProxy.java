/*
 * Maps a RealmProductPrice... no wait
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.history.RealmEntryItem;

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
 * Proxy for a RealmEntryItem stored in a Realm. Every accessor reads or writes the backing row
 * instead of a field, and calls realm.checkIfValid() first.
 */
public class RealmEntryItemRealmProxy extends RealmEntryItem {

    /**
     * Looks up the column index on each call, first by model name and then by field name in
     * Realm.columnIndices, and casts the row's string.
     */
    @Override
    public String getKey() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmEntryItem").get("key"));
    }

    @Override
    public void setKey(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmEntryItem").get("key"), value);
    }

    @Override
    public String getValue() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmEntryItem").get("value"));
    }

    @Override
    public void setValue(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmEntryItem").get("value"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new. An existing table is returned as it is,
        // with no column check here; validateTable makes that check.
        if (!transaction.hasTable("class_RealmEntryItem")) {
            Table table = transaction.getTable("class_RealmEntryItem");
            table.addColumn(ColumnType.STRING, "key");
            table.addColumn(ColumnType.STRING, "value");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmEntryItem");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table passes without error; only an existing table is checked.
        if (transaction.hasTable("class_RealmEntryItem")) {
            Table table = transaction.getTable("class_RealmEntryItem");
            // Asks for exactly two columns, so an extra column fails as well as a missing one.
            if (table.getColumnCount() != 2) {
                throw new IllegalStateException("Column count does not match");
            }
            // Columns are matched by name, not by position: a table with value at index 0 and key
            // at index 1 passes.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 2; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("key")) {
                throw new IllegalStateException("Missing column 'key'");
            }
            // Thrown when the stored type is anything but STRING; the message names the expected
            // type.
            if (columnTypes.get("key") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'key'");
            }
            if (!columnTypes.containsKey("value")) {
                throw new IllegalStateException("Missing column 'value'");
            }
            if (columnTypes.get("value") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'value'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // Same order as the columns initTable adds.
        return Arrays.asList("key", "value");
    }

    public static void populateUsingJsonObject(RealmEntryItem obj, JSONObject json) throws JSONException {
        // A key that is absent or JSON null leaves the field as it was instead of writing null.
        if (json.has("key") && !json.isNull("key")) {
            obj.setKey((String) json.getString("key"));
        }
        if (json.has("value") && !json.isNull("value")) {
            obj.setValue((String) json.getString("value"));
        }
    }

    public static void populateUsingJsonStream(RealmEntryItem obj, JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null, like an unknown name, goes to skipValue and leaves the field unchanged.
            if (name.equals("key") && reader.peek() != JsonToken.NULL) {
                obj.setKey((String) reader.nextString());
            } else if (name.equals("value") && reader.peek() != JsonToken.NULL) {
                obj.setValue((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Calls copy with update false whatever the caller passes, so every call makes a new row.
     */
    public static RealmEntryItem copyOrUpdate(Realm realm, RealmEntryItem object, boolean update) {
        return copy(realm, object, false);
    }

    public static RealmEntryItem copy(Realm realm, RealmEntryItem newObject, boolean update) {
        // Null fields are stored as empty strings. An object with key null and value "x" yields a
        // row with key "" and value "x".
        RealmEntryItem realmObject = realm.createObject(RealmEntryItem.class);
        realmObject.setKey((newObject.getKey() != null) ? newObject.getKey() : "");
        realmObject.setValue((newObject.getValue() != null) ? newObject.getValue() : "");
        return realmObject;
    }

    /**
     * Overwrites both fields of the given row object in place, with the same null-to-empty rule as
     * copy, and returns that same object.
     */
    static RealmEntryItem update(Realm realm, RealmEntryItem realmObject, RealmEntryItem newObject) {
        realmObject.setKey((newObject.getKey() != null) ? newObject.getKey() : "");
        realmObject.setValue((newObject.getValue() != null) ? newObject.getValue() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object gets fixed text, and no getter runs.
        if (!isValid()) {
            return "Invalid object";
        }
        // Builds, for example, "RealmEntryItem = [{key:a},{value:b}]"; a null field appends
        // "null".
        StringBuilder stringBuilder = new StringBuilder("RealmEntryItem = [");
        stringBuilder.append("{key:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(getValue());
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

        // Starting from 17, each step multiplies by 31 and adds the next part: 527 plus the path
        // hash, times 31 plus the table-name hash, and so on. A null path or name adds 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves; index 5 adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match, so a plain model object or a proxy of another type never
        // equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        RealmEntryItemRealmProxy aRealmEntryItem = (RealmEntryItemRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmEntryItem.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmEntryItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, table and index mean that both proxies stand for one row.
        if (row.getIndex() != aRealmEntryItem.row.getIndex()) return false;

        return true;
    }

}
