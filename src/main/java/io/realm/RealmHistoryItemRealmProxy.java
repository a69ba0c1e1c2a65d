/*
 * Backs RealmHistoryItem with one row of the table "class_RealmHistoryItem", so every property
 * read or write goes straight to a stored column rather than a Java field. Each accessor takes the
 * inherited realm and row, looks the column index up by class and field name in
 * Realm.columnIndices, and reads or writes that row. The static helpers create or check the table
 * layout, fill an object from an org.json object or an Android JsonReader stream, and copy or
 * overwrite managed objects. The requestParams link list points into "class_RealmEntryItem", and
 * its elements are always handled through RealmEntryItemRealmProxy. Equality and hashing depend on
 * which stored row an object is, not on its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.history.RealmEntryItem;
import com.zalnovia.appold.domain.history.RealmHistoryItem;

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
 * Proxy whose accessors act on the inherited realm and row. An instance is only usable while it is
 * bound to a row.
 */
public class RealmHistoryItemRealmProxy extends RealmHistoryItem
{
    @Override
    public String getUserId()
    {
        // checkIfValid runs before each column access. The index lookup is keyed first by
        // "RealmHistoryItem" and then by the field name, so both keys must match the names
        // initTable gives the columns.
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(Realm.columnIndices.get("RealmHistoryItem").get("userId"));
    }

