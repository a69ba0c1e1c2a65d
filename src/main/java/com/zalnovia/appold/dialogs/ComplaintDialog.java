/*
 * Shows a complaint about one transaction, either as a new editable complaint or read-only with
 * its status and any answer. Read-only mode applies when an existing Complaint is passed in. The
 * static show methods put the complaint and the read-only flag into the arguments. onCreate reads
 * them back and dismisses when no complaint is found, and onViewCreated sets up the views from
 * both. Submitting copies the typed question into the complaint and sends it as a ComplaintRequest
 * through the host activity's spice manager, dismissing on success. onComplaintSubmitted and
 * getQuestionView are protected, so a subclass can change the submission.
 */
package com.zalnovia.appold.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.Complaint;
import com.zalnovia.appold.domain.history.ComplaintResponse;
import com.zalnovia.appold.domain.topup.HistoryElement;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.payment.ComplaintRequest;

public class ComplaintDialog extends GeneralDialog implements View.OnClickListener {

    private static final String ARG_COMPLAIN = "Complain";
    private static final String ARG_READ_ONLY = "ReadOnly";

    // Data
    @NonNull
    private Complaint mComplaint;

    /**
     * True when an existing complaint was supplied. It hides the submit button, disables editing
     * and shows the status row.
     */
    private boolean mIsReadMode;

    // UI
    private EditText mQuestion;
    private View mCancel;
    private View mSubmit;

    public static void show(@NonNull FragmentManager fm, @NonNull HistoryElement historyElement, @Nullable Complaint complaint) {
        show(fm, new ComplaintDialog(), historyElement.getTrxIdForComplain(),
                historyElement.getMSISDNForComplain(), complaint);
    }

    public static void show(@NonNull FragmentManager fm, @NonNull String trxId, @NonNull String msisdn, @Nullable Complaint complaint) {
        show(fm, new ComplaintDialog(), trxId, msisdn, complaint);
    }

    /**
     * Read-only mode depends only on whether a complaint was given. With null, a fresh Complaint
     * holding just the transaction id and MSISDN is built. Whatever its own type, the fragment
     * passed in receives the arguments and is shown under the ComplaintDialog class-name tag.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull DialogFragment dialogFragment, @NonNull String trxId,
        @NonNull String msisdn, @Nullable Complaint complaint) {
        final boolean isReadMode = complaint != null;
        if (!isReadMode) {
            complaint = new Complaint();
            complaint.setTransactionId(trxId);
            complaint.setMsisdn(msisdn);
        }

        // setArguments replaces the bundle, so any arguments the passed fragment already had are
        // dropped.
        dialogFragment.setArguments(new Bundle());
        dialogFragment.getArguments().putSerializable(ARG_COMPLAIN, complaint);
        dialogFragment.getArguments().putBoolean(ARG_READ_ONLY, isReadMode);
        dialogFragment.show(fm, ComplaintDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Complaint complaint = null;
        if (getArguments() != null) {
            complaint = (Complaint) getArguments().getSerializable(ARG_COMPLAIN);
            mIsReadMode = getArguments().getBoolean(ARG_READ_ONLY);
        }
        // Without a complaint there is nothing to display, so the dialog dismisses itself and
        // mComplaint is left unset.
        if (complaint == null) {
            dismiss();
        } else {
            mComplaint = complaint;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.complaint_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mQuestion = (EditText) view.findViewById(R.id.complaint_question);
        mCancel = view.findViewById(R.id.complaint_cancel);
        mSubmit = view.findViewById(R.id.complaint_submit);
        mSubmit.setVisibility(mIsReadMode ? View.GONE : View.VISIBLE);
        mQuestion.setText(mComplaint.getQuestion());
        mQuestion.setEnabled(!mIsReadMode);

        // The status row appears only in read mode. isProcessed true shows the closed label,
        // otherwise open.
        view.findViewById(R.id.complaint_status_layout).setVisibility(mIsReadMode ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.complaint_status)).setText(mComplaint.isProcessed() ? R.string.closed : R.string.open);
        // The answer row is hidden when the answer is null or empty, in either mode.
        view.findViewById(R.id.complaint_answer_layout).setVisibility(TextUtils.isEmpty(mComplaint.getAnswer()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.complaint_answer)).setText(mComplaint.getAnswer());
    }

    protected EditText getQuestionView() {
        return mQuestion;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached here and removed in onPause, so submit and cancel only act while
        // the dialog is resumed.
        mSubmit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        mSubmit.setOnClickListener(null);
        mCancel.setOnClickListener(null);

        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Identity comparison with the stored views picks the action; clicks from any other view
        // are ignored.
        if (v == mSubmit) {
            onSubmit();
        } else if (v == mCancel) {
            dismiss();
        }
    }

    @NonNull
    public Complaint getComplaint() {
        return mComplaint;
    }

    private void onSubmit() {
        // An empty question keeps the dialog open with a toast. Whitespace-only text passes,
        // because only emptiness is checked.
        if (TextUtils.isEmpty(mQuestion.getText())) {
            Toast.makeText(getActivity(), R.string.complaint_required, Toast.LENGTH_LONG).show();
        } else {
            mComplaint.setQuestion(mQuestion.getText().toString());
            onComplaintSubmitted();
        }
    }

    protected void onComplaintSubmitted() {
        // The host activity's loader is shown before the request runs. On success, the base
        // listener's handling runs first, then the dialog dismisses and a toast confirms. Other
        // outcomes are handled by SimpleRequestListener.
        getGeneralActivity().showLoader(getString(R.string.complaint_update));
        getGeneralActivity().getSpiceManager().execute(new ComplaintRequest(getActivity(), mComplaint),
            new SimpleRequestListener<ComplaintResponse>(getGeneralActivity()) {
                @Override
                public void onRequestSuccess(ComplaintResponse result) {
                    super.onRequestSuccess(result);

                    ComplaintDialog.this.dismiss();
                    Toast.makeText(getActivity(), R.string.complaint_added, Toast.LENGTH_LONG).show();
                }
            });
    }
}
