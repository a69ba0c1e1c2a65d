// Stand-in for com.lid.android.commons.auth.Params (the LID commons library, which no registry
// serves): the ordered name/value pairs of a legacy request. set replaces an earlier value.
package com.lid.android.commons.auth;

import java.util.LinkedHashMap;

public class Params extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public void set(String name, String value) {
        put(name, value);
    }
}
