// Lines cut from app.ui.DispatchCallback: its library kinds (Firebase components, datatransport
// event store, FCM registration and token refresh) and their interfaces. Not compiled.

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import androidx.appcompat.widget.RegistrationClient;
import app.adapter.CompletionListener;
import app.adapter.FailureListener;
import app.adapter.ResultCallback;
import app.adapter.Task;
import app.adapter.TaskException;
import app.core.LookupFunction;
import app.core.UserAgentProvider;
import com.google.android.gms.internal.ads.ComponentLookup;
import com.google.firebase.messaging.FirebaseMessaging;
import components.ComponentFactory;
import components.ExecutorProvider;
import host.ComponentHost;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import messaging.MessageDispatcher;
import messaging.RegistrationTask;
import messaging.TagGenerator;
import messaging.TokenRefresher;
import metrics.EventDropStats;
import metrics.LogReason;
import persistence.EventSink;
import persistence.EventStore;
import persistence.SqlEventHolder;
import persistence.TransportEventHolder;
import query.QueryCallback;
import registry.ComponentImpl;
import registry.DependencyProvider;
import sync.EventTransformer;
import transport.LogEvent;
import uploader.DatabaseHolder;
import uploader.EventStoreHolder;
import v4.Preconditions;

/**
 * One callback object serves several unrelated roles: each interface method either switches on the
 * kind field or assumes a single kind, and casts the target field to the type that role needs, so
 * a wrong kind and target pairing fails with ClassCastException at the first cast. The
 * two-argument constructor takes the target first and the kind second, as new
 * DispatchCallback(eventStore, 6) in runTask shows. Database work runs through runTask, whose kind
 * 3 hands its cursor on to readEventRows; getRegistrationToken, onTaskComplete and
 * refreshSubscription serve the messaging paths.
 */
