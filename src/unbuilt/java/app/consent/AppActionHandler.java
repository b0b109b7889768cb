// Lines cut from app.consent.AppActionHandler: its library kinds (WorkManager schema, ad request
// extras, telemetry transaction, stats and log channels, menu presenter, async handler, content
// info) and their interfaces. Not compiled.

import app.adrequest.AdRequestHolder;
import app.base.RuntimeComponent;
import app.client.BaseClient;
import app.db.Database;
import app.inputcontent.PlatformContentInfo;
import app.listeners.ChangeListener;
import app.logging.LogChannel;
import app.looper.AsyncHandlers;
import app.measurement.AppLogger;
import app.measurement.AppRuntime;
import app.measurement.LogForwarder;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.navigation.NavigationListener;
import app.remote.RemoteInvocation;
import app.schema.TableColumn;
import app.schema.TableForeignKey;
import app.schema.TableIndex;
import app.schema.TableSchema;
import app.stats.StatsSession;
import app.tasks.TaskResultHolder;
import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryService;
import app.timing.DurationListener;
import app.timing.LabeledDurationListener;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.gk0;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.k8_2;
import com.google.android.material.navigation.NavigationView;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gathers several unrelated jobs behind one object whose behaviour is fixed by the constructor
 * that made it. Kind 7 stores an AdRequestHolder in target, the URI constructor sets kind 4 and
 * stores a content-info object, and every other kind stores a main-looper Handler whose messages
 * are asynchronous. Each instance method casts target, and sometimes its arguments, to the one
 * type it needs, so it throws ClassCastException when the stored object is of another type. The
 * two static methods stand apart: createTables issues the schema statements for work specs and
 * their dependencies, tags, names, system ids, progress and preferences, and validateTables
 * rebuilds that layout in memory and compares it, table by table, with what the database reports.
 * The two must be edited together, because a column, key, nullability or index changed in one but
 * not the other makes validation fail.
 */
