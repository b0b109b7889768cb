/*
 * Stores per-app lighting records (name, package, PNG icon, colors, active flag) in one SQLite
 * table and reads them back as AppRecord objects. saveAppIfAbsent inserts only when no row has the
 * same package name, and updateApp rewrites the row whose id matches. getActiveApps returns the
 * rows whose active value is 1, and findByPackageName returns the first matching row or null.
 * Icons are written as PNG bytes and decoded again on each read. Any version upgrade drops the
 * table and recreates it empty.
 */
package app.lighting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;

/**
 * Mode 0 opens "lighting_db" with the single lightingapp table; logTag tags its log lines. The
 * measurement database's mode 1 is set aside in src/unbuilt with the rest of that library.
 */
public final class LightingDbHelper extends SQLiteOpenHelper {
    public final int mode;
    /**
     * Tag passed to Log.e when a lookup in saveAppIfAbsent or findByPackageName fails.
     */
    public final String logTag;

    /** Mode 0: the log tag is the simple class name. */
    public LightingDbHelper(Context context) {
        // Version 1; raising it makes onUpgrade run, which discards every stored row.
        super(context, "lighting_db", null, 1);
        this.mode = 0;
        this.logTag = LightingDbHelper.class.getSimpleName();
    }

    private final void createTables(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    private final void migrateTables(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Checks, then inserts: with pkgname "a.b" already stored the method returns without writing,
     * otherwise a new row gets the next AUTOINCREMENT id.
     */
    public void saveAppIfAbsent(AppRecord appRecord) {
        String pkgName = appRecord.packageName;
        SQLiteDatabase database = this.getReadableDatabase();
        // String.valueOf turns a null package name into the text "null", so a null name is looked
        // up as that literal.
        Cursor cursor = database.query("lightingapp", new String[]{"pkgname"}, "pkgname = ? ", new String[]{String.valueOf(pkgName)}, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
            }
            catch (Exception exception) {
                // A failed lookup is only logged; control falls through and the record is inserted
                // anyway.
                Log.e(this.logTag, "isExisted: ".concat(exception.toString()));
                cursor.close();
            }
            catch (Throwable throwable) {
                cursor.close();
                throw throwable;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("appname", appRecord.appName);
        values.put("pkgname", appRecord.packageName);
        values.put("icon", DordaVoUtils.bitmapToPngBytes(appRecord.icon));
        values.put("bgcolor", Integer.valueOf(appRecord.bgColor));
        values.put("textcolor", Integer.valueOf(appRecord.textColor));
        values.put("active", Integer.valueOf(appRecord.active));
        database.insert("lightingapp", null, values);
        // Closes the database after the insert; the next get*Database call reopens it.
        database.close();
    }

    /**
     * Returns a raw ArrayList holding AppRecord objects.
     */
    public ArrayList getActiveApps() {
        ArrayList list = new ArrayList();
        // The "1" argument compares equal to the INTEGER column, so only rows with active exactly
        // 1 are returned; 0 or any other value is left out.
        Cursor cursor = this.getWritableDatabase().query("lightingapp", new String[]{"id", "appname", "pkgname", "icon", "bgcolor", "textcolor", "active"}, "active=?", new String[]{String.valueOf(1)}, null, null, null, null);
        if (cursor != null) {
            try {
                // The result of moveToFirst is not checked; on an empty result the first getInt
                // throws, the catch below handles it, and an empty list is returned.
                cursor.moveToFirst();
                do {
                    AppRecord appRecord = new AppRecord();
                    appRecord.id = cursor.getInt(cursor.getColumnIndex("id"));
                    appRecord.appName = cursor.getString(cursor.getColumnIndex("appname"));
                    appRecord.packageName = cursor.getString(cursor.getColumnIndex("pkgname"));
                    // Active-app icons are cropped to a circle here, while findByPackageName
                    // returns the decoded bitmap unchanged.
                    appRecord.icon = DordaVoUtils.toCircularBitmap(DordaVoUtils.bytesToBitmap(cursor.getBlob(cursor.getColumnIndex("icon"))));
                    appRecord.bgColor = cursor.getInt(cursor.getColumnIndex("bgcolor"));
                    appRecord.textColor = cursor.getInt(cursor.getColumnIndex("textcolor"));
                    appRecord.active = cursor.getInt(cursor.getColumnIndex("active"));
                    list.add(appRecord);
                } while (cursor.moveToNext());
            }
            catch (Exception exception) {
                // If a later row fails, the records already added stay in the returned list.
                cursor.close();
            }
            finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns null when no row matches or when one of the three logged exceptions occurs; any
     * other throwable closes the cursor and is rethrown.
     */
    public AppRecord findByPackageName(String pkgName) {
        Cursor cursor = this.getReadableDatabase().query("lightingapp", new String[]{"id", "appname", "pkgname", "icon", "bgcolor", "textcolor", "active"}, "pkgname=?", new String[]{String.valueOf(pkgName)}, null, null, null, null);
        if (cursor != null) {
            try {
                boolean found = cursor.moveToFirst();
                if (found) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String appName = cursor.getString(cursor.getColumnIndex("appname"));
                    String recordPkgName = cursor.getString(cursor.getColumnIndex("pkgname"));
                    Bitmap icon = DordaVoUtils.bytesToBitmap(cursor.getBlob(cursor.getColumnIndex("icon")));
                    int bgColor = cursor.getInt(cursor.getColumnIndex("bgcolor"));
                    int textColor = cursor.getInt(cursor.getColumnIndex("textcolor"));
                    int active = cursor.getInt(cursor.getColumnIndex("active"));
                    AppRecord appRecord = new AppRecord(id, appName, recordPkgName, icon, bgColor, textColor, active);
                    // Closed here because the early return skips the close at the end of the
                    // method.
                    cursor.close();
                    return appRecord;
                }
            }
            catch (IllegalStateException illegalStateException) {
                Log.e(this.logTag, "IllegalStateException " + illegalStateException.toString());
            }
            catch (IllegalArgumentException illegalArgumentException) {
                Log.e(this.logTag, "IllegalArgumentException " + illegalArgumentException.toString());
            }
            catch (SQLiteBlobTooBigException sQLiteBlobTooBigException) {
                Log.e(this.logTag, "SQLiteBlobTooBigException " + sQLiteBlobTooBigException.toString());
            }
            catch (Throwable throwable) {
                cursor.close();
                throw throwable;
            }
        }
        if (cursor == null) {
            return null;
        }
        cursor.close();
        return null;
    }

    /**
     * Matches on id, not package name, so the record must carry an id read from the table; an id
     * with no row changes nothing. All six columns are overwritten, including pkgname, and the
     * database is left open.
     */
    public void updateApp(AppRecord appRecord) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("appname", appRecord.appName);
        contentValues.put("pkgname", appRecord.packageName);
        contentValues.put("icon", DordaVoUtils.bitmapToPngBytes(appRecord.icon));
        contentValues.put("bgcolor", Integer.valueOf(appRecord.bgColor));
        contentValues.put("textcolor", Integer.valueOf(appRecord.textColor));
        contentValues.put("active", Integer.valueOf(appRecord.active));
        database.update("lightingapp", contentValues, "id = ?", new String[]{String.valueOf(appRecord.id)});
    }

    /**
     * pkgname has no UNIQUE constraint, so the lookup in saveAppIfAbsent is the only thing that
     * keeps package names from repeating.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // onCreate runs only for a new file.
        // Must stay identical to the statement in onUpgrade, which recreates the table from its
        // own copy.
        database.execSQL("CREATE TABLE lightingapp(id INTEGER PRIMARY KEY AUTOINCREMENT,appname TEXT,pkgname TEXT,icon BLOB,bgcolor INTEGER,textcolor INTEGER,active INTEGER DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Dropped whatever oldVersion and newVersion are, so every stored app is lost and must be
        // saved again through saveAppIfAbsent.
        database.execSQL("DROP TABLE IF EXISTS lightingapp");
        database.execSQL("CREATE TABLE lightingapp(id INTEGER PRIMARY KEY AUTOINCREMENT,appname TEXT,pkgname TEXT,icon BLOB,bgcolor INTEGER,textcolor INTEGER,active INTEGER DEFAULT 0)");
    }
}
