/*
 * Simple XML reads the root operators element and collects each inline operator child into the
 * list.
 */
package com.zalnovia.appold.domain;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The mobile operators of res/raw/operators.
 */
@Root(name = "operators")
public class OperatorList {
    @ElementList(inline = true, entry = "operator")
    private List<Operator> operators;

    public List<Operator> getOperators() {
        return operators;
    }
}
