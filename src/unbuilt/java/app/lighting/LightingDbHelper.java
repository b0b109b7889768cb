// Lines cut from app.lighting.LightingDbHelper: its mode 1, the measurement database of a
// library (constructor, open guard, schema creation and checks). Not compiled.

import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import app.measurement.AppLogger;
import app.measurement.AppRuntime;
import app.measurement.MeasurementHost;
import app.measurement.SchemaHelper;

    /**
     * Mode 1: owner is the host, which supplies the runtime logger and the tracker read by
     * getWritableDatabase.
     */
    public LightingDbHelper(MeasurementHost hostreceiver, Context context) {
        // The file name here is the same one the recovery path in getWritableDatabase deletes; a
        // null factory gives the platform's default cursors, and version 1 means onDowngrade runs
        // whenever the stored version is above 1.
        super(context, "google_app_measurement.db", null, 1);
        // mode picks the branch taken in getWritableDatabase, onOpen, onDowngrade and the other
        // hooks, each of which checks it on every call.
        this.mode = 1;
        // Every mode 1 branch casts owner back to MeasurementHost, which holds for objects built
        // by this constructor.
        this.owner = hostreceiver;
    }


    /**
     * Only mode 1 wraps the base open with the one-hour guard and a single drop-and-recreate
     * retry; every other mode calls the base method directly.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (this.mode != 0) {
            if (this.mode == 1) {
                // The tracker and runtime are read once here; the tracker is read again after a
                // failure.
                MeasurementHost host = (MeasurementHost)this.owner;
                androidx.recyclerview.widget.b_2 failureTracker = host.tracker;
                AppRuntime runtime = (AppRuntime)host.runtime;
                // refuse to reopen within an hour of a failed open
                if (failureTracker.q != 0L) {
                    // elapsedRealtime counts from boot, including sleep, so changing the wall
                    // clock neither shortens nor extends the hour.
                    long l = SystemClock.elapsedRealtime();
                    // 3600000 ms is 60 minutes. For a failure stamped at 10,000,000 ms of elapsed
                    // time, every call throws until 13,600,000 ms.
                    if (l - failureTracker.q < 3600000L) {
                        // The throw comes before any open is tried, so the file is not touched
                        // during the hour.
                        throw new SQLiteException("Database open failed");
                    }
                }
                try {
                    // A success here leaves q as it was, and a stamp older than an hour keeps
                    // passing the check above because elapsed time only grows.
                    return super.getWritableDatabase();
                }
                catch (SQLiteException sQLiteException) {
                    // host.tracker is read again so the stamp lands on the tracker the host holds
                    // at the moment of failure.
                    failureTracker = host.tracker;
                    // Stamped before the delete and retry, so the hour-long guard stays armed if
                    // the retry also fails.
                    failureTracker.q = SystemClock.elapsedRealtime();
                    AppLogger logger = runtime.logger;
                    // Throughout the class, each logger use follows AppRuntime.checkInitialized on
                    // that same logger.
                    AppRuntime.checkInitialized(logger);
                    logger.errors.log("Opening the database failed, dropping and recreating it");
                    // delete() also returns false when the file is already gone. That case is only
                    // logged, and the retry goes ahead either way.
                    if (!runtime.context.getDatabasePath("google_app_measurement.db").delete()) {
                        // The logger is fetched from the runtime again before this second message.
                        logger = runtime.logger;
                        AppRuntime.checkInitialized(logger);
                        logger.errors.logWithArg("Failed to delete corrupted db file", "google_app_measurement.db");
                    }
                    try {
                        // With the file removed, this open runs onCreate and then onOpen on an
                        // empty database.
                        SQLiteDatabase database = super.getWritableDatabase();
                        // Clearing the stamp lets a later failure start a fresh hour instead of
                        // being blocked by this one.
                        failureTracker.q = 0L;
                        return database;
                    }
                    catch (SQLiteException sQLiteException2) {
                        // q is not cleared on this path, so the guard above blocks further opens
                        // for an hour from the first failure in this call.
                        logger = runtime.logger;
                        AppRuntime.checkInitialized(logger);
                        logger.errors.logWithArg("Failed to open freshly created database", sQLiteException2);
                        // The second exception, not the first, reaches the caller.
                        throw sQLiteException2;
                    }
                }
            }
            // Modes other than 0 and 1 open with no guard and no retry.
            return super.getWritableDatabase();
        }
        // Mode 0 takes the same plain open.
        return super.getWritableDatabase();
    }


        /**
         * In every mode but 0, a newly created file gets all tables from SchemaHelper.createAll
         * using the runtime's logger, and the return skips the mode 0 steps after it.
         */
        if (this.mode != 0) {
            AppLogger appLogger = ((AppRuntime)((MeasurementHost)this.owner).runtime).logger;
            AppRuntime.checkInitialized(appLogger);
            SchemaHelper.createAll(appLogger, database);
            return;
        }

    /**
     * The platform calls this when the stored version exceeds the version 1 given to the
     * constructor.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Mode 1 accepts a newer on-disk version instead of failing. The default SQLiteOpenHelper
        // downgrade throws.
        if (this.mode == 1) {
            // Returning without any statement leaves every existing table and row in place.
            return;
        }
        // Other modes keep the base behavior.
        super.onDowngrade(database, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        // Runs on every open, after any create or upgrade. Mode 0 does nothing extra.
        if (this.mode != 1) {
            // The base onOpen is empty, so modes other than 1 open with no checks.
            super.onOpen(database);
            return;
        }
        // Each table gets its create statement, the column list it is expected to have, and an
        // upgrade constant, or null where there is none. The logger is fetched and checked again
        // before each call.
        MeasurementHost host = (MeasurementHost)this.owner;
        // The logger is re-read from host.runtime before every table, so each ensureTable call
        // gets whatever logger the runtime holds at that point.
        AppLogger appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "events", "CREATE TABLE IF NOT EXISTS events ( app_id TEXT NOT NULL, name TEXT NOT NULL, lifetime_count INTEGER NOT NULL, current_bundle_count INTEGER NOT NULL, last_fire_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id, name)) ;", "app_id,name,lifetime_count,current_bundle_count,last_fire_timestamp", MeasurementHost.EVENTS_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        // Tables with no upgrade constant pass null, as here and for raw_events_metadata,
        // audience_filter_values, main_event_params, default_event_params and consent_settings.
        SchemaHelper.ensureTable(appLogger, database, "conditional_properties", "CREATE TABLE IF NOT EXISTS conditional_properties ( app_id TEXT NOT NULL, origin TEXT NOT NULL, name TEXT NOT NULL, value BLOB NOT NULL, creation_timestamp INTEGER NOT NULL, active INTEGER NOT NULL, trigger_event_name TEXT, trigger_timeout INTEGER NOT NULL, timed_out_event BLOB,triggered_event BLOB, triggered_timestamp INTEGER NOT NULL, time_to_live INTEGER NOT NULL, expired_event BLOB, PRIMARY KEY (app_id, name)) ;", "app_id,origin,name,value,active,trigger_event_name,trigger_timeout,creation_timestamp,timed_out_event,triggered_event,triggered_timestamp,time_to_live,expired_event", null);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "user_attributes", "CREATE TABLE IF NOT EXISTS user_attributes ( app_id TEXT NOT NULL, name TEXT NOT NULL, set_timestamp INTEGER NOT NULL, value BLOB NOT NULL, PRIMARY KEY (app_id, name)) ;", "app_id,name,set_timestamp,value", MeasurementHost.USER_ATTRIBUTES_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "apps", "CREATE TABLE IF NOT EXISTS apps ( app_id TEXT NOT NULL, app_instance_id TEXT, gmp_app_id TEXT, resettable_device_id_hash TEXT, last_bundle_index INTEGER NOT NULL, last_bundle_end_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id)) ;", "app_id,app_instance_id,gmp_app_id,resettable_device_id_hash,last_bundle_index,last_bundle_end_timestamp", MeasurementHost.APPS_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        // queue has no primary key, so its rows may repeat app_id and bundle_end_timestamp.
        SchemaHelper.ensureTable(appLogger, database, "queue", "CREATE TABLE IF NOT EXISTS queue ( app_id TEXT NOT NULL, bundle_end_timestamp INTEGER NOT NULL, data BLOB NOT NULL);", "app_id,bundle_end_timestamp,data", MeasurementHost.QUEUE_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "raw_events_metadata", "CREATE TABLE IF NOT EXISTS raw_events_metadata ( app_id TEXT NOT NULL, metadata_fingerprint INTEGER NOT NULL, metadata BLOB NOT NULL, PRIMARY KEY (app_id, metadata_fingerprint));", "app_id,metadata_fingerprint,metadata", null);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        // raw_events has no primary key either; it shares app_id and metadata_fingerprint with
        // raw_events_metadata, whose key is that pair.
        SchemaHelper.ensureTable(appLogger, database, "raw_events", "CREATE TABLE IF NOT EXISTS raw_events ( app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, metadata_fingerprint INTEGER NOT NULL, data BLOB NOT NULL);", "app_id,name,timestamp,metadata_fingerprint,data", MeasurementHost.RAW_EVENTS_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        // event_filters and property_filters key on app, name, audience and filter ids together,
        // so one filter id may repeat across audiences.
        SchemaHelper.ensureTable(appLogger, database, "event_filters", "CREATE TABLE IF NOT EXISTS event_filters ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, event_name TEXT NOT NULL, data BLOB NOT NULL, PRIMARY KEY (app_id, event_name, audience_id, filter_id));", "app_id,audience_id,filter_id,event_name,data", MeasurementHost.EVENT_FILTERS_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "property_filters", "CREATE TABLE IF NOT EXISTS property_filters ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, property_name TEXT NOT NULL, data BLOB NOT NULL, PRIMARY KEY (app_id, property_name, audience_id, filter_id));", "app_id,audience_id,filter_id,property_name,data", MeasurementHost.PROPERTY_FILTERS_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "audience_filter_values", "CREATE TABLE IF NOT EXISTS audience_filter_values ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, current_results BLOB, PRIMARY KEY (app_id, audience_id));", "app_id,audience_id,current_results", null);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "app2", "CREATE TABLE IF NOT EXISTS app2 ( app_id TEXT NOT NULL, first_open_count INTEGER NOT NULL, PRIMARY KEY (app_id));", "app_id,first_open_count", MeasurementHost.APP2_UPGRADE);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        // main_event_params and default_event_params key on app_id alone, so each app has at most
        // one row in each.
        SchemaHelper.ensureTable(appLogger, database, "main_event_params", "CREATE TABLE IF NOT EXISTS main_event_params ( app_id TEXT NOT NULL, event_id TEXT NOT NULL, children_to_process INTEGER NOT NULL, main_event BLOB NOT NULL, PRIMARY KEY (app_id));", "app_id,event_id,children_to_process,main_event", null);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        SchemaHelper.ensureTable(appLogger, database, "default_event_params", "CREATE TABLE IF NOT EXISTS default_event_params ( app_id TEXT NOT NULL, parameters BLOB NOT NULL, PRIMARY KEY (app_id));", "app_id,parameters", null);
        appLogger = ((AppRuntime)host.runtime).logger;
        AppRuntime.checkInitialized(appLogger);
        String columns = "app_id,consent_state";
        String tableName = "consent_settings";
        String createSql = "CREATE TABLE IF NOT EXISTS consent_settings ( app_id TEXT NOT NULL, consent_state TEXT NOT NULL, PRIMARY KEY (app_id));";
        // consent_settings gets the same call, with its arguments held in locals first; it is the
        // last table checked.
        SchemaHelper.ensureTable(appLogger, database, tableName, createSql, columns, null);
    }


        // Mode 1 keeps its data across version changes.
        if (this.mode != 0) {
            // Returning here skips the mode 0 steps that follow.
            return;
        }
