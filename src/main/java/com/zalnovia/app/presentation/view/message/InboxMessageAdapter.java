/*
 * Shows inbox messages as rows of date and title in a RecyclerView and reports a tapped row's
 * message to a listener. setInboxMessages replaces the whole list and redraws every row.
 * onCreateViewHolder inflates a row, VH finds its two text views once, and onBindViewHolder fills
 * them through VH.bind and wires the click. The adapter keeps its own list object, so later
 * changes to the caller's list don't show until setInboxMessages is called again.
 */
package com.zalnovia.app.presentation.view.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.message.InboxMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InboxMessageAdapter extends RecyclerView.Adapter<InboxMessageAdapter.VH> {

  @NonNull private final List<InboxMessage> messages = new ArrayList<>();
  @NonNull private final Context context;
  @NonNull private final OnInboxMessageClickListener listener;

  public InboxMessageAdapter(@NonNull final Context context,
      @NonNull final OnInboxMessageClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Clearing before adding keeps the list to exactly what the caller passed, and an empty list
   * leaves the adapter with no rows.
   */
  public void setInboxMessages(@NonNull final List<InboxMessage> messages) {
    this.messages.clear();
    this.messages.addAll(messages);
    notifyDataSetChanged();
  }

  @Override
  public VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return new VH(LayoutInflater.from(context).inflate(R.layout.li_message, parent, false));
  }

  @Override
  public void onBindViewHolder(final VH holder, final int position) {
    final InboxMessage message = messages.get(position);
    holder.bind(message);

    // The click handler reads the tag at click time, so a recycled row reports the message it is
    // bound to now rather than one it showed earlier.
    holder.itemView.setTag(message);
    holder.itemView.setOnClickListener(v -> listener.onInboxMessageClicked((InboxMessage) v.getTag()));
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  public interface OnInboxMessageClickListener {
    void onInboxMessageClicked(@NonNull InboxMessage message);
  }

  public static class VH extends RecyclerView.ViewHolder {

    /**
     * One formatter is shared by every row. Times are shown month first, on the 24-hour clock,
     * with an English locale.
     */
    private static final SimpleDateFormat DATE_FORMAT =
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);

    @NonNull private TextView date;
    @NonNull private TextView title;

    public VH(final View itemView) {
      super(itemView);

      date = itemView.findViewById(R.id.date);
      title = itemView.findViewById(R.id.title);
    }

    public void bind(@NonNull final InboxMessage message) {
      date.setText(DATE_FORMAT.format(message.getTime()));
      title.setText(message.getTitle());
    }
  }
}
