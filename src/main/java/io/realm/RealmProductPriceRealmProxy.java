/*
 * Maps the three string fields of a RealmProductPrice, type, productId and operator, onto the
 * columns of the table class_RealmProductPrice. initTable creates that table with three STRING
 * columns when it is absent, and validateTable rejects an existing table whose columns differ in
 * count, name or type. The two populate methods read JSON into a model object through its setters,
 * skipping unknown and null entries. copy and update move a model's values into a row, turning
 * nulls into empty strings. equals and hashCode identify a proxy by its Realm path, table name and
 * row index, so two proxies of one row are equal.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.net.productprice.RealmProductPrice;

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
 * Proxy for a RealmProductPrice stored in a Realm. Every accessor reads or writes the backing row
 * instead of a field, and calls realm.checkIfValid() first.
 */
public class RealmProductPriceRealmProxy extends RealmProductPrice {

    /**
     * The column index comes from Realm.columnIndices on every call, keyed first by
     * "RealmProductPrice" and then by the field name.
     */
    @Override
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductPrice").get("type"));
    }

    /**
     * Writes straight to the row; the value is not kept in a field of the object.
     */
    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductPrice").get("type"), value);
    }

    @Override
    public String getProductId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductPrice").get("productId"));
    }

    @Override
    public void setProductId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductPrice").get("productId"), value);
    }

    @Override
    public String getOperator() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmProductPrice").get("operator"));
    }

    @Override
    public void setOperator(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmProductPrice").get("operator"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Only a new table gets columns. An existing one is handed back with no check, since
        // validateTable checks it.
        if (!transaction.hasTable("class_RealmProductPrice")) {
            Table table = transaction.getTable("class_RealmProductPrice");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "productId");
            table.addColumn(ColumnType.STRING, "operator");
            // Called after the three columns exist, on the table just created.
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmProductPrice");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // Nothing is thrown when the table is absent.
        if (transaction.hasTable("class_RealmProductPrice")) {
            Table table = transaction.getTable("class_RealmProductPrice");
            // Exactly three columns are required. A table with a fourth column fails here even if
            // the other three match.
            if (table.getColumnCount() != 3) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Builds a name-to-type map over indices 0 to 2, so the checks below do not depend on
            // column order.
            for (long i = 0; i < 3; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("type")) {
                throw new IllegalStateException("Missing column 'type'");
            }
            // Any type other than STRING fails. A column called type that holds integers throws
            // here, although its name is present.
            if (columnTypes.get("type") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'type'");
            }
            if (!columnTypes.containsKey("productId")) {
                throw new IllegalStateException("Missing column 'productId'");
            }
            if (columnTypes.get("productId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'productId'");
            }
            if (!columnTypes.containsKey("operator")) {
                throw new IllegalStateException("Missing column 'operator'");
            }
            if (columnTypes.get("operator") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'operator'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // Listed in the order initTable adds the columns.
        return Arrays.asList("type", "productId", "operator");
    }

    public static void populateUsingJsonObject(RealmProductPrice obj, JSONObject json) throws JSONException {
        // Each field is set only when its key is present and not JSON null. For
        // {"type":"a","operator":null}, type becomes "a", and productId and operator keep their
        // old values.
        if (json.has("type") && !json.isNull("type")) {
            obj.setType((String) json.getString("type"));
        }
        if (json.has("productId") && !json.isNull("productId")) {
            obj.setProductId((String) json.getString("productId"));
        }
        if (json.has("operator") && !json.isNull("operator")) {
            obj.setOperator((String) json.getString("operator"));
        }
    }

    public static void populateUsingJsonStream(RealmProductPrice obj, JsonReader reader) throws IOException {
        reader.beginObject();
        // Names may come in any order. A name matched twice is set twice, so the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null, like an unknown name, goes to skipValue and leaves the field unchanged.
            if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                obj.setType((String) reader.nextString());
            } else if (name.equals("productId") && reader.peek() != JsonToken.NULL) {
                obj.setProductId((String) reader.nextString());
            } else if (name.equals("operator") && reader.peek() != JsonToken.NULL) {
                obj.setOperator((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Passes update as false whatever the caller gives, so copy creates a new row on every call.
     */
    public static RealmProductPrice copyOrUpdate(Realm realm, RealmProductPrice object, boolean update) {
        return copy(realm, object, false);
    }

    public static RealmProductPrice copy(Realm realm, RealmProductPrice newObject, boolean update) {
        // The row is created before any field is set. Each null field then becomes "". A model
        // with type "t", productId null and operator "o" yields a row of "t", "" and "o".
        RealmProductPrice realmObject = realm.createObject(RealmProductPrice.class);
        realmObject.setType((newObject.getType() != null) ? newObject.getType() : "");
        realmObject.setProductId((newObject.getProductId() != null) ? newObject.getProductId() : "");
        realmObject.setOperator((newObject.getOperator() != null) ? newObject.getOperator() : "");
        return realmObject;
    }

    /**
     * Writes onto an existing row object rather than creating one, with the same null-to-empty
     * rule as copy. It returns the object it was given.
     */
    static RealmProductPrice update(Realm realm, RealmProductPrice realmObject, RealmProductPrice newObject) {
        realmObject.setType((newObject.getType() != null) ? newObject.getType() : "");
        realmObject.setProductId((newObject.getProductId() != null) ? newObject.getProductId() : "");
        realmObject.setOperator((newObject.getOperator() != null) ? newObject.getOperator() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns the fixed text first, so an invalid object never reaches the getters.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like "RealmProductPrice = [{type:t},{productId:p},{operator:o}]". A null
        // field shows as "null".
        StringBuilder stringBuilder = new StringBuilder("RealmProductPrice = [");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(getProductId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operator:");
        stringBuilder.append(getOperator());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm path, table name and row index, not from field values, and
        // so agrees with equals.
        int result = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // A null path or table name adds 0, so the hash can still be computed.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Mixes the high 32 bits of the row index into the low 32 before the cast, so indices that
        // differ only above bit 31 still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof: only two proxies of this exact class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        RealmProductPriceRealmProxy aRealmProductPrice = (RealmProductPriceRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmProductPrice.realm.getPath();
        // Two null paths count as equal; one null and one non-null path do not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmProductPrice.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after Realm and table match, because a row index alone is not unique
        // across tables.
        if (row.getIndex() != aRealmProductPrice.row.getIndex()) return false;

        return true;
    }

}
