package com.zalnovia.appold.domain;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A number prefix in local form, such as 0812.
 */
@Root(name = "prefix")
public class Prefix {
    @Text
    private String prefix;

    public String getPrefix() {
        return prefix;
    }
}
