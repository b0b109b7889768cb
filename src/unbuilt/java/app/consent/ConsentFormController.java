/*
 * Keeps eight untyped public slots that each constructor fills with different objects, and each
 * method casts those slots to the types it expects. An instance must therefore be used only with
 * the methods that match the constructor that built it, or a cast fails with ClassCastException.
 * The TransformModel constructor fills the slots with one animation per transform property, and
 * addUpdateListener, registerAnimators, addValueCallback and the two matrix builders read them
 * back. The Application constructor, reached through the synchronized getInstance, wires a graph
 * of providers around a shared context provider and client holder. The remaining methods route
 * web-form actions to a form held in overlay, post a consent request as JSON and parse the reply,
 * and gather signal maps.
 */
package app.consent;

import actions.ActionRunnable;
import animation.AnimationUpdateListener;
import animation.BaseAnimation;
import animation.KeyframeAnimation;
import animation.PathAnimation;
import callbacks.DismissCallback;
import display.ScreenInfo;
import app.async.tasks.NamedValue;
import layer.BaseLayer;
import model.AnimatableValue;
import model.TransformModel;
import runtime.Casts;
import runtime.TimedRunnable;
import services.AdServices;
import signin.SignInConfig;
import app.adapter.DispatchAdapter;
import app.adapter.Task;
import value.Scale;
import value.ValueCallback;

import android.accounts.Account;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.bk0;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.fg;
import com.google.android.gms.internal.ads.fn0;
import com.google.android.gms.internal.ads.g6_2;
import com.google.android.gms.internal.ads.hi0;
import com.google.android.gms.internal.ads.iq0;
import com.google.android.gms.internal.ads.j7;
import com.google.android.gms.internal.ads.ki0;
import com.google.android.gms.internal.ads.lg;
import com.google.android.gms.internal.ads.li0;
import com.google.android.gms.internal.ads.np0;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.p80;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.s7_2;
import com.google.android.gms.internal.ads.s9;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.tm;
import com.google.android.gms.internal.ads.wj0;
import com.google.android.gms.internal.ads.zzbzx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds up to eight untyped values whose meaning depends on the constructor that built the instance.
 */
public final class ConsentFormController implements ActionHandler {
   
    /**
     * In the transform constructor this is the single Matrix that both matrix builders reset and
     * refill. The Application constructor stores the instance itself here, and the sign-in
     * constructor stores the Account.
     */
    public Object matrix;
    /**
     * Holds the anchor-point PathAnimation, the dialog context provider, or the unmodifiable value
     * set, depending on the constructor.
     */
    public Object context;
    /**
     * Holds the position animation, kept as a plain BaseAnimation, or the lazy client holder, or
     * the frozen copy of the value set.
     */
    public Object position;
    /**
     * Holds the scale animation that buildMatrix reads as a Scale; other methods use it as an
     * Executor or read its field a.
     */
    public Object animator;
    public Object rotation;
    public Object opacity;
    /**
     * Optional in the transform constructor: it is null when the model has no overlay, and every
     * reader checks for null before casting.
     */
    public Object overlay;
    public Object secondaryOverlay;

    /**
     * Set once by getInstance and never cleared, so every later caller receives the same object.
     */
    public static ConsentFormController instance;
   
    /**
     * The class lock ensures that two threads calling this for the first time build only one
     * instance. The Application is taken from getApplicationContext rather than from the argument,
     * so the static field holds the process-wide context and not a shorter-lived one.
     */
    public static ConsentFormController getInstance(Context appContext) {
        synchronized(ConsentFormController.class) {
            if (ConsentFormController.instance == null) {
                Application application = (Application)appContext.getApplicationContext();
                // getClass() throws NullPointerException when no application context is returned,
                // which stops construction before any provider is built.
                application.getClass();
                ConsentFormController.instance = new ConsentFormController(application);
            }

            return ConsentFormController.instance;
        }
    }
   
