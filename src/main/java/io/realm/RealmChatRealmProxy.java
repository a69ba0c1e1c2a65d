/*
 * Binds a RealmChat object to one row of the "class_RealmChat" table. Every accessor looks up its
 * column index by class and field name in Realm.columnIndices, then reads or writes the proxy's
 * row. contact and latestMessage are stored as single links and messages as a link list into the
 * user and message tables. Static helpers create the table (building missing linked tables first),
 * verify an existing table's six columns, fill an object from a JSON tree or stream, and copy or
 * overwrite a chat row from another RealmChat, handing nested users and messages to their own
 * proxies. Accessors need an attached row and a column index entry for each field.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnovia.appold.domain.chat.RealmChat;
import com.zalnovia.appold.domain.chat.RealmChatMessage;
import com.zalnovia.appold.domain.chat.RealmChatUser;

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
 * The identity of an instance is its Realm path, table name and row index, not its field values;
 * the realm and row fields it reads are inherited.
 */
public class RealmChatRealmProxy extends RealmChat {

    @Override
    public String getUserId() {
        // realm.checkIfValid runs before the row is touched, so use through an unusable Realm
        // fails before any read or write.
        realm.checkIfValid();
        // The column index is fetched on every call as a boxed Long, so a missing class or field
        // entry in the map throws NullPointerException.
        return (java.lang.String) row.getString(Realm.columnIndices.get("RealmChat").get("userId"));
    }

