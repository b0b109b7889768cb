/*
 * Holds one list row's views: an icon, a label, a switch and two color swatches with their
 * drawables. The constructor keeps only the item view, so every field stays null until the binding
 * code assigns it.
 */
package app.panel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
  public ImageView icon;
  public SwitchCompat toggle;
  public GradientDrawable firstColorDrawable;
  public GradientDrawable secondColorDrawable;
  public TextView label;
  public View firstColorView;
  public View secondColorView;

  public PermissionViewHolder(View itemView) {
    super(itemView);
  }
}
