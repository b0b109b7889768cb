/*
 * Runs the launcher path end to end with native graphics, so the decor view really draws into a
 * bitmap. launch resolves the launcher intent and passes each screen to start, which builds the
 * activity and makes its window visible. The loop waits for the splash to hand over, and
 * collectTexts then walks the visible view tree of the shown screen. The results go only to
 * standard output and the PNG file.
 */
package com.lorvevo.panel.dordavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as the system launcher does: resolves the launcher
 * intent, starts that activity, lets the splash finish and shows the screen it opens. Prints that
 * screen's activity and visible texts and saves a screenshot to target/screenshot.png. It asserts
 * nothing (run it with the command in the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = AppTestSupport.freshApp();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        Intent next = null;
        // Waits up to 20000 ms of looper time in 200 ms steps and stops as soon as the splash has
        // started an activity.
        for (int waited = 0; next == null && waited < 20000; waited += 200) {
            AppTestSupport.idleFor(200);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If nothing was started in that time, the splash itself is reported and captured.
        Activity shown = next == null ? splash : start(next);
        // Lets a further second of looper time pass, so the new screen can lay out and run its
        // animations before the capture.
        AppTestSupport.idleFor(1000);
        System.out.println("On screen: " + shown.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("Visible texts: " + texts);
        File file = new File("target/screenshot.png");
        View root = shown.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this relies on the decor view having
        // been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the file even when compress fails; the quality of 100 is
        // ignored because PNG is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component and checks that it is an Activity; any
        // other class fails here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent goes to the controller so the activity sees the extras it was started with;
        // setup runs create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.showWindow(activity);
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden subtrees are skipped whole, since isShown is false when the view or any ancestor
        // is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses depth-first, so the texts come out in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