    /**
     * Builds each provider after the ones it depends on. contextProvider and clientHolder are
     * shared by several consumers, so they are created first and passed along rather than created
     * again.
     */
    public ConsentFormController(Application application) {
        this.matrix = this;
        DialogContextProvider contextProvider = new DialogContextProvider(application);
        this.context = contextProvider;
        Lazy clientHolder = Lazy.of(new ClientHolder(contextProvider, 0));
        this.position = clientHolder;
        Lazy settings = Lazy.of(Settings.INSTANCE);
        this.animator = settings;
        // The adapter receives this constructor's own instance, so the image load listener can
        // call back into this controller.
        DispatchAdapter dispatchAdapter = new DispatchAdapter(this, 29);
        Lazy imageLoadListener = Lazy.of(new ImageLoadListener(dispatchAdapter, 1));
        this.rotation = imageLoadListener;
        SettingActionDispatcher settingActionDispatcher = new SettingActionDispatcher(contextProvider);
        DialogProvider dialogProvider = new DialogProvider(contextProvider, settingActionDispatcher, clientHolder);
        Lazy namedValueHolder = Lazy.of(new NamedValueHolder(2));
        this.opacity = namedValueHolder;
        FormEnvironment environment = new FormEnvironment(contextProvider, clientHolder);
        this.secondaryOverlay = environment;
        FormAssetsProvider assetsProvider = new FormAssetsProvider(namedValueHolder, environment, clientHolder);
        // The manager provider receives the same settings, client holder, listener and value
        // holder objects that are stored in the fields, so all of them share state.
        ConsentManagerProvider managerProvider = new ConsentManagerProvider(contextProvider, settings, clientHolder, imageLoadListener, dialogProvider, assetsProvider, namedValueHolder);
        // Built last because it needs clientHolder, managerProvider and imageLoadListener, which
        // all exist by now.
        this.overlay = Lazy.of(new androidx.appcompat.app.e(clientHolder, managerProvider, imageLoadListener, 22));
    }
   
    /**
     * Turns each animatable property of the model into its own animation. The anchor point becomes
     * a PathAnimation and the position stays a general BaseAnimation. Scale, rotation, opacity and
     * the two optional overlays become KeyframeAnimations.
     */
    public ConsentFormController(TransformModel transform) {
        this.matrix = new Matrix();
        this.context = (PathAnimation) transform.anchorPoint.createAnimation();
        this.position = transform.position.createAnimation();
        this.animator = (KeyframeAnimation) transform.scale.createAnimation();
        this.rotation = (KeyframeAnimation) transform.rotation.createAnimation();
        this.opacity = (KeyframeAnimation) transform.opacity.createAnimation();
        AnimatableValue overlayValue = transform.overlay;
        // A model without an overlay leaves the field null, and the listener, layer and callback
        // methods skip it.
        if (overlayValue != null) {
            this.overlay = (KeyframeAnimation) overlayValue.createAnimation();
        } else {
            this.overlay = null;
        }

        AnimatableValue secondaryOverlayValue = transform.secondaryOverlay;
        if (secondaryOverlayValue != null) {
            this.secondaryOverlay = (KeyframeAnimation) secondaryOverlayValue.createAnimation();
        } else {
            this.secondaryOverlay = null;
        }

    }
 
    /**
     * Attaches the same listener to the five required animations and to each overlay that exists.
     * After this, a change in any transform component reaches the listener.
     */
    public void addUpdateListener(AnimationUpdateListener listener) {
        ((PathAnimation)this.context).addUpdateListener(listener);
        ((BaseAnimation)this.position).addUpdateListener(listener);
        ((KeyframeAnimation)this.animator).addUpdateListener(listener);
        ((KeyframeAnimation)this.rotation).addUpdateListener(listener);
        ((KeyframeAnimation)this.opacity).addUpdateListener(listener);
        // Checked because the overlays are the only optional animations.
        if (this.overlay != null) {
            ((KeyframeAnimation)this.overlay).addUpdateListener(listener);
        }

        if (this.secondaryOverlay != null) {
            ((KeyframeAnimation)this.secondaryOverlay).addUpdateListener(listener);
        }

    }
 
