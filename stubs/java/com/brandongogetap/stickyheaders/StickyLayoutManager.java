// Stand-in for StickyLayoutManager of the sticky-headers library (com.brandongogetap.stickyheaders),
// which no registry serves. A vertical LinearLayoutManager: headers scroll with the list instead of
// pinning at the top, so the handler giving the adapter's items is taken but not needed.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {

    public StickyLayoutManager(Context context, @NonNull StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
    }
}
