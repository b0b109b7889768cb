/*
 * A Callable whose call() runs one of sixteen unrelated jobs chosen by taskId, with first and
 * second as its two inputs, each cast by its branch to the type that job needs. The jobs cover
 * reading and caching a user agent, setting up WebSettings, per-Context caching, request and
 * stream futures, JSON aggregation, signal generation and measurement lookups. Branches that wait
 * on a Future can throw its InterruptedException, ExecutionException or TimeoutException out of
 * call(), and an input of the wrong type fails with ClassCastException.
 */
package app.async.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.a7_2;
import com.google.android.gms.internal.ads.ae0;
import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.bb0;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.hi0;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.io;
import com.google.android.gms.internal.ads.iz0;
import com.google.android.gms.internal.ads.ji0;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.jo;
import com.google.android.gms.internal.ads.lq0;
import com.google.android.gms.internal.ads.m7_2;
import com.google.android.gms.internal.ads.n21;
import com.google.android.gms.internal.ads.og0;
import com.google.android.gms.internal.ads.oy0;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.sc;
import com.google.android.gms.internal.ads.u4;
import com.google.android.gms.internal.ads.u6;
import com.google.android.gms.internal.ads.v40;
import com.google.android.gms.internal.ads.w5_2;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.gms.internal.ads.wx0;
import com.google.android.gms.internal.ads.wy0;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.internal.ads.zzbym;
import com.google.android.gms.internal.ads.zzbzx;
import com.google.android.gms.measurement.internal.zzq;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checks.Checks;
import app.clients.ClientHolder;
import app.common.AdsFlags;
import app.measurement.ConsentState;
import app.measurement.ConsentType;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementService;
import app.signals.ClickSignalsBridge;
import app.signals.SignalsGenerator;

public final class ResultCallable implements Callable {
    /**
     * Selects the branch in call(); any value outside 0 to 14, negative ones included, runs the
     * default branch.
     */
    public final int taskId;
    public final Object first;
    public final Object second;

