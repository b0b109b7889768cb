package app.panel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views for one AppListAdapter row; the constructor leaves every field null, so the code that binds
 * the row must assign them.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView icon;
        public GradientDrawable firstColorDrawable;
        public GradientDrawable secondColorDrawable;
        public SwitchCompat toggle;
        public View firstColorView;
        public View secondColorView;

        public AppViewHolder(View view){
            super(view);
        }
}
