/*
 * Backs the favorite record with a database row. Each accessor checks the owning realm, looks up
 * its column index by class and field name in Realm.columnIndices, and reads or writes the current
 * row. Static helpers create or verify the four-column table, fill an object from a JSONObject or
 * a streaming JsonReader through the setters, and copy values into a new or existing row. Identity
 * for hashCode and equals comes from realm path, table name and row index, not from field values.
 * The accessors depend on Realm.columnIndices already holding an entry for "RealmUSSDFavorite".
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.user.RealmUSSDFavorite;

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

public class RealmUSSDFavoriteRealmProxy extends RealmUSSDFavorite {

    /**
     * Every accessor calls checkIfValid before touching the row and finds the column by name.
     * Because of this, the order in which initTable adds columns does not matter to reads and
     * writes.
     */
    public long getTimestamp() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("RealmUSSDFavorite").get("timestamp"));
    }

    public void setTimestamp(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSDFavorite").get("timestamp"), value);
    }

    public String getUserId() {
        realm.checkIfValid();
        return (java.lang.String)row.getString(Realm.columnIndices.get("RealmUSSDFavorite").get("userId"));
    }

    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDFavorite").get("userId"), value);
    }

    public String getName() {
        realm.checkIfValid();
        return (java.lang.String)row.getString(Realm.columnIndices.get("RealmUSSDFavorite").get("name"));
    }

    public void setName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDFavorite").get("name"), value);
    }

    public String getCommand() {
        realm.checkIfValid();
        return (java.lang.String)row.getString(Realm.columnIndices.get("RealmUSSDFavorite").get("command"));
    }

    public void setCommand(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDFavorite").get("command"), value);
    }

    /**
     * Adds the four columns only when the table does not exist yet. An existing table is returned
     * unchanged and its columns are not inspected here; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmUSSDFavorite")) {
            Table table = transaction.getTable("class_RealmUSSDFavorite");
            table.addColumn(ColumnType.INTEGER, "timestamp");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "command");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmUSSDFavorite");
    }

    /**
     * Does nothing when the table is absent. Otherwise the column count must be exactly 4 and each
     * expected name must map to the expected type; column order is not checked. A four-column
     * table with one column renamed passes the count check but fails at the lookup for the missing
     * name.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmUSSDFavorite")) {
            Table table = transaction.getTable("class_RealmUSSDFavorite");
            if (table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Collecting name-to-type pairs makes the checks below independent of column order. If
            // two columns shared a name they would collapse into one entry, so with a count of 4
            // at least one expected name would be missing and the check would throw.
            for (long i = 0; i < 4; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("timestamp")) {
                throw new IllegalStateException("Missing column 'timestamp'");
            }
            if (columnTypes.get("timestamp") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'timestamp'");
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }

            if (!columnTypes.containsKey("name")) {
                throw new IllegalStateException("Missing column 'name'");
            }
            if (columnTypes.get("name") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'name'");
            }

            if (!columnTypes.containsKey("command")) {
                throw new IllegalStateException("Missing column 'command'");
            }
            if (columnTypes.get("command") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'command'");
            }

        }
    }

    /**
     * Lists the same names in the same order as the columns added by initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("timestamp", "userId", "name", "command");
    }

    /**
     * Only keys present in json are applied, so absent keys leave the object's current values.
     * String fields also skip explicit nulls. A present but null timestamp is still read, and
     * getLong then throws JSONException.
     */
    public static void populateUsingJsonObject(RealmUSSDFavorite obj, JSONObject json)
        throws JSONException {
        Realm realm = obj.realm;

        if (json.has("timestamp")) {
            obj.setTimestamp((long)json.getLong("timestamp"));
        }

        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((String)json.getString("userId"));
        }

        if (json.has("name") && !json.isNull("name")) {
            obj.setName((String)json.getString("name"));
        }

        if (json.has("command") && !json.isNull("command")) {
            obj.setCommand((String)json.getString("command"));
        }

    }

    /**
     * The reader must be positioned at an object start, and the object is consumed through
     * endObject. A known name whose value is null falls through to skipValue, the same as an
     * unknown name, so that field keeps its value. For example, {"name":null,"x":1} changes
     * nothing.
     */
    public static void populateUsingJsonStream(RealmUSSDFavorite obj, JsonReader reader)
        throws IOException {
        Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimestamp((long)reader.nextLong());
            } else if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((String)reader.nextString());
            } else if (name.equals("name") && reader.peek() != JsonToken.NULL) {
                obj.setName((String)reader.nextString());
            } else if (name.equals("command") && reader.peek() != JsonToken.NULL) {
                obj.setCommand((String)reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Delegates to copy, so each call creates a new row.
     */
    public static RealmUSSDFavorite copyOrUpdate(Realm realm, RealmUSSDFavorite object, boolean update) {
        return  copy(realm, object, false);
    }

    /**
     * Creates a row in realm and copies each field through the getters. A null string is stored as
     * "", so a source whose userId is null yields a copy whose userId is empty.
     */
    public static RealmUSSDFavorite copy(Realm realm, RealmUSSDFavorite realmObject, boolean update) {
        RealmUSSDFavorite realmObjectCopy = realm.createObject(RealmUSSDFavorite.class);
        realmObjectCopy.setTimestamp((long)realmObject.getTimestamp());
        realmObjectCopy.setUserId((String)(realmObject.getUserId() != null ? realmObject.getUserId() : ""));
        realmObjectCopy.setName((String)(realmObject.getName() != null ? realmObject.getName() : ""));
        realmObjectCopy.setCommand((String)(realmObject.getCommand() != null ? realmObject.getCommand() : ""));
        return realmObjectCopy;
    }

    /**
     * Overwrites realmObject in place with newObject's values, using the same null-to-empty rule
     * as copy, and returns the same instance.
     */
    static RealmUSSDFavorite update(Realm realm, RealmUSSDFavorite realmObject, RealmUSSDFavorite newObject) {
        realmObject.setTimestamp((long)newObject.getTimestamp());
        realmObject.setUserId((String)(newObject.getUserId() != null ? newObject.getUserId() : ""));
        realmObject.setName((String)(newObject.getName() != null ? newObject.getName() : ""));
        realmObject.setCommand((String)(newObject.getCommand() != null ? newObject.getCommand() : ""));
        return realmObject;
    }

    /**
     * Checks isValid first so that an object it rejects prints fixed text instead of reading
     * columns. For timestamp 5 and strings a, b, c the result is RealmUSSDFavorite =
     * [{timestamp:5},{userId:a},{name:b},{command:c}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "RealmUSSDFavorite = [" +
                "{timestamp:" + getTimestamp() +
                "},{userId:" + getUserId() +
                "},{name:" + getName() +
                "},{command:" + getCommand() +
                "}]";
    }

    /**
     * Hashes the row's location rather than its contents, which keeps it consistent with equals.
     * The long row index is folded to int by xoring its high and low 32 bits, so index 3
     * contributes 3.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns true only when both objects are this proxy class and share realm path, table name
     * and row index. A plain RealmUSSDFavorite instance never equals a proxy, and two rows holding
     * identical values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmUSSDFavoriteRealmProxy aRealmUSSDFavorite = (RealmUSSDFavoriteRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmUSSDFavorite.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmUSSDFavorite.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmUSSDFavorite.row.getIndex()) return false;

        return true;
    }

}
