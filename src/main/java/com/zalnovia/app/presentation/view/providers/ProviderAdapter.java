/*
 * Shows providers as rows with a remotely loaded icon and a name, and passes a tapped provider to
 * a listener. update replaces the adapter's own list and redraws all rows. VH looks up its two
 * views once, and onBindViewHolder fills them for each position.
 */
package com.zalnovia.app.presentation.view.providers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.providers.Provider;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.VH> {

  @NonNull private final List<Provider> providers = new ArrayList<>();
  @NonNull private final Context context;
  @NonNull private final ProviderClickListener listener;

  public ProviderAdapter(@NonNull final Context context,
      @NonNull final ProviderClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void update(@NonNull final List<Provider> providers) {
    this.providers.clear();
    this.providers.addAll(providers);
    notifyDataSetChanged();
  }

  @Override
  public VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return new VH(LayoutInflater.from(context).inflate(R.layout.li_provider, parent, false));
  }

  @Override
  public void onBindViewHolder(final VH holder, final int position) {
    final Provider provider = providers.get(position);
    // Picasso loads the image into the row's icon and shows the placeholder both while loading and
    // when the load fails. Loading into the same ImageView again cancels the request left from
    // that row's earlier binding.
    Picasso.with(context)
        .load(provider.getImage())
        .placeholder(R.drawable.ic_image_placeholder)
        .error(R.drawable.ic_image_placeholder)
        .into(holder.icon);

    holder.name.setText(provider.getProviderName());

    // The click reads the tag when tapped, so a recycled row reports the provider it holds now.
    holder.itemView.setTag(provider);
    holder.itemView.setOnClickListener(v -> listener.onProviderClicked((Provider)v.getTag()));
  }

  @Override
  public int getItemCount() {
    return providers.size();
  }

  public interface ProviderClickListener {
    void onProviderClicked(@NonNull Provider provider);
  }

  public static final class VH extends RecyclerView.ViewHolder {

    @NonNull private ImageView icon;
    @NonNull private TextView name;

    public VH(@NonNull final View itemView) {
      super(itemView);

      icon = itemView.findViewById(R.id.icon);
      name = itemView.findViewById(R.id.name);
    }
  }
}
