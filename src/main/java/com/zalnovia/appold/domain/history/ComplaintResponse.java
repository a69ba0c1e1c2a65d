/*
 * Describes one complaint as Gson reads it from the server. Callers get its text, its answer and
 * whether it is closed, and the List subclass lets a reply be read as a typed list.
 */
package com.zalnovia.appold.domain.history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A complaint as the server keeps it: status "Open" until it is answered, then "Closed".
 */
public class ComplaintResponse {

    @SerializedName("transid")
    private String transactionId;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("complain_text")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("status")
    private String status;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * The check ignores case and handles null. "CLOSED" gives true, while "Open", any other text
     * or a missing status gives false.
     */
    public boolean isProcessed() {
        return "Closed".equalsIgnoreCase(status);
    }

    public static class List extends ArrayList<ComplaintResponse> {
    }
}
