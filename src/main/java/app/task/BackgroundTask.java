/*
 * An AsyncTask that builds the app list. doInBackground walks the launcher activities, builds one
 * AppRecord per package with a round icon, stores it, and collects the stored row. onPostExecute
 * then clears the first-launch flag, sorts the rows and installs them in a new adapter on the
 * activity. Both halves cast target to the same activity and share its dbHelper, prefsHelper and
 * recyclerView.
 */
package app.task;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.lorvevo.panel.dordavo.Activity.NotificationAppListAcitivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;
import app.panel.AppListAdapter;
import app.panel.PackageIconFetcher;
import app.sort.ItemComparator;

/**
 * Work off the main thread; kind picks the target type. Kind 3 builds the app list of
 * NotificationAppListAcitivity on first launch: every launcher app is saved to the lightingapp
 * table, switched off, in the service's popup colours, and the saved rows are shown sorted.
 */
public final class BackgroundTask extends AsyncTask<Void, Void, ArrayList> {
    public final int kind;
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    protected ArrayList doInBackground(Void... voids) {
        NotificationAppListAcitivity activity = (NotificationAppListAcitivity) target;
        PackageManager packageManager = activity.getPackageManager();
        // A Picasso instance of its own, carrying the package-icon handler so the "pname:" URIs
        // below resolve; it is shut down once the loop ends.
        Picasso picasso = new Picasso.Builder(activity).addRequestHandler(new PackageIconFetcher(activity)).build();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HashSet<String> listed = new HashSet<>();
        ArrayList list = new ArrayList();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // An app with several launcher entries is listed once.
            if (listed.add(packageName)) {
                AppRecord record = new AppRecord(0, info.loadLabel(packageManager).toString(), packageName, null, Color.RED, Color.WHITE, 0);
                try {
                    // get() loads synchronously, which Picasso allows only off the main thread, as
                    // here; a failed load is only logged and leaves the icon as constructed.
                    record.icon = DordaVoUtils.toCircularBitmap(picasso.load("pname:" + packageName).get());
                } catch (IOException e) {
                    Log.e(activity.tag, "icon: " + e);
                }
                activity.dbHelper.saveAppIfAbsent(record);
                // The list takes the row read back by package name rather than the record just
                // built.
                list.add(activity.dbHelper.findByPackageName(packageName));
            }
        }
        picasso.shutdown();
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        NotificationAppListAcitivity activity = (NotificationAppListAcitivity) target;
        SharedPreferences.Editor editor = activity.prefsHelper.editor;
        editor.putBoolean("is_first_lauch", false);
        editor.apply();
        // Sorting runs on the main thread, after the background work and before the adapter
        // receives the list.
        Collections.sort(list, new ItemComparator(7));
        activity.appList = list;
        AppListAdapter adapter = new AppListAdapter();
        adapter.apps = list;
        adapter.context = activity;
        activity.appAdapter = adapter;
        activity.recyclerView.setAdapter(adapter);
    }
}
