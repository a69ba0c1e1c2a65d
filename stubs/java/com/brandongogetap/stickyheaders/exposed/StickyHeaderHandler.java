// Stand-in for the sticky-headers library's StickyHeaderHandler (no registry serves it): gives
// StickyLayoutManager the adapter's live item list. The app passes it as a lambda.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {

    List<?> getAdapterData();
}
