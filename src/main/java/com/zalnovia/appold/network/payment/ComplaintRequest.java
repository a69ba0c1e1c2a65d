/*
 * Picks the command and the service call from whether the complaint's transaction id is already
 * stored locally. The public constructor does that lookup once, and loadDataFromNetwork then
 * either asks for the status or submits the question. The first element of the server's list is
 * copied into the complaint, which is written back to the database before that element is
 * returned.
 */
package com.zalnovia.appold.network.payment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.db.ComplaintDBFacade;
import com.zalnovia.appold.domain.Complaint;
import com.zalnovia.appold.domain.history.ComplaintResponse;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.app.data.network.util.ServerException;

/**
 * Sends a new complaint, or asks again about one already sent (stored by ComplaintDBFacade), and
 * keeps the server's answer on the device.
 */
public class ComplaintRequest extends AbstractRequest<ComplaintResponse, PaymentService> {

    private static final String COMMAND_NEW = "Complaint";
    private static final String COMMAND_CHECK = "ComplaintStatus";

    @NonNull
    private final Complaint mComplaint;
    private final boolean mIsSent;

    public ComplaintRequest(@NonNull Context context, @NonNull Complaint complaint) {
        // The database lookup runs on the caller's thread when the request is built, so a
        // complaint saved after that does not change which call this request makes.
        this(context, complaint, new ComplaintDBFacade().getComplaint(complaint.getTransactionId()) != null);
    }

    private ComplaintRequest(@NonNull Context context, @NonNull Complaint complaint, boolean isSent) {
        super(context, isSent ? COMMAND_CHECK : COMMAND_NEW, ComplaintResponse.class, PaymentService.class);
        mComplaint = complaint;
        mIsSent = isSent;
    }

    @Override
    public ComplaintResponse loadDataFromNetwork() throws Exception {
        final ComplaintResponse.List list = mIsSent
                ? getService().checkComplaint(mComplaint.getTransactionId(), getShortLoginParams())
                : getService().newComplaint(mComplaint.getTransactionId(), mComplaint.getMsisdn(),
                        mComplaint.getQuestion(), getShortLoginParams());
        // A missing or empty list becomes a ServerException before anything is copied or saved, so
        // the stored complaint is left unchanged.
        if (list == null || list.isEmpty()) {
            throw new ServerException("", "No answer to the complaint");
        }
        final ComplaintResponse response = list.get(0);
        mComplaint.setQuestion(response.getQuestion());
        mComplaint.setAnswer(response.getAnswer());
        mComplaint.setProcessed(response.isProcessed());
        new ComplaintDBFacade().saveComplaint(mComplaint);
        return response;
    }
}
