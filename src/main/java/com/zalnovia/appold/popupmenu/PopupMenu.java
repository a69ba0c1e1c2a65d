/*
 * Collects menu entries in a list and, on show, turns them into an Android PopupMenu whose item
 * ids are list positions, so a single click listener can dispatch each click back to its entry.
 */
package com.zalnovia.appold.popupmenu;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row menu built entry by entry (title, icon, action) and shown at the row's overflow button.
 */
public class PopupMenu {

    @NonNull
    private final Context mContext;
    /**
     * The list order is both the display order and the id mapping. Entries added after show() do
     * not appear on a popup that is already built.
     */
    @NonNull
    private final List<Entry> mEntries = new ArrayList<>();

    public PopupMenu(@NonNull Context context) {
        mContext = context;
    }

    public void add(@StringRes int title, @DrawableRes int icon, @NonNull OnItemSelectedListener listener) {
        mEntries.add(new Entry(title, icon, listener));
    }

    /**
     * Shows the entries in the order added; the item id is the entry's position.
     */
    @NonNull
    public android.widget.PopupMenu show(@NonNull View anchor) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(mContext, anchor);
        for (int i = 0; i < mEntries.size(); i++) {
            popup.getMenu().add(0, i, i, mEntries.get(i).title).setIcon(mEntries.get(i).icon);
        }
        popup.setOnMenuItemClickListener(item -> {
            mEntries.get(item.getItemId()).listener.onItemSelected(item);
            // Returning true tells Android the click was consumed; the entry's listener returns
            // nothing.
            return true;
        });
        popup.show();
        return popup;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(@NonNull MenuItem item);
    }

    /**
     * Holds resource ids, not resolved text or drawables; the Android menu resolves them when it
     * is shown.
     */
    private static final class Entry {
        final int title;
        final int icon;
        final OnItemSelectedListener listener;

        Entry(int title, int icon, OnItemSelectedListener listener) {
            this.title = title;
            this.icon = icon;
            this.listener = listener;
        }
    }
}
