/*
 * Maps the RealmLogTransaction model onto rows of the table "class_RealmLogTransaction". Each
 * accessor checks the Realm first, then reads or writes the column whose index comes from
 * Realm.columnIndices, keyed by model name and then field name. Static helpers create or verify
 * the six-column table, fill an object from a JSONObject or a streaming JsonReader, and copy a
 * detached object into a new managed row. Identity in equals and hashCode rests on Realm path,
 * table name and row index, never on field values. The column names in initTable, validateTable
 * and getFieldNames must stay in step.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.jabber.RealmLogTransaction;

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
 * Every accessor uses the inherited realm and row fields. They are not assigned in this class, so
 * an instance is usable only once something else has attached it to a row.
 */
public class RealmLogTransactionRealmProxy extends RealmLogTransaction {
    public String getUserId() {
        // The validity check runs before the row is touched, so a Realm that is no longer usable
        // fails here rather than inside the native row access.
        realm.checkIfValid();
        // The column index is looked up on every call through two map lookups: first the model
        // name, then the field name.
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmLogTransaction").get("userId"));
    }

    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmLogTransaction").get("userId"), value);
    }

    public String getImsi() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmLogTransaction").get("imsi"));
    }

    public void setImsi(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmLogTransaction").get("imsi"), value);
    }

    public long getTimestamp() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("RealmLogTransaction").get("timestamp"));
    }

    public void setTimestamp(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmLogTransaction").get("timestamp"), value);
    }

    public long getUssdRequestId() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("RealmLogTransaction").get("ussdRequestId"));
    }

    public void setUssdRequestId(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmLogTransaction").get("ussdRequestId"), value);
    }

    public int getType() {
        realm.checkIfValid();
        // The column is a 64-bit integer. Reading narrows it to int, so a stored value beyond the
        // int range would wrap, while the setter below widens without loss.
        return (int) row.getLong(Realm.columnIndices.get("RealmLogTransaction").get("type"));
    }

    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmLogTransaction").get("type"), value);
    }

    public String getContent() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmLogTransaction").get("content"));
    }

    public void setContent(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmLogTransaction").get("content"), value);
    }

    /**
     * Creates and lays out the table only when it is absent. Columns get indices 0 to 5 in
     * addColumn order. An existing table is returned as is, without checking its columns;
     * validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmLogTransaction")) {
            Table table = transaction.getTable("class_RealmLogTransaction");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "imsi");
            table.addColumn(ColumnType.INTEGER, "timestamp");
            table.addColumn(ColumnType.INTEGER, "ussdRequestId");
            table.addColumn(ColumnType.INTEGER, "type");
            table.addColumn(ColumnType.STRING, "content");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmLogTransaction");
    }

    /**
     * Does nothing when the table does not exist. Otherwise it demands exactly six columns and
     * then checks each expected name and type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmLogTransaction")) {
            Table table = transaction.getTable("class_RealmLogTransaction");
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // The bound of 6 stays within range only because of the column-count check just above.
            // Collecting the columns into a map makes the checks below independent of column
            // order.
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }

            if (!columnTypes.containsKey("imsi")) {
                throw new IllegalStateException("Missing column 'imsi'");
            }
            if (columnTypes.get("imsi") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'imsi'");
            }

            if (!columnTypes.containsKey("timestamp")) {
                throw new IllegalStateException("Missing column 'timestamp'");
            }
            // Both long and int fields are stored as ColumnType.INTEGER, so this check cannot tell
            // the two Java types apart. Only the message differs.
            if (columnTypes.get("timestamp") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'timestamp'");
            }

            if (!columnTypes.containsKey("ussdRequestId")) {
                throw new IllegalStateException("Missing column 'ussdRequestId'");
            }
            if (columnTypes.get("ussdRequestId") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'ussdRequestId'");
            }

            if (!columnTypes.containsKey("type")) {
                throw new IllegalStateException("Missing column 'type'");
            }
            if (columnTypes.get("type") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'type'");
            }
            if (!columnTypes.containsKey("content")) {
                throw new IllegalStateException("Missing column 'content'");
            }
            if (columnTypes.get("content") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'content'");
            }
        }
    }

    /**
     * Lists the field names in the same order as the columns created by initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("userId", "imsi", "timestamp", "ussdRequestId", "type", "content");
    }

    /**
     * Writes only the keys that are present, so absent keys leave the object's current values
     * untouched. A JSON null skips a string field, but the numeric fields have no null check.
     * Example: {"timestamp":null} makes getLong throw JSONException. org.json also coerces, so
     * {"type":"7"} sets 7.
     */
    public static void populateUsingJsonObject(RealmLogTransaction obj, JSONObject json) throws JSONException {
        Realm realm = obj.realm;
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((String) json.getString("userId"));
        }
        if (json.has("imsi") && !json.isNull("imsi")) {
            obj.setImsi((String) json.getString("imsi"));
        }
        if (json.has("timestamp")) {
            obj.setTimestamp((long) json.getLong("timestamp"));
        }
        if (json.has("ussdRequestId")) {
            obj.setUssdRequestId((long) json.getLong("ussdRequestId"));
        }
        if (json.has("type")) {
            obj.setType((int) json.getInt("type"));
        }
        if (json.has("content") && !json.isNull("content")) {
            obj.setContent((String) json.getString("content"));
        }
    }

    /**
     * Reads one JSON object key by key. A key that is unknown or has a null value goes to
     * skipValue, which keeps the reader aligned with the next name. Example: "userId":null fails
     * the peek test, is skipped, and userId keeps its previous value.
     */
    public static void populateUsingJsonStream(RealmLogTransaction obj, JsonReader reader) throws IOException {
        Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((String) reader.nextString());
            } else if (name.equals("imsi") && reader.peek() != JsonToken.NULL) {
                obj.setImsi((String) reader.nextString());
            } else if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimestamp((long) reader.nextLong());
            } else if (name.equals("ussdRequestId") && reader.peek() != JsonToken.NULL) {
                obj.setUssdRequestId((long) reader.nextLong());
            } else if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                // nextInt throws when the token cannot be read as an int, for example 3.5.
                obj.setType((int) reader.nextInt());
            } else if (name.equals("content") && reader.peek() != JsonToken.NULL) {
                obj.setContent((String) reader.nextString());
            } else
                reader.skipValue();
        }
        // Consumes the closing brace, so the caller's reader continues after this object.
        reader.endObject();
    }

    /**
     * Ignores the update flag and always creates a new object through copy, so no existing row is
     * looked up or reused.
     */
    public static RealmLogTransaction copyOrUpdate(Realm realm, RealmLogTransaction object, boolean update) {
        return copy(realm, object, false);
    }

    public static RealmLogTransaction copy(Realm realm, RealmLogTransaction newObject, boolean update) {
        // createObject adds a new row, which Realm permits only inside a write transaction. Each
        // null string from the source is stored as an empty string, so the new row never holds a
        // null in these columns.
        RealmLogTransaction realmObject = realm.createObject(RealmLogTransaction.class);
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setImsi(newObject.getImsi() != null ? newObject.getImsi() : "");
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setUssdRequestId(newObject.getUssdRequestId());
        realmObject.setType(newObject.getType());
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of an already managed object from newObject, using the same
     * null-to-empty-string rule as copy. copyOrUpdate does not call it.
     */
    static RealmLogTransaction update(Realm realm, RealmLogTransaction realmObject, RealmLogTransaction newObject) {
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setImsi(newObject.getImsi() != null ? newObject.getImsi() : "");
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setUssdRequestId(newObject.getUssdRequestId());
        realmObject.setType(newObject.getType());
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text without touching its row. Otherwise the output
        // looks like RealmLogTransaction =
        // [{userId:u1},{imsi:i1},{timestamp:10},{ussdRequestId:2},{type:1},{content:c}].
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmLogTransaction = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imsi:");
        stringBuilder.append(getImsi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ussdRequestId:");
        stringBuilder.append(getUssdRequestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        int result = 17;
        String realmName = realm.getPath();
        // Combines the same three values that equals compares, keeping the two consistent. Field
        // values play no part, so editing a field does not change the hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        String tableName = row.getTable().getName();
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        long rowIndex = row.getIndex();
        // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves. Example:
        // index 5 contributes 5, while index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means a detached RealmLogTransaction never equals a proxy,
        // even if their fields match.
        if (o == null || getClass() != o.getClass()) return false;
        RealmLogTransactionRealmProxy aRealmLogTransaction = (RealmLogTransactionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmLogTransaction.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmLogTransaction.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal exactly when they point at the same row of the same table in the
        // same Realm file. Separate rows with identical contents are unequal.
        if (row.getIndex() != aRealmLogTransaction.row.getIndex()) return false;

        return true;
    }

}
