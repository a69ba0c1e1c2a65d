/*
 * Backs RealmProductItem with a Realm table row of twelve columns, nine strings and three
 * integers, and routes every getter and setter to that row instead of to Java fields. initTable
 * builds the table with those columns in a fixed order and validateTable checks an existing table
 * against the same list, while getFieldNames returns the names in that order. JSON input, either a
 * JSONObject or a streaming JsonReader, is written field by field through the setters, and copy
 * moves a plain object's values into a newly created managed row. Each accessor calls
 * realm.checkIfValid before touching the row and resolves its column index by class and field name
 * through Realm.columnIndices, which must already be filled.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.products.RealmProductItem;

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

public class RealmProductItemRealmProxy extends RealmProductItem {

    /**
     * Looks up the column index under "RealmProductItem" then "productId" on each call and reads
     * the string straight from the row, so no value is held in the object itself.
     */
    public String getProductId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("productId"));
    }

    /**
     * The validity check comes before the write, so a realm that fails it stops the call with the
     * row untouched.
     */
    public void setProductId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("productId"), value);
    }

    public String getDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("description"));
    }

    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("description"), value);
    }

    /**
     * The column stores a long and this narrows it to int; values written through setPrice always
     * fit, but a larger stored value wraps, e.g. 3000000000 reads back as -1294967296.
     */
    public int getPrice() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmProductItem").get("price"));
    }

    /**
     * Widens the int to long for the INTEGER column, so every int value is stored exactly.
     */
    public void setPrice(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmProductItem").get("price"), (long) value);
    }

    /**
     * The same long-to-int narrowing as getPrice applies to the stock column.
     */
    public int getStock() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmProductItem").get("stock"));
    }

    public void setStock(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmProductItem").get("stock"), (long) value);
    }

    /**
     * The same narrowing as getPrice applies; weight is read from its own INTEGER column.
     */
    public int getWeight() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RealmProductItem").get("weight"));
    }

    public void setWeight(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmProductItem").get("weight"), (long) value);
    }

    /**
     * Returns whatever the row holds; after copy or update a null source value appears here as ""
     * rather than null.
     */
    public String getAttrId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("attrId"));
    }

    public void setAttrId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("attrId"), value);
    }

    public String getPicture() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("picture"));
    }

    public void setPicture(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("picture"), value);
    }

    public String getCatId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("catId"));
    }

    public void setCatId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("catId"), value);
    }

    public String getCatName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("catName"));
    }

    public void setCatName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("catName"), value);
    }

    public String getCatPicture() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("catPicture"));
    }

    public void setCatPicture(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("catPicture"), value);
    }

    public String getSupplierId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("supplierId"));
    }

    public void setSupplierId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("supplierId"), value);
    }

    public String getSupplierName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductItem").get("supplierName"));
    }

    public void setSupplierName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductItem").get("supplierName"), value);
    }

    /**
     * When the table is absent, adds the twelve columns in the order productId, description,
     * price, stock, weight, then the seven remaining strings; an existing table is returned
     * unchanged and unverified, leaving that to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmProductItem")) {
            Table table = transaction.getTable("class_RealmProductItem");
            table.addColumn(ColumnType.STRING, "productId");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.INTEGER, "price");
            table.addColumn(ColumnType.INTEGER, "stock");
            table.addColumn(ColumnType.INTEGER, "weight");
            table.addColumn(ColumnType.STRING, "attrId");
            table.addColumn(ColumnType.STRING, "picture");
            table.addColumn(ColumnType.STRING, "catId");
            table.addColumn(ColumnType.STRING, "catName");
            table.addColumn(ColumnType.STRING, "catPicture");
            table.addColumn(ColumnType.STRING, "supplierId");
            table.addColumn(ColumnType.STRING, "supplierName");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmProductItem");
    }

    /**
     * A missing table passes silently; an existing one must have exactly twelve columns, and then
     * each of the twelve names must be present with its expected type, the first failure throwing
     * IllegalStateException that names the column.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmProductItem")) {
            Table table = transaction.getTable("class_RealmProductItem");
            if (table.getColumnCount() != 12) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reads only the first twelve columns, which the count check above guarantees is all
            // of them; keying by name makes the checks below independent of column order.
            for (long i = 0; i < 12; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("productId")) {
                throw new IllegalStateException("Missing column 'productId'");
            }
            if (columnTypes.get("productId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'productId'");
            }
            if (!columnTypes.containsKey("description")) {
                throw new IllegalStateException("Missing column 'description'");
            }
            if (columnTypes.get("description") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'description'");
            }
            if (!columnTypes.containsKey("price")) {
                throw new IllegalStateException("Missing column 'price'");
            }
            // price, stock and weight must be INTEGER columns; a string column under any of those
            // names fails here even though the column count matched.
            if (columnTypes.get("price") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'price'");
            }
            if (!columnTypes.containsKey("stock")) {
                throw new IllegalStateException("Missing column 'stock'");
            }
            if (columnTypes.get("stock") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'stock'");
            }
            if (!columnTypes.containsKey("weight")) {
                throw new IllegalStateException("Missing column 'weight'");
            }
            if (columnTypes.get("weight") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'weight'");
            }
            if (!columnTypes.containsKey("attrId")) {
                throw new IllegalStateException("Missing column 'attrId'");
            }
            if (columnTypes.get("attrId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'attrId'");
            }
            if (!columnTypes.containsKey("picture")) {
                throw new IllegalStateException("Missing column 'picture'");
            }
            if (columnTypes.get("picture") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'picture'");
            }
            if (!columnTypes.containsKey("catId")) {
                throw new IllegalStateException("Missing column 'catId'");
            }
            if (columnTypes.get("catId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'catId'");
            }
            if (!columnTypes.containsKey("catName")) {
                throw new IllegalStateException("Missing column 'catName'");
            }
            if (columnTypes.get("catName") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'catName'");
            }
            if (!columnTypes.containsKey("catPicture")) {
                throw new IllegalStateException("Missing column 'catPicture'");
            }
            if (columnTypes.get("catPicture") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'catPicture'");
            }
            if (!columnTypes.containsKey("supplierId")) {
                throw new IllegalStateException("Missing column 'supplierId'");
            }
            if (columnTypes.get("supplierId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'supplierId'");
            }
            if (!columnTypes.containsKey("supplierName")) {
                throw new IllegalStateException("Missing column 'supplierName'");
            }
            if (columnTypes.get("supplierName") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'supplierName'");
            }
        }
    }

    /**
     * The order mirrors initTable's column order.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("productId", "description", "price", "stock", "weight", "attrId", "picture", "catId", "catName", "catPicture", "supplierId", "supplierName");
    }

    /**
     * String fields are set only when the key exists with a non-null value, so absent keys and
     * JSON nulls keep the object's current values; the three int fields are checked only for
     * presence.
     */
    public static void populateUsingJsonObject(RealmProductItem obj, JSONObject json) throws JSONException {
        final Realm realm = obj.realm;
        if (json.has("productId") && !json.isNull("productId")) {
            obj.setProductId((String) json.getString("productId"));
        }
        if (json.has("description") && !json.isNull("description")) {
            obj.setDescription((String) json.getString("description"));
        }
        // getInt converts numeric strings, so "price":"12" stores 12; a null or non-numeric value
        // makes getInt throw JSONException, which propagates out of this method.
        if (json.has("price")) {
            obj.setPrice((int) json.getInt("price"));
        }
        if (json.has("stock")) {
            obj.setStock((int) json.getInt("stock"));
        }
        if (json.has("weight")) {
            obj.setWeight((int) json.getInt("weight"));
        }
        if (json.has("attrId") && !json.isNull("attrId")) {
            obj.setAttrId((String) json.getString("attrId"));
        }
        if (json.has("picture") && !json.isNull("picture")) {
            obj.setPicture((String) json.getString("picture"));
        }
        if (json.has("catId") && !json.isNull("catId")) {
            obj.setCatId((String) json.getString("catId"));
        }
        if (json.has("catName") && !json.isNull("catName")) {
            obj.setCatName((String) json.getString("catName"));
        }
        if (json.has("catPicture") && !json.isNull("catPicture")) {
            obj.setCatPicture((String) json.getString("catPicture"));
        }
        if (json.has("supplierId") && !json.isNull("supplierId")) {
            obj.setSupplierId((String) json.getString("supplierId"));
        }
        if (json.has("supplierName") && !json.isNull("supplierName")) {
            obj.setSupplierName((String) json.getString("supplierName"));
        }
    }

    /**
     * Reads exactly one JSON object, from beginObject to endObject; keys are handled in the order
     * they appear, so a repeated key overwrites the earlier value.
     */
    public static void populateUsingJsonStream(RealmProductItem obj, JsonReader reader) throws IOException {
        final Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A matching key whose value is null drops through to the final else, where skipValue
            // consumes the null and the field keeps its value.
            if (name.equals("productId") && reader.peek() != JsonToken.NULL) {
                obj.setProductId((String) reader.nextString());
            }
            else if (name.equals("description") && reader.peek() != JsonToken.NULL) {
                obj.setDescription((String) reader.nextString());
            }
            else if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                // JsonReader.nextInt also accepts numeric strings, so "12" yields 12, while a
                // fractional number such as 12.5 throws NumberFormatException.
                obj.setPrice((int) reader.nextInt());
            }
            else if (name.equals("stock") && reader.peek() != JsonToken.NULL) {
                obj.setStock((int) reader.nextInt());
            }
            else if (name.equals("weight") && reader.peek() != JsonToken.NULL) {
                obj.setWeight((int) reader.nextInt());
            }
            else if (name.equals("attrId") && reader.peek() != JsonToken.NULL) {
                obj.setAttrId((String) reader.nextString());
            }
            else if (name.equals("picture") && reader.peek() != JsonToken.NULL) {
                obj.setPicture((String) reader.nextString());
            }
            else if (name.equals("catId") && reader.peek() != JsonToken.NULL) {
                obj.setCatId((String) reader.nextString());
            }
            else if (name.equals("catName") && reader.peek() != JsonToken.NULL) {
                obj.setCatName((String) reader.nextString());
            }
            else if (name.equals("catPicture") && reader.peek() != JsonToken.NULL) {
                obj.setCatPicture((String) reader.nextString());
            }
            else if (name.equals("supplierId") && reader.peek() != JsonToken.NULL) {
                obj.setSupplierId((String) reader.nextString());
            }
            else if (name.equals("supplierName") && reader.peek() != JsonToken.NULL) {
                obj.setSupplierName((String) reader.nextString());
            }
            else {
                // skipValue consumes the whole value, nested objects or arrays included, so the
                // loop resumes at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Ignores the update argument and always calls copy with false, so each call adds a new row.
     */
    public static RealmProductItem copyOrUpdate(Realm realm, RealmProductItem object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * Creates a fresh managed row and copies all twelve fields; null strings become "" while the
     * three ints copy as they are, e.g. a source with catName null and price 250 yields catName ""
     * and price 250.
     */
    public static RealmProductItem copy(Realm realm, RealmProductItem newObject, boolean update) {
        RealmProductItem realmObject = realm.createObject(RealmProductItem.class);
        realmObject.setProductId((newObject.getProductId() != null) ? newObject.getProductId() : "");
        realmObject.setDescription((newObject.getDescription() != null) ? newObject.getDescription() : "");
        realmObject.setPrice(newObject.getPrice());
        realmObject.setStock(newObject.getStock());
        realmObject.setWeight(newObject.getWeight());
        realmObject.setAttrId((newObject.getAttrId() != null) ? newObject.getAttrId() : "");
        realmObject.setPicture((newObject.getPicture() != null) ? newObject.getPicture() : "");
        realmObject.setCatId((newObject.getCatId() != null) ? newObject.getCatId() : "");
        realmObject.setCatName((newObject.getCatName() != null) ? newObject.getCatName() : "");
        realmObject.setCatPicture((newObject.getCatPicture() != null) ? newObject.getCatPicture() : "");
        realmObject.setSupplierId((newObject.getSupplierId() != null) ? newObject.getSupplierId() : "");
        realmObject.setSupplierName((newObject.getSupplierName() != null) ? newObject.getSupplierName() : "");
        return realmObject;
    }

    /**
     * Overwrites every column of an existing managed object from the source, using the same
     * null-to-"" rule as copy, and returns the object it was given.
     */
    static RealmProductItem update(Realm realm, RealmProductItem realmObject, RealmProductItem newObject) {
        realmObject.setProductId((newObject.getProductId() != null) ? newObject.getProductId() : "");
        realmObject.setDescription((newObject.getDescription() != null) ? newObject.getDescription() : "");
        realmObject.setPrice(newObject.getPrice());
        realmObject.setStock(newObject.getStock());
        realmObject.setWeight(newObject.getWeight());
        realmObject.setAttrId((newObject.getAttrId() != null) ? newObject.getAttrId() : "");
        realmObject.setPicture((newObject.getPicture() != null) ? newObject.getPicture() : "");
        realmObject.setCatId((newObject.getCatId() != null) ? newObject.getCatId() : "");
        realmObject.setCatName((newObject.getCatName() != null) ? newObject.getCatName() : "");
        realmObject.setCatPicture((newObject.getCatPicture() != null) ? newObject.getCatPicture() : "");
        realmObject.setSupplierId((newObject.getSupplierId() != null) ? newObject.getSupplierId() : "");
        realmObject.setSupplierName((newObject.getSupplierName() != null) ? newObject.getSupplierName() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because each getter below would fail realm.checkIfValid on an invalid
        // object.
        if (!isValid()) {
            return "Invalid object";
        }
        // Builds e.g. RealmProductItem = [{productId:p1},{description:d},...,{supplierName:s}];
        // null strings print as null and ints in decimal.
        StringBuilder stringBuilder = new StringBuilder("RealmProductItem = [");
        stringBuilder.append("{productId:");
        stringBuilder.append(getProductId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stock:");
        stringBuilder.append(getStock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(getWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attrId:");
        stringBuilder.append(getAttrId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picture:");
        stringBuilder.append(getPicture());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{catId:");
        stringBuilder.append(getCatId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{catName:");
        stringBuilder.append(getCatName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{catPicture:");
        stringBuilder.append(getCatPicture());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supplierId:");
        stringBuilder.append(getSupplierId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supplierName:");
        stringBuilder.append(getSupplierName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses only the row's location, not its values: realm path, table name and row index
        // folded with multiplier 31, e.g. index 7 contributes (int)(7 ^ 0) = 7, giving 31*(31*(527
        // + pathHash) + tableHash) + 7; a null path or table name counts as 0.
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
        // The getClass comparison means only another RealmProductItemRealmProxy can be equal; a
        // plain RealmProductItem with the same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        RealmProductItemRealmProxy aRealmProductItem = (RealmProductItemRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmProductItem.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmProductItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name, since an index alone only
        // identifies a row within one table.
        if (row.getIndex() != aRealmProductItem.row.getIndex()) return false;

        return true;
    }

}
