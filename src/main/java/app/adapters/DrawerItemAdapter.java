/*
 * Binds a list of DrawerItem entries to RecyclerView rows. onCreateViewHolder inflates a
 * drawer_item row, and its ViewHolder looks up the icon and title views once. onBindViewHolder
 * then copies the entry at the row's position into those views.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveza.swingerscuddles.R;

import java.util.List;

import app.items.DrawerItem;

/**
 * Shows the drawer menu's entries, one row (drawer_item) each with its icon and title; the
 * screens handle the taps themselves.
 */
public class DrawerItemAdapter extends RecyclerView.Adapter<DrawerItemAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to this list appear only after the
     * adapter is notified.
     */
    public final List<DrawerItem> items;

    public DrawerItemAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.icon.setImageDrawable(items.get(position).icon);
        holder.title.setText(items.get(position).title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;

        public ViewHolder(View row) {
            super(row);
            // The views are found once per holder, so rebinding a recycled row needs no further
            // lookups.
            icon = (ImageView) row.findViewById(R.id.Drawer_item_ImageView);
            title = (TextView) row.findViewById(R.id.Drawer_item_TextView_title);
        }
    }
}
