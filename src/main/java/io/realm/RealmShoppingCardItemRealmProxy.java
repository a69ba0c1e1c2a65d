/*
 * Maps a shopping-card item onto a storage row holding two link columns, one pointing at a product
 * row and one at an attribute row. initTable builds the table, creating the linked tables first,
 * and validateTable checks an existing table against the same two-column layout. The JSON readers,
 * copy and update fill the links by creating or copying the nested objects through their own
 * proxies and then setting the link. Every getter and setter looks up its column index by class
 * name and field name in Realm.columnIndices, so that map must be filled before any accessor runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.products.RealmAttributeItem;
import com.zalnovia.appold.domain.products.RealmProductItem;
import com.zalnovia.appold.domain.products.RealmShoppingCardItem;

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

public class RealmShoppingCardItemRealmProxy extends RealmShoppingCardItem {

    /**
     * A null link yields null instead of an object; otherwise the stored row index is turned back
     * into a product object through realm.get.
     */
    @Override
    public RealmProductItem getProduct() {
        if (row.isNullLink(Realm.columnIndices.get("RealmShoppingCardItem").get("product").longValue()))
            return null;
        return realm.get(RealmProductItem.class, row.getLink(Realm.columnIndices.get("RealmShoppingCardItem").get("product").longValue()));
    }

    /**
     * The link is stored as a row index, so a non-null value must already have a row of its own;
     * null clears the link and returns before value.row is read.
     */
    @Override
    public void setProduct(RealmProductItem value) {
        if (value == null) {
            row.nullifyLink(Realm.columnIndices.get("RealmShoppingCardItem").get("product").longValue());
            return;
        }
        row.setLink(Realm.columnIndices.get("RealmShoppingCardItem").get("product").longValue(), value.row.getIndex());
    }

    /**
     * Same lookup as getProduct, against the attribute column instead.
     */
    @Override
    public RealmAttributeItem getAttribute() {
        if (row.isNullLink(Realm.columnIndices.get("RealmShoppingCardItem").get("attribute").longValue()))
            return null;
        return realm.get(RealmAttributeItem.class, row.getLink(Realm.columnIndices.get("RealmShoppingCardItem").get("attribute").longValue()));
    }

    /**
     * Mirrors setProduct for the attribute column: null clears the link, anything else links to
     * the row index of value.
     */
    @Override
    public void setAttribute(RealmAttributeItem value) {
        if (value == null) {
            row.nullifyLink(Realm.columnIndices.get("RealmShoppingCardItem").get("attribute").longValue());
            return;
        }
        row.setLink(Realm.columnIndices.get("RealmShoppingCardItem").get("attribute").longValue(), value.row.getIndex());
    }

    /**
     * An existing table is returned untouched, so calling this again adds no columns and checks
     * nothing.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmShoppingCardItem")) {
            Table table = transaction.getTable("class_RealmShoppingCardItem");
            {
                // addColumnLink needs its target table, so a missing product table is built
                // through its own proxy before the link column is added.
                if (!transaction.hasTable("class_RealmProductItem")) {
                    RealmProductItemRealmProxy.initTable(transaction);
                }
                table.addColumnLink(ColumnType.LINK, "product", transaction.getTable("class_RealmProductItem"));
            }
            {
                // Same order for the attribute table: target first, then the link column.
                if (!transaction.hasTable("class_RealmAttributeItem")) {
                    RealmAttributeItemRealmProxy.initTable(transaction);
                }
                table.addColumnLink(ColumnType.LINK, "attribute", transaction.getTable("class_RealmAttributeItem"));
            }
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmShoppingCardItem");
    }

    /**
     * Does nothing when the table is absent; otherwise any difference from the two link columns
     * throws IllegalStateException. A table with a third column fails on the count check before
     * any name is examined.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmShoppingCardItem")) {
            Table table = transaction.getTable("class_RealmShoppingCardItem");
            final long columnCount = table.getColumnCount();
            if (columnCount != 2)
                throw new IllegalStateException("Column count does not match");
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Names and types are gathered into a map so the checks below do not depend on column
            // order.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("product"))
                throw new IllegalStateException("Missing column 'product'");
            if (columnTypes.get("product") != ColumnType.LINK)
                throw new IllegalStateException("Invalid type 'RealmProductItem' for column 'product'");
            // A link column of the right type is not enough; its target table must also exist.
            if (!transaction.hasTable("class_RealmProductItem"))
                throw new IllegalStateException("Missing table 'class_RealmProductItem' for column 'product'");
            if (!columnTypes.containsKey("attribute"))
                throw new IllegalStateException("Missing column 'attribute'");
            if (columnTypes.get("attribute") != ColumnType.LINK)
                throw new IllegalStateException("Invalid type 'RealmAttributeItem' for column 'attribute'");
            if (!transaction.hasTable("class_RealmAttributeItem"))
                throw new IllegalStateException("Missing table 'class_RealmAttributeItem' for column 'attribute'");
        }
    }

    /**
     * Lists the same two fields, in the same order, as initTable creates them.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"product", "attribute"});
    }

    /**
     * A standalone obj (realm null) gets plain nested objects; a managed one gets nested rows
     * created in the same realm, because the setters store the nested row index. An absent key
     * leaves the link unchanged, while a present key whose value is not an object, JSON null
     * included, makes getJSONObject throw JSONException.
     */
    public static void populateUsingJsonObject(RealmShoppingCardItem obj, JSONObject json)
        throws JSONException {
        final Realm realm = obj.realm;
        boolean standalone = obj.realm == null;
        if (json.has("product")) {
            RealmProductItem _row = null;
            if (standalone) {
                _row = new RealmProductItem();
            } else {
                _row = realm.createObject(RealmProductItem.class);
            }
            // Each present key creates a fresh nested object, so an already linked product is
            // replaced rather than updated.
            RealmProductItemRealmProxy.populateUsingJsonObject(_row, json.getJSONObject("product"));
            obj.setProduct(_row);
        }
        if (json.has("attribute")) {
            RealmAttributeItem _row = null;
            if (standalone) {
                _row = new RealmAttributeItem();
            } else {
                _row = realm.createObject(RealmAttributeItem.class);
            }
            RealmAttributeItemRealmProxy.populateUsingJsonObject(_row, json.getJSONObject("attribute"));
            obj.setAttribute(_row);
        }
    }

    /**
     * Reads one JSON object from the stream, from beginObject to endObject. A JSON null for a link
     * and any unknown key are skipped, so the link keeps its earlier value.
     */
    public static void populateUsingJsonStream(RealmShoppingCardItem obj, JsonReader reader)
        throws IOException {
        final Realm realm = obj.realm;
        reader.beginObject();
        boolean standalone = obj.realm == null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("product")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    RealmProductItem _row = null;
                    if (standalone) {
                        _row = new RealmProductItem();
                    } else {
                        _row = realm.createObject(RealmProductItem.class);
                    }
                    // The nested proxy consumes the whole nested object, leaving the reader at the
                    // next name of this object.
                    RealmProductItemRealmProxy.populateUsingJsonStream(_row, reader);
                    obj.setProduct(_row);
                }
            } else if (name.equals("attribute")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    RealmAttributeItem _row = null;
                    if (standalone) {
                        _row = new RealmAttributeItem();
                    } else {
                        _row = realm.createObject(RealmAttributeItem.class);
                    }
                    RealmAttributeItemRealmProxy.populateUsingJsonStream(_row, reader);
                    obj.setAttribute(_row);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * The update flag is passed on to copy for the linked objects. Every call creates a new row
     * through copy.
     */
    public static RealmShoppingCardItem copyOrUpdate(Realm realm, RealmShoppingCardItem object, boolean update) {
        return copy(realm, object, update);
    }

    /**
     * Creates a new item row, then copies each non-null link through the linked type's
     * copyOrUpdate so the link points at a row in this realm; for a null link no setter is called.
     */
    public static RealmShoppingCardItem copy(Realm realm, RealmShoppingCardItem newObject, boolean update) {
        RealmShoppingCardItem realmObject = realm.createObject(RealmShoppingCardItem.class);
        {
            RealmProductItem product = newObject.getProduct();
            if (product != null) {
                RealmProductItem productRealm = RealmProductItemRealmProxy.copyOrUpdate(realm, product, update);
                realmObject.setProduct(productRealm);
            }
        }
        {
            RealmAttributeItem attribute = newObject.getAttribute();
            if (attribute != null) {
                RealmAttributeItem attributeRealm = RealmAttributeItemRealmProxy.copyOrUpdate(realm, attribute, update);
                realmObject.setAttribute(attributeRealm);
            }
        }
        return realmObject;
    }

    /**
     * Overwrites both links on an existing row: a non-null source object is copied or updated into
     * this realm, and a null one clears the link. Whether the nested call updates depends on
     * whether the linked table has a primary key, not on any caller flag.
     */
    static RealmShoppingCardItem update(Realm realm, RealmShoppingCardItem realmObject, RealmShoppingCardItem newObject) {
        {
            RealmProductItem product = newObject.getProduct();
            if (product != null) {
                RealmProductItem productRealm = RealmProductItemRealmProxy.copyOrUpdate(realm, product, realm.getTable(RealmProductItem.class).hasPrimaryKey());
                realmObject.setProduct(productRealm);
            }else {
                realmObject.setProduct(null);
            }
        }
        {
            RealmAttributeItem attribute = newObject.getAttribute();
            if (attribute != null) {
                RealmAttributeItem attributeRealm = RealmAttributeItemRealmProxy.copyOrUpdate(realm, attribute, realm.getTable(RealmAttributeItem.class).hasPrimaryKey());
                realmObject.setAttribute(attributeRealm);
            }else {
                realmObject.setAttribute(null);
            }
        }
        return realmObject;
    }

    /**
     * Linked objects are shown only by class name; an item with a product and no attribute prints
     * RealmShoppingCardItem = [{product:RealmProductItem},{attribute:null}]. An invalid object
     * prints Invalid object without reading any column.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmShoppingCardItem = [");
        stringBuilder.append("{product:");
        stringBuilder.append(getProduct() != null ? "RealmProductItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attribute:");
        stringBuilder.append(getAttribute() != null ? "RealmAttributeItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares (realm path, table name and row index), so
     * two proxies for one row share a hash. The long index is folded to an int by XOR of its
     * halves; for index 5 the high half is 0 and the term is 5.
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
     * Identity is the stored row, not the field values: both sides must be this proxy class and
     * agree on realm path, table name and row index. Two items with identical links in different
     * rows are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmShoppingCardItemRealmProxy aRealmShoppingCardItem = (RealmShoppingCardItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmShoppingCardItem.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmShoppingCardItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmShoppingCardItem.row.getIndex()) return false;

        return true;
    }

}
