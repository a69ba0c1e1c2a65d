/*
 * Drives the main screen's inbox dialog. Tapping the inbox button shows a dialog fragment tagged
 * INBOX_MESSAGES_LIST, and its RecyclerView is read row by row. One test compares the server's
 * recorded message requests across a first opening and a reopening, so that the second fetch asks
 * only for newer messages. The other test opens a message and then reads the Room database to see
 * it marked as no longer new.
 */
package com.zalnovia.app.presentation.view.message;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.room.Room;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.data.db.CDatabase;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;
import com.zalnovia.server.MainCommands;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class InboxMessageListDialogTest extends AppTestBase {

    private static DialogFragment dialog(MainActivity activity, String key) {
        // Fragment commits run later, so pending ones are executed first; otherwise a dialog just
        // shown by a click may not yet be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(key);
    }

    private static RecyclerView openInbox(MainActivity activity) {
        activity.findViewById(R.id.main_inbox).performClick();
        return dialog(activity, "INBOX_MESSAGES_LIST").getView().findViewById(R.id.list_of_messages);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out the list at exactly 1000 by 2000 pixels binds its visible rows;
        // without it findViewHolderForAdapterPosition can return null for a position never laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void messagesLoadOnceThenOnlyNewerOnes() {
        loggedInUser("budi", "secret", 0);
        List<String> asked = MainCommands.of(server).messageRequests;
        // Only requests made after this point are compared, so any made while setting up the user
        // are left out.
        int before = asked.size();
        MainActivity activity = MainScreens.start();
        RecyclerView list = openInbox(activity);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        MainCommands.of(server).addMessage(104, "Profile", "2026-01-08 16:45:00", "Flash sale",
                "<p>Vouchers at half price today.</p>");
        dialog(activity, "INBOX_MESSAGES_LIST").dismissAllowingStateLoss();
        RecyclerView again = openInbox(activity);
        idleUntil(() -> again.getAdapter().getItemCount() == 3);
        // The first load asks with a null argument and the reopening with a timestamp string; the
        // new message then sits at row 0, with its date reformatted from dashes to slashes.
        assertEquals(Arrays.asList(null, "2026-01-07 08:15:00"), asked.subList(before, asked.size()));
        assertEquals(Arrays.asList("01/08/2026 16:45:00", "Flash sale"), visibleTexts(row(again, 0)));
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() {
        loggedInUser("budi", "secret", 0);
        MainActivity activity = MainScreens.start();
        RecyclerView list = openInbox(activity);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).performClick();
        DialogFragment message = dialog(activity, "INBOX_MESSAGE");
        idleUntil(() -> visibleTexts(message.getView()).contains("Scheduled maintenance"));

        CDatabase db = Room.databaseBuilder(activity, CDatabase.class, CDatabase.NAME)
                .allowMainThreadQueries().build();
        idleUntil(() -> !db.getInboxMessageDao().getMessage(103).blockingGet().isNew());
        db.close();
    }
}
