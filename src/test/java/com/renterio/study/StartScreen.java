/*
 * Boots the app's launcher activity under Robolectric after the shared TestServer is running, so
 * the study.server setting exists when the app starts. The test lets the main looper run for a
 * while, then prints the view tree of the activity and of each dialog still showing. It draws the
 * screen, with the last showing dialog centred over it, into one bitmap and saves that as a PNG.
 * main wraps the same test in JUnitCore so it runs as a program with a matching exit code.
 */
package com.renterio.study;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way Android does (the backend replacement, then the manifest's Application and the launcher
 * activity) under Robolectric, prints the view tree of what the screen shows (a dialog on top included) and writes
 * target/screenshots/start.png. Not a test: its name keeps it out of surefire's default includes.
 * Run with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    /**
     * Starting the server here sets the study.server setting before JUnit builds the app; every
     * failure trace goes to stderr and the exit code is 0 on success, 1 otherwise.
     */
    public static void main(String[] args) {
        TestServer.get();
        Result result = new JUnitCore().run(StartScreen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Called again because a run through a test runner skips main; TestServer.get returns the
        // running server when one exists.
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest, so the screen shown is whatever the manifest
        // declares as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume to a visible window.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        // Twenty rounds of idling with 100 ms sleeps give background threads about two seconds of
        // real time to post their results to the main looper.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Activity top = controller.get();
        View root = top.getWindow().getDecorView();
        System.out.println("application: " + app.getClass().getName() + ", launcher: " + cls.getName());
        print(root, "");
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        View shot = root;
        // When several dialogs show, the last showing one in the list is the one drawn on top.
        for (android.app.Dialog d : dialogs) {
            if (d.isShowing()) {
                System.out.println("dialog:");
                print(d.getWindow().getDecorView(), "  ");
                shot = d.getWindow().getDecorView();
            }
        }
        // The bitmap takes the decor view's size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (shot != root && shot.getWidth() > 0) {
            // Centres the dialog over the screen. Example: a 720x1280 screen and a 600x400 dialog
            // translate by (60, 440).
            canvas.translate((root.getWidth() - shot.getWidth()) / 2f, (root.getHeight() - shot.getHeight()) / 2f);
            shot.draw(canvas);
        }
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots when absent, so the first run can write the file.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view, depth first, each child indented two spaces more than its parent.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids with no resource entry, such as generated ones, make getResourceEntryName throw,
            // and the id is then printed in hex.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        // Example: a 720x1280 view at the origin prints [0,0 720x1280].
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
            .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        // GONE and INVISIBLE both show as hidden.
        if (view.getVisibility() != View.VISIBLE) line.append(" hidden");
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
