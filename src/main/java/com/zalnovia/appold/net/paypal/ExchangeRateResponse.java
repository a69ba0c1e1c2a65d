package com.zalnovia.appold.net.paypal;

/**
 * The PayPal exchange rate: US dollars per rupiah, as the rate page answers it (0 when unknown).
 */
public class ExchangeRateResponse {
    private double exchangeRate;

    public void setExchangeRate(String text) {
        try {
            exchangeRate = Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            exchangeRate = 0;
        }
    }

    public double getExchangeRate() {
        return exchangeRate;
    }
}
