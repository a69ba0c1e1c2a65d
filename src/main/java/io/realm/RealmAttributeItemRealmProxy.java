/*
 * Maps the RealmAttributeItem model onto rows of the class_RealmAttributeItem table, which holds
 * string columns id, description, value and status and an integer column price. initTable creates
 * that table with its five columns, and validateTable checks an existing one against the same
 * names and types, so those two methods and getFieldNames must list the same fields. Each accessor
 * looks up its column index in Realm.columnIndices by class and field name, then reads or writes
 * the backing row. The populate methods fill an object from JSON, copy and update move field
 * values from another instance, and hashCode and equals identify an object by realm path, table
 * name and row index.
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

/**
 * realm and row are inherited fields, and every overridden getter and setter reads or writes row
 * rather than a Java field.
 */
public class RealmAttributeItemRealmProxy extends com.zalnovia.appold.domain.products.RealmAttributeItem {

    @Override
    public String getId() {
        realm.checkIfValid();
        // The index is looked up in the map on every call, by the outer key "RealmAttributeItem"
        // and the field name "id".
        return ((String) row.getString(Realm.columnIndices.get("RealmAttributeItem").get("id")));
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmAttributeItem").get("id"), value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return ((String) row.getString(Realm.columnIndices.get("RealmAttributeItem").get("description")));
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmAttributeItem").get("description"), value);
    }

    @Override
    public String getValue() {
        realm.checkIfValid();
        return ((String) row.getString(Realm.columnIndices.get("RealmAttributeItem").get("value")));
    }

    @Override
    public void setValue(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmAttributeItem").get("value"), value);
    }

    @Override
    public int getPrice() {
        realm.checkIfValid();
        // The column is stored as a long and narrowed to int here, so a stored value outside the
        // int range comes back with only its low 32 bits; setPrice widens without loss.
        return (int) row.getLong(Realm.columnIndices.get("RealmAttributeItem").get("price"));
    }

    @Override
    public void setPrice(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmAttributeItem").get("price"), (long) value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return ((String) row.getString(Realm.columnIndices.get("RealmAttributeItem").get("status")));
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmAttributeItem").get("status"), value);
    }

    /**
     * Creates the table and its columns only when it does not exist yet; otherwise it returns the
     * existing table unchanged, without adding or checking columns. Column order here is id,
     * description, value, price, status, the same order as getFieldNames.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmAttributeItem")) {
            Table table = transaction.getTable("class_RealmAttributeItem");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "value");
            table.addColumn(ColumnType.INTEGER, "price");
            table.addColumn(ColumnType.STRING, "status");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmAttributeItem");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // When the table is absent nothing is checked and the method returns quietly.
        if(transaction.hasTable("class_RealmAttributeItem")) {
            Table table = transaction.getTable("class_RealmAttributeItem");
            // A table with fewer or more than five columns fails here before any name is looked
            // at, even if all five expected columns are present.
            if(table.getColumnCount() != 5) {
                throw new IllegalStateException("Column count does not match");
            } else {
                Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();

                // Collects name to type for the first five columns so that each expected field can
                // be checked by name, whatever its position.
                for(long columnIndex = 0L; columnIndex < 5L; ++columnIndex) {
                    columnTypes.put(table.getColumnName(columnIndex), table.getColumnType(columnIndex));
                }

                // Checks run field by field in a fixed order and only the first mismatch is
                // reported; for example, a table whose id and price both have the wrong type fails
                // on id.
                if(!columnTypes.containsKey("id")) {
                    throw new IllegalStateException("Missing column \'id\'");
                } else if(columnTypes.get("id") != ColumnType.STRING) {
                    throw new IllegalStateException("Invalid type \'String\' for column \'id\'");
                } else if(!columnTypes.containsKey("description")) {
                    throw new IllegalStateException("Missing column \'description\'");
                } else if(columnTypes.get("description") != ColumnType.STRING) {
                    throw new IllegalStateException("Invalid type \'String\' for column \'description\'");
                } else if(!columnTypes.containsKey("value")) {
                    throw new IllegalStateException("Missing column \'value\'");
                } else if(columnTypes.get("value") != ColumnType.STRING) {
                    throw new IllegalStateException("Invalid type \'String\' for column \'value\'");
                } else if(!columnTypes.containsKey("price")) {
                    throw new IllegalStateException("Missing column \'price\'");
                } else if(columnTypes.get("price") != ColumnType.INTEGER) {
                    throw new IllegalStateException("Invalid type \'int\' for column \'price\'");
                } else if(!columnTypes.containsKey("status")) {
                    throw new IllegalStateException("Missing column \'status\'");
                } else if(columnTypes.get("status") != ColumnType.STRING) {
                    throw new IllegalStateException("Invalid type \'String\' for column \'status\'");
                }
            }
        }
    }

    /**
     * Returns the field names in the same order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("id", "description", "value", "price", "status");
    }

    public static void populateUsingJsonObject(com.zalnovia.appold.domain.products.RealmAttributeItem obj, JSONObject json) throws JSONException {
        Realm realm = obj.realm;
        // A string field is set only when the key exists and is not JSON null; a missing or null
        // key leaves the object's current value untouched.
        if (json.has("id") && !json.isNull("id")) {
            obj.setId(json.getString("id"));
        }
        if (json.has("description") && !json.isNull("description")) {
            obj.setDescription(json.getString("description"));
        }
        if (json.has("value") && !json.isNull("value")) {
            obj.setValue(json.getString("value"));
        }
        // price is read whenever the key is present, with no null check; JSONObject.getInt throws
        // JSONException when the value cannot be converted to an int.
        if (json.has("price")) {
            obj.setPrice(json.getInt("price"));
        }
        if (json.has("status") && !json.isNull("status")) {
            obj.setStatus(json.getString("status"));
        }
    }

    public static void populateUsingJsonStream(com.zalnovia.appold.domain.products.RealmAttributeItem obj, JsonReader reader) throws IOException {
        Realm realm = obj.realm;
        // Expects the reader to be positioned at the start of an object and consumes it up to its
        // closing brace, so the caller's reader is left just after this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each name is tested together with a peek at its value, so a JSON null for a known
            // field falls through to the final branch and leaves that field unchanged.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextString());
            } else if (name.equals("description") && reader.peek() != JsonToken.NULL) {
                obj.setDescription(reader.nextString());
            } else if (name.equals("value") && reader.peek() != JsonToken.NULL) {
                obj.setValue(reader.nextString());
            } else if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                obj.setPrice(reader.nextInt());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus(reader.nextString());
            } else {
                // Unknown fields and null values are skipped.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Every call goes to copy, which creates a new row in realm; the update argument is not passed
     * on.
     */
    public static com.zalnovia.appold.domain.products.RealmAttributeItem copyOrUpdate(Realm realm, com.zalnovia.appold.domain.products.RealmAttributeItem object, boolean update) {
        return copy(realm, object, false);
    }

