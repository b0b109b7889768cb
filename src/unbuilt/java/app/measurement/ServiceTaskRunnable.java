/*
 * Hands one parcelable payload, with its app metadata, to the connector's bound measurement
 * service, using mode to pick the payload's type. If the connector has no service when the task
 * runs, the task logs an error through the runtime's logger and drops the payload. Otherwise it
 * delivers the payload and then calls disconnect. The service field is read inside run, so whether
 * the data is sent depends on the connection at run time, not when the task was built.
 */
package app.measurement;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;
import v4.Preconditions;

public final class ServiceTaskRunnable implements Runnable {
    // 0: user property, 1: event, otherwise: conditional user property
    public final int mode;
    public final ServiceConnector connector;
    public final zzq appMetadata;
    /**
     * When true, null is delivered in place of payload and the payload is never cast.
     */
    public final boolean nullPayload;
    public final AbstractSafeParcelable payload;

    public ServiceTaskRunnable(ServiceConnector connector, zzq appMetadata, boolean nullPayload, AbstractSafeParcelable payload, int mode) {
        this.mode = mode;
        this.connector = connector;
        this.appMetadata = appMetadata;
        this.nullPayload = nullPayload;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MeasurementService service = connector.service;
                if (service == null) {
                    AppLogger logger = ((AppRuntime) connector.runtime).logger;
                    AppRuntime.ensureInitialized(logger);
                    logger.errorLog.log("Discarding data. Failed to set user property");
                    return;
                }
                zzq appMetadata = this.appMetadata;
                // Metadata is checked only after a service is found, so with no service the task
                // logs and returns even if metadata is null.
                Preconditions.checkNotNull(appMetadata);
                // The cast selects the user-property overload of deliver, and a payload of another
                // type would throw ClassCastException here.
                connector.deliver(service, this.nullPayload ? null : (zzlk) this.payload, appMetadata);
                // Disconnect follows only a completed delivery, because the discard path returns
                // before reaching it.
                connector.disconnect();
                return;
            case 1:
                MeasurementService service2 = connector.service;
                if (service2 == null) {
                    AppLogger logger2 = ((AppRuntime) connector.runtime).logger;
                    AppRuntime.ensureInitialized(logger2);
                    logger2.errorLog.log("Discarding data. Failed to send event to service");
                    return;
                }
                zzq appMetadata2 = this.appMetadata;
                Preconditions.checkNotNull(appMetadata2);
                connector.deliver(service2, this.nullPayload ? null : (zzau) this.payload, appMetadata2);
                connector.disconnect();
                return;
            // Any mode other than 0 or 1, negative values included, is handled as a conditional
            // user property.
            default:
                MeasurementService service3 = connector.service;
                if (service3 == null) {
                    AppLogger logger3 = ((AppRuntime) connector.runtime).logger;
                    AppRuntime.ensureInitialized(logger3);
                    logger3.errorLog.log("Discarding data. Failed to send conditional user property to service");
                    return;
                }
                zzq appMetadata3 = this.appMetadata;
                Preconditions.checkNotNull(appMetadata3);
                connector.deliver(service3, this.nullPayload ? null : (zzac) this.payload, appMetadata3);
                connector.disconnect();
                return;
        }
    }
}
