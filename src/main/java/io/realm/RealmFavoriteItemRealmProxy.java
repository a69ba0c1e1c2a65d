/*
 * Backs a favorite-item model object with a row of the class_RealmFavoriteItem table, where its
 * five string fields are stored. Each accessor checks that the owning realm is still valid, looks
 * up the field's column index by class and field name in Realm.columnIndices, and then reads or
 * writes the row, so the proxy keeps no field values of its own. The static methods create and
 * check the table schema, fill an object from JSON, and copy a detached object into a realm as a
 * new row. Equality and hashing use the realm path, table name and row index rather than field
 * contents.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.deposit.RealmFavoriteItem;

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
 * Every accessor calls realm.checkIfValid() before it touches the inherited row, so no field is
 * read or written without that check on the owning realm.
 */
public class RealmFavoriteItemRealmProxy extends RealmFavoriteItem {

    public String getUserId() {
        realm.checkIfValid();
        // The column index is looked up by name on every call rather than cached in the proxy, so
        // accessors follow whatever mapping Realm.columnIndices holds at call time.
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteItem").get("userId"));
    }

    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteItem").get("userId"), value);
    }

    public String getVirtualAccount() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteItem").get("virtualAccount"));
    }

    public void setVirtualAccount(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteItem").get("virtualAccount"), value);
    }

    public String getLastDigit() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteItem").get("lastDigit"));
    }

    public void setLastDigit(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteItem").get("lastDigit"), value);
    }

    public String getAction() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteItem").get("action"));
    }

    public void setAction(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteItem").get("action"), value);
    }

    public String getActionDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteItem").get("actionDescription"));
    }

    public void setActionDescription(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteItem").get("actionDescription"), value);
    }

    /**
     * Columns are created only when the table does not exist yet. An existing table is returned as
     * is, without any column check; that check is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmFavoriteItem")) {
            Table table = transaction.getTable("class_RealmFavoriteItem");
            // Columns are added in the order getFieldNames lists them, so on a new table userId is
            // column 0 and actionDescription is column 4.
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "virtualAccount");
            table.addColumn(ColumnType.STRING, "lastDigit");
            table.addColumn(ColumnType.STRING, "action");
            table.addColumn(ColumnType.STRING, "actionDescription");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmFavoriteItem");
    }

    /**
     * Does nothing when the table is absent. Otherwise the column count must be exactly 5, so an
     * extra or dropped column fails before any name is checked. Each of the five expected names
     * must then be present with STRING type, and the first mismatch throws IllegalStateException.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmFavoriteItem")) {
            Table table = transaction.getTable("class_RealmFavoriteItem");
            if (table.getColumnCount() != 5) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Because the count was just checked to be 5, indices 0 to 4 cover every column.
            // Mapping names to types lets the checks below ignore column order.
            for (long i = 0; i < 5; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }

            if (!columnTypes.containsKey("virtualAccount")) {
                throw new IllegalStateException("Missing column 'virtualAccount'");
            }
            if (columnTypes.get("virtualAccount") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'virtualAccount'");
            }

            if (!columnTypes.containsKey("lastDigit")) {
                throw new IllegalStateException("Missing column 'lastDigit'");
            }
            if (columnTypes.get("lastDigit") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'lastDigit'");
            }

            if (!columnTypes.containsKey("action")) {
                throw new IllegalStateException("Missing column 'action'");
            }
            if (columnTypes.get("action") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'action'");
            }

            if (!columnTypes.containsKey("actionDescription")) {
                throw new IllegalStateException("Missing column 'actionDescription'");
            }
            if (columnTypes.get("actionDescription") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'actionDescription'");
            }

        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("userId", "virtualAccount", "lastDigit", "action", "actionDescription");
    }

    /**
     * Only keys that are present and not JSON null are written. A missing key or a null value
     * leaves that field as it was; for example {"action":"pay","lastDigit":null} sets only action.
     */
    public static void populateUsingJsonObject(RealmFavoriteItem obj, JSONObject json) throws JSONException {
        final Realm realm = obj.realm;
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((String) json.getString("userId"));
        }
        if (json.has("virtualAccount") && !json.isNull("virtualAccount")) {
            obj.setVirtualAccount((String) json.getString("virtualAccount"));
        }
        if (json.has("lastDigit") && !json.isNull("lastDigit")) {
            obj.setLastDigit((String) json.getString("lastDigit"));
        }
        if (json.has("action") && !json.isNull("action")) {
            obj.setAction((String) json.getString("action"));
        }
        if (json.has("actionDescription") && !json.isNull("actionDescription")) {
            obj.setActionDescription((String) json.getString("actionDescription"));
        }
    }

    public static void populateUsingJsonStream(RealmFavoriteItem obj, JsonReader reader) throws IOException {
        final Realm realm = obj.realm;
        // Expects the reader to be at the start of an object and leaves it just past the matching
        // end, so a caller reading an array can call this once per element.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((String) reader.nextString());
            } else if (name.equals("virtualAccount") && reader.peek() != JsonToken.NULL) {
                obj.setVirtualAccount((String) reader.nextString());
            } else if (name.equals("lastDigit") && reader.peek() != JsonToken.NULL) {
                obj.setLastDigit((String) reader.nextString());
            } else if (name.equals("action") && reader.peek() != JsonToken.NULL) {
                obj.setAction((String) reader.nextString());
            } else if (name.equals("actionDescription") && reader.peek() != JsonToken.NULL) {
                obj.setActionDescription((String) reader.nextString());
            } else {
                // Reached for unknown names and for known names whose value is null. skipValue
                // consumes the whole value, including a nested object or array, so the loop stays
                // aligned on the next name; {"userId":null} leaves userId unchanged.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static RealmFavoriteItem copyOrUpdate(Realm realm, RealmFavoriteItem object, boolean update) {
        // No primary key, so the object is always copied
        return copy(realm, object, false);
    }

    /**
     * Creates a fresh row with createObject on every call, so copying the same detached object
     * twice gives two rows, and the update flag is not read. A null string on the source is stored
     * as an empty string, so a source whose userId is null yields a row whose userId reads back
     * empty.
     */
    public static RealmFavoriteItem copy(Realm realm, RealmFavoriteItem newObject, boolean update) {
        RealmFavoriteItem realmObject = realm.createObject(RealmFavoriteItem.class);
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setVirtualAccount(newObject.getVirtualAccount() != null ? newObject.getVirtualAccount() : "");
        realmObject.setLastDigit(newObject.getLastDigit() != null ? newObject.getLastDigit() : "");
        realmObject.setAction(newObject.getAction() != null ? newObject.getAction() : "");
        realmObject.setActionDescription(newObject.getActionDescription() != null ? newObject.getActionDescription() : "");
        return realmObject;
    }

    /**
     * Overwrites all five fields of an existing row from newObject, applying the same
     * null-to-empty rule as copy, and returns the same realmObject it was given.
     */
    static RealmFavoriteItem update(Realm realm, RealmFavoriteItem realmObject, RealmFavoriteItem newObject) {
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setVirtualAccount(newObject.getVirtualAccount() != null ? newObject.getVirtualAccount() : "");
        realmObject.setLastDigit(newObject.getLastDigit() != null ? newObject.getLastDigit() : "");
        realmObject.setAction(newObject.getAction() != null ? newObject.getAction() : "");
        realmObject.setActionDescription(newObject.getActionDescription() != null ? newObject.getActionDescription() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // This is checked first because every getter below calls realm.checkIfValid(); an invalid
        // object prints a fixed marker instead.
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmFavoriteItem = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{virtualAccount:");
        stringBuilder.append(getVirtualAccount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastDigit:");
        stringBuilder.append(getLastDigit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(getAction());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionDescription:");
        stringBuilder.append(getActionDescription());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from row identity, not field values, so two proxies for the same row in
        // the same realm file hash alike even after a field changes, which keeps hashCode
        // consistent with equals.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its two halves. Index 5 gives 5, while
        // index 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison means only another proxy of exactly this class can be equal,
        // so a plain detached RealmFavoriteItem never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        RealmFavoriteItemRealmProxy aRealmFavoriteItem = (RealmFavoriteItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmFavoriteItem.realm.getPath();
        // The path comparison is null-safe: two null paths count as equal, and one null with one
        // non-null counts as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmFavoriteItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same realm path, table name and row index mean the same stored row; field values are
        // never compared.
        if (row.getIndex() != aRealmFavoriteItem.row.getIndex()) return false;

        return true;
    }

}