    /**
     * Registers the same animations as addUpdateListener, in the same order, so the layer drives
     * every one of them.
     */
    public void registerAnimators(BaseLayer layer) {
        layer.addAnimation((PathAnimation)this.context);
        layer.addAnimation((BaseAnimation)this.position);
        layer.addAnimation((KeyframeAnimation)this.animator);
        layer.addAnimation((KeyframeAnimation)this.rotation);
        layer.addAnimation((KeyframeAnimation)this.opacity);
        if (this.overlay != null) {
            layer.addAnimation((KeyframeAnimation)this.overlay);
        }

        if (this.secondaryOverlay != null) {
            layer.addAnimation((KeyframeAnimation)this.secondaryOverlay);
        }

    }

    @Override
    public Executor getExecutor() {
        // Requires that position holds a Handler. A new executor is created on each call.
        return new HandlerExecutor((Handler)this.position, 0);
    }
  
    /**
     * Converts the action name to an index and then acts on the shared form in overlay. It returns
     * true for the four known actions, even when their work fails, and false for any other name.
     */
    @Override
    public boolean handleAction(String action, JSONObject args) {
        int actionIndex;
        // The indices do not follow the order of the cases; for example "dismiss" maps to 1 and
        // "browser" maps to 2.
        switch(action) {
        case "load_complete":
            actionIndex = 0;
            break;
        case "configure_app_assets":
            actionIndex = 3;
            break;
        case "browser":
            actionIndex = 2;
            break;
        case "dismiss":
            actionIndex = 1;
            break;
        default:
            actionIndex = -1;
            break;
        }

        // This requires overlay to hold the ConsentFormImpl. The cast runs for every action,
        // including unknown ones.
        ConsentFormImpl form = (ConsentFormImpl)this.overlay;
        switch(actionIndex) {
        case 0:
            // getAndSet(null) takes the callback and clears it in one step, so a repeated
            // load_complete finds null and notifies no one.
            FormLoadCallback loadCallback = (FormLoadCallback)form.loadCallback.getAndSet(null);
            if (loadCallback != null) {
                loadCallback.onFormLoaded(form);
            }

            return true;
        case 1:
            int statusIndex = -1;
            // optString returns "" when status is missing, which matches no case and leaves the
            // index at -1, so the error path is taken. Both the lowercase names and the
            // CONSENT_SIGNAL names are accepted.
            switch(args.optString("status")) {
            case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                statusIndex = 3;
                break;
            case "personalized":
                statusIndex = 0;
                break;
            case "CONSENT_SIGNAL_SUFFICIENT":
                statusIndex = 4;
                break;
            case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                statusIndex = 1;
                break;
            case "non_personalized":
                statusIndex = 2;
                break;
            default:
                break;
            }

            // Every recognised status takes the same branch. For example, "non_personalized" gives
            // index 2 and falls through to the same code as "personalized".
            switch(statusIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // The snapshot is taken before the callback in both branches, so it exists by the
                // time the caller is notified.
                form.createSnapshot();
                DismissCallback dismissCallback = (DismissCallback)form.dismissCallback.getAndSet(null);
                if (dismissCallback != null) {
                    // The status is written only while a dismiss callback is still pending, so a
                    // repeated dismiss leaves the stored value alone. Every recognised status
                    // stores the same value, 3.
                    form.store.preferences.edit().putInt("consent_status", 3).apply();
                    // A null argument tells the callback that the dismissal succeeded without an
                    // error.
                    dismissCallback.onDismissed(null);
                }
                break;
            default:
                // This runs for a missing or unrecognised status; the exception is converted into
                // the form error passed to the callback.
                ConsentException error = new ConsentException(1, "We are getting something wrong with the webview.");
                form.createSnapshot();
                DismissCallback errorCallback = (DismissCallback)form.dismissCallback.getAndSet(null);
                if (errorCallback != null) {
                    errorCallback.onDismissed(error.toFormError());
                }
            }

            return true;
        case 2:
            String url = args.optString("url");
            TextUtils.isEmpty(url);
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                (new StringBuilder("Action[browser]: empty scheme: ")).append(url);
            }

            // The VIEW intent is started through the form context. If no installed activity can
            // handle the URI, the exception is caught and the action still reports true.
            try {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ((FormContext)this.context).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                (new StringBuilder("Action[browser]: can not open url: ")).append(url);
            }

            return true;
        case 3:
            // The task is handed to the executor held in animator, and the method returns true
            // without waiting for the task to run.
            TimedRunnable task = new TimedRunnable(this, 29);
            ((Executor)this.animator).execute(task);
            return true;
        default:
            return false;
        }
    }
  
    /**
     * Matches the property by reference against fixed keys and stores the callback on the matching
     * animation. It returns false when no key matches, or when the matching overlay is absent.
     */
    public boolean addValueCallback(ColorFilter property, ValueCallback callback) {
        Object key = property;
        if (key == com.airbnb.lottie.o_2.a) {
            ((PathAnimation)this.context).valueCallback = callback;
        } else if (key == com.airbnb.lottie.o_2.b) {
            ((BaseAnimation)this.position).valueCallback = callback;
        } else if (key == com.airbnb.lottie.o_2.e) {
            ((KeyframeAnimation)this.animator).valueCallback = callback;
        } else if (key == com.airbnb.lottie.o_2.f) {
            ((KeyframeAnimation)this.rotation).valueCallback = callback;
        } else {
            if (key != Integer.valueOf(3)) {
                // When the overlay key matches but overlay is null, control falls through to the
                // next check and ends at return false.
                if (key == com.airbnb.lottie.o_2.q) {
                    BaseAnimation overlayAnimation = (KeyframeAnimation)this.overlay;
                    if (overlayAnimation != null) {
                        overlayAnimation.valueCallback = callback;
                        return true;
                    }
                }

                if (key == com.airbnb.lottie.o_2.r) {
                    BaseAnimation secondaryAnimation = (KeyframeAnimation)this.secondaryOverlay;
                    if (secondaryAnimation != null) {
                        secondaryAnimation.valueCallback = callback;
                        return true;
                    }
                }

                return false;
            }

            ((KeyframeAnimation)this.opacity).valueCallback = callback;
        }

        return true;
    }
 
    /**
     * Resets the shared matrix and composes it with pre-operations, so a point is transformed in
     * the reverse order: first translated by minus the anchor, then scaled, rotated and translated
     * by the position. Identity steps are skipped. For example, with anchor (10,10), scale (2,2),
     * no rotation and position (5,0), the point (10,10) goes to (0,0), stays (0,0) after scaling,
     * and ends at (5,0).
     */
    public Matrix buildMatrix() {
        Matrix result = (Matrix)this.matrix;
        result.reset();
        PointF translation = (PointF)((BaseAnimation)this.position).getValue();
        if (translation.x != 0.0F || translation.y != 0.0F) {
            result.preTranslate(translation.x, translation.y);
        }

        float degrees = ((Float)((KeyframeAnimation)this.rotation).getValue()).floatValue();
        if (degrees != 0.0F) {
            result.preRotate(degrees);
        }

        Scale scale = (Scale)((KeyframeAnimation)this.animator).getValue();
        float scaleX = scale.scaleX;
        float scaleY = scale.scaleY;
        if (scaleX != 1.0F || scaleY != 1.0F) {
            result.preScale(scaleX, scaleY);
        }

        PointF anchor = (PointF)((PathAnimation)this.context).getValue();
        if (anchor.x != 0.0F || anchor.y != 0.0F) {
            result.preTranslate(-anchor.x, -anchor.y);
        }

        // The returned object is the shared field, so the next call to either builder overwrites
        // what the caller holds.
        return result;
    }
  
    /**
     * Moves each component from identity toward its full value. Translation and rotation are
     * multiplied by progress, while scale is raised to the power progress. For example, a scale of
     * 4 gives 1 at progress 0, 2 at progress 0.5 and 4 at progress 1.
     */
    public Matrix buildMatrixAtProgress(float progress) {
        PointF translation = (PointF)((BaseAnimation)this.position).getValue();
        PointF anchor = (PointF)((PathAnimation)this.context).getValue();
        Scale scale = (Scale)((KeyframeAnimation)this.animator).getValue();
        float degrees = ((Float)((KeyframeAnimation)this.rotation).getValue()).floatValue();
        Matrix result = (Matrix)this.matrix;
        result.reset();
        result.preTranslate(translation.x * progress, translation.y * progress);
        double scaleX = (double)scale.scaleX;
        double exponent = (double)progress;
        result.preScale((float)Math.pow(scaleX, exponent), (float)Math.pow((double)scale.scaleY, exponent));
        // Here rotation pivots on the anchor point, instead of translating by minus the anchor as
        // buildMatrix does.
        result.preRotate(degrees * progress, anchor.x, anchor.y);
        return result;
    }
   
    /**
     * When the first element of ad_types is "unknown", the whole array is replaced by a
     * one-element array holding the string in opacity. For example, ["unknown","x"] becomes [value
     * of opacity]. A missing key, an empty array or invalid JSON throws JSONException, and the
     * input is then returned unchanged.
     */
    public String updateAdTypes(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray adTypes = object.getJSONArray("ad_types");
            if (adTypes != null && "unknown".equals(adTypes.getString(0))) {
                object.put("ad_types", (new JSONArray()).put((String)this.opacity));
            }

            return object.toString();
        } catch (JSONException e) {
            bo.f("Failed to update the ad types for rendering. ".concat(e.toString()));
            return json;
        }
    }
 
    /**
     * Chains three stages with fn0.s0, all on the executor held in rotation. The first is built
     * from the request and response, the second wraps the engine function named
     * "google.afma.response.normalize", and the third is built around this controller. The chained
     * result is passed to o50.j0 together with overlay and the span, and is returned without
     * waiting.
     */
    public np0 loadResponse(String request, String response) {
        Context appContext = (Context)this.context;
        hi0 span = o50.f(appContext, 11);
        span.e();
        tm engineFactory = AdServices.instance.rendererEngine;
        li0 versionInfo = ((as)this.matrix).c();
        ph engine = engineFactory.t(appContext, (zzbzx)this.position, versionInfo);
        lg identity = oh.b;
        rh normalizer = engine.a("google.afma.response.normalize", identity, identity);
        iq0 start = fn0.k0("");
        sh requestStep = new sh(5, request, response);
        Executor executor = (Executor)this.rotation;
        np0 result = fn0.s0(fn0.s0(fn0.s0(start, requestStep, executor), new fg(normalizer, 8), executor), new fg(this, 9), executor);
        o50.j0(result, (ki0)this.overlay, span, false);
        return result;
    }

    /**
     * Serialises the request into one JSON object and POSTs it. A field is written only when it is
     * non-null, and a map or list only when it is non-empty. The reply is parsed into p80. Every
     * failure is reported as ConsentException: code 4 for a timeout and code 2 for any other I/O
     * error, including a status other than 200.
     */
    public p80 postConsentRequest(ConsentDebugInfo request) throws ConsentException {
        try {
            URL url = new URL("https://fundingchoicesmessages.google.com/a/consent");
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application)this.matrix));
            // Connecting may take up to 10 seconds and each read up to 30 seconds before
            // SocketTimeoutException is thrown.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Closing the writers at the end of this block completes the request body before
            // getResponseCode reads the reply.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                 JsonWriter jsonWriter = new JsonWriter(writer)) {
                jsonWriter.beginObject();
                String appId = request.name;
                if (appId != null) {
                    jsonWriter.name("admob_app_id");
                    jsonWriter.value(appId);
                }

                String advertisingId = request.description;
                if (advertisingId != null) {
                    jsonWriter.name("adid");
                    jsonWriter.value(advertisingId);
                }

                com.airbnb.lottie.e deviceInfo = request.animation;
                if (deviceInfo != null) {
                    jsonWriter.name("device_info");
                    jsonWriter.beginObject();
                    // A value of 1 leaves out os_type. A value of 2 is decremented to 1 and
                    // written as "ANDROID".
                    int osType = deviceInfo.r;
                    if (osType != 1) {
                        jsonWriter.name("os_type");
                        if (--osType != 0) {
                            if (osType == 1) {
                                jsonWriter.value("ANDROID");
                            }
                        } else {
                            jsonWriter.value("UNKNOWN");
                        }
                    }

                    String deviceModel = (String)deviceInfo.q;
                    if (deviceModel != null) {
                        jsonWriter.name("model");
                        jsonWriter.value(deviceModel);
                    }

                    Integer apiLevel = (Integer)deviceInfo.s;
                    if (apiLevel != null) {
                        jsonWriter.name("android_api_level");
                        jsonWriter.value(apiLevel);
                    }

                    jsonWriter.endObject();
                }

                String languageCode = request.label;
                if (languageCode != null) {
                    jsonWriter.name("language_code");
                    jsonWriter.value(languageCode);
                }

                Boolean underAgeOfConsent = request.enabled;
                if (underAgeOfConsent != null) {
                    jsonWriter.name("tag_for_under_age_of_consent");
                    jsonWriter.value(underAgeOfConsent.booleanValue());
                }

                // Every key and value is cast to String and written as a flat string pair.
                Map storedInfos = request.extras;
                if (!storedInfos.isEmpty()) {
                    jsonWriter.name("stored_infos_map");
                    jsonWriter.beginObject();

                    for (Object item : storedInfos.entrySet()) {
                        Map.Entry entry = (Map.Entry)item;
                        jsonWriter.name((String)entry.getKey());
                        jsonWriter.value((String)entry.getValue());
                    }

                    jsonWriter.endObject();
                }

                ScreenInfo screenInfo = request.icon;
                if (screenInfo != null) {
                    jsonWriter.name("screen_info");
                    jsonWriter.beginObject();
                    Integer width = (Integer)screenInfo.width;
                    if (width != null) {
                        jsonWriter.name("width");
                        jsonWriter.value(width);
                    }

                    Integer height = (Integer)screenInfo.height;
                    if (height != null) {
                        jsonWriter.name("height");
                        jsonWriter.value(height);
                    }

                    Double density = (Double)screenInfo.density;
                    if (density != null) {
                        jsonWriter.name("density");
                        jsonWriter.value(density);
                    }

                    // The insets list must be non-null because isEmpty is called on it. Each inset
                    // becomes an object holding only its non-null sides.
                    List insets = (List)screenInfo.insets;
                    if (!insets.isEmpty()) {
                        jsonWriter.name("screen_insets");
                        jsonWriter.beginArray();

                        for (Object item : insets) {
                            ResourceIds inset = (ResourceIds)item;
                            jsonWriter.beginObject();
                            Integer top = inset.first;
                            if (top != null) {
                                jsonWriter.name("top");
                                jsonWriter.value(top);
                            }

                            Integer left = inset.second;
                            if (left != null) {
                                jsonWriter.name("left");
                                jsonWriter.value(left);
                            }

                            Integer right = inset.third;
                            if (right != null) {
                                jsonWriter.name("right");
                                jsonWriter.value(right);
                            }

                            Integer bottom = inset.fourth;
                            if (bottom != null) {
                                jsonWriter.name("bottom");
                                jsonWriter.value(bottom);
                            }

                            jsonWriter.endObject();
                        }

                        jsonWriter.endArray();
                    }

                    jsonWriter.endObject();
                }

                androidx.appcompat.app.e appInfo = request.dialog;
                if (appInfo != null) {
                    jsonWriter.name("app_info");
                    jsonWriter.beginObject();
                    String packageName = (String)appInfo.q;
                    if (packageName != null) {
                        jsonWriter.name("package_name");
                        jsonWriter.value(packageName);
                    }

                    String publisherName = (String)appInfo.r;
                    if (publisherName != null) {
                        jsonWriter.name("publisher_display_name");
                        jsonWriter.value(publisherName);
                    }

                    String appVersion = (String)appInfo.s;
                    if (appVersion != null) {
                        jsonWriter.name("version");
                        jsonWriter.value(appVersion);
                    }

                    jsonWriter.endObject();
                }

                NamedValue sdkInfo = request.lastError;
                if (sdkInfo != null) {
                    jsonWriter.name("sdk_info");
                    jsonWriter.beginObject();
                    String sdkVersion = sdkInfo.value;
                    if (sdkVersion != null) {
                        jsonWriter.name("version");
                        jsonWriter.value(sdkVersion);
                    }

                    jsonWriter.endObject();
                }

                List debugParams = request.entries;
                if (!debugParams.isEmpty()) {
                    jsonWriter.name("debug_params");
                    jsonWriter.beginArray();

                    // Names are chosen by the enum's ordinal, so reordering the DebugOption
                    // constants changes what is sent. An ordinal above 4 writes nothing.
                    for (Object item : debugParams) {
                        int ordinal = ((DebugOption)item).ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            jsonWriter.value("PREVIEWING_DEBUG_MESSAGES");
                                        }
                                    } else {
                                        jsonWriter.value("GEO_OVERRIDE_NON_EEA");
                                    }
                                } else {
                                    jsonWriter.value("GEO_OVERRIDE_EEA");
                                }
                            } else {
                                jsonWriter.value("ALWAYS_SHOW");
                            }
                        } else {
                            jsonWriter.value("DEBUG_PARAM_UNKNOWN");
                        }
                    }

                    jsonWriter.endArray();
                }

                jsonWriter.endObject();
            }

            // Only 200 counts as success; any other code, even another 2xx, becomes an IOException
            // carrying the error body.
            int responseCode = connection.getResponseCode();
            if (responseCode != 200) {
                // The \A delimiter makes Scanner return the whole stream as a single token.
                String errorBody = (new Scanner(connection.getErrorStream())).useDelimiter("\\A").next();
                throw new IOException("Http error code - " + responseCode + ".\n" + errorBody);
            }

            String usingHeader = connection.getHeaderField("x-ump-using-header");
            p80 response;
            // When the header is present, the parsed fields come from the header's JSON and the
            // body is kept whole as raw text. Otherwise the body itself is parsed after its first
            // line is dropped.
            if (usingHeader != null) {
                response = p80.i(new JsonReader(new StringReader(usingHeader)));
                response.a = (new Scanner(connection.getInputStream())).useDelimiter("\\A").next();
            } else {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    // The first line of the body is skipped before the JSON is parsed.
                    reader.readLine();
                    try (JsonReader jsonReader = new JsonReader(reader)) {
                        response = p80.i(jsonReader);
                    }
                }
            }

            return response;
        } catch (SocketTimeoutException e) {
            // This catch must stay above the IOException catch: SocketTimeoutException is a
            // subclass of IOException, so in the other order a timeout would be reported as code
            // 2.
            throw new ConsentException(4, "The server timed out.", e);
        } catch (IOException e) {
            throw new ConsentException(2, "Error making request.", e);
        }
    }

    /**
     * Returns a new map on each call. It fills version values from matrix, info from a task that
     * falls back to bk0.a, and a Throwable created now. The eight timing values are added only
     * when overlay is non-null.
     */
    public HashMap baseSignals() {
        HashMap signals = new HashMap();
        s9 adsState = (s9)this.context;
        Task infoTask = (Task)adsState.u;
        ((bk0)adsState.s).getClass();
        g6_2 info = bk0.a;
        // If the task has not succeeded, for example because it failed or has not finished, the
        // default info is used and this call does not wait.
        if (infoTask.isSuccessful()) {
            info = (g6_2)infoTask.getResult();
        }

        wj0 versions = (wj0)this.matrix;
        signals.put("v", versions.a);
        signals.put("gms", versions.c);
        signals.put("int", info.t0());
        signals.put("up", ((j7)this.animator).a);
        signals.put("t", new Throwable());
        com.google.android.gms.internal.ads.d_2 timings = (com.google.android.gms.internal.ads.d_2)this.overlay;
        if (timings != null) {
            signals.put("tcq", timings.a);
            signals.put("tpq", timings.b);
            signals.put("tcv", timings.c);
            signals.put("tpv", timings.d);
            signals.put("tchv", timings.e);
            signals.put("tphv", timings.f);
            signals.put("tcc", timings.g);
            signals.put("tpc", timings.h);
        }

        return signals;
    }

    /**
     * Starts from baseSignals and adds device values from a second task, which falls back to
     * ak0.a. Network and visibility entries are added only when their holders are non-null.
     */
    public HashMap collectSignals() {
        HashMap signals = this.baseSignals();
        s9 adsState = (s9)this.context;
        Task infoTask = (Task)adsState.t;
        ((ak0)adsState.r).getClass();
        g6_2 info = ak0.a;
        if (infoTask.isSuccessful()) {
            info = (g6_2)infoTask.getResult();
        }

        signals.put("gai", ((wj0)this.matrix).b);
        signals.put("did", info.s0());
        // The stored value is h0() minus one, so a result of 1 is reported as 0.
        signals.put("dst", info.h0() - 1);
        signals.put("doo", info.e0());
        e7_2 networkMonitor = (e7_2)this.rotation;
        // The cached capabilities are read under the e7_2 class lock. VPN (transport 4) wins over
        // Wi-Fi (1), and Wi-Fi wins over cellular (0); they are reported as 2, 1 and 0. The value
        // is -1 when the capabilities are null or none of these transports is present.
        if (networkMonitor != null) {
            long networkType = -1L;
            synchronized(e7_2.class) {
                NetworkCapabilities capabilities = (NetworkCapabilities)networkMonitor.q;
                if (capabilities != null) {
                    if (capabilities.hasTransport(4)) {
                        networkType = 2L;
                    } else if (((NetworkCapabilities)networkMonitor.q).hasTransport(1)) {
                        networkType = 1L;
                    } else if (((NetworkCapabilities)networkMonitor.q).hasTransport(0)) {
                        networkType = 0L;
                    }
                }
            }

            signals.put("nt", networkType);
        }

        s7_2 visibility = (s7_2)this.opacity;
        if (visibility != null) {
            long visibleTime;
            // The span is reported only when d is set; for example, a = 1000 and b = 1500 give
            // 500. Otherwise the value is -1.
            if (visibility.d) {
                visibleTime = visibility.b - visibility.a;
            } else {
                visibleTime = -1L;
            }

            signals.put("vs", visibleTime);
            s7_2 current = (s7_2)this.opacity;
            long firstVisible = current.c;
            // c is reset after it is read, so each first-visible value is reported once, and later
            // calls get -1 until c is set again.
            current.c = -1L;
            signals.put("vf", firstVisible);
        }

        return signals;
    }
 
    public void receiveConsentAction(String actionUrl) {
        (new StringBuilder("Receive consent action: ")).append(actionUrl);
        // The action and args query parameters are null when absent. Both are passed to the
        // runnable with this controller listed first and the handler in opacity second, and the
        // runnable runs on the executor held in rotation.
        Uri uri = Uri.parse(actionUrl);
        String action = uri.getQueryParameter("action");
        String args = uri.getQueryParameter("args");
        ActionHandler[] handlers = new ActionHandler[]{this, (androidx.appcompat.app.e)this.opacity};
        ExecutorHolder executorHolder = (ExecutorHolder)this.rotation;
        ActionRunnable runnable = new ActionRunnable(action, args, handlers);
        executorHolder.executor.execute(runnable);
    }

    /**
     * Returns "" both for text that is not a JSON object and for an object without request_id.
     */
    public static final String getRequestId(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            return "";
        }

        return object.optString("request_id", "");
    }
    
    /**
     * Leaves every slot null.
     */
    public ConsentFormController() {
    }

    /**
     * Stores the account, a read-only view of the values (an empty set when null), the two names
     * and the default config. animator and secondaryOverlay stay null.
     */
    public ConsentFormController(Account account, Set values, String primaryName, String secondaryName) {
        SignInConfig signInConfig = SignInConfig.DEFAULT;
        this.matrix = account;
        Set valueSet;
        if (values == null) {
            valueSet = Collections.emptySet();
        } else {
            valueSet = Collections.unmodifiableSet(values);
        }

        this.context = valueSet;
        Map overrides = Collections.emptyMap();
        this.animator = null;
        this.rotation = primaryName;
        this.opacity = secondaryName;
        this.overlay = signInConfig;
        // position receives an independent copy, so later changes to the caller's set show through
        // context but not through position.
        HashSet copy = new HashSet(valueSet);
        Iterator iterator = overrides.values().iterator();
        if (iterator.hasNext()) {
            Casts.check(iterator.next());
            throw null;
        } else {
            this.position = Collections.unmodifiableSet(copy);
        }
    }

    /**
     * Stores each argument in the slot of the same name, with no checks.
     */
    public ConsentFormController(Object matrix, Object context, Object position, Object animator, Object rotation, Object opacity, Object overlay, Object secondaryOverlay) {
        this.matrix = matrix;
        this.context = context;
        this.position = position;
        this.animator = animator;
        this.rotation = rotation;
        this.opacity = opacity;
        this.overlay = overlay;
        this.secondaryOverlay = secondaryOverlay;
    }

}
