/*
 * Rebuilds one of thirty object kinds from Parcel data, and writes GetServiceRequest objects into
 * a Parcel. A creator instance is bound to one kind by its type value: createFromParcel and
 * newArray both switch on it, so a creator built with 18 reads GetServiceRequest objects and makes
 * GetServiceRequest arrays. Each reader branch takes an end position from a_2.I and then loops
 * over the fields. For each field it reads an int header, takes the field id from the low 16 bits,
 * and keeps the value in a local. It then passes those locals to a constructor or assigns them to
 * fields. writeServiceRequest writes the same field ids that branch 18 reads, so the two must
 * change together.
 */
package lorrirex;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.appcompat.app.a_2;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.zzs;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import parcelwriter.ParcelWriter;

/**
 * Creator that builds one of several parcelable types, chosen by {@code type}.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    /**
     * Picks the result class for both createFromParcel and newArray. Values 0 to 28 each map to
     * one class, and every other value, negatives included, maps to RemoteMessage in both methods.
     * The value is final, so a creator never switches kinds after construction.
     */
    public final int type;

    /**
     * Any int is accepted with no range check. An out-of-range value does not fail here; it only
     * sends both methods to their RemoteMessage branch later.
     */
    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes ids 1 to 8 and then 10 to 15 in ascending order; id 9 is never written, and branch 18
     * of createFromParcel has no case for id 9 either. The position returned by beginObjectHeader
     * must be handed to finishObjectHeader at the end, so every field write has to sit between
     * those two calls. flags is passed on unchanged to the typed arrays at ids 6, 10 and 11 and to
     * the parcelable at id 8.
     */
    public static void writeServiceRequest(GetServiceRequest serviceRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int firstInt = serviceRequest.p;
        // Each int field is written in two steps: a header carrying the field id and a size of 4,
        // then the raw int. Ids 2, 3, 12, 13 and 14 below repeat the same pattern, and branch 18
        // reads ids 1 to 3 and 13 back as ints.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(firstInt);
        int secondInt = serviceRequest.q;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(secondInt);
        int thirdInt = serviceRequest.r;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(thirdInt);
        // Non-primitive fields go through ParcelWriter helpers that take the id themselves. Ids 4
        // and 15 are strings, 5 is a binder, 6, 10 and 11 are typed arrays, 7 is a bundle and 8 is
        // a parcelable. These match the reader's cases in branch 18, where 6 becomes Scope[], 10
        // and 11 become Feature[], and 8 becomes Account.
        ParcelWriter.writeString(parcel, 4, serviceRequest.s);
        ParcelWriter.writeIBinder(parcel, 5, serviceRequest.t);
        ParcelWriter.writeTypedArray(parcel, 6, serviceRequest.u, flags);
        ParcelWriter.writeBundle(parcel, 7, serviceRequest.v);
        ParcelWriter.writeParcelable(parcel, 8, serviceRequest.w, flags);
        ParcelWriter.writeTypedArray(parcel, 10, serviceRequest.x, flags);
        ParcelWriter.writeTypedArray(parcel, 11, serviceRequest.y, flags);
        boolean firstFlag = serviceRequest.z;
        ParcelWriter.writeHeader(parcel, 12, 4);
        // A boolean uses the same layout as an int: a size-4 header, then 1 for true and 0 for
        // false. Branch 18 reads ids 12 and 14 back with a_2.w.
        parcel.writeInt(firstFlag ? 1 : 0);
        int fourthInt = serviceRequest.A;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(fourthInt);
        boolean secondFlag = serviceRequest.B;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, serviceRequest.C);
        // Must come after the last field write, because it needs the start position from
        // beginObjectHeader.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Dispatches on type in three places: 0 to 5 through the if chain, 6 through the final else,
     * and all other values through the switch, where 7 to 28 have their own cases and the rest go
     * to the default. Each looping branch matches fields by id, not by position, so fields may
     * arrive in any order. A repeated id overwrites the earlier value, because each case simply
     * assigns. A field that never appears keeps the starting value of its local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the field once into a local, which the whole chain then tests.
        int type = this.type;
        if (type == 0) {
            // The value from a_2.I is used as the end position: the loop below reads headers only
            // while dataPosition is before it.
            int end = a_2.I(parcel);
            ArrayList transitions = null;
            String firstString = null;
            ArrayList clientIdentities = null;
            String secondString = null;
            while (parcel.dataPosition() < end) {
                // The header is a full int, but only its low 16 bits, taken by the char cast, are
                // compared as the field id; the whole header is still passed to the read call. For
                // example, a header of 0x00080002 gives id 2.
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    // Ids 1 and 3 are lists read with the ActivityTransition and ClientIdentity
                    // creators, and ids 2 and 4 are strings. Any of the four that never appears
                    // stays null when passed to the constructor.
                    transitions = a_2.l(parcel, header, ActivityTransition.CREATOR);
                } else if (fieldId == 2) {
                    firstString = a_2.h(parcel, header);
                } else if (fieldId == 3) {
                    clientIdentities = a_2.l(parcel, header, ClientIdentity.CREATOR);
                } else if (fieldId != 4) {
                    // Any id other than 1 to 4 is passed to a_2.H together with its header, and
                    // the loop then goes on to the next header instead of stopping.
                    a_2.H(parcel, header);
                } else {
                    secondString = a_2.h(parcel, header);
                }
            }
            // Called once after the loop, with the same end value that bounded it; every branch
            // below repeats this pairing of a_2.I and a_2.n.
            a_2.n(parcel, end);
            // Arguments follow id order: 1, 2, 3, 4.
            return new ActivityTransitionRequest(transitions, firstString, clientIdentities, secondString);
        } else if (type == 1) {
            int end = a_2.I(parcel);
            ArrayList events = null;
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    events = a_2.l(parcel, header, ActivityTransitionEvent.CREATOR);
                } else if (fieldId != 2) {
                    a_2.H(parcel, header);
                } else {
                    // Id 2 is read as a Bundle with a_2.d; id 1 is a list of events read with the
                    // ActivityTransitionEvent creator.
                    bundle = a_2.d(parcel, header);
                }
            }
            a_2.n(parcel, end);
            return new ActivityTransitionResult(events, bundle);
        } else if (type == 2) {
            int end = a_2.I(parcel);
            int firstInt = 0;
            int secondInt = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    firstInt = a_2.z(parcel, header);
                } else if (fieldId != 2) {
                    a_2.H(parcel, header);
                } else {
                    secondInt = a_2.z(parcel, header);
                }
            }
            a_2.n(parcel, end);
            // Built with the no-arg constructor, and then p and q are set from ids 1 and 2. Both
            // stay 0 when their ids are absent.
            DetectedActivity activity = new DetectedActivity();
            activity.p = firstInt;
            activity.q = secondInt;
            return activity;
        } else if (type == 3) {
            int end = a_2.I(parcel);
            // Absent fields keep these starting values rather than zero: the id 1 flag defaults to
            // true, the id 2 long to 50, the id 4 long to Long.MAX_VALUE and the id 5 int to
            // Integer.MAX_VALUE. Only the id 3 float starts at 0.
            boolean flag = true;
            float floatValue = 0.0f;
            int intValue = Integer.MAX_VALUE;
            long firstLong = 50;
            long secondLong = Long.MAX_VALUE;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    flag = a_2.w(parcel, header);
                } else if (fieldId == 2) {
                    firstLong = a_2.A(parcel, header);
                } else if (fieldId == 3) {
                    floatValue = a_2.x(parcel, header);
                } else if (fieldId == 4) {
                    secondLong = a_2.A(parcel, header);
                } else if (fieldId != 5) {
                    a_2.H(parcel, header);
                } else {
                    intValue = a_2.z(parcel, header);
                }
            }
            a_2.n(parcel, end);
            // Arguments follow id order: 1 (boolean), 2 (long), 3 (float), 4 (long), 5 (int).
            return new zzs(flag, firstLong, floatValue, secondLong, intValue);
        } else if (type == 4) {
            int end = a_2.I(parcel);
            int intValue = 0;
            String firstString = null;
            String secondString = null;
            String thirdString = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    intValue = a_2.z(parcel, header);
                } else if (fieldId == 2) {
                    firstString = a_2.h(parcel, header);
                } else if (fieldId == 3) {
                    secondString = a_2.h(parcel, header);
                } else if (fieldId != 4) {
                    a_2.H(parcel, header);
                } else {
                    thirdString = a_2.h(parcel, header);
                }
            }
            a_2.n(parcel, end);
            // Arguments follow id order: the id 1 int, then the strings from ids 2, 3 and 4.
            return new PlaceReport(intValue, firstString, secondString, thirdString);
        } else if (type == 5) {
            int end = a_2.I(parcel);
            ParcelFileDescriptor parcelFileDescriptor = null;
            int secondInt = 0;
            int firstInt = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    firstInt = a_2.z(parcel, header);
                } else if (fieldId == 2) {
                    // Read with the ParcelFileDescriptor creator and cast. It stays null if id 2
                    // is absent.
                    parcelFileDescriptor = (ParcelFileDescriptor) a_2.g(parcel, header, ParcelFileDescriptor.CREATOR);
                } else if (fieldId != 3) {
                    a_2.H(parcel, header);
                } else {
                    secondInt = a_2.z(parcel, header);
                }
            }
            a_2.n(parcel, end);
            // Arguments follow id order: the id 1 int, the id 2 descriptor, the id 3 int.
            return new BitmapTeleporter(firstInt, parcelFileDescriptor, secondInt);
        } else if (type != 6) {
            switch (type) {
                case 7: {
                    int end = a_2.I(parcel);
                    String firstString = null;
                    int firstInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            firstString = a_2.h(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // The constructor takes the id 1 int first, then the id 2 string.
                    return new ClientIdentity(firstInt, firstString);
                }
                case 8: {
                    int end = a_2.I(parcel);
                    ArrayList invocations = null;
                    int firstInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            // Id 2 is a list read with MethodInvocation.CREATOR, which builds the
                            // same class as branch 9.
                            invocations = a_2.l(parcel, header, MethodInvocation.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    return new TelemetryData(firstInt, invocations);
                }
                case 9: {
                    int end = a_2.I(parcel);
                    int firstInt = 0;
                    int secondInt = 0;
                    String firstString = null;
                    String secondString = null;
                    long firstLong = 0;
                    long secondLong = 0;
                    int thirdInt = 0;
                    int fourthInt = 0;
                    // When id 9 is absent, fifthInt keeps -1 rather than 0; every other local here
                    // starts at 0 or null.
                    int fifthInt = -1;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Id dispatch here is a switch. Case 7 and the default end with continue
                        // instead of break; inside this while loop both go on to the next header,
                        // so the effect is the same.
                        switch ((char) header) {
                            case 1:
                                firstInt = a_2.z(parcel, header);
                                break;
                            case 2:
                                secondInt = a_2.z(parcel, header);
                                break;
                            case 3:
                                thirdInt = a_2.z(parcel, header);
                                break;
                            case 4:
                                firstLong = a_2.A(parcel, header);
                                break;
                            case 5:
                                secondLong = a_2.A(parcel, header);
                                break;
                            case 6:
                                firstString = a_2.h(parcel, header);
                                break;
                            case 7:
                                secondString = a_2.h(parcel, header);
                                continue;
                            case 8:
                                fourthInt = a_2.z(parcel, header);
                                break;
                            case 9:
                                fifthInt = a_2.z(parcel, header);
                                break;
                            default:
                                a_2.H(parcel, header);
                                continue;
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order 1 to 9: three ints, two longs, two strings, then
                    // the ints from ids 8 and 9.
                    return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
                }
                case 10: {
                    int end = a_2.I(parcel);
                    Account account = null;
                    GoogleSignInAccount googleSignInAccount = null;
                    int firstInt = 0;
                    int secondInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            // Id 2 is read with the platform Account creator and id 4 with the
                            // GoogleSignInAccount creator; ids 1 and 3 are ints.
                            account = (Account) a_2.g(parcel, header, Account.CREATOR);
                        } else if (fieldId == 3) {
                            secondInt = a_2.z(parcel, header);
                        } else if (fieldId != 4) {
                            a_2.H(parcel, header);
                        } else {
                            googleSignInAccount = (GoogleSignInAccount) a_2.g(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order 1 to 4. Branch 27 reads this same class as a
                    // nested field.
                    return new zat(firstInt, account, secondInt, googleSignInAccount);
                }
                case 11: {
                    int end = a_2.I(parcel);
                    int firstInt = 0;
                    IBinder binder = null;
                    ConnectionResult connectionResult = null;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            // The binder at id 2 is read with a_2.y and needs no creator, unlike
                            // the parcelable at id 3.
                            binder = a_2.y(parcel, header);
                        } else if (fieldId == 3) {
                            connectionResult = (ConnectionResult) a_2.g(parcel, header, ConnectionResult.CREATOR);
                        } else if (fieldId == 4) {
                            firstFlag = a_2.w(parcel, header);
                        } else if (fieldId != 5) {
                            a_2.H(parcel, header);
                        } else {
                            secondFlag = a_2.w(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order 1 to 5. Branch 28 reads this same class as a
                    // nested field.
                    return new zav(firstInt, binder, connectionResult, firstFlag, secondFlag);
                }
                case 12: {
                    int end = a_2.I(parcel);
                    int firstInt = 0;
                    int secondInt = 0;
                    int thirdInt = 0;
                    Scope[] scopes = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            secondInt = a_2.z(parcel, header);
                        } else if (fieldId == 3) {
                            thirdInt = a_2.z(parcel, header);
                        } else if (fieldId != 4) {
                            a_2.H(parcel, header);
                        } else {
                            // The typed array at id 4 is read with the Scope creator and cast to
                            // Scope[]. It stays null if absent.
                            scopes = (Scope[]) a_2.k(parcel, header, Scope.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order: three ints from ids 1 to 3, then the scopes from
                    // id 4.
                    return new zax(firstInt, secondInt, thirdInt, scopes);
                }
                case 13: {
                    int end = a_2.I(parcel);
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    int firstInt = 0;
                    int secondInt = 0;
                    int thirdInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            firstFlag = a_2.w(parcel, header);
                        } else if (fieldId == 3) {
                            secondFlag = a_2.w(parcel, header);
                        } else if (fieldId == 4) {
                            secondInt = a_2.z(parcel, header);
                        } else if (fieldId != 5) {
                            a_2.H(parcel, header);
                        } else {
                            thirdInt = a_2.z(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // The constructor order differs from id order: the ints from ids 1, 4 and 5
                    // come first, then the booleans from ids 2 and 3. Keep this mapping when
                    // adding or moving a field. Branch 17 reads this same class nested at its id
                    // 1.
                    return new RootTelemetryConfiguration(firstInt, secondInt, thirdInt, firstFlag, secondFlag);
                }
                case 14: {
                    int end = a_2.I(parcel);
                    int firstInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Only id 1 is kept; every other id goes to a_2.H.
                        if (((char) header) != 1) {
                            a_2.H(parcel, header);
                        } else {
                            firstInt = a_2.z(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // Built from the single id 1 int, which is 0 when absent.
                    return new zzak(firstInt);
                }
                case 15:
                    // This branch does not call a_2.I or a_2.n, and reads no header. It hands the
                    // parcel straight to the BinderWrapper constructor at its current position.
                    return new BinderWrapper(parcel);
                case 16: {
                    int end = a_2.I(parcel);
                    Bundle bundle = null;
                    Feature[] features = null;
                    ConnectionTelemetryConfiguration telemetryConfiguration = null;
                    int firstInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            bundle = a_2.d(parcel, header);
                        } else if (fieldId == 2) {
                            // The id 2 Feature array is read with the Feature creator, and id 4
                            // with the ConnectionTelemetryConfiguration creator, which builds the
                            // same class as branch 17.
                            features = (Feature[]) a_2.k(parcel, header, Feature.CREATOR);
                        } else if (fieldId == 3) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId != 4) {
                            a_2.H(parcel, header);
                        } else {
                            telemetryConfiguration = (ConnectionTelemetryConfiguration) a_2.g(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    // Built with the no-arg constructor, and then fields are set by id: p from id
                    // 1, q from id 2, r from id 3 and s from id 4.
                    zzk connectionInfo = new zzk();
                    connectionInfo.p = bundle;
                    connectionInfo.q = features;
                    connectionInfo.r = firstInt;
                    connectionInfo.s = telemetryConfiguration;
                    return connectionInfo;
                }
                case 17: {
                    int end = a_2.I(parcel);
                    int[] firstArray = null;
                    RootTelemetryConfiguration rootTelemetryConfiguration = null;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    int firstInt = 0;
                    int[] secondArray = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                rootTelemetryConfiguration = (RootTelemetryConfiguration) a_2.g(parcel, header, RootTelemetryConfiguration.CREATOR);
                                break;
                            case 2:
                                firstFlag = a_2.w(parcel, header);
                                break;
                            case 3:
                                secondFlag = a_2.w(parcel, header);
                                break;
                            case 4:
                                // Ids 4 and 6 are both int arrays read with a_2.f. They stay null
                                // when absent.
                                firstArray = a_2.f(parcel, header);
                                break;
                            case 5:
                                firstInt = a_2.z(parcel, header);
                                break;
                            case 6:
                                secondArray = a_2.f(parcel, header);
                                break;
                            default:
                                a_2.H(parcel, header);
                                break;
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order 1 to 6: the nested configuration, two flags, an
                    // int array, an int, then the second int array.
                    return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstArray, firstInt, secondArray);
                }
                case 18: {
                    int end = a_2.I(parcel);
                    // Unlike the other branches, absent array fields do not default to null.
                    // Scopes start as GetServiceRequest.D, both Feature arrays as
                    // GetServiceRequest.E, and the bundle as a new empty Bundle.
                    Scope[] scopes = GetServiceRequest.D;
                    Bundle bundle = new Bundle();
                    Feature[] firstFeatures = GetServiceRequest.E;
                    // secondFeatures starts as the same array reference as firstFeatures. The two
                    // differ only after id 10 or id 11 replaces one of them.
                    Feature[] secondFeatures = firstFeatures;
                    String firstString = null;
                    IBinder binder = null;
                    Account account = null;
                    String secondString = null;
                    int firstInt = 0;
                    int secondInt = 0;
                    int thirdInt = 0;
                    boolean firstFlag = false;
                    int fourthInt = 0;
                    boolean secondFlag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                firstInt = a_2.z(parcel, header);
                                break;
                            case 2:
                                secondInt = a_2.z(parcel, header);
                                break;
                            case 3:
                                thirdInt = a_2.z(parcel, header);
                                break;
                            case 4:
                                firstString = a_2.h(parcel, header);
                                break;
                            case 5:
                                binder = a_2.y(parcel, header);
                                break;
                            case 6:
                                scopes = (Scope[]) a_2.k(parcel, header, Scope.CREATOR);
                                break;
                            case 7:
                                bundle = a_2.d(parcel, header);
                                break;
                            case 8:
                                account = (Account) a_2.g(parcel, header, Account.CREATOR);
                                break;
                            // There is no case 9, so a header with id 9 reaches the default
                            // branch, matching writeServiceRequest, which never writes id 9.
                            case 10:
                                firstFeatures = (Feature[]) a_2.k(parcel, header, Feature.CREATOR);
                                break;
                            case 11:
                                secondFeatures = (Feature[]) a_2.k(parcel, header, Feature.CREATOR);
                                break;
                            case 12:
                                firstFlag = a_2.w(parcel, header);
                                break;
                            case 13:
                                fourthInt = a_2.z(parcel, header);
                                break;
                            case 14:
                                secondFlag = a_2.w(parcel, header);
                                break;
                            case 15:
                                secondString = a_2.h(parcel, header);
                                break;
                            default:
                                a_2.H(parcel, header);
                                break;
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order, skipping 9: ids 1 to 8, then 10 to 15. If a field
                    // is added, both this call and writeServiceRequest need the new id.
                    return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, firstFeatures, secondFeatures, firstFlag, fourthInt, secondFlag, secondString);
                }
                case 19: {
                    int end = a_2.I(parcel);
                    IBinder binder = null;
                    boolean flag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            flag = a_2.w(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            binder = a_2.y(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order: the id 1 flag, then the id 2 binder.
                    return new AdManagerAdViewOptions(flag, binder);
                }
                case 20: {
                    int end = a_2.I(parcel);
                    boolean flag = false;
                    IBinder firstBinder = null;
                    IBinder secondBinder = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            flag = a_2.w(parcel, header);
                        } else if (fieldId == 2) {
                            firstBinder = a_2.y(parcel, header);
                        } else if (fieldId != 3) {
                            a_2.H(parcel, header);
                        } else {
                            secondBinder = a_2.y(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order: the id 1 flag, then the binders from ids 2 and 3;
                    // either binder stays null when absent.
                    return new PublisherAdViewOptions(flag, firstBinder, secondBinder);
                }
                case 21: {
                    int end = a_2.I(parcel);
                    int intValue = 0;
                    boolean flag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            flag = a_2.w(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            intValue = a_2.z(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // The constructor takes the id 2 int before the id 1 boolean, which is the
                    // reverse of id order.
                    return new ModuleAvailabilityResponse(intValue, flag);
                }
                case 22: {
                    int end = a_2.I(parcel);
                    PendingIntent pendingIntent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if (((char) header) != 1) {
                            a_2.H(parcel, header);
                        } else {
                            // Only id 1 is kept, read with the PendingIntent creator and cast; the
                            // result is null if absent.
                            pendingIntent = (PendingIntent) a_2.g(parcel, header, PendingIntent.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    return new ModuleInstallIntentResponse(pendingIntent);
                }
                case 23: {
                    int end = a_2.I(parcel);
                    int intValue = 0;
                    boolean flag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            intValue = a_2.z(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            flag = a_2.w(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order: the id 1 int, then the id 2 flag. Branch 21
                    // reverses this order for the same two types.
                    return new ModuleInstallResponse(intValue, flag);
                }
                case 24: {
                    int end = a_2.I(parcel);
                    int firstInt = 0;
                    int secondInt = 0;
                    // These longs are boxed and read with a_2.B, so an absent id 3 or id 4 gives
                    // null rather than 0.
                    Long firstLong = null;
                    Long secondLong = null;
                    int thirdInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            secondInt = a_2.z(parcel, header);
                        } else if (fieldId == 3) {
                            firstLong = a_2.B(parcel, header);
                        } else if (fieldId == 4) {
                            secondLong = a_2.B(parcel, header);
                        } else if (fieldId != 5) {
                            a_2.H(parcel, header);
                        } else {
                            thirdInt = a_2.z(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order 1 to 5, with the two possibly-null Long values in
                    // the middle.
                    return new ModuleInstallStatusUpdate(firstInt, secondInt, firstLong, secondLong, thirdInt);
                }
                case 25: {
                    int end = a_2.I(parcel);
                    Intent intent = null;
                    int firstInt = 0;
                    int secondInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            secondInt = a_2.z(parcel, header);
                        } else if (fieldId != 3) {
                            a_2.H(parcel, header);
                        } else {
                            intent = (Intent) a_2.g(parcel, header, Intent.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order: two ints, then the Intent read with the platform
                    // Intent creator.
                    return new zaa(firstInt, secondInt, intent);
                }
                case 26: {
                    int end = a_2.I(parcel);
                    String firstString = null;
                    ArrayList items = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            // Id 1 is a list read with a_2.j, which takes no creator; id 2 is a
                            // string.
                            items = a_2.j(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            firstString = a_2.h(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    // The constructor takes the id 2 string before the id 1 list, which is the
                    // reverse of id order.
                    return new zag(firstString, items);
                }
                case 27: {
                    int end = a_2.I(parcel);
                    zat accountRequest = null;
                    int firstInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId != 2) {
                            a_2.H(parcel, header);
                        } else {
                            // Id 2 is a nested zat, read with zat.CREATOR, the same class that
                            // branch 10 builds.
                            accountRequest = (zat) a_2.g(parcel, header, zat.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order: the id 1 int, then the nested zat.
                    return new zai(firstInt, accountRequest);
                }
                case 28: {
                    int end = a_2.I(parcel);
                    ConnectionResult connectionResult = null;
                    zav accountResponse = null;
                    int firstInt = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            firstInt = a_2.z(parcel, header);
                        } else if (fieldId == 2) {
                            connectionResult = (ConnectionResult) a_2.g(parcel, header, ConnectionResult.CREATOR);
                        } else if (fieldId != 3) {
                            a_2.H(parcel, header);
                        } else {
                            // Id 3 is a nested zav, read with zav.CREATOR, the same class that
                            // branch 11 builds; id 2 is a ConnectionResult.
                            accountResponse = (zav) a_2.g(parcel, header, zav.CREATOR);
                        }
                    }
                    a_2.n(parcel, end);
                    // Arguments follow id order 1 to 3.
                    return new zak(firstInt, connectionResult, accountResponse);
                }
                // Every type not matched above lands here, including negatives and values above
                // 28. Only id 2 is kept, as a Bundle; id 1 and every other id go to a_2.H.
                default: {
                    int end = a_2.I(parcel);
                    Bundle bundle = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if (((char) header) != 2) {
                            a_2.H(parcel, header);
                        } else {
                            bundle = a_2.d(parcel, header);
                        }
                    }
                    a_2.n(parcel, end);
                    return new RemoteMessage(bundle);
                }
            }
        } else {
            // Type 6 branch. The object is read by id, and then two derived lookups are built on
            // the result before it is returned.
            int end = a_2.I(parcel);
            String[] columns = null;
            int firstInt = 0;
            CursorWindow[] windows = null;
            Bundle bundle = null;
            int secondInt = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char fieldId = (char) header;
                if (fieldId == 1) {
                    // Id 1 is a String array read with a_2.i, and id 2 is a CursorWindow array
                    // read with the platform creator.
                    columns = a_2.i(parcel, header);
                } else if (fieldId == 2) {
                    windows = (CursorWindow[]) a_2.k(parcel, header, CursorWindow.CREATOR);
                } else if (fieldId == 3) {
                    firstInt = a_2.z(parcel, header);
                } else if (fieldId == 4) {
                    bundle = a_2.d(parcel, header);
                } else if (fieldId != 1000) {
                    a_2.H(parcel, header);
                } else {
                    secondInt = a_2.z(parcel, header);
                }
            }
            a_2.n(parcel, end);
            // The constructor order is id 1000, then ids 1, 2, 3 and 4.
            DataHolder dataHolder = new DataHolder(secondInt, columns, windows, firstInt, bundle);
            // Map each column name to its index.
            dataHolder.r = new Bundle();
            // Walks the array in q and puts each element into r as a key, with its position as the
            // value. For example, {"a","b"} gives a→0 and b→1. If a name repeats, the later putInt
            // overwrites the earlier one, so the last position wins.
            int columnIndex = 0;
            while (true) {
                String[] columnNames = dataHolder.q;
                if (columnIndex >= columnNames.length) {
                    break;
                }
                dataHolder.r.putInt(columnNames[columnIndex], columnIndex);
                columnIndex++;
            }
            // Each window's offset is the row where the previous window ends.
            CursorWindow[] holderWindows = dataHolder.s;
            // v gets one int for each element of s. If s is empty, v is empty and the next loop
            // returns at its first check.
            dataHolder.v = new int[holderWindows.length];
            int rowOffset = 0;
            int windowIndex = 0;
            while (true) {
                if (windowIndex >= holderWindows.length) {
                    // This is the only exit of the type 6 branch, reached once every element of v
                    // has been filled.
                    return dataHolder;
                }
                dataHolder.v[windowIndex] = rowOffset;
                // Adds the window's row count minus any overlap between the running offset and the
                // window's start. For windows of 10 rows starting at 0 and 5 rows starting at 10,
                // v becomes {0, 10} and the offset ends at 15. If the second window started at 8
                // instead, it would still get 10, but the offset would end at 10+5-2 = 13.
                rowOffset += holderWindows[windowIndex].getNumRows() - (rowOffset - holderWindows[windowIndex].getStartPosition());
                windowIndex++;
            }
        }
    }

    /**
     * Uses the same type-to-class mapping as createFromParcel, so a creator's arrays match the
     * objects it reads. size goes straight into the array allocation, so a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ActivityTransitionRequest[size];
            case 1:
                return new ActivityTransitionResult[size];
            case 2:
                return new DetectedActivity[size];
            case 3:
                return new zzs[size];
            case 4:
                return new PlaceReport[size];
            case 5:
                return new BitmapTeleporter[size];
            // Type 6 is an ordinary case here, unlike in createFromParcel, where it is routed
            // around the switch.
            case 6:
                return new DataHolder[size];
            case 7:
                return new ClientIdentity[size];
            case 8:
                return new TelemetryData[size];
            case 9:
                return new MethodInvocation[size];
            case 10:
                return new zat[size];
            case 11:
                return new zav[size];
            case 12:
                return new zax[size];
            case 13:
                return new RootTelemetryConfiguration[size];
            case 14:
                return new zzak[size];
            case 15:
                return new BinderWrapper[size];
            case 16:
                return new zzk[size];
            case 17:
                return new ConnectionTelemetryConfiguration[size];
            case 18:
                return new GetServiceRequest[size];
            case 19:
                return new AdManagerAdViewOptions[size];
            case 20:
                return new PublisherAdViewOptions[size];
            case 21:
                return new ModuleAvailabilityResponse[size];
            case 22:
                return new ModuleInstallIntentResponse[size];
            case 23:
                return new ModuleInstallResponse[size];
            case 24:
                return new ModuleInstallStatusUpdate[size];
            case 25:
                return new zaa[size];
            case 26:
                return new zag[size];
            case 27:
                return new zai[size];
            case 28:
                return new zak[size];
            // Any type outside 0 to 28 gives RemoteMessage arrays, matching the default branch of
            // createFromParcel.
            default:
                return new RemoteMessage[size];
        }
    }
}
