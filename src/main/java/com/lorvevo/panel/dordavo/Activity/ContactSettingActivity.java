/*
 * Lists every phone number in the device contacts with a colour swatch and lets the user pick a
 * new colour for each row. onCreate sets up the database helper and the empty label. The adapter's
 * load then fills the rows from ContactsContract, taking each contact's saved colour from the
 * database or else the current edge colour. Tapping a row opens the colour picker, whose callback
 * updates the record, stores it and the recent colour, and retints that row's swatch in place.
 */
package com.lorvevo.panel.dordavo.Activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.colorpicker.AlertDialogWrapper;
import app.colorpicker.ColorPickerCallback;
import app.contacts.ContactRecord;
import app.dordavo.util.LocaleContextWrapper;
import app.pager.DordaVoPrefs;
import database.LightingDatabaseHelper;

import com.lorvevo.panel.dordavo.R;

/**
 * The phone's contacts, each with the edge colour its calls light up in (below Android 9, with
 * READ_CONTACTS granted). A picked colour is saved to the lightingcontact table, where the
 * service and CallStateListener look it up.
 */
public class ContactSettingActivity extends AppCompatActivity {
    public LightingDatabaseHelper databaseHelper;
    public TextView emptyText;
    public ContactLoader loader;

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context in the language stored in DordaVoPrefs, so this screen's strings
        // follow the in-app language.
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The right-side transition mirrors the left-side one played in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_contact_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.action_settings);
        }
        // databaseHelper and emptyText must be set before load, which reads both.
        databaseHelper = new LightingDatabaseHelper(this);
        emptyText = findViewById(R.id.empty_text);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loader = new ContactLoader();
        recyclerView.setAdapter(loader);
        loader.load(0);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The rows; load reads the contacts again, as after the Pro dialog's download. */
    public final class ContactLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rebuilt in full by each load; rows are never added one at a time.
         */
        public final ArrayList<ContactRecord> contacts = new ArrayList<>();

        /**
         * Reads every phone number of the contacts; a contact without a saved colour shows the
         * edge colour. The argument is not read.
         */
        public void load(int unused) {
            // Cleared first, so calling load again replaces the rows instead of appending
            // duplicates.
            contacts.clear();
            // Read once per load, so every contact without a stored colour gets the edge colour
            // current at that moment.
            int edgeColor = DordaVoPrefs.getInstance(ContactSettingActivity.this).sharedPreferences.getInt("key_current_edge_color", -19910);
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // With no cursor the list stays empty and the empty text shows.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row is looked up by contact id, so both numbers of one contact start
                    // from the same stored colour.
                    ContactRecord contact = databaseHelper.findContact(cursor.getLong(0));
                    if (contact == null) {
                        contact = new ContactRecord();
                        contact.edgeColor = edgeColor;
                    }
                    // Fields from the cursor overwrite those of a stored record, so name and
                    // number always reflect the phone's current contacts.
                    contact.contactId = cursor.getLong(0);
                    contact.name = cursor.getString(1);
                    // The service matches the number of a call with its spaces removed.
                    contact.setNumber(cursor.getString(2).replace(" ", ""));
                    contacts.add(contact);
                }
                cursor.close();
            }
            emptyText.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(ContactSettingActivity.this).inflate(R.layout.item_contact, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ContactRecord contact = contacts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(contact.name);
            ((TextView) holder.itemView.findViewById(R.id.contact_number)).setText(contact.number);
            // Every row inflates the same swatch drawable, so each takes its own copy before tinting.
            final GradientDrawable swatch = (GradientDrawable) holder.itemView.findViewById(R.id.contact_color_view).getBackground().mutate();
            swatch.setColor(contact.edgeColor);
            // A new listener on every bind, capturing this position's record and mutated swatch.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialogWrapper(ContactSettingActivity.this, new ColorPickerCallback() {
                        @Override
                        public void onColorSelected(int color) {
                            // The record in contacts is changed in place and the swatch is
                            // retinted directly, so this row needs no notify call.
                            contact.edgeColor = color;
                            databaseHelper.saveContact(contact);
                            DordaVoPrefs.getInstance(ContactSettingActivity.this).saveRecentColor(color);
                            swatch.setColor(color);
                        }
                    }, contact.edgeColor, DordaVoPrefs.getInstance(ContactSettingActivity.this).getRecentColors()).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
