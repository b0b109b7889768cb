/*
 * Binds the AppRecord rows in apps into AppViewHolder views inflated from item_app. The screen
 * must set context and apps before the adapter is attached, because creation inflates with context
 * and the item count reads apps.size(). Each bind wires new listeners carrying the adapter, the
 * holder and that row's record, so a tap acts on the record bound at that time. Switch changes go
 * to AppSwitchListener and swatch taps to ColorPickerClickListener.
 */
package app.panel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.lighting.LightingDbHelper;
import app.model.AppRecord;

import com.lorvevo.panel.dordavo.R;

/**
 * The rows of NotificationAppListAcitivity: each app with its icon, its two colour swatches and
 * its switch. The screen sets context and apps; the row listeners read the rest.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public final String tag = AppListAdapter.class.getSimpleName();
    public Activity context;
    public List apps;
    public List resolveInfos;
    public LightingDbHelper recordStore;
    public int selectedCount;
    public int[] colors;
    public Dialog dialog;

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The database helper is made on the first view holder and then shared by all rows.
        if (recordStore == null) {
            recordStore = new LightingDbHelper(context);
        }
        AppViewHolder holder = new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
        holder.icon = holder.itemView.findViewById(R.id.app_icon);
        holder.label = holder.itemView.findViewById(R.id.app_name);
        holder.toggle = holder.itemView.findViewById(R.id.app_switch);
        holder.firstColorView = holder.itemView.findViewById(R.id.app_color_view);
        holder.secondColorView = holder.itemView.findViewById(R.id.app_color_text_view);
        // Every row inflates the same swatch drawable, so each takes its own copy before tinting.
        holder.firstColorDrawable = (GradientDrawable) holder.firstColorView.getBackground().mutate();
        holder.secondColorDrawable = (GradientDrawable) holder.secondColorView.getBackground().mutate();
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // apps is a raw List, so each element is cast to AppRecord.
        AppRecord record = (AppRecord) apps.get(position);
        holder.icon.setImageBitmap(record.icon);
        holder.label.setText(record.appName);
        // bgColor tints the first swatch and textColor the second.
        holder.firstColorDrawable.setColor(record.bgColor);
        holder.secondColorDrawable.setColor(record.textColor);
        // The old listener is removed first, so showing the stored state is not taken as a toggle.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(record.active == 1);
        holder.toggle.setOnCheckedChangeListener(new AppSwitchListener(this, holder, record));
        // One listener serves both swatches and holds the row's callbacks of index 0 and 1.
        ColorPickerClickListener colorListener = new ColorPickerClickListener(this, new ColorSelectedCallback(this, holder, record, 0), record, new ColorSelectedCallback(this, holder, record, 1));
        holder.firstColorView.setOnClickListener(colorListener);
        holder.secondColorView.setOnClickListener(colorListener);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