public final class AppActionHandler implements ChangeListener, LoadListener, MenuCallback, DurationListener, LabeledDurationListener, RemoteInvocation, gk0 {

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has the
     * tables changes nothing. Dependency is created before WorkSpec, which it references. SQLite
     * allows this, because foreign keys are enforced only when rows are written.
     */
    public static void createTables(Database db) {
        // The composite primary key allows each (work_spec_id, prerequisite_id) pair only once, so
        // inserting the same dependency twice violates the key. When foreign keys are enforced,
        // deleting either referenced WorkSpec row removes the dependency row through ON DELETE
        // CASCADE.
        db.execute("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // One index per foreign-key column lets lookups by either side of the pair, and cascades
        // coming from WorkSpec, avoid scanning the whole table. validateTables expects exactly
        // these two index names.
        db.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // Only input_merger_class_name, required_network_type and content_uri_triggers may hold
        // NULL. No column declares a DEFAULT, so every NOT NULL column must be supplied on each
        // insert or the insert fails.
        db.execute("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        // These two non-unique indexes are the only ones WorkSpec gets, and validateTables lists
        // the same two names and columns.
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        // The key (tag, work_spec_id) lets one work spec carry many tags and one tag cover many
        // specs, but it holds each pair only once. The separate index serves lookups by
        // work_spec_id alone, which the key's leading tag column cannot serve.
        db.execute("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        // Keyed by work_spec_id alone, so a work spec has at most one system_id. No extra index is
        // created because the key already starts with work_spec_id.
        db.execute("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same shape as WorkTag: a name may cover many specs and a spec may have many names, and
        // the index supports lookups by spec.
        db.execute("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        // One progress blob per work spec at most, because work_spec_id is the whole key.
        db.execute("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A standalone key-value table with no foreign key, and long_value may be NULL.
        db.execute("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // This bookkeeping table is never compared by validateTables, so its contents have no
        // effect on validation.
        db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row, keyed 42, no matter how often this
        // runs.
        db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    // Compares each expected table layout with the one found in the database.
    public static ik validateTables(Database db) {
        // Tables are checked in a fixed order, and the first mismatch returns false with both
        // expected and found layouts in the message. True with a null message comes only when all
        // seven tables match.
        HashMap dependencyColumns = new HashMap<>(2);
        // The first argument is the column's position in the primary key. Here that is 1 and 2 for
        // PRIMARY KEY(work_spec_id, prerequisite_id), and 0 for non-key columns. The last argument
        // is true exactly where createTables says NOT NULL. Both must change together with the
        // CREATE statements, or validation reports a mismatch.
        dependencyColumns.put("work_spec_id", new TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
        // prerequisite_id is key position 2 because it is the second column in PRIMARY
        // KEY(work_spec_id, prerequisite_id).
        dependencyColumns.put("prerequisite_id", new TableColumn(2, 1, "prerequisite_id", "TEXT", null, true));
        // Two foreign keys go to the same parent table. They differ only in the referencing
        // column, so each must keep its own column list.
        HashSet dependencyForeignKeys = new HashSet<>(2);
        // Both keys point at WorkSpec.id with CASCADE on update and delete, matching the
        // Dependency statement in createTables.
        dependencyForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        dependencyForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"prerequisite_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet dependencyIndices = new HashSet<>(2);
        // Index names must match the names used in createTables exactly.
        dependencyIndices.add(new TableIndex("index_Dependency_work_spec_id", false, Arrays.asList(new String[]{"work_spec_id"})));
        dependencyIndices.add(new TableIndex("index_Dependency_prerequisite_id", false, Arrays.asList(new String[]{"prerequisite_id"})));
        // The expected layout combines the columns, foreign keys and indices gathered above under
        // the table name. The next line reads the layout the database reports for that same name.
        TableSchema dependencyExpected = new TableSchema("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
        TableSchema dependencyFound = TableSchema.read(db, "Dependency");
        // Returning here skips every later table, so a single run reports at most one mismatch,
        // always the first one in this fixed order.
        if (!dependencyExpected.equals(dependencyFound)) {
            // The message names the table and its model class, then prints both layouts in full so
            // the differing parts can be compared.
            return new ik(false,
                    "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
        }
        // WorkSpec has 25 columns. Only id is a key column, and the three entries marked false are
        // the ones createTables leaves nullable.
        HashMap workSpecColumns = new HashMap<>(25);
        workSpecColumns.put("id", new TableColumn(1, 1, "id", "TEXT", null, true));
        workSpecColumns.put("state", new TableColumn(0, 1, "state", "INTEGER", null, true));
        workSpecColumns.put("worker_class_name", new TableColumn(0, 1, "worker_class_name", "TEXT", null, true));
        // false here because createTables declares input_merger_class_name without NOT NULL.
        workSpecColumns.put("input_merger_class_name", new TableColumn(0, 1, "input_merger_class_name", "TEXT", null, false));
        workSpecColumns.put("input", new TableColumn(0, 1, "input", "BLOB", null, true));
        workSpecColumns.put("output", new TableColumn(0, 1, "output", "BLOB", null, true));
        workSpecColumns.put("initial_delay", new TableColumn(0, 1, "initial_delay", "INTEGER", null, true));
        workSpecColumns.put("interval_duration", new TableColumn(0, 1, "interval_duration", "INTEGER", null, true));
        workSpecColumns.put("flex_duration", new TableColumn(0, 1, "flex_duration", "INTEGER", null, true));
        workSpecColumns.put("run_attempt_count", new TableColumn(0, 1, "run_attempt_count", "INTEGER", null, true));
        workSpecColumns.put("backoff_policy", new TableColumn(0, 1, "backoff_policy", "INTEGER", null, true));
        workSpecColumns.put("backoff_delay_duration", new TableColumn(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        workSpecColumns.put("period_start_time", new TableColumn(0, 1, "period_start_time", "INTEGER", null, true));
        workSpecColumns.put("minimum_retention_duration", new TableColumn(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        workSpecColumns.put("schedule_requested_at", new TableColumn(0, 1, "schedule_requested_at", "INTEGER", null, true));
        workSpecColumns.put("run_in_foreground", new TableColumn(0, 1, "run_in_foreground", "INTEGER", null, true));
        workSpecColumns.put("out_of_quota_policy", new TableColumn(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        // required_network_type is nullable in createTables, so it is expected with false.
        workSpecColumns.put("required_network_type", new TableColumn(0, 1, "required_network_type", "INTEGER", null, false));
        workSpecColumns.put("requires_charging", new TableColumn(0, 1, "requires_charging", "INTEGER", null, true));
        workSpecColumns.put("requires_device_idle", new TableColumn(0, 1, "requires_device_idle", "INTEGER", null, true));
        workSpecColumns.put("requires_battery_not_low", new TableColumn(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        workSpecColumns.put("requires_storage_not_low", new TableColumn(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        workSpecColumns.put("trigger_content_update_delay",
                new TableColumn(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        workSpecColumns.put("trigger_max_content_delay", new TableColumn(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        // content_uri_triggers is the third nullable column, a BLOB declared without NOT NULL.
        workSpecColumns.put("content_uri_triggers", new TableColumn(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec declares no foreign keys in createTables, so the expected set is left empty.
        HashSet workSpecForeignKeys = new HashSet<>(0);
        HashSet workSpecIndices = new HashSet<>(2);
        workSpecIndices.add(new TableIndex("index_WorkSpec_schedule_requested_at", false,
                Arrays.asList(new String[]{"schedule_requested_at"})));
        workSpecIndices.add(new TableIndex("index_WorkSpec_period_start_time", false, Arrays.asList(new String[]{"period_start_time"})));
        TableSchema workSpecExpected = new TableSchema("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
        // Reached only after Dependency has matched.
        TableSchema workSpecFound = TableSchema.read(db, "WorkSpec");
        if (!workSpecExpected.equals(workSpecFound)) {
            return new ik(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
        }
        // tag is key position 1 and work_spec_id position 2, following PRIMARY KEY(tag,
        // work_spec_id).
        HashMap workTagColumns = new HashMap<>(2);
        workTagColumns.put("tag", new TableColumn(1, 1, "tag", "TEXT", null, true));
        workTagColumns.put("work_spec_id", new TableColumn(2, 1, "work_spec_id", "TEXT", null, true));
        // The single foreign key mirrors the one WorkTag declares toward WorkSpec.id with CASCADE
        // on both update and delete.
        HashSet workTagForeignKeys = new HashSet<>(1);
        workTagForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workTagIndices = new HashSet<>(1);
        workTagIndices.add(new TableIndex("index_WorkTag_work_spec_id", false, Arrays.asList(new String[]{"work_spec_id"})));
        TableSchema workTagExpected = new TableSchema("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
        TableSchema workTagFound = TableSchema.read(db, "WorkTag");
        if (!workTagExpected.equals(workTagFound)) {
            return new ik(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
        }
        // SystemIdInfo has a single-column key, so work_spec_id is position 1 and system_id, a
        // non-key column, is 0.
        HashMap systemIdInfoColumns = new HashMap<>(2);
        systemIdInfoColumns.put("work_spec_id", new TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
        systemIdInfoColumns.put("system_id", new TableColumn(0, 1, "system_id", "INTEGER", null, true));
        HashSet systemIdInfoForeignKeys = new HashSet<>(1);
        systemIdInfoForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        // No index is expected, matching createTables, which creates none for this table.
        HashSet systemIdInfoIndices = new HashSet<>(0);
        TableSchema systemIdInfoExpected = new TableSchema("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, systemIdInfoIndices);
        TableSchema systemIdInfoFound = TableSchema.read(db, "SystemIdInfo");
        if (!systemIdInfoExpected.equals(systemIdInfoFound)) {
            return new ik(false,
                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoExpected + "\n Found:\n" + systemIdInfoFound);
        }
        // name is key position 1 and work_spec_id position 2, the same pattern as WorkTag.
        HashMap workNameColumns = new HashMap<>(2);
        workNameColumns.put("name", new TableColumn(1, 1, "name", "TEXT", null, true));
        workNameColumns.put("work_spec_id", new TableColumn(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet workNameForeignKeys = new HashSet<>(1);
        workNameForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workNameIndices = new HashSet<>(1);
        workNameIndices.add(new TableIndex("index_WorkName_work_spec_id", false, Arrays.asList(new String[]{"work_spec_id"})));
        TableSchema workNameExpected = new TableSchema("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
        TableSchema workNameFound = TableSchema.read(db, "WorkName");
        if (!workNameExpected.equals(workNameFound)) {
            return new ik(false,
                    "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
        }
        // work_spec_id is the whole key at position 1, and progress is a required non-key BLOB.
        HashMap workProgressColumns = new HashMap<>(2);
        workProgressColumns.put("work_spec_id", new TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
        workProgressColumns.put("progress", new TableColumn(0, 1, "progress", "BLOB", null, true));
        HashSet workProgressForeignKeys = new HashSet<>(1);
        workProgressForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        // No index is listed, because createTables builds none for WorkProgress.
        HashSet workProgressIndices = new HashSet<>(0);
        TableSchema workProgressExpected = new TableSchema("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
        TableSchema workProgressFound = TableSchema.read(db, "WorkProgress");
        if (!workProgressExpected.equals(workProgressFound)) {
            return new ik(false,
                    "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected + "\n Found:\n" + workProgressFound);
        }
        // long_value is the only column here that is expected to be nullable, and the table has no
        // foreign keys or indices.
        HashMap preferenceColumns = new HashMap<>(2);
        preferenceColumns.put("key", new TableColumn(1, 1, "key", "TEXT", null, true));
        preferenceColumns.put("long_value", new TableColumn(0, 1, "long_value", "INTEGER", null, false));
        HashSet preferenceForeignKeys = new HashSet<>(0);
        HashSet preferenceIndices = new HashSet<>(0);
        TableSchema preferenceExpected = new TableSchema("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
        TableSchema preferenceFound = TableSchema.read(db, "Preference");
        if (!preferenceExpected.equals(preferenceFound)) {
            return new ik(false,
                    "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
        }
        // Reached only after all seven comparisons succeed. The room_master_table row written by
        // createTables plays no part in this result.
        return new ik(true, null);
    }

    /**
     * Extras are stored under the adapter's class name, so a second call replaces the earlier
     * bundle for that adapter. The target must be an AdRequestHolder.
     */
    public void addAdMobExtras(Bundle bundle) {
        // Of the constructors shown, only kind 7 stores an AdRequestHolder, so calling this on an
        // instance of any other kind throws ClassCastException.
        AdRequestHolder holder = (AdRequestHolder) this.target;
        // The adapter's class name is the key under which networkExtras keeps this bundle.
        String name = AdMobAdapter.class.getName();
        holder.networkExtras.putBundle(name, bundle);
        // When the extras ask for "_emulatorLiveAds", this removes the fixed test-device entry
        // that the kind-7 constructor added.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            holder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * This writes the interface token, then a presence marker, 0 for null or 1 followed by the
     * parcelled data. The receiving side reads the marker before any payload. The target may
     * therefore be null, but arg1 and arg2 must have the cast types.
     */
    @Override
    public void transactRequest(Object arg1, Object arg2) {
        try {
            // Both arguments are cast before any parcel is obtained, so an argument of the wrong
            // type fails without any parcel being taken.
            BaseClient task = (TelemetryClient) arg1;
            TaskResultHolder taskCompletionSource = (TaskResultHolder) arg2;

            // The service is obtained from the client, and both its token and the binder used for
            // transact are read from it.
            k8_2 service = (TelemetryService) task.getService();
            // Parcel.obtain takes a parcel from the platform pool, and the finally block below
            // returns it.
            Parcel obtain = Parcel.obtain();
            // The interface token must come first, because the receiving stub checks it before it
            // reads the marker and data.
            obtain.writeInterfaceToken(service.r);
            TelemetryData telemetryData = (TelemetryData) this.target;
            if (telemetryData == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                // Flags 0 write the data as a plain argument rather than as a return value.
                telemetryData.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting for the
                // service. That is why no reply parcel is passed.
                service.q.transact(1, obtain, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                // The parcel must not be touched after this.
                obtain.recycle();
            }
            // The task is completed only after transact has returned. If anything above throws,
            // the result is never set here.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            // sneakyThrow always throws before it returns. This throw only ends the path, and
            // every failure, including checked ones, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Records how long something took, measured against the wall clock at the moment of the call.
     */
    @Override
    public void reportDuration(int duration, long stopwatchStartTime) {
        StatsSession session = (StatsSession) target;
        // Elapsed time is now minus stopwatchStartTime. For example, a start of 1000 with now at
        // 1250 records 250 for this duration id.
        session.recorder.recordDuration(duration, System.currentTimeMillis()-stopwatchStartTime);
    }

    /**
     * Records a labelled event, using the same elapsed-time calculation as reportDuration.
     */
    @Override
    public void reportEventWithLabel(int unit, long label, String s) {
        StatsSession session = (StatsSession) target;
        // The long label argument is used as a start time: with label 5000 and now 5400, the
        // recorder receives 400, then two nulls, then the string s.
        session.recorder.recordEvent(unit, System.currentTimeMillis()-label, null, null, s);
    }

    /**
     * The level is unit minus one. Unit 1 goes to debug, 2 to the error channels, 4 to verbose and
     * 5 to the warn channels. Any other value, including 3, 0 and negative numbers, goes to info.
     * For error and warn, callback true picks the service channel first. Otherwise work false
     * picks the internal channel, and work true picks the plain one.
     */
    public void logEvent(int unit, String logTag, List args, boolean callback, boolean work) {
        // Worked example: unit 2 gives level 1, the error branch, and unit 5 gives level 4, the
        // warn branch. With unit 5, callback false and work true, the channel is logger.warn.
        int level = unit - 1;
        // The target is cast to LogForwarder and then used through its RuntimeComponent view, and
        // each branch casts its runtime to AppRuntime to reach the logger.
        RuntimeComponent component = (LogForwarder) this.target;
        LogChannel channel;
        // Picks the logger channel for the level; some levels also depend on the two flags.
        if (level != 0) {
            if (level != 1) {
                if (level != 3) {
                    if (level != 4) {
                        AppLogger logger = ((AppRuntime) component.runtime).logger;
                        // Every branch calls requireInitialized on the logger before reading a
                        // channel from it, so the check runs whatever the level or flags.
                        AppRuntime.requireInitialized(logger);
                        channel = logger.info;
                    } else if (callback) {
                        AppLogger logger = ((AppRuntime) component.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.serviceWarn;
                    } else if (!work) {
                        AppLogger logger = ((AppRuntime) component.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.internalWarn;
                    } else {
                        AppLogger logger = ((AppRuntime) component.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.warn;
                    }
                } else {
                    AppLogger logger = ((AppRuntime) component.runtime).logger;
                    AppRuntime.requireInitialized(logger);
                    channel = logger.verbose;
                }
            } else if (callback) {
                AppLogger logger = ((AppRuntime) component.runtime).logger;
                AppRuntime.requireInitialized(logger);
                channel = logger.serviceError;
            } else if (!work) {
                AppLogger logger = ((AppRuntime) component.runtime).logger;
                AppRuntime.requireInitialized(logger);
                channel = logger.internalError;
            } else {
                AppLogger logger = ((AppRuntime) component.runtime).logger;
                AppRuntime.requireInitialized(logger);
                channel = logger.error;
            }
        } else {
            // Level 0, which comes from unit 1, always goes to debug and ignores both flags.
            AppLogger logger = ((AppRuntime) component.runtime).logger;
            AppRuntime.requireInitialized(logger);
            channel = logger.debug;
        }
        // The argument order depends on the count. One argument is passed as (tag, a0). Two are
        // passed as (a0, a1, tag), with the tag last. Three are passed as (tag, a0, a1, a2). With
        // zero or more than three, only the tag is logged and every argument is dropped. args must
        // not be null, because size() is called on it.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    // Sizes 0 and 4 or more end here, and their arguments are not logged.
                    channel.log(logTag);
                } else {
                    channel.log(logTag, args.get(0), args.get(1), args.get(2));
                }
            } else {
                channel.log(args.get(0), args.get(1), logTag);
            }
        } else {
            channel.log(logTag, args.get(0));
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {

    }

    /**
     * An AtomicReference set is visible to other threads that read the reference afterwards.
     */
    @Override
    public void setListener(ConsentFormHandle menuPresenter) {
        ((AtomicReference) this.target).set((ConsentFormHandle) menuPresenter);
    }

    /**
     * Kind 7 makes a new AdRequestHolder preloaded with one fixed test-device entry. Every other
     * kind makes a handler on the main looper whose messages are asynchronous.
     */
    public AppActionHandler(int kind) {
        // kind is assigned before the switch, so it is set on every path, including the early
        // returns.
        this.kind = kind;
        switch (kind) {
            case 7: {
                // The holder is created and stored before the entry is added, so the entry lands
                // in the same object that addAdMobExtras later casts and edits.
                AdRequestHolder holder = new AdRequestHolder();
                this.target = holder;
                holder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            }
            default: {
                // Every kind other than 7 lands here, so any value except 7 produces an identical
                // handler.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the handler comes from AsyncHandlers.create. Below 28, the handler
                // is built by reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(mainLooper);
                } else {
                    // Builds an async handler through the hidden constructor on older releases.
                    try {
                        // The (Looper, Callback, boolean) constructor with true makes every
                        // message sent through this handler asynchronous. A null callback leaves
                        // message handling to the Handler itself.
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // A plain handler is the fallback when the hidden constructor cannot be
                        // reached. Its messages are synchronous, so sync barriers on the main
                        // looper can hold them back.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the constructor itself are unwrapped. Unchecked
                        // ones are rethrown as they are, and checked ones are wrapped in
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                // Every path that reaches this line has a Handler, and the others have already
                // thrown, so target is never left null here.
                this.target = handler;
                return;
            }
        }
    }

    /**
     * This is always kind 4. The concrete class of target depends on the SDK level, with the
     * platform type from API 25 and a fallback holder below it.
     */
    public AppActionHandler(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // kind is set to 4 directly rather than through the kind switch, so no handler is created
        // for this instance.
        this.kind = 4;

        // The SDK level alone decides which class of object target holds, and both branches
        // receive the same three values in the same order.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new PlatformContentInfo(uri, clipDescription, uri2);
        } else {
            // Used below API 25, with the same URI, description and second URI passed through
            // unchanged.
            this.target = new androidx.appcompat.app.e(uri, clipDescription, uri2, 26);
        }

    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time. Any Throwable, checked or not,
        // therefore leaves this method unchanged and undeclared.
        throw (T) thrown;
    }

}
