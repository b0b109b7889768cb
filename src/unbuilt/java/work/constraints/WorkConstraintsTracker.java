/*
 * Groups seven constraint controllers, each built over a tracker from the shared ClientHolder, and
 * answers whether a work spec id is currently blocked by any of them. replaceWorkSpecs swaps the
 * work specs every controller watches, detaching controllers from this tracker before the swap and
 * attaching them again after it. reset clears each controller's ids and unregisters it from its
 * tracker. These operations and the callback forward in onConstraintNotMet all hold the same lock,
 * so none of them overlap.
 */
package work.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.work.LoggerHolder;

import controllers.BaseConstraintController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.ConstraintUpdateCallback;
import controllers.NetworkController;

import executor.TaskExecutor;

import trackers.BatteryChargingTracker;
import trackers.BatteryNotLowTracker;
import trackers.ClientHolder;
import trackers.NetworkStateTracker;
import trackers.StorageNotLowTracker;

public final class WorkConstraintsTracker implements ConstraintUpdateCallback {
   public static final int TAG;
   public final WorkConstraintsCallback callback;
   public final BaseConstraintController[] controllers;
   public final Object lock;

   static {
      TAG = 0;
      LoggerHolder.createTag("WorkConstraintsTracker");
   }

   public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
      Context applicationContext = context.getApplicationContext();
      this.callback = callback;
      // Each ConstraintController gets its own integer code; the network state tracker backs four
      // of the seven controllers.
      this.controllers = new BaseConstraintController[]{new ConstraintController((BatteryChargingTracker) ClientHolder.getInstance(applicationContext, taskExecutor).batteryChargingTracker, 0), new ConstraintController((BatteryNotLowTracker) ClientHolder.getInstance(applicationContext, taskExecutor).batteryNotLowTracker, 1), new ConstraintController((StorageNotLowTracker) ClientHolder.getInstance(applicationContext, taskExecutor).storageNotLowTracker, 4), new ConstraintController((NetworkStateTracker) ClientHolder.getInstance(applicationContext, taskExecutor).networkStateTracker, 2), new ConstraintController((NetworkStateTracker) ClientHolder.getInstance(applicationContext, taskExecutor).networkStateTracker, 3), new BatteryNotLowController((NetworkStateTracker) ClientHolder.getInstance(applicationContext, taskExecutor).networkStateTracker), new NetworkController((NetworkStateTracker) ClientHolder.getInstance(applicationContext, taskExecutor).networkStateTracker)};
      this.lock = new Object();
   }

   public final boolean isWorkSpecEligible(String workSpecId) {
      synchronized (this.lock) {
         for (BaseConstraintController controller : this.controllers) {
            Object currentValue = controller.currentValue;
            // A controller blocks the id only if it holds a value, judges that value constrained
            // and lists the id; the first such controller ends the loop, and if none matches the
            // id passes.
            if (currentValue != null && controller.isConstrained(currentValue) && controller.workSpecIds.contains(workSpecId)) {
               LoggerHolder.getInstance().logDebug();
               return false;
            }
         }
         return true;
      }
   }

   public final void onConstraintNotMet(List workSpecIds) {
      synchronized (this.lock) {
         WorkConstraintsCallback callback = this.callback;
         // A null callback drops the ids silently.
         if (callback != null) {
            callback.onAllConstraintsNotMet(workSpecIds);
         }
      }
   }

   public final void replaceWorkSpecs(Iterable workSpecs) {
      synchronized (this.lock) {
         // Detach every controller, hand it the new work specs, then attach it to this tracker again
         for (BaseConstraintController controller : this.controllers) {
            // Only controllers that currently have a callback are detached and handed their
            // current value.
            if (controller.callback != null) {
               controller.callback = null;
               controller.updateCallback(null, controller.currentValue);
            }
         }
         for (BaseConstraintController controller : this.controllers) {
            // Every controller gets the same Iterable, so it must be safe to iterate more than
            // once.
            controller.replace(workSpecs);
         }
         for (BaseConstraintController controller : this.controllers) {
            // Controllers whose callback is not already this tracker are attached and handed their
            // current value.
            if (controller.callback != this) {
               controller.callback = this;
               controller.updateCallback(this, controller.currentValue);
            }
         }
      }
   }

   public final void reset() {
      synchronized (this.lock) {
         for (BaseConstraintController controller : this.controllers) {
            ArrayList workSpecIds = controller.workSpecIds;
            if (!workSpecIds.isEmpty()) {
               workSpecIds.clear();
               // Only controllers that held ids are unregistered from their tracker; an empty one
               // is left as it is.
               controller.tracker.removeListener(controller);
            }
         }
      }
   }
}
