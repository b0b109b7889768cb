/*
 * A plain data holder. It is built either empty and filled field by field, or all at once through
 * the full constructor, whose arguments follow the field order.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * One row of the lightingapp table: an app whose notifications light the edge (active 1) in its
 * background colour, with its popup text in its text colour.
 */
public final class AppRecord {
    public int id;
    public String appName;
    public String packageName;
    public Bitmap icon;
    public int bgColor;
    public int textColor;
    /**
     * 1 means on. AppListAdapter checks for exactly 1 when setting the switch.
     */
    public int active;

    public AppRecord() {
    }

    public AppRecord(int id, String appName, String packageName, Bitmap icon, int bgColor, int textColor, int active) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.active = active;
    }
}
