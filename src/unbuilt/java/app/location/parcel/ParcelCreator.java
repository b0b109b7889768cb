/*
 * Turns a Parcel back into one of thirty object types, one for each kind from 0 to 28 and one for
 * any other kind, using the integer fixed at construction, and builds typed arrays for the same
 * integer. Except for kind 5, which hands the whole Parcel to ParcelImpl, each branch gets an end
 * bound from a_2.I and loops while the Parcel's data position is below it. Each pass reads one int
 * header, takes its low 16 bits as a field id, and hands the header to the a_2 reader for that id,
 * or to a_2.H when the id is unknown. Values start at per-type defaults, so absent fields keep
 * them, and a repeated id overwrites the earlier value. After the loop a_2.n is called with the
 * same bound, and only then is the result built, either by a constructor or by setting fields on a
 * fresh instance.
 */
package app.location.parcel;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.a_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzbj;
import com.google.android.gms.location.zzbo;
import com.google.android.gms.location.zzbq;
import com.google.android.gms.location.zzbx;
import com.google.android.gms.location.zzs;

import java.util.ArrayList;
import java.util.List;

import v4.Preconditions;

/**
 * Reads one of several safe-parcel encoded types from a Parcel; the type is chosen by {@code kind}.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray; it is final, so one instance
     * always decodes the same type. Values 0 to 28 each name a type, and any other value,
     * including a negative one, falls to the default branch and gives ActivityTransitionEvent.
     */
    public final int kind;

    /**
     * Stores the kind without any range check; an out-of-range value is not rejected, it just
     * decodes as ActivityTransitionEvent through the default branches.
     */
    public ParcelCreator(int k) {
        this.kind = k;
    }

    /**
     * Dispatches on kind once per call, and each branch reads only its own field ids. Adding a
     * field means adding an id case and keeping the constructor argument order in step, and that
     * order often differs from id order.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // The returned bound is compared with dataPosition on every pass, so the loop only
                // ends if each reader call moves the position forward.
                int end = a_2.I(parcel);
                // When id 5 is absent, this field defaults to the static list zzba.A rather than
                // null, so the built object then holds that same shared reference.
                List list = zzba.A;
                String str = null;
                String secondStr = null;
                String thirdStr = null;
                LocationRequest locationRequest = null;
                // When the sender omits id 14, this value stays at Long.MAX_VALUE, not zero.
                long longValue = Long.MAX_VALUE;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                // Ids 2, 3 and 4 have no case here, so they fall to the default along with any
                // other unlisted id and are passed to a_2.H.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The cast keeps the low 16 bits of the header as the id and drops the rest.
                    // For example, a header of 0x00100007 gives id 7, while the reader still
                    // receives the full header, upper bits included.
                    switch ((char) readInt) {
                        case 1:
                            locationRequest = (LocationRequest) a_2.g(parcel, readInt, LocationRequest.CREATOR);
                            break;
                        case 5:
                            list = a_2.l(parcel, readInt, ClientIdentity.CREATOR);
                            break;
                        case 6:
                            str = a_2.h(parcel, readInt);
                            break;
                        case 7:
                            firstFlag = a_2.w(parcel, readInt);
                            break;
                        case 8:
                            secondFlag = a_2.w(parcel, readInt);
                            break;
                        case 9:
                            thirdFlag = a_2.w(parcel, readInt);
                            break;
                        case 10:
                            secondStr = a_2.h(parcel, readInt);
                            break;
                        case 11:
                            fourthFlag = a_2.w(parcel, readInt);
                            break;
                        case 12:
                            fifthFlag = a_2.w(parcel, readInt);
                            break;
                        case 13:
                            thirdStr = a_2.h(parcel, readInt);
                            break;
                        case 14:
                            longValue = a_2.A(parcel, readInt);
                            break;
                        default:
                            // Unknown ids are not an error: the header goes to a_2.H and the loop
                            // continues, so senders can add fields this reader ignores.
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                // The bound from the start is passed here once the loop exits and before the
                // object is built; every branch except kind 5 keeps this order.
                a_2.n(parcel, end);
                // Argument order differs from id order: the flags from ids 7, 8 and 9 come before
                // the string from id 10, then the flags from ids 11 and 12, the string from id 13,
                // and the id 14 long last.
                return new zzba(locationRequest, list, str, firstFlag, secondFlag, thirdFlag, secondStr, fourthFlag, fifthFlag, thirdStr, longValue);
            }
            case 1: {
                int end = a_2.I(parcel);
                // Id 1 defaults to 1 rather than 0 when absent.
                int intValue = 1;
                zzba requestWrapper = null;
                IBinder iBinder = null;
                PendingIntent pendingIntent = null;
                IBinder secondBinder = null;
                IBinder thirdBinder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intValue = a_2.z(parcel, readInt);
                            break;
                        case 2:
                            // The nested value is decoded through zzba.CREATOR, and the result is
                            // the same type that kind 0 builds.
                            requestWrapper = (zzba) a_2.g(parcel, readInt, zzba.CREATOR);
                            break;
                        case 3:
                            iBinder = a_2.y(parcel, readInt);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) a_2.g(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        case 5:
                            secondBinder = a_2.y(parcel, readInt);
                            break;
                        case 6:
                            thirdBinder = a_2.y(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                // Arguments follow id order 1 to 6; any of the five object fields that was not
                // sent stays null.
                return new zzbc(intValue, requestWrapper, iBinder, pendingIntent, secondBinder, thirdBinder);
            }
            case 2: {
                int end = a_2.I(parcel);
                String str = null;
                short shortValue = 0;
                double firstDouble = 0.0d;
                double secondDouble = 0.0d;
                float floatValue = 0.0f;
                long longValue = 0;
                int firstInt = 0;
                int secondInt = 0;
                // Id 9 defaults to -1, unlike the ints from ids 7 and 8, which default to 0.
                int thirdInt = -1;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            str = a_2.h(parcel, readInt);
                            break;
                        case 2:
                            longValue = a_2.A(parcel, readInt);
                            break;
                        case 3:
                            // Ids 3, 4 and 5 call a_2.P with an expected byte count, 4 before the
                            // int read and 8 before each double, and then read straight from the
                            // Parcel instead of through a typed a_2 reader.
                            a_2.P(parcel, readInt, 4);
                            // The int is narrowed to short, so only its low 16 bits survive. For
                            // example, 70000 becomes 4464 and 40000 becomes -25536.
                            shortValue = (short) parcel.readInt();
                            break;
                        case 4:
                            a_2.P(parcel, readInt, 8);
                            firstDouble = parcel.readDouble();
                            break;
                        case 5:
                            a_2.P(parcel, readInt, 8);
                            secondDouble = parcel.readDouble();
                            break;
                        case 6:
                            floatValue = a_2.x(parcel, readInt);
                            break;
                        case 7:
                            firstInt = a_2.z(parcel, readInt);
                            break;
                        case 8:
                            secondInt = a_2.z(parcel, readInt);
                            break;
                        case 9:
                            thirdInt = a_2.z(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                // The order mixes ids: the id 1 string, the id 7 int, the id 3 short, the doubles
                // from ids 4 and 5, the id 6 float, the id 2 long, then the ints from ids 8 and 9.
                return new zzbe(str, firstInt, shortValue, firstDouble, secondDouble, floatValue, longValue, secondInt, thirdInt);
            }
            case 3: {
                int end = a_2.I(parcel);
                // Ids 1 and 2 start from static values on zzj, so when they are absent the result
                // holds those shared values rather than null; only the id 3 string stays null.
                zzs payload = zzj.t;
                List list = zzj.s;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // zzs here is the imported com.google.android.gms.location.zzs, which
                            // is why the other zzs type, used for kind 10, has to be written with
                            // its full package name.
                            payload = (zzs) a_2.g(parcel, readInt, zzs.CREATOR);
                            break;
                        case 2:
                            list = a_2.l(parcel, readInt, ClientIdentity.CREATOR);
                            break;
                        case 3:
                            str = a_2.h(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                return new zzj(payload, list, str);
            }
            case 4: {
                int end = a_2.I(parcel);
                // Id 1 defaults to 1; ids 2 to 4 stay null when absent.
                int intValue = 1;
                zzj wrapped = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intValue = a_2.z(parcel, readInt);
                            break;
                        case 2:
                            // The nested value is read through zzj.CREATOR, and the result is the
                            // same type that kind 3 builds.
                            wrapped = (zzj) a_2.g(parcel, readInt, zzj.CREATOR);
                            break;
                        case 3:
                            firstBinder = a_2.y(parcel, readInt);
                            break;
                        case 4:
                            secondBinder = a_2.y(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                return new zzl(intValue, wrapped, firstBinder, secondBinder);
            }
            case 5:
                // No bound or field loop is used here: the Parcel is handed to the ParcelImpl
                // constructor at its current position, and that constructor is left to read it.
                return new ParcelImpl(parcel);
            case 6: {
                int end = a_2.I(parcel);
                int secondInt = 0;
                int firstInt = 0;
                PendingIntent pendingIntent = null;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The nested ifs test ids 1, 2, 3 and 4 in turn. An id that matches none
                    // reaches the innermost branch, which passes the header to a_2.H, so the chain
                    // works like a switch with a default; later branches use the same shape.
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    str = a_2.h(parcel, readInt);
                                }
                            } else {
                                pendingIntent = (PendingIntent) a_2.g(parcel, readInt, PendingIntent.CREATOR);
                            }
                        } else {
                            secondInt = a_2.z(parcel, readInt);
                        }
                    } else {
                        firstInt = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The ints from ids 1 and 2 go first and second, then the id 3 PendingIntent and
                // the id 4 string; any field not sent stays 0 or null.
                return new ConnectionResult(firstInt, secondInt, pendingIntent, str);
            }
            case 7: {
                int end = a_2.I(parcel);
                String str = null;
                // Id 3 defaults to -1 when absent, while the id 2 int defaults to 0.
                long longValue = -1;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                a_2.H(parcel, readInt);
                            } else {
                                longValue = a_2.A(parcel, readInt);
                            }
                        } else {
                            intValue = a_2.z(parcel, readInt);
                        }
                    } else {
                        str = a_2.h(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The constructor takes the id 2 int first, then the id 3 long, then the id 1
                // string.
                return new Feature(intValue, longValue, str);
            }
            case 8: {
                int end = a_2.I(parcel);
                String str = null;
                IBinder iBinder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // All of ids 1 to 6 are handled; the id 4 binder sits between the second and
                    // third flags, and the constructor keeps that order.
                    switch ((char) readInt) {
                        case 1:
                            str = a_2.h(parcel, readInt);
                            break;
                        case 2:
                            firstFlag = a_2.w(parcel, readInt);
                            break;
                        case 3:
                            secondFlag = a_2.w(parcel, readInt);
                            break;
                        case 4:
                            iBinder = a_2.y(parcel, readInt);
                            break;
                        case 5:
                            thirdFlag = a_2.w(parcel, readInt);
                            break;
                        case 6:
                            fourthFlag = a_2.w(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                return new zzo(str, firstFlag, secondFlag, iBinder, thirdFlag, fourthFlag);
            }
            case 9: {
                int end = a_2.I(parcel);
                String str = null;
                int firstInt = 0;
                int secondInt = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    secondInt = a_2.z(parcel, readInt);
                                }
                            } else {
                                firstInt = a_2.z(parcel, readInt);
                            }
                        } else {
                            str = a_2.h(parcel, readInt);
                        }
                    } else {
                        flag = a_2.w(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // Arguments are reordered from ids: the id 3 int, the id 4 int, the id 2 string,
                // and last the id 1 flag, which defaults to false.
                return new zzq(firstInt, secondInt, str, flag);
            }
            case 10: {
                int end = a_2.I(parcel);
                String str = null;
                IBinder iBinder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    secondFlag = a_2.w(parcel, readInt);
                                }
                            } else {
                                firstFlag = a_2.w(parcel, readInt);
                            }
                        } else {
                            iBinder = a_2.y(parcel, readInt);
                        }
                    } else {
                        str = a_2.h(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // This zzs comes from the common package, so it needs its full name next to the
                // imported location one; arguments follow id order 1 to 4.
                return new com.google.android.gms.common.zzs(str, iBinder, firstFlag, secondFlag);
            }
            case 11: {
                int end = a_2.I(parcel);
                String str = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            a_2.H(parcel, readInt);
                        } else {
                            str = a_2.h(parcel, readInt);
                        }
                    } else {
                        intValue = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // Scope receives the id 1 int before the id 2 string; an unsent string stays null
                // and an unsent int stays 0.
                return new Scope(intValue, str);
            }
            case 12: {
                int end = a_2.I(parcel);
                int intValue = 0;
                String str = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    // The nested value is read through ConnectionResult.CREATOR,
                                    // and the result is the same type that kind 6 builds.
                                    connectionResult = (ConnectionResult) a_2.g(parcel, readInt, ConnectionResult.CREATOR);
                                }
                            } else {
                                pendingIntent = (PendingIntent) a_2.g(parcel, readInt, PendingIntent.CREATOR);
                            }
                        } else {
                            str = a_2.h(parcel, readInt);
                        }
                    } else {
                        intValue = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // Arguments follow id order 1 to 4; the two object fields stay null when absent.
                return new Status(intValue, str, pendingIntent, connectionResult);
            }
            case 13: {
                int end = a_2.I(parcel);
                int intValue = 0;
                // Id 3 defaults to an empty string rather than null, while the id 4 string stays
                // null when absent.
                String str = "";
                String secondStr = null;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    secondStr = a_2.h(parcel, readInt);
                                }
                            } else {
                                str = a_2.h(parcel, readInt);
                            }
                        } else {
                            intValue = a_2.z(parcel, readInt);
                        }
                    } else {
                        // Id 1 gives a list decoded through zzbe.CREATOR, whose result is the type
                        // kind 2 builds; the list stays null if the sender omits it.
                        arrayList = a_2.l(parcel, readInt, zzbe.CREATOR);
                    }
                }
                a_2.n(parcel, end);
                // The id 1 list comes first, then the id 2 int, then the strings from ids 3 and 4.
                return new GeofencingRequest(arrayList, intValue, str, secondStr);
            }
            case 14: {
                int end = a_2.I(parcel);
                long longValue = 0;
                // Defaults when absent: 1 for ids 1 and 2, 0 for id 3, 1000 for id 4 and null for
                // the id 5 array.
                int thirdInt = 1000;
                zzbo[] entries = null;
                int firstInt = 1;
                int secondInt = 1;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        a_2.H(parcel, readInt);
                                    } else {
                                        // Id 5 gives an array decoded through zzbo.CREATOR, and
                                        // its elements are the type kind 21 builds.
                                        entries = (zzbo[]) a_2.k(parcel, readInt, zzbo.CREATOR);
                                    }
                                } else {
                                    thirdInt = a_2.z(parcel, readInt);
                                }
                            } else {
                                longValue = a_2.A(parcel, readInt);
                            }
                        } else {
                            secondInt = a_2.z(parcel, readInt);
                        }
                    } else {
                        firstInt = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The result is built with the no-argument constructor and its fields are then set
                // one by one: id 4 goes to s, id 1 to p, id 2 to q, id 3 to r and id 5 to t.
                LocationAvailability locationAvailability = new LocationAvailability();
                locationAvailability.s = thirdInt;
                locationAvailability.p = firstInt;
                locationAvailability.q = secondInt;
                locationAvailability.r = longValue;
                locationAvailability.t = entries;
                return locationAvailability;
            }
            case 15: {
                int end = a_2.I(parcel);
                // Defaults when absent: 102 for id 1, 3600000 for id 2, 600000 for id 3, false for
                // ids 4 and 9, Long.MAX_VALUE for id 5, Integer.MAX_VALUE for id 6, 0.0f for id 7
                // and 0 for id 8.
                int firstInt = 102;
                boolean firstFlag = false;
                long firstLong = 3600000;
                long secondLong = 600000;
                long fourthLong = 0;
                long thirdLong = Long.MAX_VALUE;
                boolean secondFlag = false;
                int secondInt = Integer.MAX_VALUE;
                float floatValue = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 1 to 9 are all handled; any other id goes to a_2.H.
                    switch ((char) readInt) {
                        case 1:
                            firstInt = a_2.z(parcel, readInt);
                            break;
                        case 2:
                            firstLong = a_2.A(parcel, readInt);
                            break;
                        case 3:
                            secondLong = a_2.A(parcel, readInt);
                            break;
                        case 4:
                            firstFlag = a_2.w(parcel, readInt);
                            break;
                        case 5:
                            thirdLong = a_2.A(parcel, readInt);
                            break;
                        case 6:
                            secondInt = a_2.z(parcel, readInt);
                            break;
                        case 7:
                            floatValue = a_2.x(parcel, readInt);
                            break;
                        case 8:
                            fourthLong = a_2.A(parcel, readInt);
                            break;
                        case 9:
                            secondFlag = a_2.w(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                // Fields are set directly in id order, id 1 to p through id 9 to x, so a new field
                // needs both a case above and an assignment here.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.p = firstInt;
                locationRequest.q = firstLong;
                locationRequest.r = secondLong;
                locationRequest.s = firstFlag;
                locationRequest.t = thirdLong;
                locationRequest.u = secondInt;
                locationRequest.v = floatValue;
                locationRequest.w = fourthLong;
                locationRequest.x = secondFlag;
                return locationRequest;
            }
            case 16: {
                int end = a_2.I(parcel);
                // Only id 1 is read; if it is absent, the result wraps the static list
                // LocationResult.q instead of null.
                List list = LocationResult.q;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        a_2.H(parcel, readInt);
                    } else {
                        // Each element is decoded through the platform's Location.CREATOR.
                        list = a_2.l(parcel, readInt, Location.CREATOR);
                    }
                }
                a_2.n(parcel, end);
                return new LocationResult(list);
            }
            case 17: {
                int end = a_2.I(parcel);
                // The chained assignment starts all three strings as the same empty string, so an
                // absent id leaves an empty string rather than null.
                String secondStr = "";
                String firstStr = secondStr;
                String thirdStr = firstStr;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            // The ids read here are 1, 2 and 5; ids 3 and 4 reach a_2.H like any
                            // unknown id.
                            if (fieldId != 5) {
                                a_2.H(parcel, readInt);
                            } else {
                                thirdStr = a_2.h(parcel, readInt);
                            }
                        } else {
                            secondStr = a_2.h(parcel, readInt);
                        }
                    } else {
                        firstStr = a_2.h(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The id 5 string is passed first, before the strings from ids 1 and 2.
                return new zzbj(thirdStr, firstStr, secondStr);
            }
            case 18: {
                int end = a_2.I(parcel);
                ArrayList arrayList = null;
                zzbj extra = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                // Id 4 has no branch and goes to a_2.H; the ids read here are 1,
                                // 2, 3 and 5.
                                if (fieldId != 5) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    extra = (zzbj) a_2.g(parcel, readInt, zzbj.CREATOR);
                                }
                            } else {
                                secondFlag = a_2.w(parcel, readInt);
                            }
                        } else {
                            firstFlag = a_2.w(parcel, readInt);
                        }
                    } else {
                        // Elements of the id 1 list are decoded through LocationRequest.CREATOR,
                        // and each is the type kind 15 builds.
                        arrayList = a_2.l(parcel, readInt, LocationRequest.CREATOR);
                    }
                }
                a_2.n(parcel, end);
                // The list comes first, then the flags from ids 2 and 3, then the id 5 value; any
                // field not sent is null or false.
                return new LocationSettingsRequest(arrayList, firstFlag, secondFlag, extra);
            }
            case 19: {
                int end = a_2.I(parcel);
                Status status = null;
                LocationSettingsStates locationSettingsStates = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            a_2.H(parcel, readInt);
                        } else {
                            locationSettingsStates = (LocationSettingsStates) a_2.g(parcel, readInt, LocationSettingsStates.CREATOR);
                        }
                    } else {
                        status = (Status) a_2.g(parcel, readInt, Status.CREATOR);
                    }
                }
                a_2.n(parcel, end);
                // Either part is null when its id was not sent; nothing here requires both to be
                // present.
                return new LocationSettingsResult(status, locationSettingsStates);
            }
            case 20: {
                int end = a_2.I(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                boolean sixthFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 1 to 6 each set one flag, and any other id goes to a_2.H.
                    switch ((char) readInt) {
                        case 1:
                            firstFlag = a_2.w(parcel, readInt);
                            break;
                        case 2:
                            secondFlag = a_2.w(parcel, readInt);
                            break;
                        case 3:
                            thirdFlag = a_2.w(parcel, readInt);
                            break;
                        case 4:
                            fourthFlag = a_2.w(parcel, readInt);
                            break;
                        case 5:
                            fifthFlag = a_2.w(parcel, readInt);
                            break;
                        case 6:
                            sixthFlag = a_2.w(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                // The six flags are passed in id order, each defaulting to false.
                return new LocationSettingsStates(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag);
            }
            case 21: {
                int end = a_2.I(parcel);
                int firstInt = 1;
                int secondInt = 1;
                // Both ints default to 1 and both longs to -1 when absent.
                long firstLong = -1;
                long secondLong = -1;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    secondLong = a_2.A(parcel, readInt);
                                }
                            } else {
                                firstLong = a_2.A(parcel, readInt);
                            }
                        } else {
                            secondInt = a_2.z(parcel, readInt);
                        }
                    } else {
                        firstInt = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // Arguments follow id order 1 to 4.
                return new zzbo(firstInt, secondInt, firstLong, secondLong);
            }
            case 22: {
                int end = a_2.I(parcel);
                PendingIntent pendingIntent = null;
                String str = "";
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                a_2.H(parcel, readInt);
                            } else {
                                str = a_2.h(parcel, readInt);
                            }
                        } else {
                            pendingIntent = (PendingIntent) a_2.g(parcel, readInt, PendingIntent.CREATOR);
                        }
                    } else {
                        // Id 1 is read with a_2.j, which, unlike the list reads elsewhere in this
                        // method, is given no element CREATOR.
                        arrayList = a_2.j(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The id 1 list comes first, then the id 2 PendingIntent and the id 3 string,
                // which defaults to an empty string when absent.
                return new zzbq(arrayList, pendingIntent, str);
            }
            case 23: {
                int end = a_2.I(parcel);
                boolean flag = false;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int fourthInt = 0;
                int fifthInt = 0;
                int sixthInt = 0;
                int seventhInt = 0;
                int eighthInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Id 8 is the only boolean among the nine fields; ids 1 to 7 and 9 are ints
                    // that default to 0.
                    switch ((char) readInt) {
                        case 1:
                            firstInt = a_2.z(parcel, readInt);
                            break;
                        case 2:
                            secondInt = a_2.z(parcel, readInt);
                            break;
                        case 3:
                            thirdInt = a_2.z(parcel, readInt);
                            break;
                        case 4:
                            fourthInt = a_2.z(parcel, readInt);
                            break;
                        case 5:
                            fifthInt = a_2.z(parcel, readInt);
                            break;
                        case 6:
                            sixthInt = a_2.z(parcel, readInt);
                            break;
                        case 7:
                            seventhInt = a_2.z(parcel, readInt);
                            break;
                        case 8:
                            flag = a_2.w(parcel, readInt);
                            break;
                        case 9:
                            eighthInt = a_2.z(parcel, readInt);
                            break;
                        default:
                            a_2.H(parcel, readInt);
                            break;
                    }
                }
                a_2.n(parcel, end);
                // The id 8 flag is the eighth argument and the id 9 int the ninth, so argument
                // order matches id order here.
                return new SleepClassifyEvent(firstInt, secondInt, thirdInt, fourthInt, fifthInt, sixthInt, seventhInt, flag, eighthInt);
            }
            case 24: {
                int end = a_2.I(parcel);
                long firstLong = 0;
                long secondLong = 0;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        a_2.H(parcel, readInt);
                                    } else {
                                        thirdInt = a_2.z(parcel, readInt);
                                    }
                                } else {
                                    secondInt = a_2.z(parcel, readInt);
                                }
                            } else {
                                firstInt = a_2.z(parcel, readInt);
                            }
                        } else {
                            secondLong = a_2.A(parcel, readInt);
                        }
                    } else {
                        firstLong = a_2.A(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // Argument order differs from id order: the ints from ids 3, 4 and 5 come first,
                // then the longs from ids 1 and 2.
                return new SleepSegmentEvent(firstInt, secondInt, thirdInt, firstLong, secondLong);
            }
            case 25: {
                int end = a_2.I(parcel);
                ArrayList arrayList = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            a_2.H(parcel, readInt);
                        } else {
                            intValue = a_2.z(parcel, readInt);
                        }
                    } else {
                        // Elements are decoded through zzbx.CREATOR, and each is the type kind 26
                        // builds.
                        arrayList = a_2.l(parcel, readInt, zzbx.CREATOR);
                    }
                }
                a_2.n(parcel, end);
                // The id 2 int is passed before the id 1 list, which stays null when absent.
                return new SleepSegmentRequest(intValue, arrayList);
            }
            case 26: {
                int end = a_2.I(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int fourthInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    a_2.H(parcel, readInt);
                                } else {
                                    fourthInt = a_2.z(parcel, readInt);
                                }
                            } else {
                                thirdInt = a_2.z(parcel, readInt);
                            }
                        } else {
                            secondInt = a_2.z(parcel, readInt);
                        }
                    } else {
                        firstInt = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // Arguments follow id order 1 to 4, and each defaults to 0.
                return new zzbx(firstInt, secondInt, thirdInt, fourthInt);
            }
            case 27: {
                int end = a_2.I(parcel);
                List list = null;
                int intValue = 0;
                Bundle bundle = null;
                long firstTime = 0;
                long secondTime = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        a_2.H(parcel, readInt);
                                    } else {
                                        bundle = a_2.d(parcel, readInt);
                                    }
                                } else {
                                    intValue = a_2.z(parcel, readInt);
                                }
                            } else {
                                secondTime = a_2.A(parcel, readInt);
                            }
                        } else {
                            firstTime = a_2.A(parcel, readInt);
                        }
                    } else {
                        list = a_2.l(parcel, readInt, DetectedActivity.CREATOR);
                    }
                }
                a_2.n(parcel, end);
                // The instance is created before the two argument checks, and its fields are set
                // only after them.
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                // The id 1 list must be non-null and non-empty, so omitting id 1 or sending an
                // empty list makes this condition false.
                Preconditions.checkArgument("Must have at least 1 detected activity", list != null && list.size() > 0);
                // Both times must be positive. Since they default to 0, omitting id 2 or id 3
                // makes this condition false, as does a sent value such as -5.
                Preconditions.checkArgument("Must set times", firstTime > 0 && secondTime > 0);
                // Fields are assigned as follows: the id 1 list to p, id 2 to q, id 3 to r, id 4
                // to s and the id 5 Bundle to t.
                activityRecognitionResult.p = list;
                activityRecognitionResult.q = firstTime;
                activityRecognitionResult.r = secondTime;
                activityRecognitionResult.s = intValue;
                activityRecognitionResult.t = bundle;
                return activityRecognitionResult;
            }
            case 28: {
                int end = a_2.I(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            a_2.H(parcel, readInt);
                        } else {
                            secondInt = a_2.z(parcel, readInt);
                        }
                    } else {
                        firstInt = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The id 1 int is passed first and the id 2 int second; both default to 0.
                return new ActivityTransition(firstInt, secondInt);
            }
            // Reached for every kind outside 0 to 28, including negative values, so any unexpected
            // kind decodes as ActivityTransitionEvent.
            default: {
                int end = a_2.I(parcel);
                int firstInt = 0;
                long longValue = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                a_2.H(parcel, readInt);
                            } else {
                                longValue = a_2.A(parcel, readInt);
                            }
                        } else {
                            secondInt = a_2.z(parcel, readInt);
                        }
                    } else {
                        firstInt = a_2.z(parcel, readInt);
                    }
                }
                a_2.n(parcel, end);
                // The ints from ids 1 and 2 go before the id 3 long; all three default to 0.
                return new ActivityTransitionEvent(firstInt, secondInt, longValue);
            }
        }
    }

    /**
     * Maps each kind to an array of the same element type that createFromParcel returns for it, so
     * the two switches have to change together, and a new kind needs a case in both.
     */
    @Override
    public final Object[] newArray(int size) {
        // A negative size makes Java's array creation throw NegativeArraySizeException whatever
        // the kind, and a size of zero gives an empty array.
        switch (this.kind) {
            case 0:
                return new zzba[size];
            case 1:
                return new zzbc[size];
            case 2:
                return new zzbe[size];
            case 3:
                return new zzj[size];
            case 4:
                return new zzl[size];
            case 5:
                return new ParcelImpl[size];
            case 6:
                return new ConnectionResult[size];
            case 7:
                return new Feature[size];
            case 8:
                return new zzo[size];
            case 9:
                return new zzq[size];
            case 10:
                // Written with its full package name for the same reason as in createFromParcel,
                // since the imported zzs is the location one.
                return new com.google.android.gms.common.zzs[size];
            case 11:
                return new Scope[size];
            case 12:
                return new Status[size];
            case 13:
                return new GeofencingRequest[size];
            case 14:
                return new LocationAvailability[size];
            case 15:
                return new LocationRequest[size];
            case 16:
                return new LocationResult[size];
            case 17:
                return new zzbj[size];
            case 18:
                return new LocationSettingsRequest[size];
            case 19:
                return new LocationSettingsResult[size];
            case 20:
                return new LocationSettingsStates[size];
            case 21:
                return new zzbo[size];
            case 22:
                return new zzbq[size];
            case 23:
                return new SleepClassifyEvent[size];
            case 24:
                return new SleepSegmentEvent[size];
            case 25:
                return new SleepSegmentRequest[size];
            case 26:
                return new zzbx[size];
            case 27:
                return new ActivityRecognitionResult[size];
            case 28:
                return new ActivityTransition[size];
            // Mirrors the default branch of createFromParcel, so an out-of-range kind still pairs
            // ActivityTransitionEvent values with an ActivityTransitionEvent array.
            default:
                return new ActivityTransitionEvent[size];
        }
    }
}
