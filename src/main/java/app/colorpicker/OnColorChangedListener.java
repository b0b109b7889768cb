/*
 * A default method maps the picker's onColorSelected onto onColorChanged, so implementers write
 * only onColorChanged.
 */
package app.colorpicker;

/** A picker callback of the settings screens, told of the new colour as a change. */
public interface OnColorChangedListener extends ColorPickerCallback {
    void onColorChanged(int color);

    @Override
    default void onColorSelected(int color) {
        onColorChanged(color);
    }
}
