/*
 * Replaces only the alpha byte of a colour and keeps its RGB. Example: 0xFF112233 with alpha 128
 * gives 0x80112233.
 */
package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorAlphaUtil {
    /** The colour with this alpha; an alpha outside 0..255 throws IllegalArgumentException. */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