public final class DispatchCallback implements ComponentFactory,
        EventTransformer, EventSink, PendingResultCallback, Listener,
        ResultCallback, CompletionListener, FailureListener {

    /**
     * Each cursor row carries a count in column 0 and a transport name in column 1. runTask kind 3
     * feeds it this way through kind 6, recording every count as dropped for being too old. Always
     * returns null.
     */
    @Override
    public Object readEventRows(Object object) {
        Cursor cursor = (Cursor) object;
        EventStore eventStore = (EventStore) target;

        // getClass() is called only for its side effect: a null target throws NullPointerException
        // here, before the cursor is touched.
        eventStore.getClass();
        // The cursor starts before its first row, so moveToNext visits every row once and an empty
        // result records no drop.
        while (cursor.moveToNext()) {
            // Column 0 is COUNT(*) and column 1 is transport_name in the query of runTask kind 3,
            // so a row with count 5 and name n records 5 events of transport n as dropped for
            // MESSAGE_TOO_OLD.
            int i = cursor.getInt(0);
            String string2 = cursor.getString(1);

            eventStore.recordDrop(i, LogReason.MESSAGE_TOO_OLD, string2);
        }

        return null;
    }

    @Override
    public Object buildComponent(ComponentLookup container) {
        // Kind 1 returns target as an already built instance. Any other kind builds a
        // ComponentImpl and requires target to be the ExecutorProvider that qualifies the executor
        // lookup.
        switch (kind) {
            case 1: {
                return target;
            }
            default: {
                // Each dependency is fetched from container while this instance is built, so every
                // call of the default kind creates a new ComponentImpl.
                Context context = (Context) container.get(Context.class);
                ComponentHost componentHost = (ComponentHost) container.get(ComponentHost.class);

                // The executor is looked up with target as its qualifier; if target is not an
                // ExecutorProvider, the cast throws ClassCastException while the arguments are
                // evaluated, before any ComponentImpl is made.
                return new ComponentImpl(
                        context,
                        componentHost.getComponentId(),
                        container.getAll(DependencyProvider.class),
                        container.getProvider(UserAgentProvider.class),
                        (Executor) container.getQualified((ExecutorProvider) target)
                );
            }
        }
    }

    /**
     * Each database case runs in its own transaction. setTransactionSuccessful is reached only
     * when no exception occurred, and endTransaction in finally then commits or rolls back.
     */
    @Override
    public Object runTask() {
        Object receiver = target;

        switch (kind) {
            // Loads every row of log_event_dropped and turns them into one EventDropStats through
            // a QueryCallback of kind 3, which receives the store, the empty card map and the
            // TagGenerator; the result is whatever queryRows returns for that callback.
            case 2: {
                SqlEventHolder sqlEventHolder = (SqlEventHolder) receiver;
                EventStore eventStore = (EventStore) sqlEventHolder;

                eventStore.getClass();
                int dropCount = EventDropStats.dropCount;
                TagGenerator tag$Generator = new TagGenerator(14);
                HashMap card = new HashMap();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();

                EventDropStats eventDropStats;

                try {

                    String string = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";
                    Cursor cursor = database.rawQuery(string, new String[0]);
                    QueryCallback queryCallback = new QueryCallback(
                            eventStore,
                            card,
                            tag$Generator,
                            3
                    );
                    // A result that is not an EventDropStats throws ClassCastException inside try;
                    // finally still ends the transaction, which then rolls back because
                    // setTransactionSuccessful was skipped.
                    eventDropStats = (EventDropStats) EventStore.queryRows(cursor, queryCallback);
                    database.setTransactionSuccessful();

                } finally {
                    database.endTransaction();
                }

                // eventDropStats is assigned only inside try, so this line runs only after a
                // successful read; any exception leaves through finally before reaching it.
                return eventDropStats;
            }
            case 3: {
                TransportEventHolder transportEventHolder = (TransportEventHolder) receiver;
                EventStore eventStore = (EventStore) transportEventHolder;
                // Events older than now minus retention are expired. For example, now 1,000,000 ms
                // and retention 600,000 ms give a cutoff of 400,000.
                long aL = eventStore.clock.now();

                long retentionMs = eventStore.config.retentionMs;
                // If retentionMs exceeds the current time, the cutoff is negative and no event
                // with a non-negative timestamp is counted or deleted.
                long l = aL - retentionMs;
                SQLiteDatabase database = eventStore.getDatabase();

                database.beginTransaction();

                int rowCount = 0;

                try {

                    String[] queryParams = new String[]{
                            String.valueOf(l)
                    };

                    // The comparison is strict: with a cutoff of 400,000, an event stamped exactly
                    // 400,000 is kept by both the count and the delete.
                    String string = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";

                    Cursor cursor = database.rawQuery(string, queryParams);

                    // Per-transport counts are recorded as drops inside the same transaction as
                    // the delete, so the stats and the deletion commit together or not at all.
                    DispatchCallback callback = new DispatchCallback(eventStore, 6);

                    // The value queryRows returns is not used, because readEventRows always
                    // returns null; only its recordDrop calls matter.
                    EventStore.queryRows(cursor, callback);

                    String string3 = "events";
                    String string4 = "timestamp_ms < ?";

                    // Reusing queryParams makes the delete use exactly the cutoff that was
                    // counted. Returns the number of rows deleted.
                    rowCount = database.delete(string3, string4, queryParams);
                    database.setTransactionSuccessful();

                } finally {
                    database.endTransaction();
                }

                // rowCount is boxed to an Integer because runTask returns Object; if anything in
                // try throws, this return is never reached.
                return rowCount;
            }
            case 4: {
                // Here the store is reached through the holder's eventStore field rather than by
                // casting target itself, as kinds 2 and 3 do.
                DatabaseHolder databaseHolder = (DatabaseHolder) receiver;
                EventStore eventStore = (EventStore) databaseHolder.eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();

                try {

                    // Clearing the drop counters and stamping the upload time happen atomically.
                    String string = "DELETE FROM log_event_dropped";
                    SQLiteStatement statement = database.compileStatement(string);
                    // compileStatement followed by execute runs a statement that returns no rows;
                    // the DELETE has no WHERE clause, so every row of log_event_dropped is
                    // removed.
                    statement.execute();
                    // The timestamp is taken after the delete, inside the same transaction, so if
                    // the UPDATE fails the cleared rows come back with the rollback.
                    long aL = eventStore.clock.now();
                    StringBuilder builder = new StringBuilder();
                    // The timestamp is a long, so the concatenated SQL holds digits only.
                    String string2 = "UPDATE global_log_event_state SET last_metrics_upload_ms=";
                    builder.append(string2);
                    builder.append(aL);
                    String string3 = builder.toString();

                    SQLiteStatement statement2 = database.compileStatement(string3);
                    statement2.execute();
                    database.setTransactionSuccessful();

                } finally {
                    database.endTransaction();
                }

                return null;
            }
            default: {
                // Every kind other than 2, 3 and 4 lands here, so target must then be an
                // EventStoreHolder, whose store and sink fields supply the events and their
                // destination.
                EventStoreHolder databaseHolder = (EventStoreHolder) receiver;
                EventStore eventStore = (EventStore) databaseHolder.store;
                LookupFunction function = new LookupFunction(11);

                // Events are handed to the sink one by one, in the order loadEvents yields them.
                for (LogEvent event : (Iterable<LogEvent>) eventStore.loadEvents(function)) {

                    // The loop runs outside any transaction opened in this method; if dispatch
                    // throws, the remaining events are not dispatched and the exception leaves
                    // runTask.
                    databaseHolder.sink.dispatch(event, 1, false);
                }

                return null;
            }
        }
    }

    /**
     * Turns a finished Task into a registration id. The order of checks is: not completed gives
     * IllegalStateException; canceled gives CancellationException; an IOException is rethrown as
     * is; any other exception is wrapped in TaskException; otherwise the result Bundle is used.
     */
    @Override
    public Object getRegistrationToken(Task task)
            throws IOException {

        try {
            RegistrationClient helper = (RegistrationClient) target;
            // A null target throws NullPointerException here; like every throwable in the try, it
            // leaves through the catch unchanged.
            helper.getClass();

            Object object = null;

            // All task fields are read under task.lock so that they form one consistent snapshot.
            synchronized (task.lock) {
                boolean completed = task.completed;

                boolean checked = completed;
                String message = "Task is not yet complete";

                Preconditions.checkState(
                        message,
                        checked
                );

                boolean canceled = task.canceled;

                // Cancellation is tested before the exception, so a task that is both canceled and
                // failed reports CancellationException and its exception is never seen.
                if (canceled) {
                    CancellationException exception;

                    String string = "Task is already canceled.";

                    exception = new CancellationException(string);
                    throw exception;
                } else {
                    Exception exception = task.exception;
                    Class<IOException> iOExceptionClass = IOException.class;
                    // isInstance is false for null, so a task without an exception moves on; any
                    // IOException subclass passes here and is thrown as that subclass.
                    boolean isInstance = iOExceptionClass.isInstance(exception);

                    if (isInstance) {

                        Exception exception2 = task.exception;
                        Throwable throwable = iOExceptionClass.cast(exception2);

                        throw throwable;
                    } else {
                        Exception exception3 = task.exception;
                        if (exception3 != null) {
                            Exception exception2 = task.exception;
                            TaskException e = new TaskException(exception2);

                            throw e;
                        } else {
                            // Only the result reference is read under the lock; the Bundle's
                            // contents are read after the lock is released.
                            Object result = task.result;

                            object = result;
                        }
                    }
                }
            }

            // A result that is not a Bundle throws ClassCastException here, which the catch passes
            // on unchanged.
            Bundle bundle = (Bundle) object;
            if (bundle != null) {
                String registrationId = bundle.getString("registration_id");

                if (registrationId == null) {
                    // The "unregistered" value is used only when "registration_id" is absent.
                    // Either one is returned unchanged.
                    registrationId = bundle.getString("unregistered");
                }

                if (registrationId != null) {

                    return registrationId;
                }

                // For example, a bundle holding only error=RST throws
                // IOException("INSTANCE_ID_RESET"), and one holding only error=X throws
                // IOException("X"); the error key is read only when both id keys are absent.
                String err = bundle.getString("error");

                // An "RST" error maps to INSTANCE_ID_RESET, and any other error text becomes the
                // IOException message.
                if ("RST".equals(err)) {
                    err = "INSTANCE_ID_RESET";
                    IOException ioException = new IOException(err);

                    throw ioException;
                }

                if (err != null) {
                    IOException ioException = new IOException(err);

                    throw ioException;
                }

                // A bundle with neither an id nor an error, like a null bundle, ends in
                // SERVICE_NOT_AVAILABLE.
                String language = bundle.toString();
                Throwable throwable = new Throwable();
                String message = "SERVICE_NOT_AVAILABLE";

                throw new IOException(message);

            } else {
                String message = "SERVICE_NOT_AVAILABLE";

                throw new IOException(message);
            }

        } catch (Throwable th) {
            // Every throwable leaves unchanged. The generic cast hides checked types from the
            // compiler, so nothing is wrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Called as rethrowUnchecked(th), T is inferred as RuntimeException; the cast to a type
        // variable is unchecked and erased, so th is thrown with its real type, checked or not.
        throw (T) th;
    }

    /**
     * Kind 18 dispatches the Intent and kind 19 completes the registration with null. Any other
     * kind cancels the ScheduledFuture without interrupting it.
     */
    @Override
    public void onTaskComplete(Task task) {
        // The finished task itself is not examined in any kind; only target decides the action.
        switch (kind) {
            case 18: {
                Intent receiver = (Intent) target;
                MessageDispatcher.dispatchIntent(receiver);
                return;
            }
            case 19: {
                RegistrationTask registrationTask = (RegistrationTask) target;

                registrationTask.completionSource.setResult(null);
                return;
            }
            default: {
                ScheduledFuture receiver = (ScheduledFuture) target;
                // If the future already finished or was canceled, cancel returns false and has no
                // effect; that result is ignored here.
                receiver.cancel(false);
                return;
            }
        }
    }

    /**
     * Schedules an immediate refresh only when auto-init is on, a token is stored, and no refresh
     * is already running.
     */
    @Override
    public void refreshSubscription(Object object) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        // object must be a TokenRefresher; the cast happens before the auto-init check, so a wrong
        // type throws even when auto-init is off.
        TokenRefresher tokenRefresher = (TokenRefresher) object;

        boolean aBoolean = firebaseMessaging.autoInit.isEnabled();

        if (aBoolean) {

            if (tokenRefresher.store.getToken() != null) {

                boolean refreshing;

                // The lock is on tokenRefresher itself and is released before scheduleRefresh is
                // called, so scheduleRefresh does not run under it.
                synchronized (tokenRefresher) {
                    // refreshing is read under the refresher's own lock.
                    refreshing = tokenRefresher.refreshing;
                }

                if (!refreshing) {

                    long scheduleDelay = 0;

                    tokenRefresher.scheduleRefresh(scheduleDelay);
                }
            }
        }
    }
}
