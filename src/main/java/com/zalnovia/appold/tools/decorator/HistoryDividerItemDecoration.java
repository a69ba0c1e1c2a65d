/*
 * Looks up the theme's android:listDivider drawable and hands it to SimpleDividerItemDecoration to
 * draw.
 */
package com.zalnovia.appold.tools.decorator;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The system's list divider below every history row.
 */
public class HistoryDividerItemDecoration extends SimpleDividerItemDecoration {

    public HistoryDividerItemDecoration(Context context) {
        super(listDivider(context));
    }

    private static android.graphics.drawable.Drawable listDivider(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            return attributes.getDrawable(0);
        } finally {
            // Recycling in finally frees the TypedArray even if getDrawable throws; the drawable
            // has already been taken out by then.
            attributes.recycle();
        }
    }
}
