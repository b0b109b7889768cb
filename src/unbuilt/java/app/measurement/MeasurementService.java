/*
 * Declares the remote calls a bound measurement service accepts, and extends IInterface so an
 * implementation can stand behind an Android binder. Each call names its app either through an app
 * metadata object or through an app id string. Every void method declares RemoteException, while
 * none of the value-returning queries do, and lists come back as raw List.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementService extends IInterface {
    void sendEvent(zzau event, zzq appMetadata) throws RemoteException;

    List queryUserProperties(String origin, String name, boolean includeInternal, zzq appMetadata);

    void clearDataForApp(zzq appMetadata) throws RemoteException;

    void setUserProperty(zzlk userProperty, zzq appMetadata) throws RemoteException;

    List getConditionalUserProperties(String origin, String name, zzq appMetadata);

    /**
     * Screen changes name the app by id and carry their own timestamp rather than taking app
     * metadata.
     */
    void setCurrentScreen(long timestamp, String screenName, String screenClass, String appId) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, zzq appMetadata) throws RemoteException;

    void setConditionalUserProperty(zzac conditionalUserProperty, zzq appMetadata) throws RemoteException;

    void fetchConfig(zzq appMetadata) throws RemoteException;

    void registerApp(zzq appMetadata) throws RemoteException;

    byte[] sendEventForBytes(zzau event, String appId);

    void resetDataForApp(zzq appMetadata) throws RemoteException;

    String getAppInstanceId(zzq appMetadata);

    /**
     * These two take an app id where the similarly shaped queries above take metadata.
     */
    List getUserProperties(String appId, String origin, String name, boolean includeInternal);

    List queryConditionalUserProperties(String appId, String origin, String name);
}
