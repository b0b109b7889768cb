/*
 * AlertDialogWrapper calls onColorSelected once, with the selected colour, when OK is pressed.
 */
package app.colorpicker;

/** Hears the colour the user picked in the colour picker. */
public interface ColorPickerCallback {
    void onColorSelected(int color);
}
