/*
 * Maps the RealmChatMessage model onto rows of the class_RealmChatMessage table, with integer
 * columns timestamp, status and type and a string column message. initTable creates the table with
 * these four columns in that order, validateTable checks an existing table against the same names
 * and types, and getFieldNames lists them in the same order. Each accessor fetches its column
 * index from Realm.columnIndices under "RealmChatMessage" and reads or writes the backing row.
 * JSON input fills fields through the setters, copy and update take values from another instance
 * and replace a null message with an empty string, and hashCode and equals identify an object by
 * realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

public class RealmChatMessageRealmProxy extends com.zalnovia.appold.domain.chat.RealmChatMessage {

    @Override
    public long getTimestamp() {
        realm.checkIfValid();
        // timestamp uses the full long range of the integer column with no cast, unlike status and
        // type.
        return row.getLong(Realm.columnIndices.get("RealmChatMessage").get("timestamp"));
    }

    @Override
    public void setTimestamp(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmChatMessage").get("timestamp"), value);
    }

    @Override
    public String getMessage() {
        realm.checkIfValid();
        return ((String) row.getString(Realm.columnIndices.get("RealmChatMessage").get("message")));
    }

    @Override
    public void setMessage(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmChatMessage").get("message"), value);
    }

    @Override
    public int getStatus() {
        realm.checkIfValid();
        // status shares the integer column type with timestamp but is narrowed to int, keeping
        // only the low 32 bits of a stored value outside the int range.
        return (int) row.getLong(Realm.columnIndices.get("RealmChatMessage").get("status"));
    }

    @Override
    public void setStatus(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmChatMessage").get("status"), (long) value);
    }

    @Override
    public int getType() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmChatMessage").get("type"));
    }

    @Override
    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmChatMessage").get("type"), (long) value);
    }

    /**
     * Columns are added only when the table does not exist yet; an existing table is returned
     * without changes.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmChatMessage")) {
            Table table = transaction.getTable("class_RealmChatMessage");
            table.addColumn(ColumnType.INTEGER, "timestamp");
            table.addColumn(ColumnType.STRING, "message");
            table.addColumn(ColumnType.INTEGER, "status");
            table.addColumn(ColumnType.INTEGER, "type");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmChatMessage");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_RealmChatMessage")) {
            Table table = transaction.getTable("class_RealmChatMessage");
            // Exactly four columns are required; any other count fails before names or types are
            // looked at.
            if(table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            } else {
                Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();

                // Builds name to type for the four columns so that each field can be found by
                // name, whatever its position.
                for(long columnIndex = 0L; columnIndex < 4L; ++columnIndex) {
                    columnTypes.put(table.getColumnName(columnIndex), table.getColumnType(columnIndex));
                }

                // timestamp, status and type must all be INTEGER columns and message a STRING
                // column; checks stop at the first mismatch, in field order.
                if(!columnTypes.containsKey("timestamp")) {
                    throw new IllegalStateException("Missing column \'timestamp\'");
                } else if(columnTypes.get("timestamp") != ColumnType.INTEGER) {
                    throw new IllegalStateException("Invalid type \'long\' for column \'timestamp\'");
                } else if(!columnTypes.containsKey("message")) {
                    throw new IllegalStateException("Missing column \'message\'");
                } else if(columnTypes.get("message") != ColumnType.STRING) {
                    throw new IllegalStateException("Invalid type \'String\' for column \'message\'");
                } else if(!columnTypes.containsKey("status")) {
                    throw new IllegalStateException("Missing column \'status\'");
                } else if(columnTypes.get("status") != ColumnType.INTEGER) {
                    throw new IllegalStateException("Invalid type \'int\' for column \'status\'");
                } else if(!columnTypes.containsKey("type")) {
                    throw new IllegalStateException("Missing column \'type\'");
                } else if(columnTypes.get("type") != ColumnType.INTEGER) {
                    throw new IllegalStateException("Invalid type \'int\' for column \'type\'");
                }
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("timestamp", "message", "status", "type");
    }

    public static void populateUsingJsonObject(com.zalnovia.appold.domain.chat.RealmChatMessage obj, JSONObject json) throws JSONException {
        Realm realm = obj.realm;
        // The three numeric fields are read whenever their key exists; getLong and getInt throw
        // JSONException if the value cannot be converted.
        if (json.has("timestamp")) {
            obj.setTimestamp(json.getLong("timestamp"));
        }
        // message is the only field skipped for a JSON null; an absent or null message leaves the
        // current value in place.
        if (json.has("message") && !json.isNull("message")) {
            obj.setMessage(json.getString("message"));
        }
        if (json.has("status")) {
            obj.setStatus(json.getInt("status"));
        }
        if (json.has("type")) {
            obj.setType(json.getInt("type"));
        }
    }

    public static void populateUsingJsonStream(com.zalnovia.appold.domain.chat.RealmChatMessage obj, JsonReader reader) throws IOException {
        Realm realm = obj.realm;
        // The reader must be at the start of an object; the loop consumes each name and value, and
        // endObject leaves the reader after the closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known name with a null value fails its branch test and reaches skipValue, so that
            // field keeps its old value.
            if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimestamp(reader.nextLong());
            } else if (name.equals("message") && reader.peek() != JsonToken.NULL) {
                obj.setMessage(reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus(reader.nextInt());
            } else if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                obj.setType(reader.nextInt());
            } else {
                // Unknown fields and null values are skipped.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Every call goes to copy, which creates a new row each time; update is not passed on.
     */
    public static com.zalnovia.appold.domain.chat.RealmChatMessage copyOrUpdate(Realm realm, com.zalnovia.appold.domain.chat.RealmChatMessage object, boolean update) {
        return copy(realm, object, false);
    }

    public static com.zalnovia.appold.domain.chat.RealmChatMessage copy(Realm realm, com.zalnovia.appold.domain.chat.RealmChatMessage newObject, boolean update) {

        // The row is created in realm before any value is written, then filled from newObject
        // through its getters.
        com.zalnovia.appold.domain.chat.RealmChatMessage realmObject = realm.createObject(com.zalnovia.appold.domain.chat.RealmChatMessage.class);

        realmObject.setTimestamp(newObject.getTimestamp());

        // A null message is stored as an empty string, while the three numeric fields are
        // primitives and are copied as they are.
        realmObject.setMessage(newObject.getMessage() == null ? "" : newObject.getMessage());

        realmObject.setStatus(newObject.getStatus());

        realmObject.setType(newObject.getType());

        return realmObject;
    }

    /**
     * Writes the same values as copy into an existing realmObject, without creating a row.
     */
    static com.zalnovia.appold.domain.chat.RealmChatMessage update(Realm realm, com.zalnovia.appold.domain.chat.RealmChatMessage realmObject, com.zalnovia.appold.domain.chat.RealmChatMessage newObject) {
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setMessage(newObject.getMessage() == null ? "" : newObject.getMessage());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setType(newObject.getType());
        return realmObject;
    }

    @Override
     public String toString() {
        // For an object that is no longer valid, a fixed text is returned and no column is read.
        if (!isValid()) return "Invalid object";
        // Gives text such as RealmChatMessage =
        // [{timestamp:1000},{message:hi},{status:1},{type:2}].
        StringBuilder stringBuilder = new StringBuilder("RealmChatMessage = [");
        
        stringBuilder.append("{timestamp:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{message:");
        stringBuilder.append(getMessage());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");        
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    
    @Override
    public int hashCode() {
        // The hash inputs are the realm path, table name and row index, matching what equals
        // compares, so two proxies that are equal always hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the index shifted right by 32 places mixes in the upper bits; for an index such
        // as 7 the upper half is zero and 7 itself is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality needs exactly the same proxy class, so a subclass or a plain RealmChatMessage
        // gives false.
        if (o == null || getClass() != o.getClass()) return false;
 	
        RealmChatMessageRealmProxy aRealmChatMessage = (RealmChatMessageRealmProxy)o;
 	
        String path = realm.getPath();
        String otherPath = aRealmChatMessage.realm.getPath();
        // A null path matches only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
            
        String tableName = row.getTable().getName();
        String otherTableName = aRealmChatMessage.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
            
        // After path and table match, equal row indexes make two distinct proxy objects equal.
        if (row.getIndex() != aRealmChatMessage.row.getIndex()) return false;
        
        return true;
    }
    
}
