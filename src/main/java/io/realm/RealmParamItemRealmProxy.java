/*
 * Backs RealmParamItem with a Realm table row of two string columns, so each getter and setter
 * reads or writes that row instead of a Java field. The static helpers build the table
 * (initTable), check an existing one (validateTable), fill a managed object from JSON, and copy a
 * plain object into a newly created managed row. Each accessor calls realm.checkIfValid first and
 * then resolves its column index by class and field name through Realm.columnIndices, which must
 * already be filled. Equality and hashing depend on where the row lives, not on its values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.ussd.RealmParamItem;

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

public class RealmParamItemRealmProxy extends RealmParamItem {

    /**
     * Reads the "name" column of this object's row on every call; nothing is cached in the object.
     */
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmParamItem").get("name"));
    }

    public void setName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmParamItem").get("name"), value);
    }

    public String getValue() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmParamItem").get("value"));
    }

    public void setValue(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmParamItem").get("value"), value);
    }

    /**
     * When the table is absent, adds the columns in the order name, value; an existing table is
     * returned unchanged and unverified, leaving that to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmParamItem")) {
            Table table = transaction.getTable("class_RealmParamItem");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "value");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmParamItem");
    }

    /**
     * A missing table passes silently; otherwise exactly two columns are required, then each
     * expected name and type is checked, and the first mismatch throws IllegalStateException.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmParamItem")) {
            Table table = transaction.getTable("class_RealmParamItem");
            if (table.getColumnCount() != 2) {
                throw new IllegalStateException("Column count does not match");
            }
            // Keying by column name makes the checks below independent of column order.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 2; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("name")) {
                throw new IllegalStateException("Missing column 'name'");
            }
            if (columnTypes.get("name") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'name'");
            }
            if (!columnTypes.containsKey("value")) {
                throw new IllegalStateException("Missing column 'value'");
            }
            if (columnTypes.get("value") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'value'");
            }
        }
    }

    /**
     * The order mirrors initTable's column order.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("name", "value");
    }

    /**
     * Only keys present with non-null values are written, so a missing key or a JSON null leaves
     * the current column value unchanged.
     */
    public static void populateUsingJsonObject(RealmParamItem obj, JSONObject json) throws JSONException {
        final Realm realm = obj.realm;
        if (json.has("name") && !json.isNull("name")) {
            obj.setName((String) json.getString("name"));
        }
        if (json.has("value") && !json.isNull("value")) {
            obj.setValue((String) json.getString("value"));
        }
    }

    /**
     * Consumes one JSON object; unknown keys, and name or value holding null, go to skipValue so
     * the reader stays aligned on the next key.
     */
    public static void populateUsingJsonStream(RealmParamItem obj, JsonReader reader) throws IOException {
        final Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name") && reader.peek() != JsonToken.NULL) {
                obj.setName((String) reader.nextString());
            }
            else if (name.equals("value") && reader.peek() != JsonToken.NULL) {
                obj.setValue((String) reader.nextString());
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Ignores the update argument and always calls copy with false, so each call adds a new row.
     */
    public static RealmParamItem copyOrUpdate(Realm realm, RealmParamItem object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * Creates a new managed row and copies both strings; a null source value is stored as "", e.g.
     * name null and value "7" yields name "" and value "7".
     */
    public static RealmParamItem copy(Realm realm, RealmParamItem newObject, boolean update) {
        RealmParamItem realmObject = realm.createObject(RealmParamItem.class);
        realmObject.setName((newObject.getName() != null) ? newObject.getName() : "");
        realmObject.setValue((newObject.getValue() != null) ? newObject.getValue() : "");
        return realmObject;
    }

    static RealmParamItem update(Realm realm, RealmParamItem realmObject, RealmParamItem newObject) {
        realmObject.setName((newObject.getName() != null) ? newObject.getName() : "");
        realmObject.setValue((newObject.getValue() != null) ? newObject.getValue() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would fail realm.checkIfValid on an invalid
        // object.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmParamItem = [");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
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
        // Folds realm path, table name and row index with multiplier 31; e.g. index 5 contributes
        // (int)(5 ^ 0) = 5, giving 31*(31*(527 + pathHash) + tableHash) + 5.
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
        if (o == null || getClass() != o.getClass()) return false;

        RealmParamItemRealmProxy aRealmParamItem = (RealmParamItemRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmParamItem.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmParamItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmParamItem.row.getIndex()) return false;

        return true;
    }

}
