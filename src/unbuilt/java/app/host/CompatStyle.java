/*
 * Base for style objects whose payload type depends on the constructor used and is recorded in
 * style. Style 1 holds a TimedRunnable, 2 holds nothing, 3 a List, 4 an AppRuntime, and any other
 * int value a new LinkedHashMap. Methods that use the payload cast it to the type they need, so
 * with constructor-set payloads toCompatBuilder succeeds only for style 1, release only for style
 * 4, and toString prints values only for style 3. Subclasses supply apply, getTemplateName and
 * reset.
 */
package app.host;

import android.content.Context;
import android.os.Bundle;

import app.client.ClientHolder;
import app.measurement.AppLogger;
import app.measurement.AppRuntime;
import app.measurement.Binding;
import app.measurement.Component;
import app.measurement.Dispatcher;
import app.state.StateOwner;
import app.task.TimedRunnable;
import app.time.TimeSource;
import app.value.ValueWrapper;

import com.google.android.gms.internal.ads.io;
import com.google.android.gms.internal.ads.lq0;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import v4.w_2;

public abstract class CompatStyle implements StateOwner, Component {
    /**
     * Its runtime type follows style; for style 2 it stays null.
     */
    public Object payload;
    public int style;

    public CompatStyle(int pos) {
        style = pos;
        // Any value but 1 and 2 takes the default branch and gets an empty LinkedHashMap.
        switch (pos) {
            case 1:
                payload = new TimedRunnable(this, 16);
                break;
            case 2:
                break;
            default:
                payload = new LinkedHashMap();
                break;
        }
    }

    public abstract void apply(ClientHolder b);
    public abstract String getTemplateName();
    public abstract void reset();

    public void addExtras(Bundle extras) {
        // Stores the subclass's template name under the compat-template extra key; a null name is
        // stored as null.
        extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplateName());
    }

    public lq0 toCompatBuilder() {
        return io.a.a((TimedRunnable) payload);
    }

    public void release() {
        // Casts payload to AppRuntime, so the object must come from the AppRuntime constructor;
        // the binding is checked for initialisation before its state is checked.
        Binding binding = ((AppRuntime) payload).binding;
        AppRuntime.checkInitialized(binding);
        binding.checkState();
    }

    public CompatStyle(AppRuntime appRuntime) {
        this.style = 4;
        w_2.i(appRuntime);
        this.payload = appRuntime;
    }

    @Override
    public AppLogger getLogger() {
        throw null;
    }

    @Override
    public Binding getBinding() {
        throw null;
    }

    @Override
    public TimeSource getTimeSource() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Dispatcher getDispatcher() {
        throw null;
    }

    // Constructor for style 3
    public CompatStyle(List list) {
        this.style = 3;
        this.payload = list;
    }

    /**
     * Wraps one value in a one-element list and delegates to the list constructor, giving style 3.
     * Overload resolution picks this only when the argument's static type is not int, List or
     * AppRuntime.
     */
    public CompatStyle(Object o) {
        this(Collections.singletonList(new ValueWrapper(o)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For style 3 an empty list yields an empty string, and a non-empty one yields values=
        // followed by Arrays.toString of its elements; other styles use Object.toString.
        if (style == 3) {
            List list = (List) payload;
            if (!list.isEmpty()) {
                sb.append("values=");
                sb.append(Arrays.toString(list.toArray()));
            }
        } else {
            return super.toString();
        }
        return sb.toString();
    }
}
