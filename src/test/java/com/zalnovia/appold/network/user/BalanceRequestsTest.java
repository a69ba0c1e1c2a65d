/*
 * Calls the balance requests directly through loadDataFromNetwork, which returns the response
 * before the assertions run. Each test checks the server's user records and what the app keeps:
 * the balance in PreferenceSettings, history rows in history.realm, the profile picture address
 * and the VA favourites in va_favorites.realm. Every test logs a user in first, so the requests
 * run as that user.
 */
package com.zalnovia.appold.network.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.appold.domain.deposit.RealmFavoriteItem;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.transfer.TransferResponse;
import com.zalnovia.appold.domain.user.RefundResponse;
import com.zalnovia.appold.network.deposit.GetFavoritesRequest;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;
import com.zalnovia.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import io.realm.Realm;

/** The balance requests no screen starts: transfer, cash out with its proof, uploads, VA favourites. */
public class BalanceRequestsTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes a few fixed bytes to proof.png in the cache directory, replacing any earlier copy,
     * and returns that file for upload.
     */
    private static File image(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    /**
     * Returns null when history.realm has no row with that transaction id.
     */
    private RealmHistoryItem history(String transactionId) {
        return Realm.getInstance(app, "history.realm").where(RealmHistoryItem.class)
                .equalTo("transactionId", transactionId).findFirst();
    }

    @Test
    public void transferMovesTheBalanceAndIsKeptInTheHistory() throws Exception {
        StandInServer.User receiver = server.addUser("6281100051", "pw", 0);
        StandInServer.User sender = loggedInUser("6281100050", "pw", 50000);

        // Sender 50000 − 20000 = 30000 and receiver 0 + 20000 = 20000 on the server; the sender's
        // stored balance must follow the server's.
        TransferResponse response = new UserTransferBalanceRequest(app, receiver.userName, 20000, "lunch", null)
                .loadDataFromNetwork();

        assertEquals(30000, sender.balance);
        assertEquals(20000, receiver.balance);
        assertEquals(30000, PreferenceSettings.from(app).getBalance());
        RealmHistoryItem item = history(response.getTrxId());
        assertEquals(3, item.getType());
        // The history row keeps the receiver's number under KEY_PHONE in its request params.
        assertEquals("6281100051", RealmUtils.findValue(item.getRequestParams(), "KEY_PHONE"));
    }

    @Test
    public void cashOutUploadsTheProofThenTakesTheAmount() throws Exception {
        StandInServer.User user = loggedInUser("6281100053", "pw", 80000);
        File proof = image(app);

        RefundResponse response = new UserRefundBalanceRequest(app, "BCA", "1234567890", "Budi Santoso", 30000,
                "savings", proof).loadDataFromNetwork();

        // 80000 − 30000 = 50000, both on the server record and in the stored balance.
        assertEquals(50000, user.balance);
        assertEquals(50000, PreferenceSettings.from(app).getBalance());
        // After a successful cash out the proof file is expected to be gone from the cache
        // directory.
        assertFalse(proof.exists());
        assertEquals(2, history(response.getTrxId()).getType());
    }

    @Test
    public void cashOutWithoutAProofImageIsNotSent() throws Exception {
        StandInServer.User user = loggedInUser("6281100054", "pw", 80000);
        try {
            new UserRefundBalanceRequest(app, "BCA", "1234567890", "Budi", 30000, null,
                    new File(app.getCacheDir(), "missing.png")).loadDataFromNetwork();
            // fail() throws AssertionError, an Error and not an Exception, so the catch below does
            // not swallow it; only an Exception from the request lands there.
            fail();
        } catch (Exception e) {
            assertEquals("Incorrect file.", e.getMessage());
        }
        // Nothing is taken when the file is missing: the server balance stays at 80000.
        assertEquals(80000, user.balance);
    }

    @Test
    public void profilePictureUploadKeepsItsAddress() throws Exception {
        StandInServer.User user = loggedInUser("6281100055", "pw", 0);

        new FileUploadRequest(app, FileUploadRequest.FileType.TYPE_PROFILE, image(app), true).loadDataFromNetwork();

        // The stored address is server.url() + "web/images/" + rsId + "-Profile.png"; for an rsId
        // of "R1" it ends in "web/images/R1-Profile.png".
        assertEquals(server.url() + "web/images/" + user.rsId + "-Profile.png", PreferenceSettings.from(app).getProfilePic());
    }

    @Test
    public void vaFavouritesAreEachUsersOwnAndReplaceTheStoredOnes() throws Exception {
        loggedInUser("6281100056", "pw", 0);
        // The first user's favourites are fetched and stored before the second user logs in.
        new GetFavoritesRequest(app).loadDataFromNetwork();
        loggedInUser("6281100057", "pw", 0);

        new GetFavoritesRequest(app).loadDataFromNetwork();

        // Two rows after the second fetch show that the first user's favourites were replaced, not
        // added to; the expected virtual account ends with the second user's login.
        assertEquals(2, Realm.getInstance(app, "va_favorites.realm").where(RealmFavoriteItem.class).count());
        assertTrue(Realm.getInstance(app, "va_favorites.realm").where(RealmFavoriteItem.class)
                .equalTo("virtualAccount", "88086281100057").findFirst() != null);
    }
}