    @Override
    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RealmChat").get("userId"), value);
    }

    @Override
    public long getChatId() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("RealmChat").get("chatId"));
    }

    @Override
    public void setChatId(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmChat").get("chatId"), value);
    }

    @Override
    public RealmChatUser getContact() {
        // An empty link column yields null; otherwise realm.get wraps the target row index from
        // the linked table in a RealmChatUser.
        if (row.isNullLink(Realm.columnIndices.get("RealmChat").get("contact"))) return null;
        return realm.get(RealmChatUser.class, row.getLink(Realm.columnIndices.get("RealmChat").get("contact")));
    }

    @Override
    public void setContact(RealmChatUser value) {
        if(value == null) {
            row.nullifyLink(Realm.columnIndices.get("RealmChat").get("contact"));
            return;
        }
        // Only the target's row index is stored, so value must already be a managed object with a
        // row in the linked table; a null value clears the link instead.
        row.setLink(Realm.columnIndices.get("RealmChat").get("contact"), ((RealmObject) value).row.getIndex());
    }

    @Override
    public RealmChatMessage getLatestMessage() {
        if (row.isNullLink(Realm.columnIndices.get("RealmChat").get("latestMessage"))) return null;
        return realm.get(RealmChatMessage.class, row.getLink(Realm.columnIndices.get("RealmChat").get("latestMessage")));
    }

    @Override
    public void setLatestMessage(RealmChatMessage value) {
        if(value == null) {
            row.nullifyLink(Realm.columnIndices.get("RealmChat").get("latestMessage"));
            return;
        }
        row.setLink(Realm.columnIndices.get("RealmChat").get("latestMessage"), ((RealmObject) value).row.getIndex());
    }

    @Override
    public RealmList<RealmChatMessage> getMessages() {
        // A new RealmList is built on each call over the row's link list, so adds and removals
        // through it change the stored links directly.
        return new RealmList<RealmChatMessage>(RealmChatMessage.class, row.getLinkList(Realm.columnIndices.get("RealmChat").get("messages")), realm);
    }

    @Override
    public void setMessages(RealmList<RealmChatMessage> value) {
        // Existing links are replaced by the items, and a null argument leaves the list
        // unchanged. Each item must be managed, since only its row index is added.
        LinkView links = row.getLinkList(Realm.columnIndices.get("RealmChat").get("messages"));
        if (value == null) return;
        links.clear();
        // The items' order is kept in the link list; the cast gives access to each item's
        // inherited row.
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public int getChatStatus() {
        realm.checkIfValid();
        // The column holds a 64-bit integer, which is narrowed to int here and widened back by the
        // setter.
        return (int) row.getLong(Realm.columnIndices.get("RealmChat").get("chatStatus"));
    }

    @Override
    public void setChatStatus(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RealmChat").get("chatStatus"), value);
    }

    /**
     * Builds the table only when it is absent, adding columns in the order userId, chatId,
     * contact, latestMessage, messages, chatStatus; an existing table is returned as is, without
     * adding or checking columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmChat")) {
            Table table = transaction.getTable("class_RealmChat");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.INTEGER, "chatId");
            // A link column needs its target Table, so a missing user or message table is created
            // through its own proxy before the link is added.
            if (!transaction.hasTable("class_RealmChatUser")) {
                RealmChatUserRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "contact", transaction.getTable("class_RealmChatUser"));
            if (!transaction.hasTable("class_RealmChatMessage")) {
                RealmChatMessageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "latestMessage", transaction.getTable("class_RealmChatMessage"));
            if (!transaction.hasTable("class_RealmChatMessage")) {
                RealmChatMessageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "messages", transaction.getTable("class_RealmChatMessage"));
            table.addColumn(ColumnType.INTEGER, "chatStatus");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmChat");
    }

    /**
     * Does nothing when the table is missing; otherwise throws IllegalStateException at the first
     * column that is absent or has the wrong type, or when a link's target table is missing.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmChat")) {
            Table table = transaction.getTable("class_RealmChat");
            // The count is checked first so the loop below reads only indices 0 to 5; a table with
            // a seventh column fails here before any name is compared.
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            // Keying by column name makes the checks below independent of column order.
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

            if (!columnTypes.containsKey("chatId")) {
                throw new IllegalStateException("Missing column 'chatId'");
            }
            if (columnTypes.get("chatId") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'chatId'");
            }

            if (!columnTypes.containsKey("contact")) {
                throw new IllegalStateException("Missing column 'contact'");
            }
            if (columnTypes.get("contact") != ColumnType.LINK) {
                throw new IllegalStateException("Invalid type 'RealmChatUser' for column 'contact'");
            }
            // Only the target table's presence is checked, not its columns.
            if (!transaction.hasTable("class_RealmChatUser")) {
                throw new IllegalStateException("Missing table 'class_RealmChatUser' for column 'contact'");
            }

            if (!columnTypes.containsKey("latestMessage")) {
                throw new IllegalStateException("Missing column 'latestMessage'");
            }
            if (columnTypes.get("latestMessage") != ColumnType.LINK) {
                throw new IllegalStateException("Invalid type 'RealmChatMessage' for column 'latestMessage'");
            }
            if (!transaction.hasTable("class_RealmChatMessage")) {
                throw new IllegalStateException("Missing table 'class_RealmChatMessage' for column 'latestMessage'");
            }

            if (!columnTypes.containsKey("messages")) {
                throw new IllegalStateException("Missing column 'messages'");
            }
            if (columnTypes.get("messages") != ColumnType.LINK_LIST) {
                throw new IllegalStateException("Invalid type 'RealmChatMessage' for column 'messages'");
            }
            if (!transaction.hasTable("class_RealmChatMessage")) {
                throw new IllegalStateException("Missing table 'class_RealmChatMessage' for column 'messages'");
            }

            if (!columnTypes.containsKey("chatStatus")) {
                throw new IllegalStateException("Missing column 'chatStatus'");
            }
            if (columnTypes.get("chatStatus") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'chatStatus'");
            }
        }
    }

    /**
     * Names are listed in the same order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("userId", "chatId", "contact", "latestMessage", "messages", "chatStatus");
    }


    /**
     * Keys missing from json leave the matching field unchanged. A JSON null is skipped only for
     * userId; a null for any other key reaches a getter such as getLong or getJSONObject, which
     * throws JSONException.
     */
    public static void populateUsingJsonObject(RealmChat obj, JSONObject json)
        throws JSONException {
        // Whether obj has a Realm decides where nested objects live: plain new instances when
        // standalone, new rows in the same Realm otherwise.
        boolean standAlone = obj.realm == null;
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((java.lang.String) json.getString("userId") );
        }
        if (json.has("chatId")) {
            obj.setChatId((long) json.getLong("chatId") );
        }
        if (json.has("contact")) {
            // In the managed case a new user row is created on every call, even when an equal
            // contact already exists.
            RealmChatUser contactObj = standAlone ? new RealmChatUser() : obj.realm.createObject(RealmChatUser.class);
            RealmChatUserRealmProxy.populateUsingJsonObject(contactObj, json.getJSONObject("contact"));
            obj.setContact(contactObj);
        }
        if (json.has("latestMessage")) {
            RealmChatMessage latestMessageObj = standAlone ? new RealmChatMessage() : obj.realm.createObject(RealmChatMessage.class);
            RealmChatMessageRealmProxy.populateUsingJsonObject(latestMessageObj, json.getJSONObject("latestMessage"));
            obj.setLatestMessage(latestMessageObj);
        }
        if (json.has("messages")) {
            // Only a standalone object gets a fresh empty list here, replacing any list it had; a
            // managed object appends to its stored links. For example, a managed chat with 2
            // linked messages and a JSON array of 3 ends with 5 links.
            if (standAlone) {
                obj.setMessages(new RealmList<RealmChatMessage>());
            }
            JSONArray array = json.getJSONArray("messages");
            for (int i = 0; i < array.length(); i++) {
                RealmChatMessage item = standAlone ? new RealmChatMessage() : obj.realm.createObject(RealmChatMessage.class);
                RealmChatMessageRealmProxy.populateUsingJsonObject(item, array.getJSONObject(i));
                obj.getMessages().add(item);
            }
        }
        if (json.has("chatStatus")) {
            obj.setChatStatus((int) json.getInt("chatStatus") );
        }
    }

    /**
     * Reads one JSON object from the reader's current position and leaves the reader after the
     * closing brace, so a caller reading a larger document can continue. Keys may come in any
     * order, and unknown keys or JSON null values are consumed by skipValue and leave the field
     * unchanged.
     */
    public static void populateUsingJsonStream(RealmChat obj, JsonReader reader)
        throws IOException {
        boolean standAlone = obj.realm == null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((java.lang.String) reader.nextString());
            } else if (name.equals("chatId") && reader.peek() != JsonToken.NULL) {
                obj.setChatId((long) reader.nextLong());
            } else if (name.equals("contact") && reader.peek() != JsonToken.NULL) {
                RealmChatUser contactObj = standAlone ? new RealmChatUser() : obj.realm.createObject(RealmChatUser.class);
                // The nested proxy consumes the whole nested object, braces included, before the
                // loop reads the next name.
                RealmChatUserRealmProxy.populateUsingJsonStream(contactObj, reader);
                obj.setContact(contactObj);
            } else if (name.equals("latestMessage") && reader.peek() != JsonToken.NULL) {
                RealmChatMessage latestMessageObj = standAlone ? new RealmChatMessage() : obj.realm.createObject(RealmChatMessage.class);
                RealmChatMessageRealmProxy.populateUsingJsonStream(latestMessageObj, reader);
                obj.setLatestMessage(latestMessageObj);
            } else if (name.equals("messages") && reader.peek() != JsonToken.NULL) {
                // Each array element must be a JSON object, since the message proxy reads it as
                // one; the same standalone and appending rules apply as in
                // populateUsingJsonObject.
                reader.beginArray();
                if (standAlone) {
                    obj.setMessages(new RealmList<RealmChatMessage>());
                }
                while (reader.hasNext()) {
                    RealmChatMessage item = standAlone ? new RealmChatMessage() : obj.realm.createObject(RealmChatMessage.class);
                    RealmChatMessageRealmProxy.populateUsingJsonStream(item, reader);
                    obj.getMessages().add(item);
                }
                reader.endArray();
            } else if (name.equals("chatStatus") && reader.peek() != JsonToken.NULL) {
                obj.setChatStatus((int) reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Always returns a new row from copy; update is not passed on, so copying the same object
     * twice gives two chat rows.
     */
    public static RealmChat copyOrUpdate(Realm realm, RealmChat object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * Creates a new RealmChat row and fills it from newObject, storing a null userId as an empty
     * string and copying related user and message objects through their proxies' copyOrUpdate with
     * the given update flag.
     */
    public static RealmChat copy(Realm realm, RealmChat newObject, boolean update) {

        RealmChat realmObject = realm.createObject(RealmChat.class);
        

        // Add all non-"object reference" fields
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setChatId(newObject.getChatId());

        // Create and prepopulate the related Objects in the Realm
        RealmChatUser contactObj = newObject.getContact();
        if (contactObj != null) {
            RealmChatUser cache = RealmChatUserRealmProxy.copyOrUpdate(realm, contactObj, update);
            realmObject.setContact(cache);
        }
        RealmChatMessage latestMessageObj = newObject.getLatestMessage();
        if (latestMessageObj != null) {
            RealmChatMessage cache = RealmChatMessageRealmProxy.copyOrUpdate(realm, latestMessageObj, update);
            realmObject.setLatestMessage(cache);
        }
        // Create and prepopulate the related Lists in the Realm
        RealmList<RealmChatMessage> messagesList = newObject.getMessages();
        // A null list leaves the new row's message links empty; otherwise items are appended in
        // the source order.
        if (messagesList != null) {
            RealmList<RealmChatMessage> messagesRealmList = realmObject.getMessages();
            for (int i = 0; i < messagesList.size(); i++) {
                RealmChatMessage messagesItem = messagesList.get(i);
                RealmChatMessage cache = RealmChatMessageRealmProxy.copyOrUpdate(realm, messagesItem, update);
                messagesRealmList.add(cache);
            }
        }
        realmObject.setChatStatus(newObject.getChatStatus());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row from newObject. Unlike copy, a null link or list
     * clears the stored one, so the row ends up mirroring newObject.
     */
    static RealmChat update(Realm realm, RealmChat realmObject, RealmChat newObject) {
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setChatId(newObject.getChatId());
        RealmChatUser contactObj = newObject.getContact();
        if (contactObj != null) {
            // The update flag passed down is whether the linked table has a primary key, while
            // list items below are always passed true.
            RealmChatUser cache = RealmChatUserRealmProxy.copyOrUpdate(realm, contactObj, realm.getTable(RealmChatUser.class).hasPrimaryKey());
            realmObject.setContact(cache);
        } else {
            realmObject.setContact(null);
        }
        RealmChatMessage latestMessageObj = newObject.getLatestMessage();
        if (latestMessageObj != null) {
            RealmChatMessage cache = RealmChatMessageRealmProxy.copyOrUpdate(realm, latestMessageObj, realm.getTable(RealmChatMessage.class).hasPrimaryKey());
            realmObject.setLatestMessage(cache);
        } else {
            realmObject.setLatestMessage(null);
        }
        RealmList<RealmChatMessage> messagesList = newObject.getMessages();
        RealmList<RealmChatMessage> messagesRealmList = realmObject.getMessages();
        // The stored links are cleared first so the result holds only newObject's messages; a null
        // list leaves it empty.
        messagesRealmList.clear();
        if (messagesList != null) {
            for (int i = 0; i < messagesList.size(); i++) {
                RealmChatMessage messagesItem = messagesList.get(i);
                RealmChatMessage cache = RealmChatMessageRealmProxy.copyOrUpdate(realm, messagesItem, true);
                messagesRealmList.add(cache);
            }
        }
        realmObject.setChatStatus(newObject.getChatStatus());
        return realmObject;
    }

    @Override
     public String toString() {
        // An object that is no longer valid yields fixed text without touching the row. Links
        // print only their type name or null and the list only its size, e.g. RealmChat =
        // [{userId:a},{chatId:5},{contact:null},...].
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmChat = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatId:");
        stringBuilder.append(getChatId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(getContact() != null ? "RealmChatUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestMessage:");
        stringBuilder.append(getLatestMessage() != null ? "RealmChatMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messages:");
        stringBuilder.append("RealmList<RealmChatMessage>[").append(getMessages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatStatus:");
        stringBuilder.append(getChatStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
     public int hashCode() {
        // The hash mixes Realm path, table name and row index with the usual 17 and 31 factors,
        // the same fields equals compares; a null path or name contributes 0.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded by xor of its high and low halves; for index 5 the high
        // half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
     public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmChatRealmProxy aRealmChat = (RealmChatRealmProxy)o;

        String path1 = realm.getPath();
        String path2 = aRealmChat.realm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        String tableName1 = row.getTable().getName();
        String tableName2 = aRealmChat.row.getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (row.getIndex() != aRealmChat.row.getIndex()) return false;

        return true;
    }

}
