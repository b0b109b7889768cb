/*
 * Lists the apps stored in the lightingapp table. onCreate reads every row into AppRecord objects
 * on the main thread. On first launch, or when no rows were read, it hands off to a
 * BackgroundTask. Otherwise it sorts the records and shows them in a RecyclerView through a new
 * AppListAdapter. A Lottie loading view repeats with an end listener attached, Back shows an
 * interstitial when ready, and onResume loads a banner ad.
 */
package com.lorvevo.panel.dordavo.Activity;

import app.ui.DispatchCallback;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvevo.panel.dordavo.R;
import com.google.android.gms.ads.AdView;

import app.dordavo.util.DordaVoUtils;
import app.dordavo.util.LocaleContextWrapper;
import app.ads.interstitial.AdsManager;
import app.panel.AppListAdapter;
import app.panel.AppListListener;
import app.pager.DordaVoPrefs;
import app.lighting.LightingDbHelper;
import app.model.AppRecord;
import app.sort.ItemComparator;
import app.task.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationAppListAcitivity extends AppCompatActivity {
    public final String tag = "NotificationAppListAcitivity";
    public LottieAnimationView loadingView;
    /**
     * Holds the AppRecord objects read from the database, sorted before they go to the adapter.
     */
    public ArrayList appList;
    public RecyclerView recyclerView;
    public NotificationAppListAcitivity selfRef;
    public List appItems;
    public DordaVoPrefs prefsHelper;
    public AppListAdapter appAdapter;
    public LightingDbHelper dbHelper;
    public AppListListener listener;

    @Override
    public final void attachBaseContext(Context base) {
        // Gives this screen a context that uses the language stored in preferences.
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onBackPressed() {
        if (AdsManager.getInstance().isAdReady()) {
            // When an ad is shown, the return skips super.onBackPressed, and the DispatchCallback
            // built with 12 takes over.
            AdsManager.getInstance().showInterstitial(this, new DispatchCallback(this, 12), 1f);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_list_application);
        this.prefsHelper = DordaVoPrefs.getInstance(this);
        this.dbHelper = new LightingDbHelper(this);
        this.selfRef = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.action_settings);
        }
        this.loadingView = findViewById(R.id.loading_view_app);
        this.loadingView.setRepeatCount(3);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Attaches a HideOnEndListener, built with the constant 8, to the loading animation.
        this.loadingView.addAnimatorListener(new app.animation.HideOnEndListener(this, 8));
        // Read every stored application from the lighting database
        ArrayList list = new ArrayList<>();
        // getWritableDatabase opens the helper's database, and the query returns every column of
        // every row.
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT  * FROM lightingapp", null);
        if (cursor != null) {
            try {
                // On an empty table moveToFirst finds no row, so the first read throws. The catch
                // logs the error and the list stays empty, which routes control to BackgroundTask
                // below. An exception partway through keeps the rows already added.
                cursor.moveToFirst();
                do {
                    AppRecord record = new AppRecord();
                    record.id = cursor.getInt(cursor.getColumnIndex("id"));
                    record.appName = cursor.getString(cursor.getColumnIndex("appname"));
                    record.packageName = cursor.getString(cursor.getColumnIndex("pkgname"));
                    // The stored icon blob is turned back into a bitmap for the row.
                    record.icon = DordaVoUtils.bytesToBitmap(cursor.getBlob(cursor.getColumnIndex("icon")));
                    record.bgColor = cursor.getInt(cursor.getColumnIndex("bgcolor"));
                    record.textColor = cursor.getInt(cursor.getColumnIndex("textcolor"));
                    record.active = cursor.getInt(cursor.getColumnIndex("active"));
                    list.add(record);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                Log.e(this.dbHelper.logTag, "getAllApplication: " + e.toString());
                cursor.close();
            } finally {
                cursor.close();
            }
        }
        this.appList = list;
        // The key is read as spelled, and a missing value counts as a first launch.
        if (this.prefsHelper.sharedPreferences.getBoolean("is_first_lauch", true) || this.appList.isEmpty()) {
            new BackgroundTask(this, 3).execute(new Void[0]);
        } else {
            // Sorting with ItemComparator built with 7 happens only in this branch, before the
            // list goes to the adapter.
            Collections.sort(this.appList, new ItemComparator(7));
            AppListAdapter adapter = new AppListAdapter();
            // The adapter takes the same list object, not a copy, so later changes to appList
            // reach it.
            adapter.apps = this.appList;
            adapter.context = this;
            this.appAdapter = adapter;
            if (this.selfRef != null) {
                this.recyclerView.setAdapter(this.appAdapter);
                this.recyclerView.invalidate();
                this.appAdapter.notifyDataSetChanged();
            }
            // The database is closed only in this branch, after the list has been read and shown.
            this.dbHelper.getWritableDatabase().close();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow reuses onBackPressed to get the same ad and transition handling.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Loads a banner into adView each time the screen comes to the foreground.
        AdView adView = findViewById(R.id.adView);
        AdsManager.getInstance().showBanner(adView);
        super.onResume();
    }
}
