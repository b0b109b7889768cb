/*
 * Phone state listener that turns the lighting service's call effect on and off. While
 * dordaVoEnabled is set, a ringing call starts the effect and, below Android P, tries to match the
 * caller. It looks first in the app's own lightingcontact table by a partial number, then through
 * the system PhoneLookup and the helper's findContact. A match fills callerName and callerIcon and
 * saves the contact's edge colour. Every other call state clears the incoming flag on the view and
 * removes the effect.
 */
package app.lighting.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.contacts.ContactRecord;
import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;
import app.util.StringUtil;
import com.lorvevo.panel.dordavo.DordaVoEffect.DordaVoView;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class CallStateListener extends PhoneStateListener {
    public final GalaxyLightingService service;

    public CallStateListener(GalaxyLightingService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        GalaxyLightingService service = this.service;
        // While disabled, no state is handled at all, so an idle or off-hook change does not call
        // removeDordaVo either.
        if (!service.dordaVoEnabled) {
            return;
        }
        // Only RINGING starts the effect; OFFHOOK and IDLE both fall through to the removal at the
        // end.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            service.startDordaVo();
            // The caller lookup needs a number of at least three characters and runs only below
            // API 28; otherwise the caller fields keep whatever they held and only the effect is
            // started.
            if (incomingNumber != null && incomingNumber.length() >= 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                service.callerNumber = incomingNumber;
                service.callerName = "";
                service.callerIcon = null;
                service.callerContactId = 0L;
                // contactRecord stays this non-null empty record when the number has exactly three
                // characters, so the system lookup below runs only after the local query ran and
                // found nothing.
                ContactRecord contactRecord = new ContactRecord();
                if (service.callerNumber != null && service.callerNumber.length() > 3) {
                    // Saved lighting contacts are matched on the number without its first three characters
                    SQLiteOpenHelper databaseHelper = service.databaseHelper;
                    // Trace: "+11 222 333" becomes " 222 333", then "222333", and the query
                    // matches any stored number containing it; spaces are the only characters
                    // stripped.
                    String number = service.callerNumber.substring(3, service.callerNumber.length());
                    String digits = !TextUtils.isEmpty(number) ? number.replace(" ", "") : number;
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    ContactRecord found = null;
                    ContactRecord record = new ContactRecord();
                    Cursor cursor = readableDatabase.query("lightingcontact", new String[]{"id", "name", "number", "bgcolor", "textcolor", "edgecolor", "icon", "contactid"}, "number LIKE ?", new String[]{StringUtil.concat("%", digits, "%")}, null, null, null, null);
                    // Only the first matching row is read, and the cursor is closed on both
                    // branches.
                    if (cursor != null && cursor.moveToFirst()) {
                        record.id = cursor.getInt(cursor.getColumnIndex("id"));
                        record.name = cursor.getString(cursor.getColumnIndex("name"));
                        record.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                        record.backgroundColor = cursor.getInt(cursor.getColumnIndex("bgcolor"));
                        record.textColor = cursor.getInt(cursor.getColumnIndex("textcolor"));
                        record.edgeColor = cursor.getInt(cursor.getColumnIndex("edgecolor"));
                        record.icon = DordaVoUtils.bytesToBitmap(cursor.getBlob(cursor.getColumnIndex("icon")));
                        record.contactId = cursor.getLong(cursor.getColumnIndex("contactid"));
                        cursor.close();
                        found = record;
                    } else if (cursor != null) {
                        cursor.close();
                    }
                    contactRecord = found;
                }
                // Falls back to the system contacts only when READ_CONTACTS is granted, looking up
                // the full encoded number; callerContactId is set from the first row even if
                // findContact then returns nothing.
                if (contactRecord == null && DordaVoUtils.hasPermission(service.context, "android.permission.READ_CONTACTS")) {
                    String encodedNumber = Uri.encode(service.callerNumber);
                    try {
                        Cursor lookupCursor = service.context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber), new String[]{"display_name", "_id"}, null, null, null);
                        if (lookupCursor != null && lookupCursor.moveToNext()) {
                            service.callerContactId = lookupCursor.getLong(lookupCursor.getColumnIndexOrThrow("_id"));
                            contactRecord = service.databaseHelper.findContact(service.callerContactId);
                        }
                        if (lookupCursor != null) {
                            lookupCursor.close();
                        }
                    } catch (IllegalArgumentException e) {
                        // A failed lookup is logged and leaves contactRecord null, so no caller
                        // details are applied.
                        Log.e("GalaxyLightingService", "IllegalArgumentException " + e.toString());
                    } catch (NullPointerException e) {
                        Log.e("GalaxyLightingService", "NullPointerException " + e.toString());
                    }
                }
                String callerNumber = service.callerNumber;
                // A record applies only if it has a non-zero contactId and its number contains the
                // caller number minus its first three characters; spaces are not stripped in this
                // check.
                if (callerNumber != null && callerNumber.length() >= 3 && contactRecord != null && contactRecord.contactId != 0 && contactRecord.number.contains(callerNumber.substring(3, callerNumber.length()))) {
                    DordaVoView dordaVoView = service.dordaVoView;
                    if (dordaVoView != null) {
                        dordaVoView.setIsCommingContact(true);
                    }
                    service.callerName = contactRecord.name;
                    service.callerIcon = contactRecord.icon;
                    // The edge colour is saved before startDordaVoEffect runs below.
                    DordaVoPrefs.getInstance(service.context).saveEdgeContactColor(contactRecord.edgeColor);
                }
            }
            DordaVoView dordaVoView = service.dordaVoView;
            if (dordaVoView != null) {
                dordaVoView.setIsComming(true);
            }
            // startDordaVo already ran at the top of the ringing branch; the effect starts only
            // after the view is flagged and the caller fields are set.
            service.startDordaVoEffect();
            return;
        }
        DordaVoView dordaVoView = service.dordaVoView;
        if (dordaVoView != null) {
            dordaVoView.setIsComming(false);
        }
        service.removeDordaVo();
    }
}
