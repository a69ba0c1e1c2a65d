/*
 * Dialog that lists the inbox messages of one category, driven by an injected presenter.
 * getInstance stores the category in the arguments. onViewCreated builds the list, hands the
 * category to the presenter and then attaches this view, and onDestroyView detaches it again.
 * showMessages, showEmptyState and showProgress are the calls through which the presenter sets
 * what the dialog shows, and a tapped row goes back to the presenter through onMessageSelected.
 */
package com.zalnovia.app.presentation.view.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.models.message.InboxMessage;
import com.zalnovia.app.presentation.presenter.message.InboxMessageListPresenter;
import com.zalnovia.appold.dialogs.GeneralDialog;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class InboxMessageListDialog extends GeneralDialog implements InboxMessageListView {

  private static final String ARG_CATEGORY = "category";

  @Inject
  InboxMessageListPresenter presenter;

  @NonNull private RecyclerView recyclerView;
  @NonNull private InboxMessageAdapter adapter;
  @NonNull private View emptyView;
  @NonNull private View progressView;


  @NonNull
  public static InboxMessageListDialog getInstance(String category) {
    final InboxMessageListDialog fragment = new InboxMessageListDialog();

    fragment.setArguments(new Bundle());
    fragment.getArguments().putString(ARG_CATEGORY, category);

    return fragment;
  }

  @Override
  public void onAttach(final Context context) {
    // Injection runs before super.onAttach, so the presenter field is set before any later
    // lifecycle step reads it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fmt_inbox_messages, container, false);
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    adapter = new InboxMessageAdapter(
        getContext(),
        message -> presenter.onMessageSelected(message));

    progressView = view.findViewById(R.id.progress);
    emptyView = view.findViewById(R.id.list_of_messages_empty);
    recyclerView = view.findViewById(R.id.list_of_messages);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new PaddingDividerItemDecoration(
        getResources().getDimensionPixelSize(R.dimen.padding_small)));

    // A missing or null category argument falls back to "Profile", so getInstance(null) loads that
    // category. onInit comes before onAttach, so the presenter has its category before it receives
    // this view.
    presenter.onInit(getArguments().getString(ARG_CATEGORY, "Profile"));
    presenter.onAttach(this);
  }

  @Override
  public void onDestroyView() {
    presenter.onDetach();
    super.onDestroyView();
  }

  @Override
  public void showMessages(@NonNull final List<InboxMessage> messages) {
    adapter.setInboxMessages(messages);
  }

  @Override
  public void showEmptyState(final boolean isEmpty) {
    // Exactly one of the empty view and the list is shown, and GONE frees the hidden one's space.
    emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showProgress(final boolean isVisible) {
    // INVISIBLE rather than GONE keeps the progress view's space, so hiding it does not shift the
    // layout.
    progressView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }
}
