/*
 * Maps the RealmCashBackDetailItem model onto rows of the class_RealmCashBackDetailItem table,
 * with a date column, an integer amount column and a string description column. initTable creates
 * that table in this column order, and validateTable checks an existing one against the same three
 * names and types, which getFieldNames also lists. Accessors look up their column index in
 * Realm.columnIndices under "RealmCashBackDetailItem" and read or write the backing row. Dates
 * come from JSON either as epoch milliseconds or as a string parsed by JsonUtils.stringToDate,
 * copy and update replace null values with defaults, and hashCode and equals identify an object by
 * realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmCashBackDetailItemRealmProxy extends com.zalnovia.appold.domain.topup.RealmCashBackDetailItem {

    @Override
    public Date getDate() {
        realm.checkIfValid();
        // Reads the date column straight from the row; setDate writes the Date passed in.
        return (java.util.Date) row.getDate(Realm.columnIndices.get("RealmCashBackDetailItem").get("date"));
    }

    @Override
    public void setDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("RealmCashBackDetailItem").get("date"), value);
    }

    @Override
    public int getAmount() {
        realm.checkIfValid();
        // amount is kept in a long column and narrowed to int on read, so only values within the
        // int range come back unchanged.
        return (int) row.getLong(Realm.columnIndices.get("RealmCashBackDetailItem").get("amount"));
    }

    @Override
    public void setAmount(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmCashBackDetailItem").get("amount"), (long) value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return ((String) row.getString(Realm.columnIndices.get("RealmCashBackDetailItem").get("description")));
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmCashBackDetailItem").get("description"), value);
    }

    /**
     * Adds the three columns only when the table is new; an existing table is returned as it is,
     * and only validateTable detects a mismatch there.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmCashBackDetailItem")) {
            Table table = transaction.getTable("class_RealmCashBackDetailItem");
            table.addColumn(ColumnType.DATE, "date");
            table.addColumn(ColumnType.INTEGER, "amount");
            table.addColumn(ColumnType.STRING, "description");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmCashBackDetailItem");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_RealmCashBackDetailItem")) {
            Table table = transaction.getTable("class_RealmCashBackDetailItem");
            // Any column count other than three fails before any name is checked.
            if(table.getColumnCount() != 3) {
                throw new IllegalStateException("Column count does not match");
            } else {
                Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();

                // Maps each of the three column names to its type so that the checks below can
                // find fields by name in any order.
                for(long columnIndex = 0L; columnIndex < 3L; ++columnIndex) {
                    columnTypes.put(table.getColumnName(columnIndex), table.getColumnType(columnIndex));
                }

                // The first failing check wins: date is checked before amount and description, and
                // for each field the name is checked before the type.
                if(!columnTypes.containsKey("date")) {
                    throw new IllegalStateException("Missing column \'date\'");
                } else if(columnTypes.get("date") != ColumnType.DATE) {
                    throw new IllegalStateException("Invalid type \'Date\' for column \'date\'");
                } else if(!columnTypes.containsKey("amount")) {
                    throw new IllegalStateException("Missing column \'amount\'");
                } else if(columnTypes.get("amount") != ColumnType.INTEGER) {
                    throw new IllegalStateException("Invalid type \'int\' for column \'amount\'");
                } else if(!columnTypes.containsKey("description")) {
                    throw new IllegalStateException("Missing column \'description\'");
                } else if(columnTypes.get("description") != ColumnType.STRING) {
                    throw new IllegalStateException("Invalid type \'String\' for column \'description\'");
                }
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("date", "amount", "description");
    }

    public static void populateUsingJsonObject(com.zalnovia.appold.domain.topup.RealmCashBackDetailItem obj, JSONObject json) throws JSONException {
        Realm realm = obj.realm;
        if (json.has("date")) {
            // The date is either epoch milliseconds or a date string.
            long timestamp = json.optLong("date", -1L);
            // optLong returns the fallback -1 when the value is not usable as a long. Any value
            // above -1, such as 1500 for 1.5 seconds after the epoch, becomes a Date directly, and
            // everything else, including a negative number, is passed as text to
            // JsonUtils.stringToDate.
            if (timestamp > -1L) {
                obj.setDate(new Date(timestamp));
            } else {
                obj.setDate(JsonUtils.stringToDate(json.getString("date")));
            }
        }
        // amount is read with getInt whenever the key exists; JSONObject.getInt throws
        // JSONException if the value cannot be turned into an int.
        if (json.has("amount")) {
            obj.setAmount(json.getInt("amount"));
        }
        // description is set only for a present, non-null value; otherwise the object keeps what
        // it had.
        if (json.has("description") && !json.isNull("description")) {
            obj.setDescription(json.getString("description"));
        }
    }

    public static void populateUsingJsonStream(com.zalnovia.appold.domain.topup.RealmCashBackDetailItem obj, JsonReader reader) throws IOException {
        Realm realm = obj.realm;
        // The reader must sit at the start of an object, and the loop consumes every name and
        // value up to endObject.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("date") && reader.peek() != JsonToken.NULL) {
                // Once null has been ruled out, this second peek tells a numeric timestamp apart
                // from a date string.
                if(reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A negative number is consumed but sets nothing, so date keeps its previous
                    // value; 0 is accepted and gives the epoch itself.
                    if(timestamp > -1) {
                        obj.setDate(new Date(timestamp));
                    }
                } else {
                    obj.setDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("amount") && reader.peek() != JsonToken.NULL) {
                obj.setAmount(reader.nextInt());
            } else if (name.equals("description") && reader.peek() != JsonToken.NULL) {
                obj.setDescription(reader.nextString());
            } else {
                // Unknown fields and null values are skipped.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Forwards to copy, which creates a new row on each call; update is not passed along.
     */
    public static com.zalnovia.appold.domain.topup.RealmCashBackDetailItem copyOrUpdate(Realm realm, com.zalnovia.appold.domain.topup.RealmCashBackDetailItem object, boolean update) {
        return copy(realm, object, false);
    }

    public static com.zalnovia.appold.domain.topup.RealmCashBackDetailItem copy(Realm realm, com.zalnovia.appold.domain.topup.RealmCashBackDetailItem newObject, boolean update) {

        // The new row is created before any field is copied, and values are read from newObject
        // through its getters.
        com.zalnovia.appold.domain.topup.RealmCashBackDetailItem realmObject = realm.createObject(com.zalnovia.appold.domain.topup.RealmCashBackDetailItem.class);

        // A missing date is stored as new Date(0), the epoch, and a null description as an empty
        // string, so the copy holds no null in either column.
        realmObject.setDate(newObject.getDate() == null ? new Date(0) : newObject.getDate());

        realmObject.setAmount(newObject.getAmount());

        realmObject.setDescription(newObject.getDescription() == null ? "" : newObject.getDescription());

        return realmObject;
    }

    /**
     * Applies the same defaults as copy to an existing realmObject without creating a row.
     */
    static com.zalnovia.appold.domain.topup.RealmCashBackDetailItem update(Realm realm, com.zalnovia.appold.domain.topup.RealmCashBackDetailItem realmObject, com.zalnovia.appold.domain.topup.RealmCashBackDetailItem newObject) {
        realmObject.setDate(newObject.getDate() == null ? new Date(0) : newObject.getDate());
        realmObject.setAmount(newObject.getAmount());
        realmObject.setDescription(newObject.getDescription() == null ? "" : newObject.getDescription());
        return realmObject;
    }

    @Override
     public String toString() {
        // An invalid object prints a fixed text and no column is read.
        if (!isValid()) return "Invalid object";
        // Output looks like RealmCashBackDetailItem = [{date:...},{amount:5},{description:x}],
        // where the date part is Date.toString of the stored value.
        StringBuilder stringBuilder = new StringBuilder("RealmCashBackDetailItem = [");
        
        stringBuilder.append("{date:");
        stringBuilder.append(getDate());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");        
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    
    @Override
    public int hashCode() {
        // Combines realm path, table name and row index, the same keys equals compares, so proxies
        // that are equal get equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The index is folded from 64 to 32 bits by XOR with its upper half before being mixed in
        // with the factor 31.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared exactly, only another RealmCashBackDetailItemRealmProxy
        // can be equal.
        if (o == null || getClass() != o.getClass()) return false;
 	
        RealmCashBackDetailItemRealmProxy aRealmCashBackDetailItem = (RealmCashBackDetailItemRealmProxy)o;
 	
        String path = realm.getPath();
        String otherPath = aRealmCashBackDetailItem.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
            
        String tableName = row.getTable().getName();
        String otherTableName = aRealmCashBackDetailItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
            
        // Two proxies over the same row index of the same table in the same realm file are equal
        // even when they are separate Java objects.
        if (row.getIndex() != aRealmCashBackDetailItem.row.getIndex()) return false;
        
        return true;
    }
    
}
