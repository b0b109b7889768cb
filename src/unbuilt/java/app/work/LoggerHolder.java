/*
 * One class whose role is picked by kind, which the constructors set. k_4 and b_3 switch on kind:
 * k_4 sends level to a listener, and b_3 returns level or builds a named HandlerThread. It is also
 * a leveled logger with a shared instance from getInstance, and createTag builds "WM-" log tags.
 * Its JSON parser a() reads gradient color stops with optional opacity stops into a GradientColor.
 * In that parser level is the number of color stops, taken from the data on first use when it is
 * -1.
 */
package app.work;

import android.content.Context;
import android.graphics.Color;
import android.os.HandlerThread;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import app.common.Provider;
import app.events.IntListener;
import app.gradient.GradientColor;
import app.parser.ValueParser;

import com.google.android.gms.internal.ads.c71;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.g51;
import com.google.android.gms.internal.ads.gf0;
import com.google.android.gms.internal.ads.gm0;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nc0;
import com.google.android.gms.internal.ads.zx;

import java.io.IOException;
import java.util.ArrayList;

public final class LoggerHolder implements zx, gf0, gm0, nc0, Provider, ValueParser {
    public static LoggerHolder instance;
    /**
     * The constructors that take no kind argument fix it at 6, 7, 8, 9 or 10; the others take it
     * from the caller.
     */
    public final int kind;
    /**
     * Used, by role, as the log threshold, the number passed to listeners, the number used in a
     * thread's name, or the gradient stop count; -1 marks a stop count not known yet.
     */
    public int level;

    public LoggerHolder() {
        this.kind = 7;
        this.level = -1;
    }

    public LoggerHolder(f51 source, int level, long time) {
        this.kind = 9;
        this.level = level;
    }

    public LoggerHolder(f51 source, int level, mt first, mt second) {
        this.kind = 8;
        this.level = level;
    }

    public LoggerHolder(int level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    public LoggerHolder(f51 source, int level) {
        this.kind = 10;
        this.level = level;
    }

    /**
     * Only level is copied; the new object always has kind 6.
     */
    public LoggerHolder(LoggerHolder other) {
        this.kind = 6;
        this.level = other.level;
    }

    /**
     * Level keeps Java's default of 0.
     */
    public LoggerHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Maps level by lookup: 29 to 12, 5 to 11, 22 to 1073741824 (1 << 30), 23 to 15, 42 to 16, 2
     * to 10, and every other value to 0.
     */
    public int mapLevelToCode() {
        int value = this.level;
        if (value != 29) {
            if (value != 5) {
                if (value != 22) {
                    if (value != 23) {
                        return value == 42 ? 16 : (value == 2 ? 10 : 0);
                    }
                    return 15;
                }
                return 1073741824;
            }
            return 11;
        }
        return 12;
    }

    public void logWarning(Throwable... throwables) {
        if (this.level <= 5 && throwables.length >= 1) {
            Throwable throwable = throwables[0];
        }
    }

    @Override
    public int e(Context context, String name, boolean flag) {
        return 0;
    }

    /**
     * Returns level no matter which context and name are given.
     */
    @Override
    public int c(Context context, String name) {
        return this.level;
    }

    public void logDebug(Throwable... throwables) {
        if (this.level <= 3 && throwables.length >= 1) {
            Throwable throwable = throwables[0];
        }
    }

    public void logInfo(Throwable... throwables) {
        if (this.level <= 4 && throwables.length >= 1) {
            Throwable throwable = throwables[0];
        }
    }

    /**
     * The thresholds in these methods match the android.util.Log priorities (DEBUG 3, INFO 4, WARN
     * 5, ERROR 6), so level is the lowest priority that passes. With the shared level of 3, errors
     * always pass.
     */
    public void logError(String tag, String message, Throwable... throwables) {
        if (this.level <= 6) {
            if (throwables.length >= 1) {
                Log.e(tag, message, throwables[0]);
            } else {
                Log.e(tag, message);
            }
        }
    }

    /**
     * Synchronized, so racing first calls still create only one instance, with level 3 and kind 0.
     */
    public static synchronized LoggerHolder getInstance() {
        if (instance == null) {
            instance = new LoggerHolder(3, 0);
        }
        return instance;
    }

    /**
     * Keeps at most 20 characters of the name after the 3-character prefix, so a tag never exceeds
     * 23 characters. For example, "Processor" becomes "WM-Processor".
     */
    public static String createTag(String name) {
        int length = name.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(name.substring(0, 20));
        } else {
            builder.append(name);
        }
        return builder.toString();
    }

