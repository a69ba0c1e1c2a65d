/*
 * Maps an order line onto a storage row of nine columns, five strings and four integers, with one
 * getter and setter per column. Every accessor first calls realm.checkIfValid and then reads or
 * writes the row at the index found in Realm.columnIndices under the class name and field name.
 * initTable and validateTable create and check that nine-column layout, and the JSON readers fill
 * fields from a parsed object or a stream. copy and update write every field of a source object
 * onto a new or existing row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.products.RealmSubmitOrderItem;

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

public class RealmSubmitOrderItemRealmProxy extends RealmSubmitOrderItem {

    /**
     * The column index is looked up on every call, so the columnIndices entry for this class must
     * exist before the first read.
     */
    @Override
    public String getProductId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrderItem").get("productId").longValue());
    }

    /**
     * Writes the string as given, after the same realm check the getter makes.
     */
    @Override
    public void setProductId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrderItem").get("productId").longValue(), value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrderItem").get("description").longValue());
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrderItem").get("description").longValue(), value);
    }

    @Override
    public String getPhotoUrl() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrderItem").get("photoUrl").longValue());
    }

    @Override
    public void setPhotoUrl(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrderItem").get("photoUrl").longValue(), value);
    }

    /**
     * Integers are stored as long, and the int cast returns what setWeight wrote; 250 is stored as
     * 250L and read back as 250.
     */
    @Override
    public int getWeight() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("weight").longValue());
    }

    /**
     * Widening to long loses nothing, since every int fits.
     */
    @Override
    public void setWeight(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("weight").longValue(), (long) value);
    }

    /**
     * price, attrPrice and qty follow the same long-to-int path as weight.
     */
    @Override
    public int getPrice() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("price").longValue());
    }

    @Override
    public void setPrice(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("price").longValue(), (long) value);
    }

    @Override
    public String getAttrId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrderItem").get("attrId").longValue());
    }

    @Override
    public void setAttrId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrderItem").get("attrId").longValue(), value);
    }

    @Override
    public String getAttrValue() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrderItem").get("attrValue").longValue());
    }

    @Override
    public void setAttrValue(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrderItem").get("attrValue").longValue(), value);
    }

    @Override
    public int getAttrPrice() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("attrPrice").longValue());
    }

    @Override
    public void setAttrPrice(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("attrPrice").longValue(), (long) value);
    }

    @Override
    public int getQty() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("qty").longValue());
    }

    @Override
    public void setQty(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmSubmitOrderItem").get("qty").longValue(), (long) value);
    }

    /**
     * Creates the nine columns only when the table is missing; an existing table is returned as it
     * is, with no column added or checked.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmSubmitOrderItem")) {
            Table table = transaction.getTable("class_RealmSubmitOrderItem");
            // Columns are added in the same order that getFieldNames lists them.
            table.addColumn(ColumnType.STRING, "productId");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "photoUrl");
            table.addColumn(ColumnType.INTEGER, "weight");
            table.addColumn(ColumnType.INTEGER, "price");
            table.addColumn(ColumnType.STRING, "attrId");
            table.addColumn(ColumnType.STRING, "attrValue");
            table.addColumn(ColumnType.INTEGER, "attrPrice");
            table.addColumn(ColumnType.INTEGER, "qty");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmSubmitOrderItem");
    }

    /**
     * Any mismatch with the nine columns built by initTable throws IllegalStateException; an
     * absent table passes with no check. A table with the right count but one renamed column fails
     * on the missing-name check for that field.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmSubmitOrderItem")) {
            Table table = transaction.getTable("class_RealmSubmitOrderItem");
            final long columnCount = table.getColumnCount();
            if (columnCount != 9)
                throw new IllegalStateException("Column count does not match");
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Collecting names and types into a map lets each column be checked by name wherever
            // it sits.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("productId"))
                throw new IllegalStateException("Missing column 'productId'");
            if (columnTypes.get("productId") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'productId'");
            if (!columnTypes.containsKey("description"))
                throw new IllegalStateException("Missing column 'description'");
            if (columnTypes.get("description") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'description'");
            if (!columnTypes.containsKey("photoUrl"))
                throw new IllegalStateException("Missing column 'photoUrl'");
            if (columnTypes.get("photoUrl") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'photoUrl'");
            // Integer fields must have INTEGER type; the message names the Java type int.
            if (!columnTypes.containsKey("weight"))
                throw new IllegalStateException("Missing column 'weight'");
            if (columnTypes.get("weight") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'weight'");
            if (!columnTypes.containsKey("price"))
                throw new IllegalStateException("Missing column 'price'");
            if (columnTypes.get("price") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'price'");
            if (!columnTypes.containsKey("attrId"))
                throw new IllegalStateException("Missing column 'attrId'");
            if (columnTypes.get("attrId") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'attrId'");
            if (!columnTypes.containsKey("attrValue"))
                throw new IllegalStateException("Missing column 'attrValue'");
            if (columnTypes.get("attrValue") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'attrValue'");
            if (!columnTypes.containsKey("attrPrice"))
                throw new IllegalStateException("Missing column 'attrPrice'");
            if (columnTypes.get("attrPrice") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'attrPrice'");
            if (!columnTypes.containsKey("qty"))
                throw new IllegalStateException("Missing column 'qty'");
            if (columnTypes.get("qty") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'qty'");
        }
    }

    /**
     * Same nine names, same order, as initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"productId", "description", "photoUrl", "weight", "price", "attrId",
                "attrValue", "attrPrice", "qty"});
    }

    /**
     * Fills obj field by field in a fixed order. Integer keys are not tested for null, so a JSON
     * null under weight, price, attrPrice or qty makes getInt throw JSONException partway through,
     * leaving the fields written before it already changed.
     */
    public static void populateUsingJsonObject(RealmSubmitOrderItem obj, JSONObject json)
        throws JSONException {
        final Realm realm = obj.realm;
        // Absent keys and null strings leave the field unchanged. Other keys overwrite it.
        if (json.has("productId") && !json.isNull("productId")) {
            // getString turns a numeric value into its text, so a productId of 42 is stored as the
            // string 42.
            obj.setProductId(json.getString("productId"));
        }
        if (json.has("description") && !json.isNull("description")) {
            obj.setDescription(json.getString("description"));
        }
        if (json.has("photoUrl") && !json.isNull("photoUrl")) {
            obj.setPhotoUrl(json.getString("photoUrl"));
        }
        if (json.has("weight")) {
            obj.setWeight(json.getInt("weight"));
        }
        if (json.has("price")) {
            obj.setPrice(json.getInt("price"));
        }
        if (json.has("attrId") && !json.isNull("attrId")) {
            obj.setAttrId(json.getString("attrId"));
        }
        if (json.has("attrValue") && !json.isNull("attrValue")) {
            obj.setAttrValue(json.getString("attrValue"));
        }
        if (json.has("attrPrice")) {
            obj.setAttrPrice(json.getInt("attrPrice"));
        }
        if (json.has("qty")) {
            obj.setQty(json.getInt("qty"));
        }
    }

    /**
     * Consumes exactly one JSON object between beginObject and endObject. Keys may come in any
     * order, and a repeated key is written again, so its last value wins.
     */
    public static void populateUsingJsonStream(RealmSubmitOrderItem obj, JsonReader reader)
        throws IOException {
        final Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // JSON nulls fall through to skipValue() and leave the field unchanged
            if (name.equals("productId") && reader.peek() != JsonToken.NULL) {
                // nextString also accepts a number token and returns its text.
                obj.setProductId(reader.nextString());
            } else if (name.equals("description") && reader.peek() != JsonToken.NULL) {
                obj.setDescription(reader.nextString());
            } else if (name.equals("photoUrl") && reader.peek() != JsonToken.NULL) {
                obj.setPhotoUrl(reader.nextString());
            } else if (name.equals("weight") && reader.peek() != JsonToken.NULL) {
                // nextInt also accepts a quoted number such as "3".
                obj.setWeight(reader.nextInt());
            } else if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                obj.setPrice(reader.nextInt());
            } else if (name.equals("attrId") && reader.peek() != JsonToken.NULL) {
                obj.setAttrId(reader.nextString());
            } else if (name.equals("attrValue") && reader.peek() != JsonToken.NULL) {
                obj.setAttrValue(reader.nextString());
            } else if (name.equals("attrPrice") && reader.peek() != JsonToken.NULL) {
                obj.setAttrPrice(reader.nextInt());
            } else if (name.equals("qty") && reader.peek() != JsonToken.NULL) {
                obj.setQty(reader.nextInt());
            } else {
                // Skipping unmatched keys and nulls consumes their value, so the next nextName
                // call meets a name and endObject lines up with the closing brace.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * The update flag is not passed on: copy always receives false and does not read its flag, so
     * every call adds a new row.
     */
    public static RealmSubmitOrderItem copyOrUpdate(Realm realm, RealmSubmitOrderItem object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * Creates a new row and writes all nine fields from newObject. A null string is written as an
     * empty string, so no null reaches the row from here, and ints are copied as they are.
     */
    public static RealmSubmitOrderItem copy(Realm realm, RealmSubmitOrderItem newObject, boolean update) {
        RealmSubmitOrderItem realmObject = realm.createObject(RealmSubmitOrderItem.class);
        {
            // The getter is called twice, once for the null test and once for the value.
            realmObject.setProductId(newObject.getProductId() != null ? newObject.getProductId() : "");
        }
        {
            realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        }
        {
            realmObject.setPhotoUrl(newObject.getPhotoUrl() != null ? newObject.getPhotoUrl() : "");
        }
        {
            realmObject.setWeight(newObject.getWeight());
        }
        {
            realmObject.setPrice(newObject.getPrice());
        }
        {
            realmObject.setAttrId(newObject.getAttrId() != null ? newObject.getAttrId() : "");
        }
        {
            realmObject.setAttrValue(newObject.getAttrValue() != null ? newObject.getAttrValue() : "");
        }
        {
            realmObject.setAttrPrice(newObject.getAttrPrice());
        }
        {
            realmObject.setQty(newObject.getQty());
        }
        return realmObject;
    }

    /**
     * Overwrites all nine fields of an existing row with the values of newObject, using the same
     * null-to-empty rule as copy, and returns that same object without creating a row.
     */
    static RealmSubmitOrderItem update(Realm realm, RealmSubmitOrderItem realmObject, RealmSubmitOrderItem newObject) {
        {
            realmObject.setProductId(newObject.getProductId() != null ? newObject.getProductId() : "");
        }
        {
            realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        }
        {
            realmObject.setPhotoUrl(newObject.getPhotoUrl() != null ? newObject.getPhotoUrl() : "");
        }
        {
            realmObject.setWeight(newObject.getWeight());
        }
        {
            realmObject.setPrice(newObject.getPrice());
        }
        {
            realmObject.setAttrId(newObject.getAttrId() != null ? newObject.getAttrId() : "");
        }
        {
            realmObject.setAttrValue(newObject.getAttrValue() != null ? newObject.getAttrValue() : "");
        }
        {
            realmObject.setAttrPrice(newObject.getAttrPrice());
        }
        {
            realmObject.setQty(newObject.getQty());
        }
        return realmObject;
    }

    /**
     * Values go through StringBuilder.append, so a null string prints as null; a qty of 2 ends the
     * text with {qty:2}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSubmitOrderItem = [");
        stringBuilder.append("{productId:");
        stringBuilder.append(getProductId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoUrl:");
        stringBuilder.append(getPhotoUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(getWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attrId:");
        stringBuilder.append(getAttrId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attrValue:");
        stringBuilder.append(getAttrValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attrPrice:");
        stringBuilder.append(getAttrPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qty:");
        stringBuilder.append(getQty());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index with the 17 and 31 multipliers; these are
     * exactly the inputs equals compares, so equal proxies hash alike. A null path or table name
     * counts as 0.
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
     * Equal only for the same stored row: same proxy class, same realm path, same table name and
     * same row index. Field values are never compared, so two rows holding identical data are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmSubmitOrderItemRealmProxy aRealmSubmitOrderItem = (RealmSubmitOrderItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmSubmitOrderItem.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmSubmitOrderItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmSubmitOrderItem.row.getIndex()) return false;

        return true;
    }

}
