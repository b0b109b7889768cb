/*
 * Builds the picker's whole layout in code: a vertical column with the recent colours first and
 * the presets after, each split into rows of six round swatches. selectedColor starts as the given
 * colour and changes with every tap. Only the OK button passes it on, and Cancel dismisses without
 * calling the callback. selectedSwatch tracks the swatch drawn with the thick ring, so that a tap
 * can redraw it plain.
 */
package app.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * The colour picker: a row of the recently picked colours above rows of preset swatches. A tap
 * selects a swatch; OK hands the selected colour to the callback.
 */
public final class AlertDialogWrapper extends AlertDialog {
    public static final int[] PRESET_COLORS = {
            Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF8BC34A, Color.GREEN, Color.CYAN,
            Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.WHITE, Color.GRAY, Color.BLACK};
    public static final int SWATCHES_PER_ROW = 6;

    public final ColorPickerCallback callback;
    public int selectedColor;
    public View selectedSwatch;

    public AlertDialogWrapper(Context context, ColorPickerCallback callback, int color, int[] recentColors) {
        super(context);
        this.callback = callback;
        this.selectedColor = color;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        content.setPadding(padding, padding, padding, padding);
        // The recent rows come before the presets, so a colour found in both lists is first met,
        // and recorded as selected, in the recent rows.
        addRows(content, recentColors);
        addRows(content, PRESET_COLORS);
        setView(content);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialogWrapper.this.callback.onColorSelected(selectedColor);
            }
        });
        // A null listener only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    private void addRows(LinearLayout content, int[] colors) {
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            // A new row starts at every sixth swatch. Eight recent colours make rows of 6 and 2,
            // and the 12 presets make two rows of 6. An empty array adds no row.
            if (i % SWATCHES_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                content.addView(row);
            }
            row.addView(swatch(colors[i]));
        }
    }

    private View swatch(final int color) {
        final View swatch = new View(getContext());
        int size = dp(getContext(), 36);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // The margins are raw pixels, unlike the dp-scaled size.
        params.setMargins(4, 4, 4, 4);
        swatch.setLayoutParams(params);
        // The tag keeps the colour so that the click handler can redraw the previously selected
        // swatch.
        swatch.setTag(color);
        swatch.setBackground(swatchShape(color, color == selectedColor));
        // Only the first swatch matching the starting colour is recorded as selected.
        if (color == selectedColor && selectedSwatch == null) {
            selectedSwatch = swatch;
        }
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous swatch goes back to the thin ring before the tapped one gets the
                // thick ring.
                if (selectedSwatch != null) {
                    selectedSwatch.setBackground(swatchShape((Integer) selectedSwatch.getTag(), false));
                }
                selectedSwatch = view;
                selectedColor = color;
                view.setBackground(swatchShape(color, true));
            }
        });
        return swatch;
    }

    /** A selected swatch has a thick dark ring, the others a thin grey one. */
    private GradientDrawable swatchShape(int color, boolean selected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        // The thin stroke is 1 raw pixel and the thick one is 4 dp.
        shape.setStroke(selected ? dp(getContext(), 4) : 1, selected ? Color.DKGRAY : Color.LTGRAY);
        return shape;
    }

    private static int dp(Context context, int value) {
        // At density 2.0, 36 dp becomes 72 pixels. At 1.5, 16 dp becomes 24.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
