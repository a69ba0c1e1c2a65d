/*
 * Sets only the bottom offset, either in pixels or, through the second constructor, from a
 * dimension resource converted to pixels.
 */
package com.zalnovia.appold.tools.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces a list's rows apart: the padding goes below every row but the last.
 */
public class PaddingDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public PaddingDividerItemDecoration(int paddingPx) {
        this.padding = paddingPx;
    }

    public PaddingDividerItemDecoration(Context context, @DimenRes int padding) {
        this(context.getResources().getDimensionPixelSize(padding));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offset; with 5 items, positions 0 to 3 get the
        // padding and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = padding;
        }
    }
}
