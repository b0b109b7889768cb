/*
 * Implements several callback interfaces, with the int kind fixed at construction choosing what
 * each callback does. describe() reports app or device facts as strings, transform() turns a
 * database, cursor or event into another value, create() builds components from the container it
 * is given, and getStatusCode() returns a fixed code. Each method switches on kind separately, so
 * a kind a method does not list falls to that method's default branch; for example, kind 15 in
 * describe() reads the installer package.
 */
package app.core;

import app.adapter.CompletionListener;
import app.adapter.Task;
import app.components.InstanceFactory;
import app.components.LazyValue;
import app.encoding.PriorityMapping;
import app.executors.SharedExecutor;
import app.libversions.VersionExtractor;
import app.messaging.EventEncoders;
import app.persistence.EventSink;
import app.reporting.ClientEvent;
import app.runtime.LogEvent;
import app.transport.PayloadTransformer;
import app.ui2.PendingResultCallback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.internal.ads.tm;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory
implements InstanceFactory,
EventSink,
PendingResultCallback,
CompletionListener,
VersionExtractor,
PayloadTransformer {
    // Selects which behaviour each callback of this instance provides.
    public final int kind;

    public ComponentFactory(int kind) {
        // Kind is final, so each instance keeps one behaviour for its whole lifetime.
        this.kind = kind;
    }

    /**
     * Nothing is held that needs releasing, so closing does nothing and may be called any number
     * of times.
     */
    @Override
    public void close() {
    }

    public String describe(Context context) {
        switch (this.kind) {
            // Kind 1 gives the target SDK level as text, or an empty string when no application
            // info is available.
            case 1: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    return String.valueOf(applicationInfo.targetSdkVersion);
                }
                return "";
            }
            case 2: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // minSdkVersion is read only on API 24 or later, so on API 23 this returns an
                // empty string even when application info exists.
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                    return String.valueOf(applicationInfo.minSdkVersion);
                }
                return "";
            }
            case 3: {
                int sdk = Build.VERSION.SDK_INT;
                // Checks run in order and the first match wins, so a device reporting both the
                // television and watch features yields "tv". Automotive is tested only from API 23
                // and embedded only from API 26, and a device that matches none of these gives an
                // empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded";
                }
                return "";
            }
            default: {
                // Any kind other than 1 to 3 looks up the package that installed this app; when no
                // installer is recorded the lookup gives null and an empty string is returned.
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return FirebaseCommonRegistrar.a(installerPackageName);
                }
                return "";
            }
        }
    }

    @Override
    public Object transform(Object input) {
        switch (this.kind) {
            case 11: {
                // The join on events keeps only contexts that have at least one event, and
                // DISTINCT stops a context with several events from appearing more than once.
                Cursor cursor = ((SQLiteDatabase)input).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList list;
                try {
                    list = new ArrayList();
                    while (cursor.moveToNext()) {
                        androidx.appcompat.app.e builder = LogEvent.builder();
                        // Column indexes 1 to 3 follow the SELECT order: backend name, priority,
                        // then extras.
                        builder.e0(cursor.getString(1));
                        builder.s = PriorityMapping.fromValue(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // A null extras column stays null; otherwise the stored text is
                        // Base64-decoded with default flags.
                        builder.r = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.v());
                    }
                }
                finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    cursor.close();
                }
                return list;
            }
            case 12: {
                // The result is true when the cursor has at least one row; an empty cursor gives
                // false.
                return ((Cursor)input).getCount() > 0;
            }
            default: {
                // Kinds other than 11 and 12 serialize a ClientEvent into an in-memory stream; on
                // IOException, the bytes written before the failure are returned.
                ClientEvent event = (ClientEvent)input;
                androidx.appcompat.app.e encoder = EventEncoders.encoder;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.y(event, stream);
                }
                catch (IOException iOException) {}
                return stream.toByteArray();
            }
        }
    }

    @Override
    public Object create(tm container) {
        switch (this.kind) {
            case 0: {
                // Kind 0 gathers every LibraryVersion the container provides into a set and pairs
                // it with a single process-wide SwitchHolder.
                Set set = container.r(LibraryVersion.class);
                SwitchHolder switchHolder = SwitchHolder.instance;
                if (switchHolder == null) {
                    // The null check is repeated under the class lock so that two threads arriving
                    // together still create only one instance.
                    synchronized (SwitchHolder.class) {
                        switchHolder = SwitchHolder.instance;
                        if (switchHolder == null) {
                            switchHolder = new SwitchHolder(0);
                            SwitchHolder.instance = switchHolder;
                        }
                    }
                }
                return new UserAgentProvider(set, switchHolder);
            }
            case 5: {
                // Kinds 5, 6 and 7 each read a different ExecutorsRegistrar field, so swapping
                // these cases changes which executor a caller receives.
                return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
            }
            case 6: {
                return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
            }
            case 7: {
                return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
            }
            case 8: {
                LazyValue backgroundExecutor = ExecutorsRegistrar.a;
                // Kind 8 returns the shared SharedExecutor.INSTANCE and does not consult the
                // container.
                return SharedExecutor.INSTANCE;
            }
            case 10: {
                return TransportRegistrar.a(container);
            }
            case 14: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            default: {
                // Every kind not matched above ends up here rather than throwing, including 1 to
                // 3, 11, 12 and 15.
                return FirebaseMessagingRegistrar.a(container);
            }
        }
    }

    @Override
    public Object getStatusCode(Task task) {
        switch (this.kind) {
            case 15: {
                // Only kind 15 returns 403, and every other kind gets -1, boxed as Integer; the
                // task argument is never read.
                return 403;
            }
            default: {
                return -1;
            }
        }
    }
}
