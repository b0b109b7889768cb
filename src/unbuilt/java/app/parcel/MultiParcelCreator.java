/*
 * Turns Android Parcels back into objects of thirty types, with the type fixed by the kind given
 * to the constructor. createFromParcel and newArray switch on that same kind, so a creator built
 * with kind 22 reads WebImage objects and makes WebImage arrays. Most branches share one loop. It
 * reads an int header, takes the header's low 16 bits as a field id and passes the header to the
 * matching a_2 reader, sending any id it does not know to a_2.H, then builds the object from the
 * collected values. The other branches read a fixed sequence of values, or hand the parcel to a
 * constructor or framework creator.
 */
package app.parcel;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.a_2;

import resultreceiver.ResultReceiverInterface;
import resultreceiver.ResultReceiverProxy;
import resultreceiver.ResultReceiverStub;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.appset.zza;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.internal.ads.zzbzx;
import com.google.android.gms.internal.location.zzaa;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One Parcelable.Creator that stands for many types. Values 0 to 28 of kind each select a named
 * type, and any other value, negative ones included, selects zzaa in both methods.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
   /**
    * Set once and never changed, so createFromParcel and newArray on one instance always agree on
    * the type.
    */
   public final int kind;
   
   /**
    * No range check is made here. An out-of-range kind quietly yields zzaa objects instead of
    * failing.
    */
   public MultiParcelCreator(int kind) {
      this.kind = kind;
   }

   /**
    * Reads exactly one object from the parcel's current position for the type chosen by kind. For
    * field-tagged branches, a field missing from the parcel leaves its local at the default (0,
    * 0L, 0.0F, false or null), and that default goes to the constructor. A field id that appears
    * twice keeps the value read last.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // These locals are shared by several cases to hold common field types. Each call starts them
      // fresh, so one decoded object cannot leak values into the next.
      int intValue = 0;
      Status status = null;
      Bundle bundle = null;
      StringToIntConverter converter = null;
      ResultReceiverInterface receiverInterface = null;
      ArrayList list = null;
      String stringValue = null;
      switch(this.kind) {
      // Three fields: ids 1 and 3 are ints and id 2 is a string. The values go to the constructor
      // in id order.
      case 0: {
         // The loop runs only while the parcel position is below this end value, so reading stops
         // at end even if more data follows.
         int end = a_2.I(parcel);
         int intField3 = 0;
         String stringField2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header as an unsigned id. For example, header
            // 0x00080003 gives field id 3, and the full header still goes to the reader.
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     intField3 = a_2.z(parcel, header);
                  }
               } else {
                  stringField2 = a_2.h(parcel, header);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         // Called with the same end once the loop has stopped, and before the object is built. The
         // object is constructed only if this call returns normally.
         a_2.n(parcel, end);
         return new FavaDiagnosticsEntity(intValue, intField3, stringField2);
      }
      case 1:
         return new MediaBrowserCompat$MediaItem(parcel);
      // Reads the platform MediaDescription first and copies its parts into the compat type. When
      // that creator returns null, the branch returns null as well.
      case 2: {
         int sdkInt = Build.VERSION.SDK_INT;
         Object framework = MediaDescription.CREATOR.createFromParcel(parcel);
         MediaDescriptionCompat compat;
         if(framework != null) {
            MediaDescription description = (MediaDescription)framework;
            String mediaId = description.getMediaId();
            CharSequence title = description.getTitle();
            CharSequence subtitle = description.getSubtitle();
            CharSequence text = description.getDescription();
            Bitmap iconBitmap = description.getIconBitmap();
            Uri iconUri = description.getIconUri();
            Bundle extras = description.getExtras();
            Uri mediaUri;
            if(extras != null) {
               // The bundle passes through a_2.g before any key is read from it.
               android.support.v4.media.session.a_2.g(extras);
               mediaUri = (Uri)extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
            } else {
               mediaUri = null;
            }

            // A media URI carried in the extras is taken out of them again.
            if(mediaUri != null) {
               // A bundle that holds only the media URI and this flag key, which is exactly two
               // entries, is dropped and replaced by null. Any other bundle just loses those two
               // keys and keeps the rest.
               if(extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                  extras = null;
               } else {
                  extras.remove("android.support.v4.media.description.MEDIA_URI");
                  extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
               }
            }

            // The URI from the extras wins. Without one, API 23 and above fall back to
            // description.getMediaUri(), and older releases get null. For example, on SDK 21 with
            // no extras URI the result is null.
            Uri uri = mediaUri != null ? mediaUri : sdkInt >= 23 ? description.getMediaUri() : null;
            compat = new MediaDescriptionCompat(mediaId, title, subtitle, text, iconBitmap, iconUri, extras, uri);
            // The decoded framework instance is kept on the compat object as well as being copied
            // field by field into it.
            compat.x = framework;
         } else {
            compat = null;
         }

         return compat;
      }
      case 3:
         return new MediaMetadataCompat(parcel);
      case 4:
         // No field tags here. An int and then a float are read straight from the parcel, so the
         // writer must put them in that same order.
         return new RatingCompat(parcel.readInt(), parcel.readFloat());
      case 5:
         return new MediaSessionCompat$QueueItem(parcel);
      case 6: {
         // The framework ResultReceiver creator decodes the parcel, and its result is stored in a
         // fresh wrapper.
         MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
         wrapper.p = ResultReceiver.CREATOR.createFromParcel(parcel);
         return wrapper;
      }
      case 7: {
         // A null class loader makes Parcel use its default loader to find the nested Parcelable.
         Parcelable inner = parcel.readParcelable(null);
         return new MediaSessionCompat$Token(inner);
      }
      // Five raw ints are read in a fixed order and assigned to p, r, s, t and then q. The
      // assignment order is part of the wire layout and must match the writer.
      case 8: {
         ParcelableVolumeInfo info = new ParcelableVolumeInfo();
         info.p = parcel.readInt();
         info.r = parcel.readInt();
         info.s = parcel.readInt();
         info.t = parcel.readInt();
         info.q = parcel.readInt();
         return info;
      }
      case 9:
         return new PlaybackStateCompat(parcel);
      case 10:
         return new ActivityResult(parcel);
      case 11:
         return new IntentSenderRequest(parcel);
      // Ids 2 to 11 are read. Id 1 is not handled, so it and any other id go to a_2.H. Seven
      // string fields are followed by an Intent, a binder and a boolean.
      case 12: {
         int end = a_2.I(parcel);
         String stringField2 = null;
         String stringField3 = null;
         String stringField4 = null;
         String stringField5 = null;
         String stringField6 = null;
         String stringField7 = null;
         String stringField8 = null;
         Intent intent = null;
         IBinder binder = null;
         boolean booleanField11 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               stringField2 = a_2.h(parcel, header);
               break;
            case 3:
               stringField3 = a_2.h(parcel, header);
               break;
            case 4:
               stringField4 = a_2.h(parcel, header);
               break;
            case 5:
               stringField5 = a_2.h(parcel, header);
               break;
            case 6:
               stringField6 = a_2.h(parcel, header);
               break;
            case 7:
               stringField7 = a_2.h(parcel, header);
               break;
            case 8:
               stringField8 = a_2.h(parcel, header);
               break;
            case 9:
               // Nested parcelables are read through a_2.g together with the element type's
               // CREATOR, and the result is cast to the expected type.
               intent = (Intent)a_2.g(parcel, header, Intent.CREATOR);
               break;
            case 10:
               binder = a_2.y(parcel, header);
               break;
            case 11:
               booleanField11 = a_2.w(parcel, header);
               break;
            default:
               a_2.H(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zzc(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, intent, binder, booleanField11);
      }
      // The largest layout, with ids from 2 to 28. Ids 1, 15, 20, 21 and 22 have no case and fall
      // to a_2.H. The constructor takes the values in ascending id order.
      case 13: {
         int end = a_2.I(parcel);
         zzc parcelField2 = null;
         IBinder binderField3 = null;
         IBinder binderField4 = null;
         IBinder binderField5 = null;
         IBinder binderField6 = null;
         String stringField7 = null;
         String stringField9 = null;
         IBinder binderField10 = null;
         String stringField13 = null;
         zzbzx parcelField14 = null;
         String stringField16 = null;
         zzj parcelField17 = null;
         IBinder binderField18 = null;
         String stringField19 = null;
         IBinder binderField23 = null;
         String stringField24 = null;
         String stringField25 = null;
         IBinder binderField26 = null;
         IBinder binderField27 = null;
         IBinder binderField28 = null;
         boolean booleanField8 = false;
         int intField11 = 0;
         int intField12 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               // Field 2 holds a nested zzc, which is the type case 12 of this same switch builds.
               parcelField2 = (zzc)a_2.g(parcel, header, zzc.CREATOR);
               break;
            case 3:
               binderField3 = a_2.y(parcel, header);
               break;
            case 4:
               binderField4 = a_2.y(parcel, header);
               break;
            case 5:
               binderField5 = a_2.y(parcel, header);
               break;
            case 6:
               binderField6 = a_2.y(parcel, header);
               break;
            case 7:
               stringField7 = a_2.h(parcel, header);
               break;
            case 8:
               booleanField8 = a_2.w(parcel, header);
               break;
            case 9:
               stringField9 = a_2.h(parcel, header);
               break;
            case 10:
               binderField10 = a_2.y(parcel, header);
               break;
            case 11:
               intField11 = a_2.z(parcel, header);
               break;
            case 12:
               intField12 = a_2.z(parcel, header);
               break;
            case 13:
               stringField13 = a_2.h(parcel, header);
               break;
            case 14:
               parcelField14 = (zzbzx)a_2.g(parcel, header, zzbzx.CREATOR);
               break;
            case 16:
               stringField16 = a_2.h(parcel, header);
               break;
            case 17:
               parcelField17 = (zzj)a_2.g(parcel, header, zzj.CREATOR);
               break;
            case 18:
               binderField18 = a_2.y(parcel, header);
               break;
            case 19:
               stringField19 = a_2.h(parcel, header);
               break;
            case 23:
               binderField23 = a_2.y(parcel, header);
               break;
            case 24:
               stringField24 = a_2.h(parcel, header);
               break;
            case 25:
               stringField25 = a_2.h(parcel, header);
               break;
            case 26:
               binderField26 = a_2.y(parcel, header);
               break;
            case 27:
               binderField27 = a_2.y(parcel, header);
               break;
            case 28:
               binderField28 = a_2.y(parcel, header);
               break;
            default:
               a_2.H(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new AdOverlayInfoParcel(parcelField2, binderField3, binderField4, binderField5, binderField6, stringField7, booleanField8, stringField9, binderField10, intField11, intField12, stringField13, parcelField14, stringField16, parcelField17, binderField18, stringField19, binderField23, stringField24, stringField25, binderField26, binderField27, binderField28);
      }
      // Id 1 is an int and id 2 is a nested StringToIntConverter. The converter local is shared
      // and stays null when id 2 is absent.
      case 14: {
         int end = a_2.I(parcel);

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  a_2.H(parcel, header);
               } else {
                  converter = (StringToIntConverter)a_2.g(parcel, header, StringToIntConverter.CREATOR);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zaa(intValue, converter);
      }
      // Field 2 is a list whose elements are decoded with zac.CREATOR, which is the type case 16
      // builds. The list stays null when the field is absent.
      case 15: {
         int end = a_2.I(parcel);

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  a_2.H(parcel, header);
               } else {
                  list = a_2.l(parcel, header, zac.CREATOR);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new StringToIntConverter(intValue, list);
      }
      // Int, string, int for ids 1, 2 and 3. The constructor takes them as int 1, int 3, string 2.
      case 16: {
         int end = a_2.I(parcel);
         int intField3 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     intField3 = a_2.z(parcel, header);
                  }
               } else {
                  stringValue = a_2.h(parcel, header);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zac(intValue, intField3, stringValue);
      }
      // Builds a support-library ResultReceiver around a binder read directly from the parcel,
      // with no field tags involved.
      case 17: {
         android.support.v4.os.ResultReceiver receiver = new android.support.v4.os.ResultReceiver();
         IBinder binder = parcel.readStrongBinder();
         int stubValue = ResultReceiverStub.value;
         // A null binder leaves receiverInterface null, so the receiver is built with no interface
         // attached.
         if(binder != null) {
            // When the binder lives in this process and already implements
            // ResultReceiverInterface, it is used directly. Any other binder, such as one from
            // another process, is wrapped in a ResultReceiverProxy that keeps the binder as its
            // remote.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if(local != null && local instanceof ResultReceiverInterface) {
               receiverInterface = (ResultReceiverInterface)local;
            } else {
               ResultReceiverProxy proxy = new ResultReceiverProxy();
               receiverInterface = proxy;
               proxy.remote = binder;
            }
         }

         receiver.p = receiverInterface;
         return receiver;
      }
      // Id 1 is an int, id 2 a string and id 3 a nested FastJsonResponse$Field. They are passed on
      // in that order.
      case 18: {
         int end = a_2.I(parcel);
         FastJsonResponse$Field field = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     field = (FastJsonResponse$Field)a_2.g(parcel, header, FastJsonResponse$Field.CREATOR);
                  }
               } else {
                  stringValue = a_2.h(parcel, header);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zam(intValue, stringValue, field);
      }
      // Field 2 is a list of zal, the type case 20 builds, and field 3 is a string. The
      // constructor takes int, string, list, not id order.
      case 19: {
         int end = a_2.I(parcel);
         String stringField3 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     stringField3 = a_2.h(parcel, header);
                  }
               } else {
                  list = a_2.l(parcel, header, zal.CREATOR);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zan(intValue, stringField3, list);
      }
      // Case 20 and case 19 nest into each other. Field 3 here holds zam elements, the type case
      // 18 builds.
      case 20: {
         int end = a_2.I(parcel);
         ArrayList listField3 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     listField3 = a_2.l(parcel, header, zam.CREATOR);
                  }
               } else {
                  stringValue = a_2.h(parcel, header);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zal(intValue, stringValue, listField3);
      }
      // Field 1 is an int and field 3 a nested zan. Field 2 is kept as raw parcel bytes instead of
      // being decoded.
      case 21: {
         int end = a_2.I(parcel);
         Parcel data = null;
         zan parcelField3 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     parcelField3 = (zan)a_2.g(parcel, header, zan.CREATOR);
                  }
               } else {
                  // Field 2 is copied byte for byte into a parcel of its own.
                  int size = a_2.C(parcel, header);
                  // start marks where the field's bytes begin, just after the header, so the copy
                  // begins at the payload.
                  int start = parcel.dataPosition();
                  // A zero-length field yields a null Parcel, and no Parcel is obtained.
                  if(size == 0) {
                     data = null;
                  } else {
                     // appendFrom copies size bytes starting at start into the new Parcel. The
                     // source position is then set to start plus size, so the loop reads the next
                     // header just past the payload. For example, start 40 with size 24 resumes at
                     // 64.
                     data = Parcel.obtain();
                     data.appendFrom(parcel, start, size);
                     parcel.setDataPosition(start + size);
                  }
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         // The copied Parcel, or null, is handed to the SafeParcelResponse constructor together
         // with the int and the nested zan.
         return new SafeParcelResponse(intValue, data, parcelField3);
      }
      // Field 2 is a Uri decoded with Uri.CREATOR, and ids 1, 3 and 4 are ints.
      case 22: {
         int end = a_2.I(parcel);
         Uri uri = null;
         int intField3 = 0;
         int intField4 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     if(fieldId != 4) {
                        a_2.H(parcel, header);
                     } else {
                        intField4 = a_2.z(parcel, header);
                     }
                  } else {
                     intField3 = a_2.z(parcel, header);
                  }
               } else {
                  uri = (Uri)a_2.g(parcel, header, Uri.CREATOR);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new WebImage(intValue, uri, intField3, intField4);
      }
      // Ids 3, 7 and 9 have no case and go to a_2.H. Three long fields are read through a_2.A, a
      // float through a_2.x and a list through a_2.j.
      case 23: {
         int end = a_2.I(parcel);
         long longField2 = 0L;
         long longField8 = 0L;
         long longField16 = 0L;
         String stringField4 = null;
         ArrayList listField6 = null;
         String stringField12 = null;
         String stringField10 = null;
         String stringField13 = null;
         String stringField17 = null;
         int intField1 = 0;
         int intField11 = 0;
         int intField5 = 0;
         int intField14 = 0;
         float floatField15 = 0.0F;
         boolean booleanField18 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               intField1 = a_2.z(parcel, header);
               break;
            case 2:
               longField2 = a_2.A(parcel, header);
               break;
            case 4:
               stringField4 = a_2.h(parcel, header);
               break;
            case 5:
               intField5 = a_2.z(parcel, header);
               break;
            case 6:
               listField6 = a_2.j(parcel, header);
               break;
            case 8:
               longField8 = a_2.A(parcel, header);
               break;
            case 10:
               stringField10 = a_2.h(parcel, header);
               break;
            case 11:
               intField11 = a_2.z(parcel, header);
               break;
            case 12:
               stringField12 = a_2.h(parcel, header);
               break;
            case 13:
               stringField13 = a_2.h(parcel, header);
               break;
            case 14:
               intField14 = a_2.z(parcel, header);
               break;
            case 15:
               floatField15 = a_2.x(parcel, header);
               break;
            case 16:
               longField16 = a_2.A(parcel, header);
               break;
            case 17:
               stringField17 = a_2.h(parcel, header);
               break;
            case 18:
               booleanField18 = a_2.w(parcel, header);
               break;
            default:
               a_2.H(parcel, header);
            }
         }

         a_2.n(parcel, end);
         // The constructor order differs from the id order. It starts with ids 1, 2 and 11, then
         // 4, 5, 6, 12, 8, 14, 10, 13, 15, 16, 17, 18, so any new field must be placed by the
         // constructor signature, not by its id.
         return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, listField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16, stringField17, booleanField18);
      }
      // Two string fields, with id 1 in the shared stringValue and id 2 in its own local. They are
      // passed in id order.
      case 24: {
         int end = a_2.I(parcel);
         String stringField2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  a_2.H(parcel, header);
               } else {
                  stringField2 = a_2.h(parcel, header);
               }
            } else {
               stringValue = a_2.h(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new zza(stringValue, stringField2);
      }
      // Here id 1 is the string and id 2 the int, the reverse of the int-first layouts of cases
      // 16, 18 and 20. The constructor takes the int first.
      case 25: {
         int end = a_2.I(parcel);

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  a_2.H(parcel, header);
               } else {
                  intValue = a_2.z(parcel, header);
               }
            } else {
               stringValue = a_2.h(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new com.google.android.gms.appset.zzc(intValue, stringValue);
      }
      // Twelve ids from 1 to 12, every one handled. Field 6 is a Uri, field 8 a long and field 10
      // a list decoded with Scope.CREATOR. The values are passed in id order.
      case 26: {
         int end = a_2.I(parcel);
         long longField8 = 0L;
         String stringField2 = null;
         String stringField3 = null;
         String stringField4 = null;
         String stringField5 = null;
         Uri uri = null;
         String stringField7 = null;
         String stringField9 = null;
         ArrayList scopes = null;
         String stringField11 = null;
         String stringField12 = null;
         int intField1 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               intField1 = a_2.z(parcel, header);
               break;
            case 2:
               stringField2 = a_2.h(parcel, header);
               break;
            case 3:
               stringField3 = a_2.h(parcel, header);
               break;
            case 4:
               stringField4 = a_2.h(parcel, header);
               break;
            case 5:
               stringField5 = a_2.h(parcel, header);
               break;
            case 6:
               uri = (Uri)a_2.g(parcel, header, Uri.CREATOR);
               break;
            case 7:
               stringField7 = a_2.h(parcel, header);
               break;
            case 8:
               longField8 = a_2.A(parcel, header);
               break;
            case 9:
               stringField9 = a_2.h(parcel, header);
               break;
            case 10:
               scopes = a_2.l(parcel, header, Scope.CREATOR);
               break;
            case 11:
               stringField11 = a_2.h(parcel, header);
               break;
            case 12:
               stringField12 = a_2.h(parcel, header);
               break;
            default:
               a_2.H(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
      }
      // Ids 1 to 10. Field 9 collects extension parcels into the shared list, and the rest go
      // straight to the constructor once the loop ends.
      case 27: {
         int end = a_2.I(parcel);
         ArrayList scopes = null;
         Account account = null;
         String stringField7 = null;
         String stringField8 = null;
         String stringField10 = null;
         int intField1 = 0;
         boolean booleanField4 = false;
         boolean booleanField5 = false;
         boolean booleanField6 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               intField1 = a_2.z(parcel, header);
               break;
            case 2:
               scopes = a_2.l(parcel, header, Scope.CREATOR);
               break;
            case 3:
               account = (Account)a_2.g(parcel, header, Account.CREATOR);
               break;
            case 4:
               booleanField4 = a_2.w(parcel, header);
               break;
            case 5:
               booleanField5 = a_2.w(parcel, header);
               break;
            case 6:
               booleanField6 = a_2.w(parcel, header);
               break;
            case 7:
               stringField7 = a_2.h(parcel, header);
               break;
            case 8:
               stringField8 = a_2.h(parcel, header);
               break;
            case 9:
               list = a_2.l(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
               break;
            case 10:
               stringField10 = a_2.h(parcel, header);
               break;
            default:
               a_2.H(parcel, header);
            }
         }

         a_2.n(parcel, end);
         Object creator = GoogleSignInOptions.CREATOR;
         // The map is always created, so with no field 9 the constructor gets an empty map, not
         // null.
         HashMap map = new HashMap<>();
         if(list != null) {
            for(GoogleSignInOptionsExtensionParcelable extension : (ArrayList<GoogleSignInOptionsExtensionParcelable>)list) {
               // Each extension is keyed by its q value. Two extensions with equal keys leave only
               // the later one in the map.
               map.put(extension.q, extension);
            }
         }

         return new GoogleSignInOptions(intField1, scopes, account, booleanField4, booleanField5, booleanField6, stringField7, stringField8, map, stringField10);
      }
      // Id 1 and id 2 are ints and id 3 is a Bundle read through a_2.d. This is the element type
      // that case 27 reads as its field 9.
      case 28: {
         int end = a_2.I(parcel);
         int intField2 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     a_2.H(parcel, header);
                  } else {
                     bundle = a_2.d(parcel, header);
                  }
               } else {
                  intField2 = a_2.z(parcel, header);
               }
            } else {
               intValue = a_2.z(parcel, header);
            }
         }

         a_2.n(parcel, end);
         return new GoogleSignInOptionsExtensionParcelable(intValue, intField2, bundle);
      }
      // Any kind outside 0 to 28 lands here. The only known field is id 1, a nested Status, and
      // the result is a zzaa wrapping it, or wrapping null if the field is absent.
      default: {
         int end = a_2.I(parcel);

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != 1) {
               a_2.H(parcel, header);
            } else {
               status = (Status)a_2.g(parcel, header, Status.CREATOR);
            }
         }

         a_2.n(parcel, end);
         return new zzaa(status);
      }
      }
   }

   /**
    * Makes an empty typed array for the same type createFromParcel returns. The parameter named
    * kind is the array length, while the switch uses the field this.kind.
    */
   @Override
   public final Object[] newArray(int kind) {
      switch(this.kind) {
      case 0:
         return new FavaDiagnosticsEntity[kind];
      case 1:
         return new MediaBrowserCompat$MediaItem[kind];
      case 2:
         return new MediaDescriptionCompat[kind];
      case 3:
         return new MediaMetadataCompat[kind];
      case 4:
         return new RatingCompat[kind];
      case 5:
         return new MediaSessionCompat$QueueItem[kind];
      case 6:
         return new MediaSessionCompat$ResultReceiverWrapper[kind];
      case 7:
         return new MediaSessionCompat$Token[kind];
      case 8:
         return new ParcelableVolumeInfo[kind];
      case 9:
         return new PlaybackStateCompat[kind];
      case 10:
         return new ActivityResult[kind];
      case 11:
         return new IntentSenderRequest[kind];
      case 12:
         return new zzc[kind];
      case 13:
         return new AdOverlayInfoParcel[kind];
      case 14:
         return new zaa[kind];
      case 15:
         return new StringToIntConverter[kind];
      case 16:
         return new zac[kind];
      case 17:
         return new android.support.v4.os.ResultReceiver[kind];
      case 18:
         return new zam[kind];
      case 19:
         return new zan[kind];
      case 20:
         return new zal[kind];
      case 21:
         return new SafeParcelResponse[kind];
      case 22:
         return new WebImage[kind];
      case 23:
         return new WakeLockEvent[kind];
      case 24:
         return new zza[kind];
      case 25:
         return new com.google.android.gms.appset.zzc[kind];
      case 26:
         return new GoogleSignInAccount[kind];
      case 27:
         return new GoogleSignInOptions[kind];
      case 28:
         return new GoogleSignInOptionsExtensionParcelable[kind];
      // This matches the default branch of createFromParcel, so arrays for an out-of-range kind
      // are zzaa arrays.
      default:
         return new zzaa[kind];
      }
   }
}
