/*
 * Stores a shop order in Realm: contact and address, courier and shipping cost, totals and the
 * ordered items. SubmitOrder copies it into an order ready to send. It reads every field except
 * orderId, status, orderDate and totalPrice.
 */
package com.zalnovia.appold.domain.products;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmSubmitOrderRealmProxy.
 */
public class RealmSubmitOrder extends RealmObject {

    private String orderId;
    private String status;
    /**
     * A long, which is 0 on a new object until setOrderDate runs.
     */
    private long orderDate;
    /**
     * SubmitOrder.validate first needs both name and phone to be non-empty, then both address and
     * city. Otherwise it returns the first message that applies.
     */
    private String name;
    private String email;
    private String address;
    private String phone;
    private String zipCode;
    private String note;
    private String country;
    private String province;
    private String city;
    /**
     * If the courier is null or empty, SubmitOrder ignores shippingCost and treats the cost as
     * unknown. validate then asks for a courier.
     */
    private String courier;
    /**
     * This is read only when a courier is set. A cost of 9000 then adds 9000 to SubmitOrder's
     * total, while an empty courier adds nothing.
     */
    private int shippingCost;
    /**
     * Stored on its own. SubmitOrder.getTotalPrice works the total out from the items and shipping
     * instead of reading this field.
     */
    private int totalPrice;
    /**
     * SubmitOrder loops over this list without a null check, so it must be set, even if empty,
     * before that copy. An empty list makes validate report an empty order.
     */
    private RealmList<RealmSubmitOrderItem> items;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public int getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(int shippingCost) {
        this.shippingCost = shippingCost;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public RealmList<RealmSubmitOrderItem> getItems() {
        return items;
    }

    public void setItems(RealmList<RealmSubmitOrderItem> items) {
        this.items = items;
    }
}
