/*
 * Robolectric tests of the Realm model proxies and the JSON import used by the app's history,
 * favourites and USSD models. They cover writing history items with linked entries and reading
 * them back from a new instance, filling standalone and managed objects from JSONObject and
 * JsonReader, refusing a class without a proxy, schema checks on tables, and copying a standalone
 * object graph into a Realm. Each test opens a named file from the application context and closes
 * it before returning. Several assertions show that string fields left unset read back as "" from
 * managed objects, while a standalone object keeps null.
 */
package io.realm;

import android.content.Context;
import android.util.JsonReader;

import com.zalnovia.appold.domain.history.RealmEntryItem;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.ussd.RealmParamItem;

import java.io.StringReader;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RealmProxiesTest {

    /**
     * The application context from Robolectric, from which every Realm file in these tests is
     * opened.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyItemWithParamsIsReadBackFromANewInstanceOnTheSameFile() {
        Realm realm = Realm.getInstance(context, "history.realm");
        realm.beginTransaction();
        RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);
        item.setUserId("rs-1");
        item.setType(6);
        item.setTransactionId("T-100");
        item.setAmount(450000);
        item.setServerMessage("Sukses");
        item.setStatus(1);
        RealmEntryItem entry = realm.createObject(RealmEntryItem.class);
        entry.setKey("KEY_FLIGHT_PARTNER_TRX_ID");
        entry.setValue("P-77");
        item.getRequestParams().add(entry);
        realm.commitTransaction();
        // Once its Realm is closed, a managed object is no longer valid, so the data must be read
        // back through a new instance.
        realm.close();
        assertFalse(item.isValid());

        Realm again = Realm.getInstance(context, "history.realm");
        // getInstance after close returns a different Realm object, so the read below goes through
        // the file rather than through cached objects.
        assertNotSame(realm, again);
        RealmHistoryItem read = again.where(RealmHistoryItem.class)
                .equalTo("type", 6)
                .equalTo("transactionId", "T-100")
                .findFirst();
        assertEquals("rs-1", read.getUserId());
        assertEquals(450000, read.getAmount());
        // The serial number was never set, yet it reads back as "" rather than null.
        assertEquals("", read.getSerialNumber());
        assertEquals(1, read.getRequestParams().size());
        assertEquals("KEY_FLIGHT_PARTNER_TRX_ID", read.getRequestParams().get(0).getKey());
        assertEquals("P-77", read.getRequestParams().get(0).getValue());
        // Both conditions must match: the same transaction id with type 7 finds nothing.
        assertNull(again.where(RealmHistoryItem.class).equalTo("type", 7).equalTo("transactionId", "T-100").findFirst());
        again.close();
    }

    @Test
    public void populateUsingJsonObjectFillsAStandaloneItemAndItsParams() throws Exception {
        RealmHistoryItem item = new RealmHistoryItem();
        // The item belongs to no Realm; populating it still fills the plain fields and builds the
        // params list with both entries in JSON order.
        new RealmJsonImpl().populateUsingJsonObject(item, new JSONObject(
                "{\"type\":3,\"transactionId\":\"T-5\",\"amount\":25000,\"status\":1,"
                        + "\"requestParams\":[{\"key\":\"KEY_BANK\",\"value\":\"BCA\"},{\"key\":\"KEY_NOTE\",\"value\":\"rent\"}]}"));

        assertEquals(3, item.getType());
        assertEquals(25000, item.getAmount());
        // userId is absent from the JSON and stays null on this standalone item, unlike the
        // managed reads below, which return "".
        assertNull(item.getUserId());
        assertEquals(2, item.getRequestParams().size());
        assertEquals("rent", item.getRequestParams().get(1).getValue());
    }

    @Test
    public void populateUsingJsonStreamFillsAManagedFavoriteAndLinksItsParams() throws Exception {
        Realm realm = Realm.getInstance(context, "favorites.realm");
        realm.beginTransaction();
        RealmFavoriteTransaction favorite = realm.createObject(RealmFavoriteTransaction.class);
        // The favourite is managed, so population runs inside the write transaction; the null
        // userId and the unknown extra array are accepted without error.
        new RealmJsonImpl().populateUsingJsonStream(favorite, new JsonReader(new StringReader(
                "{\"name\":\"Home\",\"userId\":null,\"extra\":[1,2],\"timestamp\":99,"
                        + "\"params\":[{\"key\":\"KEY_NUMBER\",\"value\":\"08123\"}]}")));
        realm.commitTransaction();

        RealmFavoriteTransaction read = realm.where(RealmFavoriteTransaction.class).equalTo("timestamp", 99L).findFirst();
        assertEquals("Home", read.getName());
        assertEquals("", read.getUserId());
        assertEquals("08123", read.getParams().get(0).getValue());
        // Linking the single param stores exactly one RealmEntryItem in the file.
        assertEquals(1, realm.where(RealmEntryItem.class).count());
        realm.close();
    }

    @Test(expected = RealmException.class)
    public void jsonForAClassWithoutProxyIsRefused() throws Exception {
        // The anonymous subclass has no generated proxy, so the JSON import throws RealmException
        // instead of filling it.
        new RealmJsonImpl().populateUsingJsonObject(new RealmHistoryItem() { }, new JSONObject("{}"));
    }

    @Test
    public void validateTableRefusesAMissingOrMistypedColumn() {
        Realm realm = Realm.getInstance(context, "broken.realm");
        realm.beginTransaction();
        // Columns are added straight to the tables: the param table has no value column, and the
        // entry table's value column is an integer, so both tables fail the checks below.
        Table params = realm.transaction.getTable("class_RealmParamItem");
        params.addColumn(ColumnType.STRING, "name");
        params.addColumn(ColumnType.STRING, "val");
        Table entries = realm.transaction.getTable("class_RealmEntryItem");
        entries.addColumn(ColumnType.STRING, "key");
        entries.addColumn(ColumnType.INTEGER, "value");
        realm.commitTransaction();

        try {
            // Creating a query validates the class's table first and reports the first problem
            // found, here the missing column.
            realm.where(RealmParamItem.class);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing column 'value'", e.getMessage());
        }
        try {
            // validateTable, called directly on the entry table, rejects the column because of its
            // type.
            RealmEntryItemRealmProxy.validateTable(realm.transaction);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Invalid type 'String' for column 'value'", e.getMessage());
        }
        realm.close();
    }

    @Test
    public void copyOrUpdateStoresAStandaloneItemWithItsParams() {
        RealmHistoryItem standalone = new RealmHistoryItem();
        standalone.setType(2);
        standalone.setTransactionId("R-1");
        standalone.setAmount(700);
        RealmEntryItem entry = new RealmEntryItem();
        entry.setKey("KEY_BANK");
        entry.setValue("BNI");
        standalone.setRequestParams(new RealmList<RealmEntryItem>());
        standalone.getRequestParams().add(entry);

        Realm realm = Realm.getInstance(context, "history.realm");
        realm.beginTransaction();
        // With update set to false, a managed copy of the item and its param is created in the
        // open transaction, and the copy is returned.
        RealmHistoryItem copy = RealmHistoryItemRealmProxy.copyOrUpdate(realm, standalone, false);
        realm.commitTransaction();

        // The standalone original is never managed and so reports not valid, while the returned
        // copy is live in the Realm.
        assertFalse(standalone.isValid());
        assertTrue(copy.isValid());
        assertEquals("", copy.getUserId());
        assertEquals(700, copy.getAmount());
        assertEquals("BNI", copy.getRequestParams().get(0).getValue());
        // Exactly one entry with this key is stored, so copying the item copied its param once.
        assertEquals(1, realm.where(RealmEntryItem.class).equalTo("key", "KEY_BANK").count());
        realm.close();
    }

}
