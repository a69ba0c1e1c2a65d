/*
 * Backs a favorite-transaction model object with a row of class_RealmFavoriteTransaction, which
 * holds three string fields, two integer fields and params, a link list to RealmEntryItem rows.
 * Scalar accessors check the realm and then read or write the row through column indices looked up
 * in Realm.columnIndices by class and field name; the params accessors wrap or rewrite the row's
 * LinkView. The static methods create and check the schema, fill an object from JSON, and copy a
 * detached object into a realm. Nested entry items in both of those paths are handed to
 * RealmEntryItemRealmProxy. Equality and hashing use the realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.history.RealmEntryItem;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;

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
 * Every scalar accessor calls realm.checkIfValid() before touching the row, while the params
 * accessors go straight to the row's link list.
 */
public class RealmFavoriteTransactionRealmProxy extends RealmFavoriteTransaction {

    public String getUserId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteTransaction").get("userId"));
    }

    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteTransaction").get("userId"), value);
    }

    public int getType() {
        realm.checkIfValid();
        // Integers are stored as 64-bit longs and the (int) cast keeps only the low 32 bits, so a
        // stored 4294967297 would read back as 1. Values written through setType always fit.
        return (int) row.getLong(Realm.columnIndices.get("RealmFavoriteTransaction").get("type"));
    }

    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmFavoriteTransaction").get("type"), (long) value);
    }

    public long getTimestamp() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("RealmFavoriteTransaction").get("timestamp"));
    }

    public void setTimestamp(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmFavoriteTransaction").get("timestamp"), (long) value);
    }

    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteTransaction").get("name"));
    }

    public void setName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteTransaction").get("name"), value);
    }

    public String getTransactionId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmFavoriteTransaction").get("transactionId"));
    }

    public void setTransactionId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmFavoriteTransaction").get("transactionId"), value);
    }

    public RealmList<RealmEntryItem> getParams() {
        // Each call returns a new RealmList wrapper over the row's LinkView, so adds through the
        // returned list change the stored links directly. The copy, update and JSON methods below
        // rely on this when they append entries.
        return new RealmList<RealmEntryItem>(RealmEntryItem.class, row.getLinkList(Realm.columnIndices.get("RealmFavoriteTransaction").get("params")), realm);
    }

    /**
     * A null argument leaves the existing links untouched. Otherwise the existing links are
     * removed and each element's row index is added in order, so every element must already be a
     * row in this realm.
     */
    public void setParams(RealmList<RealmEntryItem> value) {
        LinkView links = row.getLinkList(Realm.columnIndices.get("RealmFavoriteTransaction").get("params"));
        if (value == null) {
            return;
        }
        // An empty value clears every link and adds none.
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            // Only the element's row index is stored, so the link refers to the row at that index
            // in the RealmEntryItem table.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent, and returns an existing table without checking it;
     * validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmFavoriteTransaction")) {
            Table table = transaction.getTable("class_RealmFavoriteTransaction");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.INTEGER, "type");
            table.addColumn(ColumnType.INTEGER, "timestamp");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "transactionId");
            // The link column needs its target table, so the RealmEntryItem table is set up with
            // its own columns before the link is added.
            if (!transaction.hasTable("class_RealmEntryItem")) {
                RealmEntryItemRealmProxy.initTable(transaction);
            }
            // params becomes column 5, after the five scalar columns, matching the order in
            // getFieldNames.
            table.addColumnLink(ColumnType.LINK_LIST, "params", transaction.getTable("class_RealmEntryItem"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmFavoriteTransaction");
    }

    /**
     * Does nothing when the table is absent. Otherwise it requires exactly 6 columns, each
     * expected name with its expected type, and the link target table, and it throws
     * IllegalStateException at the first mismatch.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmFavoriteTransaction")) {
            Table table = transaction.getTable("class_RealmFavoriteTransaction");
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }

            if (!columnTypes.containsKey("type")) {
                throw new IllegalStateException("Missing column 'type'");
            }
            if (columnTypes.get("type") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'type'");
            }

            if (!columnTypes.containsKey("timestamp")) {
                throw new IllegalStateException("Missing column 'timestamp'");
            }
            if (columnTypes.get("timestamp") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'timestamp'");
            }

            if (!columnTypes.containsKey("name")) {
                throw new IllegalStateException("Missing column 'name'");
            }
            if (columnTypes.get("name") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'name'");
            }

            if (!columnTypes.containsKey("transactionId")) {
                throw new IllegalStateException("Missing column 'transactionId'");
            }
            if (columnTypes.get("transactionId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'transactionId'");
            }

            if (!columnTypes.containsKey("params")) {
                throw new IllegalStateException("Missing column 'params'");
            }
            if (columnTypes.get("params") != ColumnType.LINK_LIST) {
                throw new IllegalStateException("Invalid type 'RealmEntryItem' for column 'params'");
            }
            // Only the presence of the link target table is checked here; its own columns are not.
            if (!transaction.hasTable("class_RealmEntryItem")) {
                throw new IllegalStateException("Missing table 'class_RealmEntryItem' for column 'params'");
            }

        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("userId", "type", "timestamp", "name", "transactionId", "params");
    }

    /**
     * A null realm marks a standalone object. Its entries are plain new instances, while a managed
     * object's entries are created as rows in its realm before being linked.
     */
    public static void populateUsingJsonObject(RealmFavoriteTransaction obj, JSONObject json) throws JSONException {
        final Realm realm = obj.realm;
        boolean standalone = realm == null;
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((String) json.getString("userId"));
        }
        // Unlike the string fields, type has no null check: json.getInt throws JSONException on a
        // null or non-numeric value, while a missing key leaves the field unchanged. The same
        // holds for timestamp below.
        if (json.has("type")) {
            obj.setType((int) json.getInt("type"));
        }
        if (json.has("timestamp")) {
            obj.setTimestamp((long) json.getLong("timestamp"));
        }
        if (json.has("name") && !json.isNull("name")) {
            obj.setName((String) json.getString("name"));
        }
        if (json.has("transactionId") && !json.isNull("transactionId")) {
            obj.setTransactionId((String) json.getString("transactionId"));
        }
        // getJSONArray throws JSONException if params is null or not an array. A standalone object
        // gets a fresh empty list first, so parsed entries replace any earlier list, but a managed
        // object's new entries are appended after its existing links.
        if (json.has("params")) {
            if (standalone) {
                obj.setParams(new RealmList<RealmEntryItem>());
            }
            JSONArray array = json.getJSONArray("params");
            for (int i = 0; i < array.length(); i++) {
                RealmEntryItem item = null;
                if (standalone) {
                    item = new RealmEntryItem();
                } else {
                    // A managed owner's link list stores row indices, so each entry must exist as
                    // a row in the same realm before it is filled and linked.
                    item = realm.createObject(RealmEntryItem.class);
                }
                RealmEntryItemRealmProxy.populateUsingJsonObject(item, array.getJSONObject(i));
                // getParams() is called once per element; for a managed object each call wraps the
                // same stored link list, so every add lands in the row.
                obj.getParams().add(item);
            }
        }
    }

    /**
     * Follows the same rules as populateUsingJsonObject, except that a null type, timestamp or
     * params is skipped rather than failing, because each branch checks peek() for NULL first.
     */
    public static void populateUsingJsonStream(RealmFavoriteTransaction obj, JsonReader reader) throws IOException {
        final Realm realm = obj.realm;
        boolean standalone = realm == null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((String) reader.nextString());
            } else if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                obj.setType((int) reader.nextInt());
            } else if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimestamp((long) reader.nextLong());
            } else if (name.equals("name") && reader.peek() != JsonToken.NULL) {
                obj.setName((String) reader.nextString());
            } else if (name.equals("transactionId") && reader.peek() != JsonToken.NULL) {
                obj.setTransactionId((String) reader.nextString());
            } else if (name.equals("params") && reader.peek() != JsonToken.NULL) {
                // Each array element must be an object.
                // RealmEntryItemRealmProxy.populateUsingJsonStream consumes it from beginObject to
                // endObject, which leaves the reader at the next element or at the array end.
                reader.beginArray();
                if (standalone) {
                    obj.setParams(new RealmList<RealmEntryItem>());
                }
                while (reader.hasNext()) {
                    RealmEntryItem item = null;
                        if (standalone) {
                            item = new RealmEntryItem();
                        } else {
                            item = realm.createObject(RealmEntryItem.class);
                        }
                        RealmEntryItemRealmProxy.populateUsingJsonStream(item, reader);
                    obj.getParams().add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static RealmFavoriteTransaction copyOrUpdate(Realm realm, RealmFavoriteTransaction object, boolean update) {
        // No primary key, so the object is always copied
        return copy(realm, object, false);
    }

    /**
     * Inserts a new row on every call. type and timestamp are copied as they are, and null strings
     * become empty strings. Each entry goes through RealmEntryItemRealmProxy.copyOrUpdate with the
     * caller's update flag and is appended to the new row's links; a null source list leaves
     * params empty.
     */
    public static RealmFavoriteTransaction copy(Realm realm, RealmFavoriteTransaction newObject, boolean update) {
        RealmFavoriteTransaction realmObject = realm.createObject(RealmFavoriteTransaction.class);
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setType(newObject.getType());
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setTransactionId(newObject.getTransactionId() != null ? newObject.getTransactionId() : "");
        RealmList<RealmEntryItem> paramsList = (RealmList<RealmEntryItem>) newObject.getParams();
        if (paramsList != null) {
            RealmList<RealmEntryItem> paramsRealmList = realmObject.getParams();
            for (int i = 0; i < paramsList.size(); i++) {
                paramsRealmList.add(RealmEntryItemRealmProxy.copyOrUpdate(realm, paramsList.get(i), update));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites the existing row's fields from newObject. params is cleared first, so the row
     * ends up with exactly the source's entries, or none when the source list is null; each entry
     * goes through copyOrUpdate with update set to true.
     */
    static RealmFavoriteTransaction update(Realm realm, RealmFavoriteTransaction realmObject, RealmFavoriteTransaction newObject) {
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setType(newObject.getType());
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setTransactionId(newObject.getTransactionId() != null ? newObject.getTransactionId() : "");
        RealmList<RealmEntryItem> paramsList = (RealmList<RealmEntryItem>) newObject.getParams();
        RealmList<RealmEntryItem> paramsRealmList = realmObject.getParams();
        paramsRealmList.clear();
        if (paramsList != null) {
            for (int i = 0; i < paramsList.size(); i++) {
                paramsRealmList.add(RealmEntryItemRealmProxy.copyOrUpdate(realm, paramsList.get(i), true));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmFavoriteTransaction = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transactionId:");
        stringBuilder.append(getTransactionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{params:");
        // Prints only the entry count, for example {params:RealmList<RealmEntryItem>[3]}, and not
        // the entries themselves.
        stringBuilder.append("RealmList<RealmEntryItem>[").append(getParams().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // As in equals, only the realm path, table name and row index feed the hash, so field
        // changes do not alter it.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; after that, the realm path, table
        // name and row index decide, and field values are never compared.
        if (o == null || getClass() != o.getClass()) return false;
        RealmFavoriteTransactionRealmProxy aRealmFavoriteTransaction = (RealmFavoriteTransactionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmFavoriteTransaction.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmFavoriteTransaction.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmFavoriteTransaction.row.getIndex()) return false;

        return true;
    }

}
