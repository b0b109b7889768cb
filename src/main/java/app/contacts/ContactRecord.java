/*
 * A plain mutable holder for one contact row, filled field by field. id and contactId are separate
 * fields.
 */
package app.contacts;

import android.graphics.Bitmap;

/** One row of the lightingcontact table: a contact whose calls light the edge in edgeColor. */
public final class ContactRecord {
    public int id;
    public String name;
    public String number;
    public int backgroundColor;
    public int textColor;
    public int edgeColor;
    public Bitmap icon;
    public long contactId;

    public void setNumber(String number) {
        this.number = number;
    }
}
