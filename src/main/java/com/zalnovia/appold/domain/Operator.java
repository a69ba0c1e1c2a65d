/*
 * Simple XML maps an operator element's name, mcc and mnc attributes onto the string fields, and
 * collects its prefix children into prefixList.
 */
package com.zalnovia.appold.domain;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * A mobile operator: its network code and the number prefixes it owns.
 */
@Root(name = "operator")
public class Operator {
    @Attribute(name = "name")
    private String name;
    @Attribute(name = "mcc")
    private String mcc;
    @Attribute(name = "mnc")
    private String mnc;
    /**
     * Inline means the prefix elements sit directly under operator, with no wrapping list element.
     */
    @ElementList(inline = true, entry = "prefix")
    private List<Prefix> prefixList;

    public String getName() {
        return name;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public List<Prefix> getPrefixList() {
        return prefixList;
    }
}
