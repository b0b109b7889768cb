// Lines cut from app.consent.TaskRunnable: its kinds other than 3 and 4 (library internals:
// wake lock, measurement, billing, drawer, worker, view pager parts) and their constructors. Not compiled.

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.s1_2;
import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.z8_2;
import java.io.IOException;
import app.measurement.g2_2;
import app.measurement.j2_2;
import app.measurement.k2_2;
import app.measurement.l2_2;
import app.measurement.m2_2;
import app.measurement.s2_2;


    /**
     * owner is not kept. Only task is stored.
     */
    public TaskRunnable(final t4.k_2 owner, final androidx.appcompat.app.n_2 task) {
        // Each constructor pairs a taskType with the target type that run() casts to for that
        // kind, so a mismatched pair fails with ClassCastException inside run().
        this.taskType = 10;
        this.target = task;
    }

    /**
     * options is not kept. Case 15 uses only service.
     */
    public TaskRunnable(final s2_2 service, final g5.b_2 options) {
        // Case 15 first casts target back to s2_2 and builds every component from it, so target
        // must be the service itself.
        this.taskType = 15;
        this.target = service;
    }

    /**
     * flag is ignored. Case 13 reads the holder's d field.
     */
    public TaskRunnable(final com.android.billingclient.api.r_2 holder, boolean flag) {
        // Only the holder is stored; run() later casts its d field to s2_2 and calls A() on it,
        // the same call case 15 makes at the end of startup.
        this.taskType = 13;
        this.target = holder;
    }

    // run(), switch (this.taskType):
            default:
                /**
                 * Every taskType without its own case lands here, so its target must be a z5.a_2;
                 * a target of any other type throws ClassCastException.
                 */
                final z5.a_2 wakeLock = (z5.a_2) this.target;
                // The check, the release and the recheck all run while holding the monitor on
                // wakeLock.a.
                synchronized (wakeLock.a) {
                    if (wakeLock.b()) {
                        // String.valueOf turns a null j into the text "null", so the log line is
                        // still built; it is logged only when b() was true on entry.
                        Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        // b() is checked again after d(); only if it still returns true is c set
                        // to 1 and then e() called, so e() always sees c equal to 1.
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                }
                break;
            // Order matters. Each component runs j() before it is assigned to service, and B
            // becomes true only after all are assigned. A mismatch between F and G is only logged,
            // and startup continues.
            case 15:
                final s2_2 service = (s2_2) this.target;
                /**
                 * B().h() runs once before any component is built and again right after B turns
                 * true.
                 */
                service.B().h();
                service.z = new w5.n0_2(service);
                final w5.i_2 storage = new w5.i_2(service);
                storage.j();
                service.r = storage;
                final w5.f_2 configuration = service.J();
                final w5.r0_2 packageData = service.p;
                /**
                 * p is passed to v4.w_2.i before it is stored as the configuration's s, so the
                 * configuration gets the same object the service holds in p.
                 */
                v4.w_2.i(packageData);
                configuration.s = packageData;
                final g2_2 sessionData = new g2_2(service);
                sessionData.j();
                service.x = sessionData;
                final w5.b_2 batchData = new w5.b_2(service);
                batchData.j();
                service.u = batchData;
                final w5.i0_2 networkData = new w5.i0_2(service, 1);
                networkData.j();
                service.w = networkData;
                final m2_2 uploadData = new m2_2(service);
                uploadData.j();
                service.t = uploadData;
                /**
                 * s is the only component stored without a j() call; it is a billing r_2 wrapping
                 * the service, the same holder type the kind-13 constructor accepts.
                 */
                service.s = new com.android.billingclient.api.r_2(service);
                if (service.F != service.G) {
                    service.v().v.d(service.F, service.G, "Not all upload components initialized");
                }
                service.B = true;
                service.B().h();
                final w5.i_2 currentStorage = service.r;
                /**
                 * currentStorage is read back from r, so H() and T() act on the storage assigned
                 * above.
                 */
                s2_2.H(currentStorage);
                currentStorage.T();
                // The current wall-clock time is written only when w reads 0, so an existing value
                // is never overwritten.
                if (service.x.w.a() == 0L) {
                    final w5.l0 firstRunTime = service.x.w;
                    // getClass() is called here only so that a null x() throws
                    // NullPointerException before the clock is read.
                    service.x().getClass();
                    firstRunTime.b(System.currentTimeMillis());
                }
                /**
                 * A() is the last step, after B is true, storage is prepared and the first-run
                 * time is in place.
                 */
                service.A();
                break;
            // When host.v.q(null, w5.w_2.v0) is true, the timestamp is only written to the log.
            // Otherwise an "_ab" event with origin "auto" and an empty Bundle is recorded.
            case 14:
                final j2_2 backgroundTask = (j2_2) this.target;
                /**
                 * The tracker is lifecycle.b cast to l2_2; its h() runs once before the host is
                 * read and again just before t is set to true.
                 */
                final v4.i_2 lifecycle = backgroundTask.r;
                ((l2_2) lifecycle.b).h();
                final l2_2 tracker = (l2_2) lifecycle.b;
                final w5.e0_2 logger = ((w5.w0_2) tracker.q).x;
                /**
                 * A static w0_2 call precedes each use of a host member: g before x, e before w,
                 * and f before E.
                 */
                w5.w0_2.g(logger);
                logger.C.b("Application going to the background");
                final w5.w0_2 host = (w5.w0_2) tracker.q;
                final w5.m0_2 preferences = host.w;
                w5.w0_2.e(preferences);
                /**
                 * G is set to true before the tracker's t, in that order, and both happen whether
                 * or not the session helper runs.
                 */
                preferences.G.a(true);
                tracker.h();
                tracker.t = true;
                /**
                 * Only when host.v.r() is false does the session helper run: k2_2's a() first,
                 * then b() with q and two false flags.
                 */
                if (!host.v.r()) {
                    final s1_2 sessionHelper = tracker.v;
                    ((k2_2) sessionHelper.r).a();
                    sessionHelper.b(backgroundTask.q, false, false);
                }
                ((a9_2) z8_2.q.p.b()).getClass();
                final boolean logOnly = host.v.q(null, w5.w_2.v0);
                final long timestampMillis = backgroundTask.p;
                if (logOnly) {
                    final w5.e0_2 backgroundLogger = host.x;
                    w5.w0_2.g(backgroundLogger);
                    // The primitive timestamp is boxed to a Long for c(), which logs it with the
                    // backgrounded message; no event is recorded on this path.
                    final Long boxedTimestamp = timestampMillis;
                    backgroundLogger.B.c("Application backgrounded at: timestamp_millis", boxedTimestamp);
                } else {
                    final w5.s1_2 eventLogger = host.E;
                    w5.w0_2.f(eventLogger);
                    eventLogger.p(timestampMillis, new Bundle(), "auto", "_ab");
                }
                break;
            /**
             * Kind 13 casts the holder's d to s2_2 and calls A(), repeating only the final step of
             * the kind-15 startup.
             */
            case 13:
                ((s2_2) ((com.android.billingclient.api.r_2) this.target).d).A();
                break;
            // Gravity 3 and 5 are Gravity.LEFT and Gravity.RIGHT. Example for the left drawer:
            // width 300 and i = 20 give targetLeft = -300 + 20 = -280. For the right drawer:
            // layout width 1080 and i = 20 give 1060.
            case 12:
                final v0.d_2 callback = (v0.d_2) this.target;
                /**
                 * i is how much of the drawer ends up in view: both formulas put the drawer's
                 * inner edge i pixels in from its own side of the layout.
                 */
                final int i = callback.e.o;
                final int gravity = callback.d;
                View drawerView;
                /**
                 * Any gravity other than 3, not only 5, is treated as the right side and looks up
                 * d(5).
                 */
                final int fromLeft = (gravity == 3) ? 1 : 0;
                final DrawerLayout drawerLayout = callback.g;
                int targetLeft;
                if (fromLeft != 0) {
                    drawerView = drawerLayout.d(3);
                    // With no left drawer, targetLeft is just i, but the move below is skipped
                    // because drawerView is null.
                    if (drawerView != null) {
                        targetLeft = -drawerView.getWidth();
                    } else {
                        targetLeft = 0;
                    }
                    targetLeft += i;
                } else {
                    drawerView = drawerLayout.d(5);
                    // The right-side target needs only the layout width, so it is computed even
                    // when no right drawer exists; the null check below then skips the move.
                    targetLeft = drawerLayout.getWidth() - i;
                }
                // The drawer moves only when it lies further out than targetLeft and h() returns
                // 0.
                if (drawerView != null && ((fromLeft != 0 && drawerView.getLeft() < targetLeft) || (fromLeft == 0 && drawerView.getLeft() > targetLeft)) && drawerLayout.h(drawerView) == 0) {
                    final v0.c_2 layoutParams = (v0.c_2) drawerView.getLayoutParams();
                    // The drawer is asked to move to targetLeft with its top unchanged, and its
                    // layout params' c is set to true after that request.
                    callback.e.u(drawerView, targetLeft, drawerView.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    View otherDrawer;
                    // gravity is compared with 3 again, so the drawer on the opposite side is
                    // always the one passed to b().
                    if (gravity == 3) {
                        otherDrawer = drawerLayout.d(5);
                    } else {
                        otherDrawer = drawerLayout.d(3);
                    }
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // A synthetic ACTION_CANCEL (action 3) goes to every child. Setting F
                    // afterwards stops it from being sent again while F stays true.
                    if (!drawerLayout.F) {
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        // Down time and event time are both the current uptime, at position 0,0
                        // with no meta state; one event object is shared by every child and
                        // recycled after all have received it.
                        final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        for (int childCount = drawerLayout.getChildCount(), j = 0; j < childCount; ++j) {
                            drawerLayout.getChildAt(j).dispatchTouchEvent(obtain);
                        }
                        obtain.recycle();
                        drawerLayout.F = true;
                    }
                    break;
                }
                break;
            case 11:
                ((u0.d_2) this.target).r(0);
                break;
            case 10:
                throw null;
            case 9:
                ((t4.u_2) this.target).v.b(new ConnectionResult(4));
                break;
            // The target is an ImageLoadListener whose own target must be a t4.m_2. i() receives
            // the client's class name followed by the signed-out text.
            case 8:
                final t4.m_2 connection = (t4.m_2) ((ImageLoadListener) this.target).target;
                final s4.c_2 client = connection.q;
                /**
                 * For a client of class a.Client the text is "a.Client disconnecting because it
                 * was signed out."; a nested class shows a $ in its name.
                 */
                final String concat = client.getClass().getName().concat(" disconnecting because it was signed out.");
                client.i(concat);
                break;
            case 7:
                ((t4.m_2) this.target).e();
                break;
            // doWork() runs on the calling thread. Any Throwable, errors included, goes to u.l
            // instead of escaping run().
            case 6:
                final Worker worker = (Worker) this.target;
                try {
                    // k() sits inside the try, so a Throwable thrown by k() itself is also caught
                    // and passed to l().
                    worker.u.k(worker.doWork());
                }
                catch (Throwable t) {
                    worker.u.l(t);
                }
                break;
            // g() is called only when v.p is a d2.a_2. Otherwise the branch does nothing.
            case 5:
                if (((CoroutineWorker) this.target).v.p instanceof d2.a_2) {
                    final a9.p0_2 job = ((CoroutineWorker) this.target).u;
                    // getClass() makes a null u throw NullPointerException first; g() then
                    // receives a new i0_2 built from h(), null and the job itself.
                    job.getClass();
                    job.g(new a9.i0_2(job.h(), null, job));
                    break;
                }
                break;
            // Scroll state 0 is SCROLL_STATE_IDLE and is set before q() runs.
            case 2:
                final ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.q();
                break;
            case 1:
                ((a6.i_2) this.target).b(new IOException("TIMEOUT"));
                break;
            case 0:
                ((x6.b_2) this.target).d();
                break;
