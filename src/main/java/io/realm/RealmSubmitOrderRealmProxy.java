/*
 * Maps a RealmSubmitOrder onto one row of the "class_RealmSubmitOrder" table. Each accessor looks
 * up its column index in the shared Realm.columnIndices map by class and field name, then reads or
 * writes the row. Static helpers create or check that table's schema, fill an order from a
 * JSONObject or a streaming JsonReader, and copy an order's values into a new or existing row.
 * Item rows are created, filled and copied through RealmSubmitOrderItemRealmProxy, so the item
 * table must exist before the items column can be linked or validated. equals and hashCode
 * identify a proxy by realm path, table name and row index rather than by its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.products.RealmSubmitOrder;
import com.zalnovia.appold.domain.products.RealmSubmitOrderItem;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one row through the realm and row fields it inherits, and every
 * accessor dereferences both, so they must be set before any getter or setter runs.
 */
public class RealmSubmitOrderRealmProxy extends RealmSubmitOrder {

    @Override
    public String getOrderId() {
        // checkIfValid runs before every column access. The column index is then fetched afresh on
        // each call, first by class name and then by field name, so the shared map must already
        // hold an entry for every field of this class.
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("orderId").longValue());
    }

    @Override
    public void setOrderId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("orderId").longValue(), value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("status").longValue());
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("status").longValue(), value);
    }

    @Override
    public long getOrderDate() {
        realm.checkIfValid();
        // orderDate is stored as a plain 64-bit integer column and is returned with no conversion.
        return row.getLong(Realm.columnIndices.get("RealmSubmitOrder").get("orderDate").longValue());
    }

    @Override
    public void setOrderDate(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmSubmitOrder").get("orderDate").longValue(), value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("name").longValue());
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("name").longValue(), value);
    }

    @Override
    public String getEmail() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("email").longValue());
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("email").longValue(), value);
    }

    @Override
    public String getAddress() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("address").longValue());
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("address").longValue(), value);
    }

    @Override
    public String getPhone() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("phone").longValue());
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("phone").longValue(), value);
    }

    @Override
    public String getZipCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("zipCode").longValue());
    }

    @Override
    public void setZipCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("zipCode").longValue(), value);
    }

    @Override
    public String getNote() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("note").longValue());
    }

    @Override
    public void setNote(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("note").longValue(), value);
    }

    @Override
    public String getCountry() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("country").longValue());
    }

    @Override
    public void setCountry(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("country").longValue(), value);
    }

    @Override
    public String getProvince() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("province").longValue());
    }

    @Override
    public void setProvince(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("province").longValue(), value);
    }

    @Override
    public String getCity() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("city").longValue());
    }

    @Override
    public void setCity(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("city").longValue(), value);
    }

    @Override
    public String getCourier() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RealmSubmitOrder").get("courier").longValue());
    }

    @Override
    public void setCourier(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmSubmitOrder").get("courier").longValue(), value);
    }

    @Override
    public int getShippingCost() {
        realm.checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only its low 32 bits, so a stored
        // 4294967297 (2^32 + 1) reads back as 1.
        return (int) row.getLong(Realm.columnIndices.get("RealmSubmitOrder").get("shippingCost").longValue());
    }

    @Override
    public void setShippingCost(int value) {
        realm.checkIfValid();
        // The int widens to long on write, so any value written through this setter reads back
        // unchanged.
        row.setLong(Realm.columnIndices.get("RealmSubmitOrder").get("shippingCost").longValue(), value);
    }

    @Override
    public int getTotalPrice() {
        realm.checkIfValid();
        // Same narrowing to int as getShippingCost, so a value stored outside int range by other
        // code comes back truncated.
        return (int) row.getLong(Realm.columnIndices.get("RealmSubmitOrder").get("totalPrice").longValue());
    }

    @Override
    public void setTotalPrice(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmSubmitOrder").get("totalPrice").longValue(), value);
    }

    @Override
    public RealmList<RealmSubmitOrderItem> getItems() {
        // Unlike the scalar getters, this skips checkIfValid. Each call builds a new RealmList
        // over the row's link list for the items column.
        return new RealmList<RealmSubmitOrderItem>(RealmSubmitOrderItem.class,
                row.getLinkList(Realm.columnIndices.get("RealmSubmitOrder").get("items").longValue()), realm);
    }

    @Override
    public void setItems(RealmList<RealmSubmitOrderItem> value) {
        // This replaces the existing link list with the rows of value. A null value leaves the
        // list unchanged. Only each element's row index is stored, so every element must already
        // be a row in this realm's item table.
        LinkView links = row.getLinkList(Realm.columnIndices.get("RealmSubmitOrder").get("items").longValue());
        if (value == null) {
            return;
        }
        // Clearing removes only the links; the linked item rows stay in their own table.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Returns the order table, creating it with all its columns only when the transaction lacks
     * it. An existing table is returned as is, with no check of its columns; validateTable does
     * that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmSubmitOrder")) {
            Table table = transaction.getTable("class_RealmSubmitOrder");
            // Columns are added in this order, which fixes their indices from 0 (orderId) to 15
            // (items). getFieldNames lists the same names in the same order, and validateTable
            // expects exactly these 16.
            table.addColumn(ColumnType.STRING, "orderId");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.INTEGER, "orderDate");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.STRING, "address");
            table.addColumn(ColumnType.STRING, "phone");
            table.addColumn(ColumnType.STRING, "zipCode");
            table.addColumn(ColumnType.STRING, "note");
            table.addColumn(ColumnType.STRING, "country");
            table.addColumn(ColumnType.STRING, "province");
            table.addColumn(ColumnType.STRING, "city");
            table.addColumn(ColumnType.STRING, "courier");
            table.addColumn(ColumnType.INTEGER, "shippingCost");
            table.addColumn(ColumnType.INTEGER, "totalPrice");
            // A link column needs its target table to exist, so the item table is created first
            // when it is missing.
            if (!transaction.hasTable("class_RealmSubmitOrderItem")) {
                RealmSubmitOrderItemRealmProxy.initTable(transaction);
            }
            // items becomes column 15, a list of links into the item table, added after all 15
            // scalar columns.
            table.addColumnLink(ColumnType.LINK_LIST, "items", transaction.getTable("class_RealmSubmitOrderItem"));
            // empty name: the class has no primary key
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmSubmitOrder");
    }

    /**
     * Does nothing when the table is absent. Otherwise it throws IllegalStateException at the
     * first mismatch, checking columns in the order listed, and never changes the table.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmSubmitOrder")) {
            Table table = transaction.getTable("class_RealmSubmitOrder");
            // A table with more or fewer columns fails here before any name is read, even if every
            // expected column is present.
            if (table.getColumnCount() != 16) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Columns are matched by name, not position, so a table with the right names and types
            // in another order passes. Duplicate names collapse into one map entry, which leaves
            // some expected name missing and fails below.
            for (long i = 0; i < 16; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("orderId")) {
                throw new IllegalStateException("Missing column 'orderId'");
            }
            if (columnTypes.get("orderId") != ColumnType.STRING) {
                // Each column gets two checks, presence and then type. The messages name the Java
                // field type, such as 'String' or 'long', rather than the column type.
                throw new IllegalStateException("Invalid type 'String' for column 'orderId'");
            }
            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
            }
            if (!columnTypes.containsKey("orderDate")) {
                throw new IllegalStateException("Missing column 'orderDate'");
            }
            if (columnTypes.get("orderDate") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'orderDate'");
            }
            if (!columnTypes.containsKey("name")) {
                throw new IllegalStateException("Missing column 'name'");
            }
            if (columnTypes.get("name") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'name'");
            }
            if (!columnTypes.containsKey("email")) {
                throw new IllegalStateException("Missing column 'email'");
            }
            if (columnTypes.get("email") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'email'");
            }
            if (!columnTypes.containsKey("address")) {
                throw new IllegalStateException("Missing column 'address'");
            }
            if (columnTypes.get("address") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'address'");
            }
            if (!columnTypes.containsKey("phone")) {
                throw new IllegalStateException("Missing column 'phone'");
            }
            if (columnTypes.get("phone") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'phone'");
            }
            if (!columnTypes.containsKey("zipCode")) {
                throw new IllegalStateException("Missing column 'zipCode'");
            }
            if (columnTypes.get("zipCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'zipCode'");
            }
            if (!columnTypes.containsKey("note")) {
                throw new IllegalStateException("Missing column 'note'");
            }
            if (columnTypes.get("note") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'note'");
            }
            if (!columnTypes.containsKey("country")) {
                throw new IllegalStateException("Missing column 'country'");
            }
            if (columnTypes.get("country") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'country'");
            }
            if (!columnTypes.containsKey("province")) {
                throw new IllegalStateException("Missing column 'province'");
            }
            if (columnTypes.get("province") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'province'");
            }
            if (!columnTypes.containsKey("city")) {
                throw new IllegalStateException("Missing column 'city'");
            }
            if (columnTypes.get("city") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'city'");
            }
            if (!columnTypes.containsKey("courier")) {
                throw new IllegalStateException("Missing column 'courier'");
            }
            if (columnTypes.get("courier") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'courier'");
            }
            if (!columnTypes.containsKey("shippingCost")) {
                throw new IllegalStateException("Missing column 'shippingCost'");
            }
            if (columnTypes.get("shippingCost") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'shippingCost'");
            }
            if (!columnTypes.containsKey("totalPrice")) {
                throw new IllegalStateException("Missing column 'totalPrice'");
            }
            if (columnTypes.get("totalPrice") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'totalPrice'");
            }
            if (!columnTypes.containsKey("items")) {
                throw new IllegalStateException("Missing column 'items'");
            }
            if (columnTypes.get("items") != ColumnType.LINK_LIST) {
                // Only the column type is checked here, not which table the links point to; the
                // next check only requires the item table to exist.
                throw new IllegalStateException("Invalid type 'RealmSubmitOrderItem' for column 'items'");
            }
            if (!transaction.hasTable("class_RealmSubmitOrderItem")) {
                throw new IllegalStateException("Missing table 'class_RealmSubmitOrderItem' for column 'items'");
            }
        }
    }

    /**
     * Returns the 16 persisted field names in column order. Arrays.asList gives a fixed-size list,
     * so callers cannot add or remove entries.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"orderId", "status", "orderDate", "name", "email", "address", "phone",
                "zipCode", "note", "country", "province", "city", "courier", "shippingCost", "totalPrice", "items"});
    }

    /**
     * Copies values from a JSONObject onto order through its setters, so a managed order writes
     * straight to its row. Absent keys leave fields unchanged, and string keys holding JSON null
     * are skipped as well.
     */
    public static void populateUsingJsonObject(RealmSubmitOrder order, JSONObject object) throws JSONException {
        // objects without a Realm get standalone items
        boolean standalone = order.realm == null;
        if (object.has("orderId") && !object.isNull("orderId")) {
            order.setOrderId(object.getString("orderId"));
        }
        if (object.has("status") && !object.isNull("status")) {
            order.setStatus(object.getString("status"));
        }
        // Numeric keys are tested only with has. A present key whose value is JSON null or not a
        // number makes getLong throw JSONException instead of being skipped.
        if (object.has("orderDate")) {
            order.setOrderDate(object.getLong("orderDate"));
        }
        if (object.has("name") && !object.isNull("name")) {
            order.setName(object.getString("name"));
        }
        if (object.has("email") && !object.isNull("email")) {
            order.setEmail(object.getString("email"));
        }
        if (object.has("address") && !object.isNull("address")) {
            order.setAddress(object.getString("address"));
        }
        if (object.has("phone") && !object.isNull("phone")) {
            order.setPhone(object.getString("phone"));
        }
        if (object.has("zipCode") && !object.isNull("zipCode")) {
            order.setZipCode(object.getString("zipCode"));
        }
        if (object.has("note") && !object.isNull("note")) {
            order.setNote(object.getString("note"));
        }
        if (object.has("country") && !object.isNull("country")) {
            order.setCountry(object.getString("country"));
        }
        if (object.has("province") && !object.isNull("province")) {
            order.setProvince(object.getString("province"));
        }
        if (object.has("city") && !object.isNull("city")) {
            order.setCity(object.getString("city"));
        }
        if (object.has("courier") && !object.isNull("courier")) {
            order.setCourier(object.getString("courier"));
        }
        if (object.has("shippingCost")) {
            // getInt narrows the JSON number to an int, so a value such as 12.9 is stored as 12.
            order.setShippingCost(object.getInt("shippingCost"));
        }
        if (object.has("totalPrice")) {
            order.setTotalPrice(object.getInt("totalPrice"));
        }
        if (object.has("items")) {
            // A standalone order gets a fresh empty list before any item is added, replacing the
            // list it held. A managed order keeps its current links, and the parsed items are
            // appended after them.
            if (standalone) {
                order.setItems(new RealmList<RealmSubmitOrderItem>());
            }
            // getJSONArray throws JSONException when items is JSON null or not an array.
            JSONArray array = object.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                RealmSubmitOrderItem item;
                if (standalone) {
                    item = new RealmSubmitOrderItem();
                } else {
                    // For a managed order, each item becomes a new row in the same realm before it
                    // is filled, so it can be linked by row index when added.
                    item = order.realm.createObject(RealmSubmitOrderItem.class);
                }
                // The item's own fields are filled by its proxy from this array element;
                // getJSONObject throws when an element is not an object.
                RealmSubmitOrderItemRealmProxy.populateUsingJsonObject(item, array.getJSONObject(i));
                // getItems is called once per element. For a managed order, each call wraps the
                // same link list again, so the items accumulate there in array order.
                order.getItems().add(item);
            }
        }
    }

    /**
     * Reads exactly one JSON object, starting at its opening brace and leaving the reader after
     * its closing brace. Unknown names, and known names whose value is JSON null, fall through to
     * skipValue, so those fields keep their current values.
     */
    public static void populateUsingJsonStream(RealmSubmitOrder order, JsonReader reader) throws IOException {
        boolean standalone = order.realm == null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Every matched branch ends with continue so that only one branch consumes the value.
            // Without it, the value would already be consumed when skipValue runs and the reader
            // would fall out of step.
            if (name.equals("orderId") && reader.peek() != JsonToken.NULL) {
                order.setOrderId(reader.nextString());
                continue;
            }
            if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                order.setStatus(reader.nextString());
                continue;
            }
            if (name.equals("orderDate") && reader.peek() != JsonToken.NULL) {
                // nextLong and nextInt throw when the value cannot be read as that type, which
                // aborts the whole read partway through.
                order.setOrderDate(reader.nextLong());
                continue;
            }
            if (name.equals("name") && reader.peek() != JsonToken.NULL) {
                order.setName(reader.nextString());
                continue;
            }
            if (name.equals("email") && reader.peek() != JsonToken.NULL) {
                order.setEmail(reader.nextString());
                continue;
            }
            if (name.equals("address") && reader.peek() != JsonToken.NULL) {
                order.setAddress(reader.nextString());
                continue;
            }
            if (name.equals("phone") && reader.peek() != JsonToken.NULL) {
                order.setPhone(reader.nextString());
                continue;
            }
            if (name.equals("zipCode") && reader.peek() != JsonToken.NULL) {
                order.setZipCode(reader.nextString());
                continue;
            }
            if (name.equals("note") && reader.peek() != JsonToken.NULL) {
                order.setNote(reader.nextString());
                continue;
            }
            if (name.equals("country") && reader.peek() != JsonToken.NULL) {
                order.setCountry(reader.nextString());
                continue;
            }
            if (name.equals("province") && reader.peek() != JsonToken.NULL) {
                order.setProvince(reader.nextString());
                continue;
            }
            if (name.equals("city") && reader.peek() != JsonToken.NULL) {
                order.setCity(reader.nextString());
                continue;
            }
            if (name.equals("courier") && reader.peek() != JsonToken.NULL) {
                order.setCourier(reader.nextString());
                continue;
            }
            if (name.equals("shippingCost") && reader.peek() != JsonToken.NULL) {
                order.setShippingCost(reader.nextInt());
                continue;
            }
            if (name.equals("totalPrice") && reader.peek() != JsonToken.NULL) {
                order.setTotalPrice(reader.nextInt());
                continue;
            }
            if (name.equals("items") && reader.peek() != JsonToken.NULL) {
                // The array is consumed element by element. Each item proxy call reads one whole
                // object and leaves the reader at the next element or at the array's end, which
                // hasNext then detects.
                reader.beginArray();
                // As in the JSONObject version, a standalone order gets a fresh list and a managed
                // order appends to its existing links.
                if (standalone) {
                    order.setItems(new RealmList<RealmSubmitOrderItem>());
                }
                while (reader.hasNext()) {
                    RealmSubmitOrderItem item;
                    if (standalone) {
                        item = new RealmSubmitOrderItem();
                    } else {
                        item = order.realm.createObject(RealmSubmitOrderItem.class);
                    }
                    RealmSubmitOrderItemRealmProxy.populateUsingJsonStream(item, reader);
                    order.getItems().add(item);
                }
                reader.endArray();
                continue;
            }
            // skipValue consumes a nested object or array whole, so an unknown structured value
            // does not put the reader out of step with the next name.
            reader.skipValue();
        }
        reader.endObject();
    }

    /**
     * The update argument is not used here. copy is always called with false, so each call adds a
     * new order row.
     */
    public static RealmSubmitOrder copyOrUpdate(Realm realm, RealmSubmitOrder object, boolean update) {
        return copy(realm, object, false);
    }

    public static RealmSubmitOrder copy(Realm realm, RealmSubmitOrder newObject, boolean update) {
        // createObject adds a new row and returns a proxy for it; every field is then written
        // through that proxy's setters.
        RealmSubmitOrder realmObject = realm.createObject(RealmSubmitOrder.class);
        // A null source string is stored as an empty string, and the same rule applies to all
        // twelve string fields. So after a copy, none of these columns holds a null taken from the
        // source.
        realmObject.setOrderId(newObject.getOrderId() != null ? newObject.getOrderId() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setOrderDate(newObject.getOrderDate());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setPhone(newObject.getPhone() != null ? newObject.getPhone() : "");
        realmObject.setZipCode(newObject.getZipCode() != null ? newObject.getZipCode() : "");
        realmObject.setNote(newObject.getNote() != null ? newObject.getNote() : "");
        realmObject.setCountry(newObject.getCountry() != null ? newObject.getCountry() : "");
        realmObject.setProvince(newObject.getProvince() != null ? newObject.getProvince() : "");
        realmObject.setCity(newObject.getCity() != null ? newObject.getCity() : "");
        realmObject.setCourier(newObject.getCourier() != null ? newObject.getCourier() : "");
        realmObject.setShippingCost(newObject.getShippingCost());
        realmObject.setTotalPrice(newObject.getTotalPrice());
        // A null source list leaves the new row with no items. Otherwise each item is copied
        // through the item proxy's copyOrUpdate, using this call's update flag, and appended in
        // source order.
        RealmList<RealmSubmitOrderItem> itemsList = newObject.getItems();
        if (itemsList != null) {
            RealmList<RealmSubmitOrderItem> itemsRealmList = realmObject.getItems();
            for (int i = 0; i < itemsList.size(); i++) {
                itemsRealmList.add(RealmSubmitOrderItemRealmProxy.copyOrUpdate(realm, itemsList.get(i), update));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row with newObject's values, using the same
     * null-to-empty-string rule as copy. Unlike copy, it creates no order row and returns the row
     * it was given.
     */
    static RealmSubmitOrder update(Realm realm, RealmSubmitOrder realmObject, RealmSubmitOrder newObject) {
        realmObject.setOrderId(newObject.getOrderId() != null ? newObject.getOrderId() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setOrderDate(newObject.getOrderDate());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setPhone(newObject.getPhone() != null ? newObject.getPhone() : "");
        realmObject.setZipCode(newObject.getZipCode() != null ? newObject.getZipCode() : "");
        realmObject.setNote(newObject.getNote() != null ? newObject.getNote() : "");
        realmObject.setCountry(newObject.getCountry() != null ? newObject.getCountry() : "");
        realmObject.setProvince(newObject.getProvince() != null ? newObject.getProvince() : "");
        realmObject.setCity(newObject.getCity() != null ? newObject.getCity() : "");
        realmObject.setCourier(newObject.getCourier() != null ? newObject.getCourier() : "");
        realmObject.setShippingCost(newObject.getShippingCost());
        realmObject.setTotalPrice(newObject.getTotalPrice());
        RealmList<RealmSubmitOrderItem> itemsList = newObject.getItems();
        RealmList<RealmSubmitOrderItem> itemsRealmList = realmObject.getItems();
        // The link list is cleared first, so a null source list leaves the order with no items. A
        // non-null list replaces the old links instead of adding to them.
        itemsRealmList.clear();
        if (itemsList != null) {
            for (int i = 0; i < itemsList.size(); i++) {
                // Items go to the item proxy with update set to true, unlike copy, which passes on
                // its caller's flag.
                itemsRealmList.add(RealmSubmitOrderItemRealmProxy.copyOrUpdate(realm, itemsList.get(i), true));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Checking validity first returns a fixed text for a row that is no longer valid, instead
        // of reading its columns.
        if (!isValid()) {
            return "Invalid object";
        }
        // Items appear only as a count; three linked items print as
        // {items:RealmList<RealmSubmitOrderItem>[3]}. getItems here builds a new RealmList just to
        // read its size.
        return "RealmSubmitOrder = [{orderId:" + getOrderId() + "},{status:" + getStatus() + "},{orderDate:"
                + getOrderDate() + "},{name:" + getName() + "},{email:" + getEmail() + "},{address:" + getAddress()
                + "},{phone:" + getPhone() + "},{zipCode:" + getZipCode() + "},{note:" + getNote() + "},{country:"
                + getCountry() + "},{province:" + getProvince() + "},{city:" + getCity() + "},{courier:" + getCourier()
                + "},{shippingCost:" + getShippingCost() + "},{totalPrice:" + getTotalPrice()
                + "},{items:RealmList<RealmSubmitOrderItem>[" + getItems().size() + "]}]";
    }

    @Override
    public int hashCode() {
        // The hash comes from where the row lives, not from its field values, which matches
        // equals. Two proxies for the same row in the same realm file hash alike even when they
        // are distinct Java objects.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        // Starting from 527 (17 * 31), each part is folded in with a factor of 31. The row index's
        // high 32 bits are XORed into its low 32 bits, so index 4294967299 (2^32 + 3) contributes
        // 3 ^ 1 = 2.
        return ((527 + (realmName != null ? realmName.hashCode() : 0)) * 31
                + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex ^ rowIndex >>> 32);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only objects of exactly this proxy class can match, so a plain RealmSubmitOrder instance
        // is never equal to a proxy.
        if (o != null && getClass() == o.getClass()) {
            RealmSubmitOrderRealmProxy other = (RealmSubmitOrderRealmProxy) o;
            String path = realm.getPath();
            String otherPath = other.realm.getPath();
            // Paths are compared null-safely: two null paths count as equal, while one null path
            // and one non-null path do not.
            if (path != null ? !path.equals(otherPath) : otherPath != null) {
                return false;
            }
            String tableName = row.getTable().getName();
            String otherTableName = other.row.getTable().getName();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                return false;
            }
            // Once the realm path and table name match, two proxies are equal exactly when they
            // point at the same row index.
            return row.getIndex() == other.row.getIndex();
        }
        return false;
    }
}
