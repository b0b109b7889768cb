// Lines cut from app.core.SwitchHolder: every role but kind 10 (the screen colour picked on
// RoundCornerFragment); the rest are library internals (OkHttp, Firebase, Material, media, ads,
// billing, insets). Not compiled.

import app.adapter.DispatchAdapter;
import app.adsconfig.AdsFlags;
import app.adsruntime.AdsRuntime;
import app.colorpicker.OnColorChangedListener;
import app.coordinator.ChildParams;
import app.dordavo.listener.RoundCornerFragment;
import app.dordavo.util.DordaVoUtils;
import app.executors.PendingTask;
import app.futures.Failure;
import app.futures.ResolvableFuture;
import app.graphics.InsetValues;
import app.http.ClientBuilder;
import app.http.HttpClient;
import app.http.ResponseCache;
import app.http.RouteInfo;
import app.httputil.HttpUtil;
import app.inject.ValueProvider;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.overlay.OverlayEventBridge;
import app.pager.DordaVoPrefs;
import app.persistence.StoreConfig;
import app.phonemeta.NumberDescriptor;
import app.scheduling.PriorityConfig;
import app.scheduling.SchedulerConfig;
import app.scheduling.SchedulerFlag;
import app.signals.SignalGenerator;
import app.signals.SignalResult;
import app.time.TimeDefaults;
import app.time.TimeSource;
import app.transport.EventPriority;
import app.util.StringUtil;
import app.viewcompat.InsetsImpl;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewSupport;
import app.viewcompat.WindowInsetsWrapper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.k0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q2_2;
import androidx.appcompat.widget.q_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.l0;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;
import com.google.android.gms.internal.ads.bl0;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.dc;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.jo;
import com.google.android.gms.internal.ads.v4_2;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;

/**
 * The constructor and state decide what value holds. Each method casts value to the type it
 * expects, so calling a method meant for another role throws ClassCastException.
 */
