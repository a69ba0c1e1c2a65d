/*
 * Shows one inbox message, chosen by id, in a dialog. The id travels in the arguments and reaches
 * the presenter once per onCreate. The presenter is attached only while the view exists, and
 * answers with the title and the HTML to display.
 */
package com.zalnovia.app.presentation.view.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.message.InboxMessagePresenter;
import com.zalnovia.appold.dialogs.GeneralDialog;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * One inbox message: its title and its HTML content. Opening it marks it read.
 */
public class InboxMessageDialog extends GeneralDialog implements InboxMessageView {

    private static final String ARG_MESSAGE_ID = "message_id";

    // Inject
    @Inject
    InboxMessagePresenter presenter;

    @NonNull
    private TextView title;
    @NonNull
    private WebView content;

    @NonNull
    public static InboxMessageDialog getInstance(long messageId) {
        // The id goes into the arguments, not a field, so the framework keeps it when it recreates
        // the dialog.
        InboxMessageDialog dialog = new InboxMessageDialog();
        dialog.setArguments(new Bundle());
        dialog.getArguments().putLong(ARG_MESSAGE_ID, messageId);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the dialog was made without getInstance. If the arguments
        // exist but lack the key, getLong gives 0.
        presenter.onInit(requireArguments().getLong(ARG_MESSAGE_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_inbox_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // Attached last, after both views are found, because the presenter may call onShowTitle or
        // onShowContent straight away.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        // Detached before the views are destroyed, so later results can no longer reach title or
        // content.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onShowTitle(@NonNull String text) {
        title.setText(text);
    }

    @Override
    public void onShowContent(@NonNull String html) {
        // With a null base URL the HTML loads as given, decoded as UTF-8, and no history URL is
        // recorded.
        content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
