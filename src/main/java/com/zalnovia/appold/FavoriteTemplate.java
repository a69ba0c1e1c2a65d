package com.zalnovia.appold;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A favourite of the server: a named number (phone or bill account) with its operator and product,
 * of type 0 (top-up) or 1 (bill). A template without an id is not saved yet.
 */
public class FavoriteTemplate implements Serializable {

    @Nullable
    private Long mId;
    @Nullable
    private String mProductId;
    @Nullable
    private String mTemplateName;
    /** The phone number or bill account id: read as getNumber, written as setPhoneNumber. */
    @Nullable
    private String mNumber;
    @Nullable
    private String mOperator;
    private int mType;

    @Nullable
    public Long getId() {
        return mId;
    }

    public void setId(@Nullable Long id) {
        mId = id;
    }

    @Nullable
    public String getProductId() {
        return mProductId;
    }

    public void setProductId(@Nullable String productId) {
        mProductId = productId;
    }

    @Nullable
    public String getTemplateName() {
        return mTemplateName;
    }

    public void setTemplateName(@Nullable String templateName) {
        mTemplateName = templateName;
    }

    @Nullable
    public String getNumber() {
        return mNumber;
    }

    public void setPhoneNumber(@Nullable String number) {
        mNumber = number;
    }

    @Nullable
    public String getOperator() {
        return mOperator;
    }

    public void setOperator(@Nullable String operator) {
        mOperator = operator;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public static class List extends ArrayList<FavoriteTemplate> {

        public List() {
        }

        public List(java.util.List<FavoriteTemplate> templates) {
            super(templates);
        }
    }
}
