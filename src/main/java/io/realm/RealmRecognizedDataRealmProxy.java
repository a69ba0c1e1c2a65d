package io.realm;

import android.util.JsonReader;

import com.zalnovia.appold.domain.user.RealmRecognizedData;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for a RealmRecognizedData stored in a Realm. The model has no fields, so its table has no
 * columns and JSON input is read past without effect.
 */
public class RealmRecognizedDataRealmProxy extends RealmRecognizedData {

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new. An existing table is returned as is and is
        // checked by validateTable.
        if (!transaction.hasTable("class_RealmRecognizedData")) {
            Table table = transaction.getTable("class_RealmRecognizedData");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmRecognizedData");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table is not an error here.
        if (transaction.hasTable("class_RealmRecognizedData")) {
            Table table = transaction.getTable("class_RealmRecognizedData");
            if (table.getColumnCount() != 0) {
                throw new IllegalStateException("Column count does not match");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Collections.<String>emptyList();
    }

    public static void populateUsingJsonObject(RealmRecognizedData obj, JSONObject json) throws JSONException {
        // No field to fill.
    }

    public static void populateUsingJsonStream(RealmRecognizedData obj, JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
    }

    public static RealmRecognizedData copyOrUpdate(Realm realm, RealmRecognizedData object, boolean update) {
        // The update flag is not passed on, so every call creates a new row.
        return copy(realm, object, false);
    }

    public static RealmRecognizedData copy(Realm realm, RealmRecognizedData newObject, boolean update) {
        RealmRecognizedData realmObject = realm.createObject(RealmRecognizedData.class);
        return realmObject;
    }

    static RealmRecognizedData update(Realm realm, RealmRecognizedData realmObject, RealmRecognizedData newObject) {
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmRecognizedData = [");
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

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equal means the same row: same proxy class, Realm path, table name and row index.
        if (o == null || getClass() != o.getClass()) return false;

        RealmRecognizedDataRealmProxy aRealmRecognizedData = (RealmRecognizedDataRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmRecognizedData.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmRecognizedData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmRecognizedData.row.getIndex()) return false;

        return true;
    }

}
