/*
 * Drives the app from its launcher intent through every screen and dialog it brings up, then saves
 * a picture of the last screen. show builds each started activity through its full lifecycle. The
 * loop advances the main looper, taps the agree view of any new dialog and follows any newly
 * started activity. snapshot then draws the front activity's decor view into a bitmap that is
 * written out as PNG.
 */
package com.fenlalor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * The start command (README "Start"): brings up the backend stand-in, launches the manifest's launcher activity as
 * the host does, prints each screen that comes to the front (the first-run policy dialog is agreed to, as its user
 * would), and writes a PNG of the last one to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = show(launch);
        Dialog seen = null;
        // A new dialog or a new screen resets quiet to 0, so the loop ends only after 80 passes of
        // 100 ms in a row with neither.
        for (int quiet = 0; quiet < 80; quiet++) { // stops after 8 s (app time) without a new screen
            // The real sleep gives background threads time to post their results before the looper
            // is advanced.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // seen holds the last dialog handled, so the same dialog is not tapped again on later
            // passes; a dismissed dialog fails isShowing and is skipped.
            if (dialog != null && dialog != seen && dialog.isShowing()) {
                seen = dialog;
                quiet = 0;
                System.out.println("START dialog " + dialog.getClass().getSimpleName());
                View agree = dialog.findViewById(R.id.private_protocal_sure_tv);
                // A dialog without that view is only printed and left unanswered.
                if (agree != null) {
                    System.out.println("START tap \"" + ((TextView) agree).getText() + "\"");
                    agree.performClick();
                }
            }
            // Each pass pops at most one started intent; an intent with no component is skipped
            // because show needs a class name.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                front = show(next);
                quiet = 0;
            }
        }
        // The path is resolved against the working directory, so FileOutputStream throws if the
        // target directory does not exist there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            snapshot(front.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START last screen " + front.getClass().getName() + ", picture " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded by reflection, and the activity is built with the
        // intent, so the intent's extras reach it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("START screen " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Bitmap snapshot(View root) {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        // A window that was never laid out has zero width, and createBitmap throws on a zero size,
        // so the root is first measured and laid out at the full screen size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
