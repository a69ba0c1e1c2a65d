package com.zalnovia.app.models.wisata;

import java.io.Serializable;
import java.util.List;

/**
 * A BMG tourism product of a city. Detail and types are loaded later and kept on the product; the
 * rate turns its SGD prices into rupiah.
 */
public class BmgProduct implements Serializable {
    public String uuid;
    public String title;
    public float basePrice;
    public float rates;
    public transient boolean loading;
    public BmgProductDetail detail;
    public List<BmgProductType> types;
}
