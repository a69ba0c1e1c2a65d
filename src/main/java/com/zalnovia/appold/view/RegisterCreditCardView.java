package com.zalnovia.appold.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ediva.bmb.R;

/**
 * The form of a new card: the holder's name and contacts, the card's number, expiry and CVV, and
 * the billing address. The scan button asks the listener to scan a card instead of typing it.
 */
public class RegisterCreditCardView extends LinearLayout {

    public interface ScannerListener {
        void onScanCard();
    }

    private EditText firstName;
    private EditText lastName;
    private EditText email;
    private EditText phoneNumber;
    private EditText cardNumber;
    private EditText month;
    private EditText year;
    private EditText address;
    private EditText city;
    private EditText zipCode;
    private EditText vcc;
    @Nullable
    private ScannerListener scannerListener;

    public RegisterCreditCardView(Context context) {
        this(context, null);
    }

    public RegisterCreditCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_register_credit_card, this, true);
        firstName = findViewById(R.id.et_card_first_name);
        lastName = findViewById(R.id.et_card_last_name);
        email = findViewById(R.id.et_card_email);
        phoneNumber = findViewById(R.id.et_card_phone);
        cardNumber = findViewById(R.id.et_card_number);
        month = findViewById(R.id.et_card_month);
        year = findViewById(R.id.et_card_year);
        address = findViewById(R.id.et_card_address);
        city = findViewById(R.id.et_card_city);
        zipCode = findViewById(R.id.et_card_zip);
        vcc = findViewById(R.id.et_card_vcc);
        findViewById(R.id.b_scan_card).setOnClickListener(v -> {
            if (scannerListener != null) {
                scannerListener.onScanCard();
            }
        });
    }

    public void setScannerListener(@Nullable ScannerListener listener) {
        scannerListener = listener;
    }

    /**
     * Every field is filled, the card number has 12 to 19 digits, the expiry is a month and a year
     * and the CVV 3 or 4 digits; the first wrong field shows why.
     */
    public boolean hasDataValid() {
        for (EditText field : new EditText[]{firstName, lastName, email, phoneNumber, cardNumber,
                month, year, address, city, zipCode, vcc}) {
            if (TextUtils.isEmpty(text(field))) {
                field.setError(getContext().getString(R.string.card_field_required));
                return false;
            }
        }
        if (!getCardNumber().matches("\\d{12,19}")) {
            cardNumber.setError(getContext().getString(R.string.card_number_invalid));
            return false;
        }
        if (!getMonth().matches("0?[1-9]|1[0-2]") || !getYear().matches("\\d{2}|\\d{4}")) {
            month.setError(getContext().getString(R.string.card_expiry_invalid));
            return false;
        }
        if (!getVCC().matches("\\d{3,4}")) {
            vcc.setError(getContext().getString(R.string.card_vcc_invalid));
            return false;
        }
        return true;
    }

    /** A scanned card: the digits, shown as the scanner formats them. */
    public void setCardNumber(@NonNull String raw, @NonNull String formatted) {
        cardNumber.setText(formatted);
    }

    /** A scanned holder's name: the last word is the last name. */
    public void setCardHolderName(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String trimmed = name.trim();
        int space = trimmed.lastIndexOf(' ');
        firstName.setText(space < 0 ? trimmed : trimmed.substring(0, space));
        lastName.setText(space < 0 ? "" : trimmed.substring(space + 1));
    }

    public void setExpireDate(int expiryMonth, int expiryYear) {
        month.setText(String.valueOf(expiryMonth));
        year.setText(String.valueOf(expiryYear));
    }

    public String getFirstName() {
        return text(firstName);
    }

    public String getLastName() {
        return text(lastName);
    }

    public String getEmail() {
        return text(email);
    }

    public String getPhoneNumber() {
        return text(phoneNumber);
    }

    /** The digits of the card number, without the spaces a scan shows. */
    public String getCardNumber() {
        return text(cardNumber).replaceAll("[\\s-]", "");
    }

    public String getMonth() {
        return text(month);
    }

    public String getYear() {
        return text(year);
    }

    public String getAddress() {
        return text(address);
    }

    public String getCity() {
        return text(city);
    }

    public String getZIPCode() {
        return text(zipCode);
    }

    public String getVCC() {
        return text(vcc);
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
