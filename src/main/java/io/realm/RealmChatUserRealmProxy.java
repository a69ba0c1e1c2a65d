/*
 * Binds a RealmChatUser object to one row of the "class_RealmChatUser" table, which has three
 * string columns and one integer column. Each accessor reads or writes through a column index
 * looked up by class and field name on every call. Static helpers create the table if absent,
 * verify an existing table's four columns, fill an object from a JSON tree or stream, and copy a
 * user into a new row or overwrite an existing row. RealmChatRealmProxy calls the table and copy
 * helpers for a chat's contact, and with no link columns none of these steps reaches another
 * table.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.chat.RealmChatUser;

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
 * Equality and hash code depend on the Realm path, table name and row index, not on the stored
 * strings.
 */
public class RealmChatUserRealmProxy extends RealmChatUser {

    @Override
    public String getPhone() {
        // Each accessor checks the Realm first. A column index map lacking the class or field
        // throws NullPointerException when the boxed index is unboxed.
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmChatUser").get("phone"));
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmChatUser").get("phone"), value);
    }

    @Override
    public String getDisplayPhone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmChatUser").get("displayPhone"));
    }

    @Override
    public void setDisplayPhone(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmChatUser").get("displayPhone"), value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmChatUser").get("name"));
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmChatUser").get("name"), value);
    }

    @Override
    public int getContactRefId() {
        realm.checkIfValid();
        // The 64-bit column value is narrowed to int here; the setter widens it back.
        return (int) row.getLong(Realm.columnIndices.get("RealmChatUser").get("contactRefId"));
    }

    @Override
    public void setContactRefId(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmChatUser").get("contactRefId"), value);
    }

    /**
     * Creates the table with columns phone, displayPhone, name, contactRefId in that order, only
     * when it is missing; an existing table is returned unchanged.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmChatUser")) {
            Table table = transaction.getTable("class_RealmChatUser");
            table.addColumn(ColumnType.STRING, "phone");
            table.addColumn(ColumnType.STRING, "displayPhone");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.INTEGER, "contactRefId");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmChatUser");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmChatUser")) {
            Table table = transaction.getTable("class_RealmChatUser");
            // Checking the count first keeps the loop within indices 0 to 3; a table with five
            // columns fails here.
            if (table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            }
            // Lookups by name make the checks independent of column order; the first missing or
            // mistyped column throws IllegalStateException.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 4; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("phone")) {
                throw new IllegalStateException("Missing column 'phone'");
            }
            if (columnTypes.get("phone") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'phone'");
            }

            if (!columnTypes.containsKey("displayPhone")) {
                throw new IllegalStateException("Missing column 'displayPhone'");
            }
            if (columnTypes.get("displayPhone") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'displayPhone'");
            }

            if (!columnTypes.containsKey("name")) {
                throw new IllegalStateException("Missing column 'name'");
            }
            if (columnTypes.get("name") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'name'");
            }

            if (!columnTypes.containsKey("contactRefId")) {
                throw new IllegalStateException("Missing column 'contactRefId'");
            }
            if (columnTypes.get("contactRefId") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'contactRefId'");
            }
        }
    }

    /**
     * Listed in the same order as the columns added in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("phone", "displayPhone", "name", "contactRefId");
    }


    /**
     * Absent keys leave fields unchanged. Null strings are skipped, while a null contactRefId
     * reaches getInt, which throws JSONException.
     */
    public static void populateUsingJsonObject(RealmChatUser obj, JSONObject json)
        throws JSONException {
        boolean standAlone = obj.realm == null;
        if (json.has("phone") && !json.isNull("phone")) {
            obj.setPhone((java.lang.String) json.getString("phone") );
        }
        if (json.has("displayPhone") && !json.isNull("displayPhone")) {
            obj.setDisplayPhone((java.lang.String) json.getString("displayPhone") );
        }
        if (json.has("name") && !json.isNull("name")) {
            obj.setName((java.lang.String) json.getString("name") );
        }
        if (json.has("contactRefId")) {
            obj.setContactRefId((int) json.getInt("contactRefId") );
        }
    }

    /**
     * Consumes exactly one JSON object, with keys in any order, and leaves the reader after the
     * closing brace for the caller. Unknown keys and null values are skipped with skipValue.
     */
    public static void populateUsingJsonStream(RealmChatUser obj, JsonReader reader)
        throws IOException {
        boolean standAlone = obj.realm == null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("phone") && reader.peek() != JsonToken.NULL) {
                obj.setPhone((java.lang.String) reader.nextString());
            } else if (name.equals("displayPhone") && reader.peek() != JsonToken.NULL) {
                obj.setDisplayPhone((java.lang.String) reader.nextString());
            } else if (name.equals("name") && reader.peek() != JsonToken.NULL) {
                obj.setName((java.lang.String) reader.nextString());
            } else if (name.equals("contactRefId") && reader.peek() != JsonToken.NULL) {
                // nextInt throws when the token is not an integer that fits in an int.
                obj.setContactRefId((int) reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Returns a new row from copy every time; update is not passed on, so two calls with the same
     * object give two rows.
     */
    public static RealmChatUser copyOrUpdate(Realm realm, RealmChatUser object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * Creates a new row and copies all four fields, storing a null string as an empty string.
     */
    public static RealmChatUser copy(Realm realm, RealmChatUser newObject, boolean update) {

        RealmChatUser realmObject = realm.createObject(RealmChatUser.class);
        

        // Add all non-"object reference" fields
        realmObject.setPhone(newObject.getPhone() != null ? newObject.getPhone() : "");
        realmObject.setDisplayPhone(newObject.getDisplayPhone() != null ? newObject.getDisplayPhone() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setContactRefId(newObject.getContactRefId());
        return realmObject;
    }

    /**
     * Writes the same four fields onto an existing managed row with the same null-to-empty rule as
     * copy, and returns that row.
     */
    static RealmChatUser update(Realm realm, RealmChatUser realmObject, RealmChatUser newObject) {
        realmObject.setPhone(newObject.getPhone() != null ? newObject.getPhone() : "");
        realmObject.setDisplayPhone(newObject.getDisplayPhone() != null ? newObject.getDisplayPhone() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setContactRefId(newObject.getContactRefId());
        return realmObject;
    }

    @Override
     public String toString() {
        // Invalid objects print fixed text; otherwise all four values are listed, e.g.
        // RealmChatUser = [{phone:x},{displayPhone:y},{name:z},{contactRefId:3}].
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmChatUser = [");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPhone:");
        stringBuilder.append(getDisplayPhone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactRefId:");
        stringBuilder.append(getContactRefId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
     public int hashCode() {
        // Combines path, table name and row index with 17 and 31 factors, so proxies of the same
        // row hash alike; a null path or name adds 0.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded by xor of its high and low 32 bits; index 7 contributes 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
     public boolean equals(Object o) {
        // Equal only for the same proxy class on the same row index, table and Realm path;
        // matching field values alone do not count.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmChatUserRealmProxy aRealmChatUser = (RealmChatUserRealmProxy)o;

        String path1 = realm.getPath();
        String path2 = aRealmChatUser.realm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        String tableName1 = row.getTable().getName();
        String tableName2 = aRealmChatUser.row.getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (row.getIndex() != aRealmChatUser.row.getIndex()) return false;

        return true;
    }

}
