/*
 * Backs a stored USSD transaction record with a database row. Each accessor checks that the owning
 * realm is valid, finds its column index in the shared Realm.columnIndices map by class key and
 * field name, and then reads or writes that cell. initTable builds the nine-column table, creating
 * the linked param-item table first, and validateTable checks that an existing table has the same
 * names and types. The JSON helpers and copy/update fill either a standalone object or a
 * row-backed one, and hand each param item to RealmParamItemRealmProxy. equals and hashCode
 * identify an object by realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * The realm and row fields used throughout are inherited and must both be set before any accessor
 * runs, so an instance only works once it is attached to a row.
 */
public class RealmUSSDTransactionRealmProxy extends com.zalnovia.appold.domain.ussd.RealmUSSDTransaction {

    @Override
    public String getUserId() {
        // The validity check runs before the column lookup, so the row is only read while the
        // realm reports itself valid.
        realm.checkIfValid();
        // The column index is looked up by name on every call. If this key stopped matching the
        // name in the map, get would return null and unboxing it to long would throw
        // NullPointerException.
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmUSSDTransaction").get("userId"));
    }

    @Override
    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDTransaction").get("userId"), value);
    }

    @Override
    public String getSimType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmUSSDTransaction").get("simType"));
    }

    @Override
    public void setSimType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDTransaction").get("simType"), value);
    }

    @Override
    public String getUssdCommand() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmUSSDTransaction").get("ussdCommand"));
    }

    @Override
    public void setUssdCommand(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDTransaction").get("ussdCommand"), value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmUSSDTransaction").get("description"));
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDTransaction").get("description"), value);
    }

    @Override
    public String getUssdRequest() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmUSSDTransaction").get("ussdRequest"));
    }

    @Override
    public void setUssdRequest(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDTransaction").get("ussdRequest"), value);
    }

    @Override
    public String getUssdResponse() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmUSSDTransaction").get("ussdResponse"));
    }

    @Override
    public void setUssdResponse(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmUSSDTransaction").get("ussdResponse"), value);
    }

    @Override
    public long getTime() {
        realm.checkIfValid();
        // Stored in an INTEGER column as a full 64-bit value, so nothing is narrowed here.
        return (long) row.getLong(Realm.columnIndices.get("RealmUSSDTransaction").get("time"));
    }

    @Override
    public void setTime(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSDTransaction").get("time"), value);
    }

    @Override
    public int getSyncStatus() {
        realm.checkIfValid();
        // Values written through setSyncStatus widen from int and round-trip exactly. A wider
        // stored value would keep only its low 32 bits, so 4294967297 would read back as 1.
        return (int) row.getLong(Realm.columnIndices.get("RealmUSSDTransaction").get("syncStatus"));
    }

    @Override
    public void setSyncStatus(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmUSSDTransaction").get("syncStatus"), value);
    }

    @Override
    public RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem> getParams() {
        // Wraps the row's live link list on every call instead of caching it, so items added
        // through the returned list go straight into the row's links.
        return new RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem>(com.zalnovia.appold.domain.ussd.RealmParamItem.class, row.getLinkList(Realm.columnIndices.get("RealmUSSDTransaction").get("params")), realm);
    }

    @Override
    public void setParams(RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem> value) {
        // A null value leaves the links as they are. Otherwise they are replaced by each element's
        // row index, so every element must already be backed by a row.
        LinkView links = row.getLinkList(Realm.columnIndices.get("RealmUSSDTransaction").get("params"));
        if (value == null)
             return;
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned as it is, without checking its columns; validateTable does
        // that check separately.
        if (!transaction.hasTable("class_RealmUSSDTransaction")) {
            Table table = transaction.getTable("class_RealmUSSDTransaction");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "simType");
            table.addColumn(ColumnType.STRING, "ussdCommand");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "ussdRequest");
            table.addColumn(ColumnType.STRING, "ussdResponse");
            table.addColumn(ColumnType.INTEGER, "time");
            table.addColumn(ColumnType.INTEGER, "syncStatus");
            // The linked table must exist before addColumnLink can point params at it, so it is
            // created first when absent.
            if (!transaction.hasTable("class_RealmParamItem")) {
                RealmParamItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "params", transaction.getTable("class_RealmParamItem"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmUSSDTransaction");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // Does nothing when the table is absent, because creating it is initTable's job.
        if (transaction.hasTable("class_RealmUSSDTransaction")) {
            Table table = transaction.getTable("class_RealmUSSDTransaction");
            // Exactly nine columns are required, matching the nine that initTable adds. The map is
            // keyed by name, so column order does not matter, only names and types.
            if (table.getColumnCount() != 9) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 9; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }
            if (!columnTypes.containsKey("simType")) {
                throw new IllegalStateException("Missing column 'simType'");
            }
            if (columnTypes.get("simType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'simType'");
            }
            if (!columnTypes.containsKey("ussdCommand")) {
                throw new IllegalStateException("Missing column 'ussdCommand'");
            }
            if (columnTypes.get("ussdCommand") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'ussdCommand'");
            }
            if (!columnTypes.containsKey("description")) {
                throw new IllegalStateException("Missing column 'description'");
            }
            if (columnTypes.get("description") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'description'");
            }
            if (!columnTypes.containsKey("ussdRequest")) {
                throw new IllegalStateException("Missing column 'ussdRequest'");
            }
            if (columnTypes.get("ussdRequest") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'ussdRequest'");
            }
            if (!columnTypes.containsKey("ussdResponse")) {
                throw new IllegalStateException("Missing column 'ussdResponse'");
            }
            if (columnTypes.get("ussdResponse") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'ussdResponse'");
            }
            if (!columnTypes.containsKey("time")) {
                throw new IllegalStateException("Missing column 'time'");
            }
            if (columnTypes.get("time") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'time'");
            }
            if (!columnTypes.containsKey("syncStatus")) {
                throw new IllegalStateException("Missing column 'syncStatus'");
            }
            if (columnTypes.get("syncStatus") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'syncStatus'");
            }
            if (!columnTypes.containsKey("params")) {
                throw new IllegalStateException("Missing column 'params'");
            }
            if (columnTypes.get("params") != ColumnType.LINK_LIST) {
                throw new IllegalStateException("Invalid type 'RealmParamItem' for column 'params'");
            }
            // Only the presence of the target table is checked here, not its columns.
            if (!transaction.hasTable("class_RealmParamItem")) {
                throw new IllegalStateException("Missing table 'class_RealmParamItem' for column 'params'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // Listed in the same order as the columns added in initTable.
        return Arrays.asList("userId", "simType", "ussdCommand", "description", "ussdRequest", "ussdResponse", "time", "syncStatus", "params");
    }

    public static void populateUsingJsonObject(com.zalnovia.appold.domain.ussd.RealmUSSDTransaction obj, JSONObject json) throws JSONException {
        // A null realm marks an object that is not attached to a database. This flag decides below
        // whether param items are plain objects or rows created in the same realm.
        final boolean isStandalone = obj.realm == null;
        // String fields are set only when the key is present and not JSON null, so an absent or
        // null key leaves the current value in place.
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((String) json.getString("userId"));
        }
        if (json.has("simType") && !json.isNull("simType")) {
            obj.setSimType((String) json.getString("simType"));
        }
        if (json.has("ussdCommand") && !json.isNull("ussdCommand")) {
            obj.setUssdCommand((String) json.getString("ussdCommand"));
        }
        if (json.has("description") && !json.isNull("description")) {
            obj.setDescription((String) json.getString("description"));
        }
        if (json.has("ussdRequest") && !json.isNull("ussdRequest")) {
            obj.setUssdRequest((String) json.getString("ussdRequest"));
        }
        if (json.has("ussdResponse") && !json.isNull("ussdResponse")) {
            obj.setUssdResponse((String) json.getString("ussdResponse"));
        }
        // Unlike the strings, time and syncStatus are checked for presence only, so a JSON null
        // there makes getLong or getInt throw JSONException.
        if (json.has("time")) {
            obj.setTime((long) json.getLong("time"));
        }
        if (json.has("syncStatus")) {
            obj.setSyncStatus((int) json.getInt("syncStatus"));
        }
        if (json.has("params")) {
            // A standalone object gets a fresh empty list, which drops any earlier params. A
            // row-backed object keeps its link list, so parsed items are appended to the links it
            // already had.
            if (isStandalone) {
                obj.setParams(new RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem>());
            }
            JSONArray array = json.getJSONArray("params");
            for (int i = 0; i < array.length(); i++) {
                com.zalnovia.appold.domain.ussd.RealmParamItem item;
                if (isStandalone) {
                    item = new com.zalnovia.appold.domain.ussd.RealmParamItem();
                } else {
                    // Each item is created as a row in the parent's realm before it is filled in,
                    // because the link list stores row indices.
                    item = obj.realm.createObject(com.zalnovia.appold.domain.ussd.RealmParamItem.class);
                }
                RealmParamItemRealmProxy.populateUsingJsonObject(item, array.getJSONObject(i));
                obj.getParams().add(item);
            }
        }
    }

    public static void populateUsingJsonStream(com.zalnovia.appold.domain.ussd.RealmUSSDTransaction obj, JsonReader reader) throws IOException {
        final boolean isStandalone = obj.realm == null;
        // The reader must be positioned at the start of an object, and this method consumes that
        // object through its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A key whose value is JSON null matches no branch and falls through to skipValue. So
            // null leaves the field unchanged for every key here, including time and syncStatus.
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((String) reader.nextString());
            } else if (name.equals("simType") && reader.peek() != JsonToken.NULL) {
                obj.setSimType((String) reader.nextString());
            } else if (name.equals("ussdCommand") && reader.peek() != JsonToken.NULL) {
                obj.setUssdCommand((String) reader.nextString());
            } else if (name.equals("description") && reader.peek() != JsonToken.NULL) {
                obj.setDescription((String) reader.nextString());
            } else if (name.equals("ussdRequest") && reader.peek() != JsonToken.NULL) {
                obj.setUssdRequest((String) reader.nextString());
            } else if (name.equals("ussdResponse") && reader.peek() != JsonToken.NULL) {
                obj.setUssdResponse((String) reader.nextString());
            } else if (name.equals("time") && reader.peek() != JsonToken.NULL) {
                obj.setTime((long) reader.nextLong());
            } else if (name.equals("syncStatus") && reader.peek() != JsonToken.NULL) {
                obj.setSyncStatus((int) reader.nextInt());
            } else if (name.equals("params") && reader.peek() != JsonToken.NULL) {
                // As in the JSONObject path, a standalone object gets a new list, while a
                // row-backed one appends to its existing links.
                reader.beginArray();
                if (isStandalone) {
                    obj.setParams(new RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem>());
                }
                while (reader.hasNext()) {
                    com.zalnovia.appold.domain.ussd.RealmParamItem item;
                    if (isStandalone) {
                        item = new com.zalnovia.appold.domain.ussd.RealmParamItem();
                    } else {
                        item = obj.realm.createObject(com.zalnovia.appold.domain.ussd.RealmParamItem.class);
                    }
                    // The child parser receives the reader at each array element and must consume
                    // exactly that element, or the hasNext loop loses its place.
                    RealmParamItemRealmProxy.populateUsingJsonStream(item, reader);
                    obj.getParams().add(item);
                }
                reader.endArray();
            } else {
                // Unknown keys are skipped whole, including nested values, so extra JSON fields
                // are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static com.zalnovia.appold.domain.ussd.RealmUSSDTransaction copyOrUpdate(Realm realm, com.zalnovia.appold.domain.ussd.RealmUSSDTransaction object, boolean update) {
        // The update argument is not passed on: copy is always called with false, so every call
        // creates a new row and copies its param items with update false as well.
        com.zalnovia.appold.domain.ussd.RealmUSSDTransaction realmObject = copy(realm, object, false);
        return realmObject;
    }

    public static com.zalnovia.appold.domain.ussd.RealmUSSDTransaction copy(Realm realm, com.zalnovia.appold.domain.ussd.RealmUSSDTransaction newObject, boolean update) {
        // A new row is created first and every field is then written into it, so this must run
        // inside a write transaction on realm.
        com.zalnovia.appold.domain.ussd.RealmUSSDTransaction realmObject = realm.createObject(com.zalnovia.appold.domain.ussd.RealmUSSDTransaction.class);
        // Null strings are stored as empty strings, so a null userId on the source reads back as
        // "" after the copy.
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setSimType(newObject.getSimType() != null ? newObject.getSimType() : "");
        realmObject.setUssdCommand(newObject.getUssdCommand() != null ? newObject.getUssdCommand() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setUssdRequest(newObject.getUssdRequest() != null ? newObject.getUssdRequest() : "");
        realmObject.setUssdResponse(newObject.getUssdResponse() != null ? newObject.getUssdResponse() : "");
        realmObject.setTime(newObject.getTime());
        realmObject.setSyncStatus(newObject.getSyncStatus());
        // A null params list leaves the new row's link list empty. Otherwise each item is copied
        // through RealmParamItemRealmProxy in list order.
        RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem> paramsList = newObject.getParams();
        if (paramsList != null) {
            RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem> paramsRealmList = realmObject.getParams();
            for (int i = 0; i < paramsList.size(); i++) {
                paramsRealmList.add(RealmParamItemRealmProxy.copyOrUpdate(realm, paramsList.get(i), update));
            }
        }
        return realmObject;
    }

    static com.zalnovia.appold.domain.ussd.RealmUSSDTransaction update(Realm realm, com.zalnovia.appold.domain.ussd.RealmUSSDTransaction realmObject, com.zalnovia.appold.domain.ussd.RealmUSSDTransaction newObject) {
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setSimType(newObject.getSimType() != null ? newObject.getSimType() : "");
        realmObject.setUssdCommand(newObject.getUssdCommand() != null ? newObject.getUssdCommand() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setUssdRequest(newObject.getUssdRequest() != null ? newObject.getUssdRequest() : "");
        realmObject.setUssdResponse(newObject.getUssdResponse() != null ? newObject.getUssdResponse() : "");
        realmObject.setTime(newObject.getTime());
        realmObject.setSyncStatus(newObject.getSyncStatus());
        RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem> paramsList = newObject.getParams();
        RealmList<com.zalnovia.appold.domain.ussd.RealmParamItem> paramsRealmList = realmObject.getParams();
        // The existing links are cleared before items are added again, so params ends up matching
        // the source list item for item. A null source list leaves it empty.
        paramsRealmList.clear();
        if (paramsList != null) {
            for (int i = 0; i < paramsList.size(); i++) {
                // Unlike in copy, each item is passed to the child proxy with update true.
                paramsRealmList.add(RealmParamItemRealmProxy.copyOrUpdate(realm, paramsList.get(i), true));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed marker without touching the row. Otherwise the output
        // reads like RealmUSSDTransaction =
        // [{userId:u1},...,{params:RealmList<RealmParamItem>[2]}], where params shows only the
        // item count.
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmUSSDTransaction = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{simType:");
        stringBuilder.append(getSimType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ussdCommand:");
        stringBuilder.append(getUssdCommand());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ussdRequest:");
        stringBuilder.append(getUssdRequest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ussdResponse:");
        stringBuilder.append(getUssdResponse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(getTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncStatus:");
        stringBuilder.append(getSyncStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{params:");
        stringBuilder.append("RealmList<RealmParamItem>[").append(getParams().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three parts that equals compares, which keeps the two consistent.
        // Two proxies on the same row of the same realm file hash alike whatever their field
        // values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its high and low halves. Index 5
        // contributes 5, while 4294967297 (high half 1, low half 1) contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same proxy class, so a plain standalone RealmUSSDTransaction never
        // equals a proxy, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        RealmUSSDTransactionRealmProxy aRealmUSSDTransaction = (RealmUSSDTransactionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmUSSDTransaction.realm.getPath();
        // The paths are compared null-safely, so two null paths count as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmUSSDTransaction.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the final test, so two proxies obtained separately for the same row
        // compare equal.
        if (row.getIndex() != aRealmUSSDTransaction.row.getIndex()) return false;

        return true;
    }

}
