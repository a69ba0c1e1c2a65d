/*
 * Maps a USSD record onto a six-column database row. Getters and setters validate the realm,
 * resolve the column index by name through Realm.columnIndices and work on the current row; status
 * is kept in an integer column as a long and narrowed to int on read. initTable builds the table
 * when it is absent, and validateTable checks an existing table's column count, names and types.
 * The JSON helpers, copy and update all write through the setters. Equality and hashing use the
 * row's location, not its values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.ussd.RealmUSSD;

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

public class RealmUSSDRealmProxy extends RealmUSSD {

    /**
     * Every accessor first calls checkIfValid on the realm, then looks up the column by class and
     * field name. Because of this, reads and writes do not depend on the order of columns in the
     * table.
     */
    public long getId() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("RealmUSSD").get("id"));
    }

    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSD").get("id"), value);
    }

    /**
     * The column stores a long, and the cast keeps only its low 32 bits. A value written through
     * setStatus reads back unchanged, but a stored 4294967297 would read as 1.
     */
    public int getStatus() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmUSSD").get("status"));
    }

    public void setStatus(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSD").get("status"), value);
    }

    public String getUssdCommand() {
        realm.checkIfValid();
        return (java.lang.String)row.getString(Realm.columnIndices.get("RealmUSSD").get("ussdCommand"));
    }

    public void setUssdCommand(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSD").get("ussdCommand"), value);
    }

    public String getUssdResponse() {
        realm.checkIfValid();
        return (java.lang.String)row.getString(Realm.columnIndices.get("RealmUSSD").get("ussdResponse"));
    }

    public void setUssdResponse(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSD").get("ussdResponse"), value);
    }

    public long getStartDate() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("RealmUSSD").get("startDate"));
    }

    public void setStartDate(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSD").get("startDate"), value);
    }

    public long getLifeTimeEnd() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("RealmUSSD").get("lifeTimeEnd"));
    }

    public void setLifeTimeEnd(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSD").get("lifeTimeEnd"), value);
    }

    /**
     * Creates the table and its six columns only if it does not exist. An existing table is
     * returned without any check of its columns; validateTable covers that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmUSSD")) {
            Table table = transaction.getTable("class_RealmUSSD");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "status");
            table.addColumn(ColumnType.STRING, "ussdCommand");
            table.addColumn(ColumnType.STRING, "ussdResponse");
            table.addColumn(ColumnType.INTEGER, "startDate");
            table.addColumn(ColumnType.INTEGER, "lifeTimeEnd");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmUSSD");
    }

    /**
     * Skips the check when the table is absent. Otherwise the column count must be exactly 6, and
     * each expected name must be present with the expected type. The exception text names the Java
     * field type, while the check compares storage types: id, status, startDate and lifeTimeEnd
     * must all be INTEGER.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmUSSD")) {
            Table table = transaction.getTable("class_RealmUSSD");
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Building a name-to-type map makes the checks independent of column position. With
            // exactly 6 columns, a duplicated name leaves fewer distinct keys than expected names,
            // so one lookup below fails.
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("id")) {
                throw new IllegalStateException("Missing column 'id'");
            }
            if (columnTypes.get("id") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'id'");
            }

            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'status'");
            }

            if (!columnTypes.containsKey("ussdCommand")) {
                throw new IllegalStateException("Missing column 'ussdCommand'");
            }
            if (columnTypes.get("ussdCommand") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'ussdCommand'");
            }

            if (!columnTypes.containsKey("ussdResponse")) {
                throw new IllegalStateException("Missing column 'ussdResponse'");
            }
            if (columnTypes.get("ussdResponse") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'ussdResponse'");
            }

            if (!columnTypes.containsKey("startDate")) {
                throw new IllegalStateException("Missing column 'startDate'");
            }
            if (columnTypes.get("startDate") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'startDate'");
            }

            if (!columnTypes.containsKey("lifeTimeEnd")) {
                throw new IllegalStateException("Missing column 'lifeTimeEnd'");
            }
            if (columnTypes.get("lifeTimeEnd") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'lifeTimeEnd'");
            }

        }
    }

    /**
     * Returns the field names in the order initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("id", "status", "ussdCommand", "ussdResponse", "startDate", "lifeTimeEnd");
    }

    /**
     * Keys absent from json leave the object unchanged. The two string fields also ignore explicit
     * nulls. The numeric fields are read whenever the key is present, so a null there makes
     * getLong or getInt throw JSONException. getInt narrows a numeric value through intValue, so
     * 2.9 sets status to 2.
     */
    public static void populateUsingJsonObject(RealmUSSD obj, JSONObject json)
        throws JSONException {
        Realm realm = obj.realm;

        if (json.has("id")) {
            obj.setId((long)json.getLong("id"));
        }

        if (json.has("status")) {
            obj.setStatus((int)json.getInt("status"));
        }

        if (json.has("ussdCommand") && !json.isNull("ussdCommand")) {
            obj.setUssdCommand((String)json.getString("ussdCommand"));
        }

        if (json.has("ussdResponse") && !json.isNull("ussdResponse")) {
            obj.setUssdResponse((String)json.getString("ussdResponse"));
        }

        if (json.has("startDate")) {
            obj.setStartDate((long)json.getLong("startDate"));
        }

        if (json.has("lifeTimeEnd")) {
            obj.setLifeTimeEnd((long)json.getLong("lifeTimeEnd"));
        }

    }

    /**
     * Reads one object, from beginObject to endObject. A null value for a known name, or any
     * unknown name, goes to skipValue, so the field stays as it was; for example,
     * {"status":null,"extra":[1,2]} leaves every field unchanged and consumes both values.
     */
    public static void populateUsingJsonStream(RealmUSSD obj, JsonReader reader)
        throws IOException {
        Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long)reader.nextLong());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                // nextInt throws NumberFormatException when the literal is not a number or cannot
                // be represented exactly as an int, so 3.5 or 3000000000 fails here instead of
                // being truncated.
                obj.setStatus((int)reader.nextInt());
            } else if (name.equals("ussdCommand") && reader.peek() != JsonToken.NULL) {
                obj.setUssdCommand((String)reader.nextString());
            } else if (name.equals("ussdResponse") && reader.peek() != JsonToken.NULL) {
                obj.setUssdResponse((String)reader.nextString());
            } else if (name.equals("startDate") && reader.peek() != JsonToken.NULL) {
                obj.setStartDate((long)reader.nextLong());
            } else if (name.equals("lifeTimeEnd") && reader.peek() != JsonToken.NULL) {
                obj.setLifeTimeEnd((long)reader.nextLong());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Passes straight to copy, so each call adds a new row.
     */
    public static RealmUSSD copyOrUpdate(Realm realm, RealmUSSD object, boolean update) {
        return  copy(realm, object, false);
    }

    /**
     * Creates a new row in realm and copies all six fields through the getters. A null ussdCommand
     * or ussdResponse is written as "", while the numeric fields are copied as read.
     */
    public static RealmUSSD copy(Realm realm, RealmUSSD realmObject, boolean update) {
        RealmUSSD realmObjectCopy = realm.createObject(RealmUSSD.class);
        realmObjectCopy.setId((long)realmObject.getId());
        realmObjectCopy.setStatus((int)realmObject.getStatus());
        realmObjectCopy.setUssdCommand((String)(realmObject.getUssdCommand() != null ? realmObject.getUssdCommand() : ""));
        realmObjectCopy.setUssdResponse((String)(realmObject.getUssdResponse() != null ? realmObject.getUssdResponse() : ""));
        realmObjectCopy.setStartDate((long)realmObject.getStartDate());
        realmObjectCopy.setLifeTimeEnd((long)realmObject.getLifeTimeEnd());
        return realmObjectCopy;
    }

    /**
     * Writes newObject's values into the existing realmObject and returns it. The same
     * null-to-empty substitution as copy applies to the two string fields.
     */
    static RealmUSSD update(Realm realm, RealmUSSD realmObject, RealmUSSD newObject) {
        realmObject.setId((long)newObject.getId());
        realmObject.setStatus((int)newObject.getStatus());
        realmObject.setUssdCommand((String)(newObject.getUssdCommand() != null ? newObject.getUssdCommand() : ""));
        realmObject.setUssdResponse((String)(newObject.getUssdResponse() != null ? newObject.getUssdResponse() : ""));
        realmObject.setStartDate((long)newObject.getStartDate());
        realmObject.setLifeTimeEnd((long)newObject.getLifeTimeEnd());
        return realmObject;
    }

    /**
     * Returns fixed text when isValid fails, instead of reading columns. Otherwise, for id 1,
     * status 0, command *100#, response OK, startDate 10 and lifeTimeEnd 20, it yields RealmUSSD =
     * [{id:1},{status:0},{ussdCommand:*100#},{ussdResponse:OK},{startDate:10},{lifeTimeEnd:20}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "RealmUSSD = [" +
                "{id:" + getId() +
                "},{status:" + getStatus() +
                "},{ussdCommand:" + getUssdCommand() +
                "},{ussdResponse:" + getUssdResponse() +
                "},{startDate:" + getStartDate() +
                "},{lifeTimeEnd:" + getLifeTimeEnd() +
                "}]";
    }

    /**
     * Combines realm path, table name and row index, the same inputs equals compares, so equal
     * proxies hash alike. The index is folded to int by xoring its upper 32 bits into the lower.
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
     * Two proxies are equal only if both are RealmUSSDRealmProxy and point at the same row index
     * of the same table in the same realm path. Field values play no part, so a RealmUSSD that is
     * not this proxy class is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmUSSDRealmProxy aRealmUSSD = (RealmUSSDRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmUSSD.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmUSSD.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmUSSD.row.getIndex()) return false;

        return true;
    }

}
