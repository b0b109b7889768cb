/*
 * Stores per-contact colours and an icon in one SQLite table, matched on save by the system
 * contactid. All reads go through the private query, which maps each row to a ContactRecord in
 * COLUMNS order, sorted by name. saveContact tries an update first and inserts only when no row
 * matched. Icons are written as PNG bytes and rebuilt into bitmaps on read.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.contacts.ContactRecord;
import app.dordavo.util.DordaVoUtils;

/**
 * The lightingcontact table: contacts whose calls and messages light the edge in their own colour.
 * GalaxyLightingService and CallStateListener query it by number and name; the contact screen
 * saves into it.
 */
public final class LightingDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The order matters, because query reads columns by index: 0 is id and 7 is contactid.
     */
    public static final String[] COLUMNS = {"id", "name", "number", "bgcolor", "textcolor", "edgecolor", "icon", "contactid"};

    public LightingDatabaseHelper(Context context) {
        // Version 1. Raising it runs onUpgrade, which discards every saved contact.
        super(context, "lighting_contact_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE lightingcontact(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,number TEXT,bgcolor INTEGER,textcolor INTEGER,edgecolor INTEGER,icon BLOB,contactid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrades keep no data: the table is dropped and recreated empty.
        database.execSQL("DROP TABLE IF EXISTS lightingcontact");
        onCreate(database);
    }

    /** The saved row of this system contact, or null. */
    public ContactRecord findContact(long contactId) {
        List<ContactRecord> found = query("contactid=?", new String[]{String.valueOf(contactId)});
        // If several rows share the contactid, the first one by name is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    public List<ContactRecord> getAllContacts() {
        return query(null, null);
    }

    /** Inserts the contact, or replaces the row saved for the same system contact. */
    public void saveContact(ContactRecord contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.name);
        values.put("number", contact.number);
        values.put("bgcolor", contact.backgroundColor);
        values.put("textcolor", contact.textColor);
        values.put("edgecolor", contact.edgeColor);
        values.put("icon", DordaVoUtils.bitmapToPngBytes(contact.icon));
        values.put("contactid", contact.contactId);
        SQLiteDatabase database = getWritableDatabase();
        // update returns the number of rows changed, and 0 means no row has this contactid yet.
        // Example: saving contactId 42 twice updates that row on the second call instead of adding
        // another.
        String[] args = {String.valueOf(contact.contactId)};
        if (database.update("lightingcontact", values, "contactid=?", args) == 0) {
            // insert returns -1 when it fails, and that value becomes the record's id.
            contact.id = (int) database.insert("lightingcontact", null, values);
        }
    }

    private List<ContactRecord> query(String selection, String[] args) {
        List<ContactRecord> contacts = new ArrayList<>();
        // A null selection, as passed by getAllContacts, returns every row.
        Cursor cursor = getReadableDatabase().query("lightingcontact", COLUMNS, selection, args, null, null, "name");
        try {
            while (cursor.moveToNext()) {
                ContactRecord contact = new ContactRecord();
                contact.id = cursor.getInt(0);
                contact.name = cursor.getString(1);
                contact.setNumber(cursor.getString(2));
                contact.backgroundColor = cursor.getInt(3);
                contact.textColor = cursor.getInt(4);
                contact.edgeColor = cursor.getInt(5);
                contact.icon = DordaVoUtils.bytesToBitmap(cursor.getBlob(6));
                contact.contactId = cursor.getLong(7);
                contacts.add(contact);
            }
        } finally {
            // The cursor is closed in finally, even when a column read throws.
            cursor.close();
        }
        return contacts;
    }
}