    public static com.zalnovia.appold.domain.products.RealmAttributeItem copy(Realm realm, com.zalnovia.appold.domain.products.RealmAttributeItem newObject, boolean update) {

        // The new object is created in realm first and then filled field by field from newObject
        // through its getters.
        com.zalnovia.appold.domain.products.RealmAttributeItem realmObject = realm.createObject(com.zalnovia.appold.domain.products.RealmAttributeItem.class);

        // A null string from the source is stored as an empty string, so after a copy none of the
        // four string fields holds null.
        realmObject.setId(newObject.getId() == null ? "" : newObject.getId());

        realmObject.setDescription(newObject.getDescription() == null ? "" : newObject.getDescription());

        realmObject.setValue(newObject.getValue() == null ? "" : newObject.getValue());

        realmObject.setPrice(newObject.getPrice());

        realmObject.setStatus(newObject.getStatus() == null ? "" : newObject.getStatus());

        return realmObject;
    }

    /**
     * Writes the same field values as copy into an existing realmObject instead of creating a new
     * row, again replacing null strings with empty strings.
     */
    static com.zalnovia.appold.domain.products.RealmAttributeItem update(Realm realm, com.zalnovia.appold.domain.products.RealmAttributeItem realmObject, com.zalnovia.appold.domain.products.RealmAttributeItem newObject) {
        realmObject.setId(newObject.getId() == null ? "" : newObject.getId());
        realmObject.setDescription(newObject.getDescription() == null ? "" : newObject.getDescription());
        realmObject.setValue(newObject.getValue() == null ? "" : newObject.getValue());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setStatus(newObject.getStatus() == null ? "" : newObject.getStatus());
        return realmObject;
    }

    @Override
     public String toString() {
        // An object whose row is no longer valid prints a fixed text instead of reading any
        // column.
        if (!isValid()) return "Invalid object";
        // Produces text such as RealmAttributeItem =
        // [{id:a},{description:b},{value:c},{price:5},{status:d}], with the fields in the same
        // order as getFieldNames.
        StringBuilder stringBuilder = new StringBuilder("RealmAttributeItem = [");
        
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{value:");
        stringBuilder.append(getValue());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice());
        stringBuilder.append("}");        
        stringBuilder.append(",");
        
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");        
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    
    @Override
    public int hashCode() {
        // The hash depends only on realm path, table name and row index, the same three things
        // equals compares, so proxies that are equal hash alike. Example with both names null and
        // row index 3: 17 becomes 527, then 16337, then 16337 times 31 plus 3, giving 506450.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper half folds all 64 bits of the index into the int; for an index below
        // 2^31 the result is the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly this proxy class can be equal, so a plain RealmAttributeItem
        // that is not a proxy never equals one.
        if (o == null || getClass() != o.getClass()) return false;
 	
        RealmAttributeItemRealmProxy aRealmAttributeItem = (RealmAttributeItemRealmProxy)o;
 	
        String path = realm.getPath();
        String otherPath = aRealmAttributeItem.realm.getPath();
        // Two null paths count as equal; a null on one side only makes the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
            
        String tableName = row.getTable().getName();
        String otherTableName = aRealmAttributeItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
            
        // Once path and table match, the row index decides, so two proxies on the same row of the
        // same realm file are equal even when they are distinct Java objects.
        if (row.getIndex() != aRealmAttributeItem.row.getIndex()) return false;
        
        return true;
    }
    
}
