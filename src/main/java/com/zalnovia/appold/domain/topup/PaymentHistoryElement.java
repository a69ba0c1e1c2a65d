/*
 * Holds one legacy payment record as a plain bean with a getter and setter for every field, so
 * storage code can fill it and read it back field by field. The Long id comes from Identifiable,
 * which lets generic code get and set the key. Serializable lets the whole record be passed
 * between components. amount is a boxed Integer and may be null, while type and status are ints
 * that default to 0; a record whose type was never set therefore reads as a top-up.
 */
package com.zalnovia.appold.domain.topup;

import com.lid.android.commons.db.Identifiable;

import java.io.Serializable;
import java.util.Date;

/**
 * A legacy payment (top-up type 0, bill type 1) as kept in the history: what was bought, for
 * which number, the server's message and the transaction's status.
 */
public class PaymentHistoryElement implements Identifiable<Long>, Serializable {

    /**
     * Null until setId is called.
     */
    private Long id;
    private String msisd;
    private String productId;
    private String productName;
    private String fullDescription;
    private Date paymentDate;
    private String login;
    /**
     * Boxed, so callers must check it for null before unboxing it, unlike type and status.
     */
    private Integer amount;
    private int type;
    /**
     * Kept as text; it stays null when no serial number was set.
     */
    private String serialNumber;
    /**
     * A plain int that is 0 until setStatus is called; the meaning of its values is not defined
     * here.
     */
    private int status;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getMsisd() {
        return msisd;
    }

    public void setMsisd(String msisd) {
        this.msisd = msisd;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
