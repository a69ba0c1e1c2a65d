/*
 * Holds one deposit payment, filled by Gson from the server response and stored through the local
 * database as an Identifiable with a Long ID. It also serves as a HistoryElement: the status
 * doubles as the description, only non-pending entries allow a complaint, and complaint IDs are
 * built from the payment ID. A null amount reads as zero, and kind defaults to 0.
 */
package com.zalnovia.appold.net.deposit;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.topup.HistoryElement;
import com.zalnovia.appold.net.base.BaseJSONElement;
import com.google.gson.annotations.SerializedName;
import com.lid.android.commons.db.Identifiable;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class DepositJSONElement extends BaseJSONElement implements Identifiable<Long>, HistoryElement
{
      public static final String STATUS_PENDING = "Pending";
      public static final String STATUS_CONFIRM = "Confirm";
      @SerializedName("payment_id") private String mPaymentId;
      @SerializedName("rs_id") private String mRsId;
      @SerializedName("gross_amount") private Integer grossAmount;
      /**
       * Local database ID, separate from the server's payment ID; it stays null until setId is
       * called.
       */
      private Long mId;
      private Date payment_date;
      private Integer amount;
      private String status;
      private String fullDescription;

      /**
       * DepositReceiver sets this from the response, and CreditCardCheckReceiver reads it,
       * deleting kind 4 elements on its payment-failed code.
       */
      @NonNull private Integer kind = 0;
      private String sam;

      @Override
      public String getFullDescription()
      {
            return fullDescription;
      }

      @Override
      public boolean isComplainEnable()
      {
            // A pending deposit cannot be complained about. A null status does not count as
            // pending, so it allows a complaint.
            return !isPending();
      }

      public void setFullDescription(String fullDescription)
      {
            this.fullDescription = fullDescription;
      }

      @Override
      @Nullable
      public Long getId()
      {
            return mId;
      }

      @Override
      public void setId(@Nullable Long id)
      {
            mId = id;
      }

      public String getPaymentId()
      {
            return mPaymentId;
      }

      public void setPaymentId(String paymentId)
      {
            mPaymentId = paymentId;
      }

      @Override
      public String getTrxIdForComplain()
      {
            // Payment ID "123" gives "P123"; a null ID yields "Pnull" through string
            // concatenation.
            return "P" + getPaymentId();
      }

      @Override
      public Date getPaymentDate()
      {
            return payment_date;
      }

      public void setPayment_date(Date payment_date)
      {
            this.payment_date = payment_date;
      }

      public String getRsId()
      {
            return mRsId;
      }

      public void setRsId(String rsId)
      {
            mRsId = rsId;
      }

      @Override
      @NonNull
      public Integer getAmount()
      {
            // A null value, such as a field missing from the JSON, reads as 0, so callers like the
            // %d format in DepositReceiver always get a number.
            return amount == null ? 0 : amount;
      }

      @NonNull
      public Integer getGrossAmount()
      {
            return grossAmount == null ? 0 : grossAmount;
      }

      @Override
      public String getDescription()
      {
            // Returns the status string as the description.
            return status;
      }

      public void setAmount(Integer amount)
      {
            this.amount = amount;
      }

      public String getStatus()
      {
            return status;
      }

      public void setStatus(String status)
      {
            this.status = status;
      }

      public boolean isPending()
      {
            return STATUS_PENDING.equalsIgnoreCase(getStatus());
      }

      @NonNull
      public Integer getKind()
      {
            return kind;
      }

      public void setKind(@NonNull Integer kind)
      {
            this.kind = kind;
      }

      public void setSam(String sam)
      {
            this.sam = sam;
      }

      public String getSam()
      {
            return sam;
      }

      @Override
      public String getMSISDNForComplain()
      {
            return "PAYMENT";
      }
}