    /**
     * Stores the inputs in the order given, whereas the second constructor swaps them.
     */
    public ResultCallable(int i, Object obj, Object obj2) {
        this.taskId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException, TimeoutException {
        switch (taskId) {
            case 0:
                Context context = (Context) first;
                Context context2 = (Context) second;
                SharedPreferences sharedPreferences;
                boolean z;
                String obj;
                // A non-null first is read but never written back; when first is null, the second
                // context's own cache is read and, if empty, filled. For example, with first null
                // and nothing stored, the WebSettings default user agent is fetched and persisted.
                // second must be non-null whenever first is null or the stored value is empty.
                if (context != null) {
                    AdsLog.info("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                    z = false;
                } else {
                    AdsLog.info("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0);
                    z = true;
                }
                obj = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(obj)) {
                    AdsLog.info("Reading user agent from WebSettings");
                    obj = WebSettings.getDefaultUserAgent(context2);
                    if (z) {
                        sharedPreferences.edit().putString("user_agent", obj).apply();
                        AdsLog.info("Persisting user agent.");
                    }
                }
                return obj;
            case 1:
                AdsUtil adsUtil = AdsServices.util;
                Context context3 = (Context) first;
                WebSettings webSettings = (WebSettings) second;
                // The web database lives under the app's databases directory. Built-in zoom is on
                // with its on-screen controls hidden, text zoom is pinned to 100 only when the
                // AdsFlags reader returns true for gc.y0, and content access is turned off.
                String absolutePath = context3.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                webSettings.setDatabasePath(absolutePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                if (((Boolean) AdsFlags.instance.reader.read(gc.y0)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;
            case 2:
                m7_2 m7Var = (m7_2) first;
                Future future = m7Var.k;
                // Blocks with no timeout until the Future in field k completes, so its failure or
                // an interrupt surfaces here before field j is used.
                if (future != null) {
                    future.get();
                }
                wx0 wx0Var = m7Var.j;
                if (wx0Var != null) {
                    // The call on second runs while holding second's monitor; iz0 and
                    // NullPointerException are swallowed, and the branch still returns null.
                    try {
                        synchronized ((w5_2) second) {
                            wy0 wy0Var = (w5_2) second;
                            byte[] e = wx0Var.e();
                            oy0 oy0Var = oy0.b;
                            wy0Var.a(e, e.length, oy0Var);
                        }
                    } catch (iz0 | NullPointerException unused) {
                    }
                }
                return null;
            case 3:
                bb0 bb0Var = (bb0) second;
                WeakHashMap weakHashMap = (WeakHashMap) bb0Var.q;
                Context context4 = (Context) first;
                jl jlVar = (jl) weakHashMap.get(context4);
                il ilVar;
                // The cached entry for this Context is reused only if its a plus the value from
                // sc.a.s() is at least now. With a = 1000, a value of 500 and now at 1400, 1500 >=
                // 1400, so the entry's b is passed to hl. Either way a fresh jl replaces the
                // entry, and the weak keys drop entries once a Context is otherwise unreachable.
                if (jlVar != null && ((Long) sc.a.s()).longValue() + jlVar.a >= System.currentTimeMillis()) {
                    ilVar = new hl(context4, jlVar.b).a();
                } else {
                    ilVar = new hl(context4).a();
                }
                ((WeakHashMap) bb0Var.q).put(context4, new jl(ilVar));
                return ilVar;
            case 4:
                Object obj3 = (zm) second;
                return (String) ((zm) obj3).m((Context) first, "getAppInstanceId");
            case 5:
                u4 u4Var = (u4) first;
                // getClass() here only forces a NullPointerException when first is null.
                u4Var.getClass();
                Bundle bundle = (Bundle) ((lq0) second).get();
                String str = (String) ((lq0) ((n21) u4Var.g).c()).get();
                // The second-to-last argument is true only when the AdsFlags reader returns true
                // for gc.h6 and the AdsState in field j reports enabled.
                return new zzbue(bundle, (zzbzx) u4Var.b, (ApplicationInfo) u4Var.c, (String) u4Var.d, (List) u4Var.e, (PackageInfo) u4Var.f, str, (String) u4Var.h, null, null, ((Boolean) AdsFlags.instance.reader.read(gc.h6)).booleanValue() && ((AdsState) u4Var.j).isEnabled(), ((og0) u4Var.k).b());
            case 6:
                v40 v40Var = (v40) first;
                v40Var.e.c(Boolean.TRUE);
                hi0 hi0Var = (hi0) second;
                hi0Var.S(true);
                ji0 n = hi0Var.n();
                v40Var.p.b(n);
                return null;
            case 7:
                b60 b60Var = (b60) ((ClientHolder) first).client;
                Object obj4 = b60Var.q;
                jo streamFuture;
                // Only the first caller under lock q stores its request, calls u.n() and adds the
                // u6 listener; later callers get the same future p whatever their second holds.
                synchronized (obj4) {
                    if (b60Var.r) {
                        streamFuture = b60Var.p;
                    } else {
                        b60Var.r = true;
                        b60Var.t = (zzbue) second;
                        b60Var.u.n();
                        b60Var.p.a(new u6(b60Var, 29), io.f);
                        streamFuture = b60Var.p;
                    }
                }
                // The wait happens outside the lock and is capped by the gc.C4 value in seconds; a
                // value of 10 gives up after 10 s with a TimeoutException.
                return (InputStream) streamFuture.p.get((long) ((Integer) AdsFlags.instance.reader.read(gc.C4)).intValue(), TimeUnit.SECONDS);
            case 8:
                return ((a7_2) second).b.h((Context) first);
            case 9:
                // Same bounded wait as branch 7, but the future comes from c() on the t field of
                // rk.
                return (InputStream) ((jo) ((b60) ((rk) first).t).c((zzbue) second)).p.get((long) ((Integer) AdsFlags.instance.reader.read(gc.C4)).intValue(), TimeUnit.SECONDS);
            case 10:
                JSONArray jSONArray = new JSONArray();
                for (lq0 f : (List<lq0>) first) {
                    JSONObject jSONObject = (JSONObject) f.get();
                    if (jSONObject != null) {
                        jSONArray.put(jSONObject);
                    }
                }
                // Null results are skipped, and if none remain, an empty list included, the branch
                // returns null instead of a wc0.
                if (jSONArray.length() != 0) {
                    return new wc0(3, jSONArray.toString(), (Bundle) second);
                }
                return null;
            case 11:
                // Hands second to every non-null ae0 in the list and then returns second itself;
                // the loop exits only through that return.
                Iterator it = ((List) first).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return second;
                    }
                    lq0 lq0Var = (lq0) it.next();
                    ae0 ae0Var = (ae0) lq0Var.get();
                    if (ae0Var != null) {
                        ae0Var.a(second);
                    }
                }
            case 12:
                return ((ClickSignalsBridge) first).getClickSignals((String) second);
            case 13:
                SignalsGenerator generator = (SignalsGenerator) first;
                // Uses the generator's own context rather than a passed one, together with four
                // fields of the zzbym request.
                return generator.generateSignals(generator.context, ((zzbym) second).p, ((zzbym) second).q, ((zzbym) second).r, ((zzbym) second).s);
            case 14:
                MeasurementService measurementService = (MeasurementService) second;
                // The engine is prepared and its store checked before the record keyed by the
                // string in first is loaded.
                measurementService.engine.prepare();
                MeasurementHost measurementHost = measurementService.engine.store;
                MeasurementEngine.checkReady(measurementHost);
                return measurementHost.load((String) first);
            default:
                zzq zzq = (zzq) first;
                Checks.validate(zzq.p);
                MeasurementEngine engine = (MeasurementEngine) second;
                ConsentState consent = engine.getConsent(zzq.p);
                ConsentType storage = ConsentType.ANALYTICS_STORAGE;
                // The app instance id is returned only if both the engine's stored consent for
                // zzq.p and the consent parsed from zzq.K allow ANALYTICS_STORAGE; otherwise a
                // warning is logged and null is returned.
                if (consent.allows(storage) && ConsentState.parse(100, zzq.K).allows(storage)) {
                    return engine.getAppData(zzq).getAppInstanceId();
                }
                engine.logger().warnings.log("Analytics storage consent denied. Returning null app instance id");
                return null;
        }
    }

    /**
     * Takes the inputs in the opposite order: new ResultCallable(a, b, 3, false) sets first to b
     * and second to a, so for branch 3, b must be the Context.
     */
    public ResultCallable(Object obj, Object obj2, int i, boolean z) {
        this.taskId = i;
        this.second = obj;
        this.first = obj2;
    }
}