    @Override
    public void setUserId(String value)
    {
        realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("RealmHistoryItem").get("userId"), value);
    }

    @Override
    public int getType()
    {
        realm.checkIfValid();
        // The column holds a long and the getter narrows it to int, so only values in int range
        // round-trip. For example, a stored 4294967297 comes back as 1.
        return (int) this.row.getLong(Realm.columnIndices.get("RealmHistoryItem").get("type"));
    }

    @Override
    public void setType(int value)
    {
        realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("RealmHistoryItem").get("type"), value);
    }

    @Override
    public long getTimestamp()
    {
        realm.checkIfValid();
        return (long) this.row.getLong(Realm.columnIndices.get("RealmHistoryItem").get("timestamp"));
    }

    @Override
    public void setTimestamp(long value)
    {
        realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("RealmHistoryItem").get("timestamp"), value);
    }

    @Override
    public String getTransactionId()
    {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(Realm.columnIndices.get("RealmHistoryItem").get("transactionId"));
    }

    @Override
    public void setTransactionId(String value)
    {
        realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("RealmHistoryItem").get("transactionId"), value);
    }

    @Override
    public int getAmount()
    {
        realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("RealmHistoryItem").get("amount"));
    }

    @Override
    public void setAmount(int value)
    {
        realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("RealmHistoryItem").get("amount"), value);
    }

    @Override
    public String getServerMessage()
    {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(Realm.columnIndices.get("RealmHistoryItem").get("serverMessage"));
    }

    @Override
    public void setServerMessage(String value)
    {
        realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("RealmHistoryItem").get("serverMessage"), value);
    }

    @Override
    public int getStatus()
    {
        realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("RealmHistoryItem").get("status"));
    }

    @Override
    public void setStatus(int value)
    {
        realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("RealmHistoryItem").get("status"), value);
    }

    @Override
    public String getSerialNumber()
    {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(Realm.columnIndices.get("RealmHistoryItem").get("serialNumber"));
    }

    @Override
    public void setSerialNumber(String value)
    {
        realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("RealmHistoryItem").get("serialNumber"), value);
    }

    @Override
    public RealmList<RealmEntryItem> getRequestParams()
    {
        // This getter skips checkIfValid. Each call wraps the same stored link list in a new
        // RealmList, so adding or removing through the returned list changes the links stored in
        // the row.
        return new RealmList<RealmEntryItem>(RealmEntryItem.class, this.row.getLinkList(Realm.columnIndices.get("RealmHistoryItem").get("requestParams")), realm);
    }

    @Override
    public void setRequestParams(RealmList<RealmEntryItem> value)
    {
        // The link list is fetched before the null check, and a null argument returns with the
        // existing links left as they are.
        LinkView links = this.row.getLinkList(Realm.columnIndices.get("RealmHistoryItem").get("requestParams"));
        if(value == null)
            return;
        // The stored links are replaced by each element's row index, so every element needs
        // a row in this Realm.
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            // Only the row index is stored, so an element must already be a managed object with a
            // row.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Builds the table only when it is absent and otherwise returns the existing one. The order of
     * the addColumn calls fixes the column positions: userId at 0 up to requestParams at 8, the
     * same order getFieldNames lists.
     */
    public static Table initTable(ImplicitTransaction transaction)
    {
        Table table;
        if(!transaction.hasTable("class_RealmHistoryItem")) {
            table = transaction.getTable("class_RealmHistoryItem");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.INTEGER, "type");
            table.addColumn(ColumnType.INTEGER, "timestamp");
            table.addColumn(ColumnType.STRING, "transactionId");
            table.addColumn(ColumnType.INTEGER, "amount");
            table.addColumn(ColumnType.STRING, "serverMessage");
            table.addColumn(ColumnType.INTEGER, "status");
            table.addColumn(ColumnType.STRING, "serialNumber");
            // A link column needs its target table, so the entry table is created first when it
            // does not exist yet.
            if (!transaction.hasTable("class_RealmEntryItem")) {
                RealmEntryItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "requestParams", transaction.getTable("class_RealmEntryItem"));
            table.setPrimaryKey("");
            return table;
        }
        table = transaction.getTable("class_RealmHistoryItem");
        return table;
    }

    /**
     * Does nothing when the table is absent. Otherwise it throws IllegalStateException at the
     * first column that is missing or has the wrong type. Each message names the Java type the
     * field expects.
     */
    public static void validateTable(ImplicitTransaction transaction)
    {
        if(transaction.hasTable("class_RealmHistoryItem")) {
            Table table = transaction.getTable("class_RealmHistoryItem");
            // The exact count of 9 is checked first so that the loop over indices 0 to 8 reads
            // every column, and no extra column escapes the name checks.
            if(table.getColumnCount() != 9)
                throw new IllegalStateException("Column count does not match");
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for(long i = 0; i < 9; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId"))
                throw new IllegalStateException("Missing column 'userId'");
            if (columnTypes.get("userId") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");

            if (!columnTypes.containsKey("type"))
                throw new IllegalStateException("Missing column 'type'");
            if (columnTypes.get("type") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'type'");

            if (!columnTypes.containsKey("timestamp"))
                throw new IllegalStateException("Missing column 'timestamp'");
            if (columnTypes.get("timestamp") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'long' for column 'timestamp'");

            if (!columnTypes.containsKey("transactionId"))
                throw new IllegalStateException("Missing column 'transactionId'");
            if (columnTypes.get("transactionId") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'transactionId'");

            if (!columnTypes.containsKey("amount"))
                throw new IllegalStateException("Missing column 'amount'");
            if (columnTypes.get("amount") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'amount'");

            if (!columnTypes.containsKey("serverMessage"))
                throw new IllegalStateException("Missing column 'serverMessage'");
            if (columnTypes.get("serverMessage") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'serverMessage'");

            if (!columnTypes.containsKey("status"))
                throw new IllegalStateException("Missing column 'status'");
            if (columnTypes.get("status") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'int' for column 'status'");

            if (!columnTypes.containsKey("serialNumber"))
                throw new IllegalStateException("Missing column 'serialNumber'");
            if (columnTypes.get("serialNumber") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'serialNumber'");

            if (!columnTypes.containsKey("requestParams"))
                throw new IllegalStateException("Missing column 'requestParams'");
            if (columnTypes.get("requestParams") != ColumnType.LINK_LIST)
                throw new IllegalStateException("Invalid type 'RealmEntryItem' for column 'requestParams'");
            // Only the existence of the entry table is checked here, not which table the link
            // column targets.
            if (!transaction.hasTable("class_RealmEntryItem"))
                throw new IllegalStateException("Missing table 'class_RealmEntryItem' for column 'requestParams'");
        }
    }

    /**
     * Same names and order as the columns created by initTable.
     */
    public static List<String> getFieldNames()
    {
        return Arrays.asList("userId", "type", "timestamp", "transactionId", "amount", "serverMessage", "status", "serialNumber", "requestParams");
    }

    public static void populateUsingJsonObject(RealmHistoryItem obj, JSONObject json) throws JSONException
    {
        // An object with no Realm is filled as a plain Java object. A managed one gets its entries
        // created as new rows in the same Realm.
        final boolean standalone = obj.realm == null;

        // A key absent from the JSON, or a string key holding null, leaves that field unchanged. A
        // present key overwrites the field, and a value of the wrong type makes the getter throw
        // JSONException.
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((String) json.getString("userId"));
        }
        // The integer keys have no isNull guard. A present key holding JSON null therefore reaches
        // getInt or getLong, which throws JSONException.
        if (json.has("type")) {
            obj.setType((int) json.getInt("type"));
        }
        if (json.has("timestamp")) {
            obj.setTimestamp((long) json.getLong("timestamp"));
        }
        if (json.has("transactionId") && !json.isNull("transactionId")) {
            obj.setTransactionId((String) json.getString("transactionId"));
        }
        if (json.has("amount")) {
            obj.setAmount((int) json.getInt("amount"));
        }
        if (json.has("serverMessage") && !json.isNull("serverMessage")) {
            obj.setServerMessage((String) json.getString("serverMessage"));
        }
        if (json.has("status")) {
            obj.setStatus((int) json.getInt("status"));
        }
        if (json.has("serialNumber") && !json.isNull("serialNumber")) {
            obj.setSerialNumber((String) json.getString("serialNumber"));
        }
        // On a standalone object the list is replaced by an empty one first. On a managed object
        // the new entries are appended to the links already stored. For example, 2 existing links
        // plus a 3-element array leaves 5 links.
        if (json.has("requestParams")) {
            if (standalone) {
                obj.setRequestParams(new RealmList<RealmEntryItem>());
            }
            // The standalone list has already been replaced at this point, so a requestParams
            // value that is not an array throws after emptying it.
            JSONArray array = json.getJSONArray("requestParams");
            for (int i = 0; i < array.length(); i++) {
                // The entry row is created before it is filled, so a failure inside the entry
                // parser leaves an extra entry row behind that is not linked.
                RealmEntryItem item = standalone ? new RealmEntryItem() : (RealmEntryItem) obj.realm.createObject(RealmEntryItem.class);
                RealmEntryItemRealmProxy.populateUsingJsonObject(item, array.getJSONObject(i));
                obj.getRequestParams().add(item);
            }
        }
    }

    /**
     * The reader must be positioned at the start of an object, and the whole object including
     * endObject is consumed. Unknown names and any known name whose value is JSON null fall
     * through to skipValue. As a result, a null here leaves the field unchanged instead of
     * throwing as the JSONObject path does for integers.
     */
    public static void populateUsingJsonStream(RealmHistoryItem obj, JsonReader reader) throws IOException
    {
        final boolean standalone = obj.realm == null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((String) reader.nextString());
            } else if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                obj.setType((int) reader.nextInt());
            } else if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimestamp((long) reader.nextLong());
            } else if (name.equals("transactionId") && reader.peek() != JsonToken.NULL) {
                obj.setTransactionId((String) reader.nextString());
            } else if (name.equals("amount") && reader.peek() != JsonToken.NULL) {
                obj.setAmount((int) reader.nextInt());
            } else if (name.equals("serverMessage") && reader.peek() != JsonToken.NULL) {
                obj.setServerMessage((String) reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus((int) reader.nextInt());
            } else if (name.equals("serialNumber") && reader.peek() != JsonToken.NULL) {
                obj.setSerialNumber((String) reader.nextString());
            } else if (name.equals("requestParams") && reader.peek() != JsonToken.NULL) {
                // The array is opened before the standalone list is replaced. As in the JSONObject
                // path, a managed object keeps its existing links and the parsed entries are
                // appended after them.
                reader.beginArray();
                if (standalone) {
                    obj.setRequestParams(new RealmList<RealmEntryItem>());
                }
                while (reader.hasNext()) {
                    RealmEntryItem item = standalone ? new RealmEntryItem() : (RealmEntryItem) obj.realm.createObject(RealmEntryItem.class);
                    RealmEntryItemRealmProxy.populateUsingJsonStream(item, reader);
                    obj.getRequestParams().add(item);
                }
                reader.endArray();
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * The update argument is not passed on: copy always receives false. Each call therefore adds a
     * new row and never looks up an existing one.
     */
    public static RealmHistoryItem copyOrUpdate(Realm realm, RealmHistoryItem object, boolean update)
    {
        return copy(realm, object, false);
    }

    public static RealmHistoryItem copy(Realm realm, RealmHistoryItem object, boolean update)
    {
        // Null strings are stored as "". For example, copying an object whose serverMessage is
        // null gives a managed copy whose getServerMessage returns "" rather than null.
        RealmHistoryItem realmObject = realm.createObject(RealmHistoryItem.class);
        realmObject.setUserId(((object.getUserId() != null) ? object.getUserId() : ""));
        realmObject.setType(object.getType());
        realmObject.setTimestamp(object.getTimestamp());
        realmObject.setTransactionId(((object.getTransactionId() != null) ? object.getTransactionId() : ""));
        realmObject.setAmount(object.getAmount());
        realmObject.setServerMessage(((object.getServerMessage() != null) ? object.getServerMessage() : ""));
        realmObject.setStatus(object.getStatus());
        realmObject.setSerialNumber(((object.getSerialNumber() != null) ? object.getSerialNumber() : ""));
        {
            // A null source list leaves the new row's links empty. Each entry is copied through
            // the entry proxy with the same update flag, and it is appended in the source order.
            RealmList<RealmEntryItem> requestParamsList = object.getRequestParams();
            if(requestParamsList != null) {
                RealmList<RealmEntryItem> requestParamsRealmList = realmObject.getRequestParams();
                for (int i = 0; i < requestParamsList.size(); i++) {
                    RealmEntryItem requestParamsItem = requestParamsList.get(i);
                    RealmEntryItem cacheRequestParams = RealmEntryItemRealmProxy.copyOrUpdate(realm, requestParamsItem, update);
                    requestParamsRealmList.add(cacheRequestParams);
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of the already-managed realmObject from object, using the same
     * null-to-"" rule that copy applies to strings.
     */
    static RealmHistoryItem update(Realm realm, RealmHistoryItem realmObject, RealmHistoryItem object)
    {
        realmObject.setUserId(((object.getUserId() != null) ? object.getUserId() : ""));
        realmObject.setType(object.getType());
        realmObject.setTimestamp(object.getTimestamp());
        realmObject.setTransactionId(((object.getTransactionId() != null) ? object.getTransactionId() : ""));
        realmObject.setAmount(object.getAmount());
        realmObject.setServerMessage(((object.getServerMessage() != null) ? object.getServerMessage() : ""));
        realmObject.setStatus(object.getStatus());
        realmObject.setSerialNumber(((object.getSerialNumber() != null) ? object.getSerialNumber() : ""));
        RealmList<RealmEntryItem> requestParamsList = object.getRequestParams();
        RealmList<RealmEntryItem> requestParamsRealmList = realmObject.getRequestParams();
        // The existing links are dropped before the new ones are added, so the row ends up linking
        // exactly the source's entries in source order. A null source list leaves it with no
        // links.
        requestParamsRealmList.clear();
        if (requestParamsList != null) {
            for (int i = 0; i < requestParamsList.size(); i++) {
                RealmEntryItem requestParamsItem = requestParamsList.get(i);
                // Unlike copy, this always passes true to the entry copy.
                RealmEntryItem cacheRequestParams = RealmEntryItemRealmProxy.copyOrUpdate(realm, requestParamsItem, true);
                requestParamsRealmList.add(cacheRequestParams);
            }
        }
        return realmObject;
    }

    @Override
    public String toString()
    {
        // A proxy that is no longer valid prints a fixed string instead of reading columns, which
        // could throw.
        if (!isValid()) {
            return "Invalid object";
        }
        // The output has the form "RealmHistoryItem =
        // [{userId:u1},{type:2},...,{requestParams:RealmList<RealmEntryItem>[3]}]". Null strings
        // print as "null", and the link list shows only its size.
        StringBuilder stringBuilder = new StringBuilder("RealmHistoryItem = [");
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
        stringBuilder.append("{transactionId:");
        stringBuilder.append(getTransactionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverMessage:");
        stringBuilder.append(getServerMessage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(getSerialNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestParams:");
        stringBuilder.append("RealmList<RealmEntryItem>[").append(getRequestParams().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode()
    {
        // Built from the same three values equals compares, so equal proxies hash alike. Field
        // values are not used, which means the hash stays the same when a field changes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row index into the low ones. For example, row index 5
        // contributes 5, and 4294967301 also contributes 5 ^ 1 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires the exact same runtime class, so a standalone RealmHistoryItem never equals a
        // proxy even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        RealmHistoryItemRealmProxy aRealmHistoryItem = (RealmHistoryItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmHistoryItem.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmHistoryItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when they point at the same row of the same table in the same
        // Realm path. Two separate rows with identical values are not equal.
        if (row.getIndex() != aRealmHistoryItem.row.getIndex()) return false;

        return true;
    }

}