    // Values come as [position, red, green, blue] per color stop, optionally
    // followed by [position, opacity] pairs that are interpolated into the alpha.
    @Override
    public Object a(JsonReader reader, float scale) throws IOException {
        // Reads every number as a float, builds the color stops from the first level * 4 values,
        // and then, if values remain, rewrites each stop's alpha from the opacity stops.
        ArrayList values = new ArrayList();
        // When the reader is not at the start of an array, values are read until the enclosing
        // array ends, and that end is left for the caller.
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add(Float.valueOf((float) reader.nextDouble()));
        }
        if (isArray) {
            reader.endArray();
        }
        if (this.level == -1) {
            // The count is taken from the data only when none was preset; for example, 12 values
            // give 3 color stops.
            this.level = values.size() / 4;
        }
        int[] colors = new int[this.level];
        float[] positions = new float[colors.length];
        int index = 0;
        int red = 0;
        int green = 0;
        // Each group of four values is position, red, green and blue. The blue value completes the
        // color with alpha 255. Components in 0..1 are scaled by 255 and truncated, so 0.5 becomes
        // 127.
        for (int valueIndex = 0; valueIndex < this.level * 4; valueIndex++) {
            int colorIndex = valueIndex / 4;
            double value = ((Float) values.get(valueIndex)).floatValue();
            int component = valueIndex % 4;
            if (component == 0) {
                positions[colorIndex] = (float) value;
            } else if (component == 1) {
                red = (int) (value * 255.0d);
            } else if (component == 2) {
                green = (int) (value * 255.0d);
            } else if (component == 3) {
                colors[colorIndex] = Color.argb(255, red, green, (int) (value * 255.0d));
            }
        }
        GradientColor gradientColor = new GradientColor(positions, colors);
        if (values.size() > this.level * 4) {
            // The values left over form (position, opacity) pairs; for example, 16 values with 3
            // color stops leave 4 values, which make 2 opacity stops.
            int opacityCount = (values.size() - this.level * 4) / 2;
            double[] opacityPositions = new double[opacityCount];
            double[] opacities = new double[opacityCount];
            int opacityIndex = 0;
            for (int valueIndex = this.level * 4; valueIndex < values.size(); valueIndex++) {
                // The parity is taken on the absolute index, which works because level * 4 is
                // even, so the first leftover value falls on an even index and is a position.
                if (valueIndex % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) values.get(valueIndex)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) values.get(valueIndex)).floatValue();
                    opacityIndex++;
                }
            }
            // For each color stop, starting from the second opacity stop, the loop finds the first
            // opacity stop at or past the color's position and interpolates linearly from the one
            // before it. If no such stop exists, the last opacity is used. For example, opacity
            // stops (0, 1.0) and (1, 0.5) give a color at 0.5 the opacity 0.75, which becomes
            // alpha 191.
            while (true) {
               if (index < gradientColor.colors.length) {
                    int color = gradientColor.colors[index];
                    double position = gradientColor.positions[index];
                    int stop = 1;
                    double opacity;
                    while (true) {
                        if (stop < opacityPositions.length) {
                            int previous = stop - 1;
                            if (opacityPositions[stop] >= position) {
                                double start = opacities[previous];
                                double end = opacities[stop];
                                double startPosition = opacityPositions[previous];
                                opacity = start + (((position - startPosition) / (opacityPositions[stop] - startPosition)) * (end - start));
                                break;
                            }
                            stop++;
                        } else {
                            opacity = opacities[opacities.length - 1];
                            break;
                        }
                    }
                    // Only the alpha is replaced; red, green and blue are kept.
                    gradientColor.colors[index] = Color.argb((int) (opacity * 255.0d), Color.red(color), Color.green(color), Color.blue(color));
                    index++;
                } else {
                    return gradientColor;
                }
            }
        } else {
            return gradientColor;
        }
    }

    @Override
    public void k_4(Object obj) {
        // Kinds 3 and 4 pass level to an IntListener. Kind 8 calls k, kind 9 calls n0 and every
        // other kind calls x on a g51, so obj must have the type that matches this kind.
        switch (this.kind) {
            case 3: {
                int value = this.level;
                ((IntListener) obj).onValue(value);
                return;
            }
            case 4: {
                int value = this.level;
                ((IntListener) obj).onValue(value);
                return;
            }
            case 8:
                ((g51) obj).k(this.level);
                return;
            case 9:
                ((g51) obj).n0(this.level);
                return;
            default: {
                int value = this.level;
                ((g51) obj).x(value);
                return;
            }
        }
    }

    @Override
    public Object b_3() {
        // Kind 7 returns level boxed as an Integer. Kind 11 returns a HandlerThread named with the
        // async-adapter prefix, and every other kind returns one named with the queueing-thread
        // prefix. The thread is returned without being started.
        switch (this.kind) {
            case 7:
                return this.level;
            case 11:
                return new HandlerThread(c71.o(this.level, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(c71.o(this.level, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
