// Stand-in for the sticky-headers library's StickyHeader marker (no registry serves it): list
// items that head a section (country, city) implement it.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