public final class SwitchHolder
implements androidx.appcompat.app.c_2,
q2_2,
MenuCallback,
q_2,
h1_2,
OnColorChangedListener,
v4_2,
androidx.activity.result.a_2,
InsetsListener,
eq0,
ValueProvider {
    /**
     * volatile so that the double-checked creation in ComponentFactory publishes a fully
     * constructed holder.
     */
    public static volatile SwitchHolder instance;
    // Selects which role this instance plays; the held value depends on it.
    public final int dummyState;
    /**
     * Holds the object the current role works on; no method of this class assigns it, only the
     * constructors do, so a holder keeps one role for life.
     */
    public Object value;

    /**
     * An unlisted state gets a HashSet. State 15 falls out of the switch and leaves value null.
     */
    public SwitchHolder(int state) {
        // dummyState is set before the switch, so it holds the given state even for 15 and for
        // every state that falls to the default.
        this.dummyState = state;
        switch (state) {
            default: {
                // getUnmodifiableSet casts value to HashSet, so it works only for holders created
                // through this default branch.
                this.value = new HashSet();
                return;
            }
            case 28: {
                // value refers to the very StoreConfig object in TimeDefaults.storeConfig, so all
                // state-28 holders share that one instance.
                StoreConfig storeConfig = TimeDefaults.storeConfig;
                this.value = storeConfig;
                return;
            }
            case 21: {
                // removeItem casts value to LinkedHashSet, so state 21 is the one that supports
                // it; the set keeps routes in insertion order.
                this.value = new LinkedHashSet();
                return;
            }
            case 20: {
                // matchesPattern casts value to DispatchAdapter, which supplies the compiled
                // patterns it uses.
                this.value = new DispatchAdapter(18);
                return;
            }
            case 14: {
                // An initial capacity of 20 fits ten name/value pairs, the layout the header
                // methods use, before the list grows.
                this.value = new ArrayList(20);
                return;
            }
            case 15: 
        }
    }

    /**
     * billingClient is not stored; the list is kept by reference, so changes the caller later
     * makes to it show through value.
     */
    public SwitchHolder(com.android.billingclient.api.d_2 billingClient, ArrayList arrayList) {
        // The state is fixed at 17, and value is the given list itself.
        this.dummyState = 17;
        this.value = arrayList;
    }


    public SwitchHolder(File directory, long maxSize) {
        // State 24: value is an HttpClient built with a ResponseCache on the given directory and
        // maxSize.
        this.dummyState = 24;
        // The cache is set on the builder before the HttpClient is constructed from that builder.
        ClientBuilder builder = new ClientBuilder();
        builder.cache = new ResponseCache(directory, maxSize);
        HttpClient client = new HttpClient(builder);
        this.value = client;
    }

    // Rejects header names and values that contain control or non-ASCII characters.
    public static void checkHeader(String name, String headerValue) {
        // A null name throws NullPointerException and an empty name throws
        // IllegalArgumentException, and both checks happen before any character check.
        if (name != null) {
            if (!name.isEmpty()) {
                int length = name.length();
                for (int i = 0; i < length; ++i) {
                    char c = name.charAt(i);
                    // Name characters must lie in 0x21–0x7E, so space, tab, control and non-ASCII
                    // characters are rejected.
                    if (c > ' ' && c < '\u007f') continue;
                    // Example: name "X-A b" fails on the space with "Unexpected char 0x20 at 3 in
                    // header name: X-A b".
                    Object[] args = new Object[]{(int) c, i, name};
                    byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
                    String message = String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", args);
                    throw new IllegalArgumentException(message);
                }
                // The value is checked only after the whole name passes. A null value throws with
                // the name in the message.
                if (headerValue == null) {
                    String message = StringUtil.concat("value for name ", name, " == null");
                    throw new NullPointerException(message);
                }
                // Space is 0x20 and so allowed in values, which means a value made only of spaces
                // passes.
                int valueLength = headerValue.length();
                for (int i = 0; i < valueLength; ++i) {
                    char c = headerValue.charAt(i);
                    // The value allows tab and 0x20–0x7E, and rejects other controls and 0x7f and
                    // above. "%#04x" prints char 10 as "0x0a".
                    if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                        // Unlike the name message, this one names both the header and the
                        // offending value; value "a" followed by char 0x7f under name "X" reports
                        // char 0x7f at 1.
                        Object[] args = new Object[]{(int) c, i, name, headerValue};
                        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
                        String message = String.format(Locale.US, "Unexpected char %#04x at %d in %s value: %s", args);
                        throw new IllegalArgumentException(message);
                    }
                }
                // Reaching here means both loops finished; an empty value passes because its loop
                // never runs.
                return;
            }
            throw new IllegalArgumentException("name is empty");
        }
        throw new NullPointerException("name == null");
    }

    public void addHeader(String name, String headerValue) {
        // Entries alternate name then value at even and odd indexes, and getHeader and
        // removeHeader depend on that pairing. Only the value is trimmed, and a null value throws
        // NullPointerException.
        ArrayList arrayList = (ArrayList)this.value;
        // The name is stored exactly as given, with no trimming or character check.
        arrayList.add(name);
        arrayList.add(headerValue.trim());
    }

    public void addHeaderLine(String line) {
        // The search starts at index 1 so a leading colon is not taken as the separator. For
        // example ":path:/x" gives name ":path" and value "/x".
        int index = line.indexOf(":", 1);
        if (index != -1) {
            // Example: "Host: a.b" splits at index 4 into "Host" and " a.b", and addHeader trims
            // the value to "a.b".
            this.addHeader(line.substring(0, index), line.substring(index + 1));
            return;
        }
        // Reached only when the sole colon is the first character: ":abc" gives name "" and value
        // "abc". A line with no colon becomes a value with an empty name.
        if (line.startsWith(":")) {
            this.addHeader("", line.substring(1));
            return;
        }
        this.addHeader("", line);
    }

    @Override
    public Object get() {
        // The clock is fetched first but checked for null only after the map is built.
        TimeSource clock = (TimeSource)((ValueProvider)this.value).get();
        // One PriorityConfig per priority goes into this map, keyed by EventPriority.
        HashMap hashMap = new HashMap();
        EventPriority defaultPriority = EventPriority.DEFAULT;
        Set set = Collections.emptySet();
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT takes delta 30000, thirty times HIGHEST's 1000, while all three priorities share
        // the maximum delay 86400000.
        Long delta = 30000L;
        Long maxAllowedDelay = 86400000L;
        hashMap.put(defaultPriority, new PriorityConfig(delta, maxAllowedDelay, set));
        EventPriority highestPriority = EventPriority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        Long highestDelta = 1000L;
        Long highestMaxDelay = 86400000L;
        hashMap.put(highestPriority, new PriorityConfig(highestDelta, highestMaxDelay, highestFlags));
        EventPriority veryLowPriority = EventPriority.VERY_LOW;
        if ((Set)Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        Long veryLowDelta = 86400000L;
        Long veryLowMaxDelay = 86400000L;
        // VERY_LOW uses the same value for delta and maximum delay, and it is the only priority
        // that adds a flag, DEVICE_IDLE.
        SchedulerFlag[] flags = {SchedulerFlag.DEVICE_IDLE};
        // Wrapping in unmodifiableSet makes add or remove through this set throw
        // UnsupportedOperationException.
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(veryLowPriority, new PriorityConfig(veryLowDelta, veryLowMaxDelay, veryLowFlags));
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Exactly three priorities are configured above. An EventPriority value without an entry
        // here makes this throw IllegalStateException.
        if (hashMap.keySet().size() < EventPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        // A new SchedulerConfig with its own map is built on every get() call; nothing is cached
        // between calls.
        return new SchedulerConfig(clock, hashMap);
    }

    public String getHeader(String name) {
        ArrayList arrayList = (ArrayList)this.value;
        // Scans pairs from the last one backwards and ignores case, so the most recently added
        // value wins. [A,1,a,2] looked up as "A" gives "2", and an empty list gives null.
        int index = arrayList.size() - 2;
        while (index >= 0) {
            // A null name throws NullPointerException here, but only when the list has at least
            // one pair; an empty list returns null before name is touched.
            if (name.equalsIgnoreCase((String)arrayList.get(index))) {
                return (String)arrayList.get(index + 1);
            }
            index -= 2;
        }
        return null;
    }

    @Override
    public View m(int index) {
        // m, p and n all read the k0_2 held in value, so a holder with any other value throws
        // ClassCastException.
        return ((androidx.recyclerview.widget.k0_2)this.value).t(index);
    }

    @Override
    public int p() {
        return ((androidx.recyclerview.widget.k0_2)this.value).A();
    }

    @Override
    public int n() {
        androidx.recyclerview.widget.k0_2 layoutManager = (androidx.recyclerview.widget.k0_2)this.value;
        // Example: n 1000 and x() 40 give 960.
        return layoutManager.n - layoutManager.x();
    }

    @Override
    public int q(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (l0)view.getLayoutParams();
        // Adds the b rect's bottom and the bottom margin to the view's bottom: bottom 500,
        // b.bottom 8 and margin 12 give 520.
        return view.getBottom() + ((l0)view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
    }

    public Set getUnmodifiableSet() {
        // Locks the set itself, the same monitor getUserAgent uses. The returned view is live, not
        // a copy.
        synchronized ((HashSet)this.value) {
            // Only the wrapping happens under the lock; later reads through the returned view take
            // no lock.
            return Collections.unmodifiableSet((HashSet)this.value);
        }
    }

    @Override
    public boolean s() {
        // With no action bar the result is false rather than an exception.
        ActionBar actionBar = ((Activity)this.value).getActionBar();
        // Bit 4 is ActionBar.DISPLAY_HOME_AS_UP.
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    public boolean matchesPattern(CharSequence sequence, NumberDescriptor descriptor) {
        // A null pattern field throws NullPointerException at length().
        String pattern = descriptor.pattern;
        int length = pattern.length();
        boolean matched = false;
        // An empty pattern never matches.
        if (length == 0) {
            return false;
        }
        // The Pattern is fetched from the DispatchAdapter by its source string, and the matcher
        // gets the sequence unchanged.
        Matcher matcher = ((DispatchAdapter)this.value).getPattern(pattern).matcher(sequence);
        // lookingAt acts as a quick prefix test, and the result still requires the whole sequence
        // to match. "\\d{3}" against "1234" passes lookingAt but returns false.
        return matcher.lookingAt() ? matcher.matches() : matched;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // State 18 expects a CoordinatorLayout in value, 19 an AppBarLayout, and every other state
        // a ScrimInsetsFrameLayout.
        switch (this.dummyState) {
            case 18: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.value;
                // Acts only when the insets differ from the stored ones, so repeated identical
                // insets cause no relayout.
                if (!Objects.equals(coordinatorLayout.B, insets)) {
                    coordinatorLayout.B = insets;
                    // Example: a top inset of 24 sets C true and keeps drawing on; a top inset of
                    // 0 with no background turns drawing off.
                    boolean hasTopInset = insets.getTopInset() > 0;
                    coordinatorLayout.C = hasTopInset;
                    // Drawing stays enabled when there is a top inset or a background to draw.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
                    // impl is the wrapper's underlying insets object, and the child loop below
                    // runs only while it reports not consumed.
                    InsetsImpl impl = insets.impl;
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View child = coordinatorLayout.getChildAt(index);
                            WeakHashMap animatorMap = ViewSupport.animatorMap;
                            if (child.getFitsSystemWindows() && ((ChildParams)child.getLayoutParams()).behavior != null
                                    && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    // requestLayout runs on every change of the stored insets, whether or not they
                    // were consumed.
                    coordinatorLayout.requestLayout();
                }
                return insets;
            }
            case 19: {
                AppBarLayout appBarLayout = (AppBarLayout)this.value;
                WeakHashMap animatorMap = ViewSupport.animatorMap;
                // Insets are kept only when the layout fits system windows, and null is stored
                // otherwise.
                WindowInsetsWrapper newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(appBarLayout.u, newInsets)) {
                    appBarLayout.u = newInsets;
                    // p, q and r are reset to -1 only when the stored insets actually change.
                    appBarLayout.p = -1;
                    appBarLayout.q = -1;
                    appBarLayout.r = -1;
                }
                return insets;
            }
            default: {
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout)this.value;
                if (scrimInsetsFrameLayout.q == null) {
                    // The Rect is allocated on the first insets and reused afterwards.
                    scrimInsetsFrameLayout.q = new Rect();
                }
                // Example: insets left 0, top 24, right 0, bottom 48 set q to (0, 24, 0, 48).
                scrimInsetsFrameLayout.q.set(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
                // a() runs after q is updated, so it sees the new rect.
                scrimInsetsFrameLayout.a(insets);
                InsetsImpl impl = insets.impl;
                // Drawing stays on only when the system window insets differ from InsetValues.NONE
                // and p is set.
                scrimInsetsFrameLayout.setWillNotDraw(impl.getSystemWindowInsets().equals(InsetValues.NONE) || scrimInsetsFrameLayout.p == null);
                WeakHashMap animatorMap = ViewSupport.animatorMap;
                scrimInsetsFrameLayout.postInvalidateOnAnimation();
                // Returns the insets with system window insets consumed rather than the insets
                // that were passed in.
                return impl.consumeSystemWindowInsets();
            }
        }
    }

    @Override
    public void y(Throwable throwable) {
        // The error is reported before value is cast, so the report goes out even if that cast
        // then fails.
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", throwable);
        SignalGenerator signalGenerator = (SignalGenerator)this.value;
        // The reason value is the throwable's message, which may be null.
        android.support.v4.media.session.a_2.A(signalGenerator.pingReporter, signalGenerator.requestInfo, "sgf", new Pair<>("sgf_reason", throwable.getMessage()));
        bo.d("Failed to initialize webview for loading SDKCore. ", throwable);
    }

    public void onOverlayEvent(bl0 event) {
        OverlayEventBridge bridge = (OverlayEventBridge)this.value;
        // The event id is read before the code, so the session update applies to every code,
        // listed or not.
        String eventId = event.b;
        // The session id is taken only from a non-empty event id, and only while the store flag is
        // off.
        if (!TextUtils.isEmpty(eventId)) {
            dc flag = gc.Y8;
            // Unboxing the stored flag throws NullPointerException if the store returns null for
            // gc.Y8.
            if (!(Boolean)AdsFlags.instance.store.get(flag)) {
                bridge.sessionId = eventId;
            }
        }
        int code = event.a;
        // 8160–8162 all report a failed open with the code as "error". 8157 clears session state
        // without sending an event, and unlisted codes are ignored.
        switch (code) {
            case 8162: 
            case 8161: 
            case 8160: {
                // Example: code 8161 sends onLMDOverlayFailedToOpen with the map {error=8161}.
                HashMap map = new HashMap<>();
                map.put("error", String.valueOf(code));
                bridge.sendEvent("onLMDOverlayFailedToOpen", map);
                return;
            }
            case 8157: {
                bridge.sessionId = null;
                bridge.pendingRequest = null;
                bridge.open = false;
                return;
            }
            case 8155: {
                // 8155, 8153 and 8152 each send their own event with a new empty map.
                bridge.sendEvent("onLMDOverlayClose", new HashMap<>());
                return;
            }
            case 8153: {
                bridge.sendEvent("onLMDOverlayClicked", new HashMap<>());
                return;
            }
            case 8152: {
                bridge.sendEvent("onLMDOverlayOpened", new HashMap<>());
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // P is read from the ActionMenuView; when it is unset, false is returned without looking
        // at the Toolbar.
        q_2 menuListener = ((ActionMenuView)this.value).P;
        boolean handled = false;
        if (menuListener != null) {
            // Both listeners are cast to SwitchHolder. The item counts as handled only when both
            // are set and the final handler returns true.
            q2_2 toolbarListener = ((Toolbar)((SwitchHolder)menuListener).value).V;
            // The handler is reached through the Toolbar's V, whose value is a k0_2; menuItem goes
            // to f.p.onMenuItemSelected with 0 as the first argument.
            if (toolbarListener != null ? ((k0_2)((SwitchHolder)toolbarListener).value).f.p.onMenuItemSelected(0, menuItem) : false) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onPrepareMenu(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView)this.value).K;
        if (callback != null) {
            // Forwarding happens only when the ActionMenuView's K is set; otherwise the call does
            // nothing.
            callback.onPrepareMenu(menu);
        }
    }

    @Override
    public void i(Object object) {
        // The object must be a SignalResult, or ClassCastException is thrown before the success
        // line is logged.
        SignalResult signalResult = (SignalResult)object;
        bo.b("Initialized webview successfully for SDKCore.");
    }

    @Override
    public void k(Object object) {
        ActivityResult result = (ActivityResult)object;
        // value must be the ProxyBillingActivityV2 whose z holds the receiver to notify.
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.value;
        Intent data = result.q;
        // The response code comes from o_2.b applied to the result's Intent, which the code below
        // allows to be null.
        int responseCode = o_2.b(data, "ProxyBillingActivityV2").b;
        ResultReceiver receiver = activity.z;
        if (receiver != null) {
            // The receiver is notified before finish(). Extras are null when the result carries no
            // data.
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.p;
        // finish() runs whether or not a receiver was set.
        activity.finish();
    }

    public void removeHeader(String name) {
        // size() is read again on each pass because removals shrink the list; a null name throws
        // once the list is non-empty.
        for (int i = 0; i < ((ArrayList)this.value).size(); i += 2) {
            if (!name.equalsIgnoreCase((String)((ArrayList)this.value).get(i))) continue;
            ((ArrayList)this.value).remove(i);
            ((ArrayList)this.value).remove(i);
            // Both the name and its value were removed at i, so stepping back 2 lets i += 2
            // revisit i, which now holds the next pair. Removing "a" from [A,1,a,2,B,3] leaves
            // [B,3].
            i -= 2;
        }
    }

    /**
     * Locks this holder, not the set, and value must be a LinkedHashSet.
     */
    public synchronized void removeItem(RouteInfo route) {
        ((LinkedHashSet)this.value).remove(route);
    }

    // Unpacks parcelled media items and delivers them to the pending browser result.
    public void sendResult(Object object) {
        ArrayList arrayList = null;
        // value must be the pending MediaBrowserService.Result, and every path below calls
        // sendResult on it exactly once.
        MediaBrowserService.Result result = (MediaBrowserService.Result)this.value;
        // A List yields a list of items, a single Parcel yields one item, and anything else,
        // including null, sends null.
        if (object instanceof List) {
            List items = (List)object;
            if (items != null) {
                arrayList = new ArrayList();
                for (Parcel parcel : (List<Parcel>)items) {
                    // Each parcel is rewound before reading and recycled after, so callers must
                    // not reuse it.
                    parcel.setDataPosition(0);
                    arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }
            // An empty list still sends an empty ArrayList rather than null.
            result.sendResult(arrayList);
            return;
        }
        if (object instanceof Parcel) {
            Parcel parcel = (Parcel)object;
            parcel.setDataPosition(0);
            // A single item is sent as the item itself, not wrapped in a list.
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            return;
        }
        result.sendResult(null);
    }

    public void fail(Exception exception) {
        // value must be a PendingTask, which the ResolvableFuture helpers act on directly.
        PendingTask task = (PendingTask)this.value;
        // The Failure is created before the compare-and-set, even when the task is already
        // resolved.
        Failure failure = new Failure(exception);
        // Completes only when the value moves from null to the failure, so an already resolved
        // future is left unchanged.
        if (ResolvableFuture.atomicHelper.casValue(task, null, failure)) {
            // Only the caller whose compare-and-set succeeds runs complete(), so this path
            // completes the task at most once.
            ResolvableFuture.complete(task);
        }
    }

    @Override
    public void o(x4_2 listener) {
        ((jo)this.value).d(listener);
    }

    @Override
    public void a(int description) {
        ActionBar actionBar = ((Activity)this.value).getActionBar();
        // Without an action bar the call does nothing.
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(description);
        }
    }

    @Override
    public void g(Drawable drawable, int description) {
        ActionBar actionBar = ((Activity)this.value).getActionBar();
        if (actionBar != null) {
            // The indicator and its description are set together, or neither when there is no
            // action bar.
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(description);
        }
    }

    public void syncBarrier() {
        // An empty block still waits for any thread holding the cache's monitor, and it orders
        // this thread after that thread's writes.
        synchronized ((ResponseCache)this.value) {
        }
    }

    @Override
    public int t(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (l0)view.getLayoutParams();
        // Mirror of q(): top 100, b.top 8 and margin 12 give 80.
        return view.getTop() - ((l0)view.getLayoutParams()).b.top - layoutParams.topMargin;
    }

    @Override
    public Context l() {
        Activity activity = (Activity)this.value;
        ActionBar actionBar = activity.getActionBar();
        // Uses the action bar's themed context so drawables resolve against the bar's theme, and
        // falls back to the activity.
        if (actionBar != null) {
            return actionBar.getThemedContext();
        }
        return activity;
    }

    @Override
    public Drawable u() {
        // l() supplies the action bar's themed context when there is one, so the style lookup
        // follows that theme.
        Context context = this.l();
        // Reads homeAsUpIndicator with actionBarStyle as the default style. The drawable may be
        // null when the theme defines none.
        TypedArray typedArray = context.obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }
}
