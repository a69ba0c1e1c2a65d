/*
 * Holds one train passenger as read from JSON by Gson: names, contact data, passenger type,
 * nationality, an identity card number and three dates parsed through a custom adapter. The
 * getters return string fields as non-null values, while the dates may be null. equals and
 * hashCode compare every field, rsId included, and getId is derived from hashCode, so the id
 * follows the content. The nested List type lets a JSON array of passengers be read as one
 * concrete class.
 */
package com.zalnovia.app.data.network.dto.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.utils.gson.GSonDate_MM_dd_yyyy;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Passenger record read by Gson. String fields start as empty strings, so a key missing from the
 * JSON still leaves a non-null value; an explicit JSON null sets them to null, which the getters
 * return as an empty string.
 */
public class TrainPassengerResponse {
    /**
     * Returns the decimal text of hashCode, which is computed from the field contents. Two equal
     * passengers therefore share an id, two different ones can collide, and the id changes if any
     * field is altered, including a Date returned by a getter.
     */
    @NonNull
    public String getId() {
        return String.valueOf(this.hashCode());
    }

    /**
     * Has no getter; it only takes part in equals and hashCode.
     */
    @SerializedName("rs_id")
    @NonNull
    private String rsId = "";

    @SerializedName("first_name")
    @NonNull
    private String firstName = "";

    @SerializedName("last_name")
    @NonNull
    private String lastName = "";

    /**
     * Read through the GSonDate_MM_dd_yyyy adapter instead of Gson's default date handling; stays
     * null when the key is absent.
     */
    @JsonAdapter(GSonDate_MM_dd_yyyy.class)
    @SerializedName("birth_date")
    @Nullable
    private Date birthDate;

    @SerializedName("email")
    @NonNull
    private String email = "";

    @SerializedName("phone")
    @NonNull
    private String phone = "";

    @SerializedName("salutation")
    @NonNull
    private String salutation = "";

    @SerializedName("type")
    @NonNull
    private String type = "";

    @SerializedName("nationality")
    @NonNull
    private String nationality = "";

    @SerializedName("card_number")
    @NonNull
    private String cardNumber = "";

    @JsonAdapter(GSonDate_MM_dd_yyyy.class)
    @SerializedName("card_expiry_date")
    @Nullable
    private Date cardExpiryDate;

    @JsonAdapter(GSonDate_MM_dd_yyyy.class)
    @SerializedName("card_issue_date")
    @Nullable
    private Date cardIssueDate;

    @NonNull
    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    @NonNull
    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    @Nullable
    public Date getBirthDate() {
        // Returns the stored Date itself, not a copy, so changing it also changes equals, hashCode
        // and getId for this object.
        return birthDate;
    }

    @NonNull
    public String getEmail() {
        return email != null ? email : "";
    }

    @NonNull
    public String getPhone() {
        return phone != null ? phone : "";
    }

    @NonNull
    public String getSalutation() {
        return salutation != null ? salutation : "";
    }

    @NonNull
    public String getType() {
        return type != null ? type : "";
    }

    @NonNull
    public String getNationality() {
        return nationality != null ? nationality : "";
    }

    @NonNull
    public String getCardNumber() {
        return cardNumber != null ? cardNumber : "";
    }

    @Nullable
    public Date getCardExpiryDate() {
        return cardExpiryDate;
    }

    @Nullable
    public Date getCardIssueDate() {
        return cardIssueDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TrainPassengerResponse that = (TrainPassengerResponse) o;
        // String fields are compared null-safely: two nulls count as equal, and null against a
        // value does not.
        if (!Objects.equals(this.rsId, that.rsId)) {
            return false;
        }

        if (!Objects.equals(this.firstName, that.firstName)) {
            return false;
        }
        if (!Objects.equals(this.lastName, that.lastName)) {
            return false;
        }
        // Gives the same result as Objects.equals on the two dates: a null date matches only
        // another null.
        if (birthDate != null ? !this.birthDate.equals(that.birthDate) : that.birthDate != null) {
            return false;
        }
        if (!Objects.equals(this.email, that.email)) {
            return false;
        }
        if (!Objects.equals(this.phone, that.phone)) {
            return false;
        }
        if (!Objects.equals(this.salutation, that.salutation)) {
            return false;
        }
        if (!Objects.equals(this.type, that.type)) {
            return false;
        }
        if (!Objects.equals(this.nationality, that.nationality)) {
            return false;
        }
        if (!Objects.equals(this.cardNumber, that.cardNumber)) {
            return false;
        }


        if (cardExpiryDate != null ?
                !this.cardExpiryDate.equals(that.cardExpiryDate) : that.cardExpiryDate != null) {
            return false;
        }

        // The last date check decides the result directly, so every earlier field has already
        // matched when this line runs.
        return cardIssueDate != null ? cardIssueDate.equals(that.cardIssueDate) : that.cardIssueDate == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, so equal objects hash alike; add or
        // remove a field in both places. A null date or string adds 0.
        int result = Objects.hashCode(rsId);

        // Each step multiplies by 31 before adding, so the same values in swapped fields usually
        // hash differently: for two fields hashing to 1 and 2 the result is 31*1+2 = 33, while
        // swapped it is 31*2+1 = 63.
        result = 31 * result + Objects.hashCode(firstName);
        result = 31 * result + Objects.hashCode(lastName);
        result = 31 * result + (birthDate != null ? birthDate.hashCode() : 0);

        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(salutation);
        result = 31 * result + Objects.hashCode(type);
        result = 31 * result + Objects.hashCode(nationality);
        result = 31 * result + Objects.hashCode(cardNumber);

        result = 31 * result + (cardExpiryDate != null ? cardExpiryDate.hashCode() : 0);
        result = 31 * result + (cardIssueDate != null ? cardIssueDate.hashCode() : 0);

        return result;
    }

    /**
     * A concrete, non-generic subclass lets Gson and Retrofit read a JSON array of passengers
     * without a separate type token, since ArrayList<TrainPassengerResponse> loses its element
     * type at runtime.
     */
    public static class List extends ArrayList<TrainPassengerResponse> {
    }
}
