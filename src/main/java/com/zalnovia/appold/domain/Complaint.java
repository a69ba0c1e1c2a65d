/*
 * A serializable holder for one complaint. It keeps the transaction id and number as plain
 * strings, a question and an answer that may each be null, and a processed flag. Every field is
 * set and read through getters and setters that do no checks.
 */
package com.zalnovia.appold.domain;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * A complaint about one transaction: the user's question and, once processed, the answer.
 */
public class Complaint implements Serializable {

    private String mTransactionId;
    private String mMsisdn;
    @Nullable
    private String mQuestion;
    @Nullable
    private String mAnswer;
    /**
     * False until setProcessed is called. Nothing here ties this flag to whether an answer is
     * present.
     */
    private boolean mProcessed;

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public void setMsisdn(String msisdn) {
        mMsisdn = msisdn;
    }

    @Nullable
    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(@Nullable String question) {
        mQuestion = question;
    }

    @Nullable
    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(@Nullable String answer) {
        mAnswer = answer;
    }

    public boolean isProcessed() {
        return mProcessed;
    }

    public void setProcessed(boolean processed) {
        mProcessed = processed;
    }
}
