/*
 * Holds one ticket type's data and the quantity ordered for it, in a flat, mutable form that
 * callers fill through setters. Gson does not read this class, since it has no serialized-name
 * keys. Each `@NonNull` String starts as "" so its getter returns "" rather than null until a
 * setter runs. The one exception is statusTicketName, which has no default. Several fields can be
 * set but have no getter, so the shown code can only read back the id, event name, quantity,
 * availability, description, ticket price and ticket type.
 */
package com.zalnovia.app.models.ticketevent;

import android.support.annotation.NonNull;

/**
 * The ticket type and quantity chosen for an event order.
 */
public class GroupTicketInfo {
    /**
     * Stays 0 until setTicketId is called; 0 is not told apart from a real id here.
     */
    private int ticketId;
    /**
     * The "" default keeps getEventName non-null before any set. The annotation on the setter is
     * only a lint hint, so passing null at run time is not stopped.
     */
    @NonNull
    private String eventName = "";
    private double eventPrice;
    /**
     * Stays 0 until setOrderQty runs. No setter here checks this quantity against availableQty or
     * maxBuyQty.
     */
    private int orderQty;
    /**
     * A boolean field starts false, so isAvailable reports false until setAvailable(true) is
     * called.
     */
    private boolean available;
    private int availableQty;
    @NonNull
    private String description = "";
    @NonNull
    private String startSale = "";
    @NonNull
    private String endSale = "";
    private int maxBuyQty;
    private double ticketPrice;
    private int ticketQty;
    private int statusTicket;
    private String statusTicketName;
    @NonNull
    private String ticketType = "";

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    public void setEventName(@NonNull String eventName) {
        this.eventName = eventName;
    }

    public void setEventPrice(double eventPrice) {
        this.eventPrice = eventPrice;
    }

    public int getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setAvailableQty(int availableQty) {
        this.availableQty = availableQty;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    public void setStartSale(@NonNull String startSale) {
        this.startSale = startSale;
    }

    public void setEndSale(@NonNull String endSale) {
        this.endSale = endSale;
    }

    public void setMaxBuyQty(int maxBuyQty) {
        this.maxBuyQty = maxBuyQty;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketQty(int ticketQty) {
        this.ticketQty = ticketQty;
    }

    public void setStatusTicket(int statusTicket) {
        this.statusTicket = statusTicket;
    }

    public void setStatusTicketName(String statusTicketName) {
        this.statusTicketName = statusTicketName;
    }

    @NonNull
    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(@NonNull String ticketType) {
        this.ticketType = ticketType;
    }
}
