package com.zalnovia.app.models.wisata;

import java.io.Serializable;
import java.util.List;

/**
 * A ticket type of a product; its detail and prices are loaded when the row is shown.
 */
public class BmgProductType implements Serializable {
    public String uuid;
    public String title;
    public transient boolean loading;
    public BmgProductTypeDetail detail;
    public List<BmgProductPrice> prices;
}
