/*
 * Holds one process-wide instance built on the default SharedPreferences, with a single Editor
 * reused by every writer. Each setter applies at once, which writes asynchronously. Reads go
 * straight to SharedPreferences with fixed defaults, such as edge type 1 and music type 2. The
 * recent colours are kept as one comma-separated string of ints, rewritten whole on every save.
 */
package app.pager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences: one SharedPreferences and its Editor, shared by every screen and the
 * service. Keys and defaults are the ones the callers read.
 */
public final class DordaVoPrefs {
    /** How many recently picked colours the colour picker offers. */
    public static final int RECENT_COLOR_COUNT = 8;

    public static DordaVoPrefs instance;

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public DordaVoPrefs(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = sharedPreferences.edit();
    }

    public static DordaVoPrefs getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so an activity passed in
            // first is not held by the singleton.
            Context appContext = context.getApplicationContext();
            instance = new DordaVoPrefs(appContext != null ? appContext : context);
        }
        return instance;
    }

    /** The language chosen in the language dialog; empty means the system language. */
    public String getLanguage() {
        return sharedPreferences.getString("current_language", "");
    }

    public boolean isPurchased() {
        return sharedPreferences.getBoolean("key_is_purchased", false);
    }

    public void setPurchased(boolean purchased) {
        editor.putBoolean("key_is_purchased", purchased);
        editor.apply();
    }

    public boolean isNotificationEnabled() {
        return sharedPreferences.getBoolean("key_enable_notification", false);
    }

    public boolean isPersistent() {
        return sharedPreferences.getBoolean("key_persistent", false);
    }

    public int getDordaVoType() {
        return sharedPreferences.getInt("key_current_edge_lighting_type", 1);
    }

    public int getMusicType() {
        return sharedPreferences.getInt("key_current_music_type", 2);
    }

    /** The colour the next edge effect of a contact or an app is drawn in. */
    public void saveEdgeContactColor(int color) {
        editor.putInt("key_current_edge_contact_color", color);
        editor.apply();
    }

    /** Newest first, without repeats. */
    public int[] getRecentColors() {
        String stored = sharedPreferences.getString("key_recent_colors", "");
        List<Integer> colors = new ArrayList<>();
        // An empty stored string splits into one empty part, which is skipped, giving an empty
        // array. "5,7" gives the two colours 5 and 7.
        for (String part : stored.split(",")) {
            if (!part.isEmpty()) {
                colors.add(Integer.parseInt(part));
            }
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    public void saveRecentColor(int color) {
        // The new colour goes first, and older ones follow in order, skipping the same colour,
        // until 8 are kept. With "5,7,9" stored, saving 7 writes "7,5,9".
        StringBuilder builder = new StringBuilder().append(color);
        int kept = 1;
        for (int recent : getRecentColors()) {
            if (recent != color && kept < RECENT_COLOR_COUNT) {
                builder.append(',').append(recent);
                kept++;
            }
        }
        editor.putString("key_recent_colors", builder.toString());
        editor.apply();
    }
}
