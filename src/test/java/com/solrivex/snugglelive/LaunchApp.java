/*
 * main() runs launch() through JUnitCore, prints the trace of any failure to stderr and turns the
 * result into the process exit code. launch() moves the main looper forward by its clock rather
 * than waiting in real time. print() walks the view tree depth first, adding two spaces of indent
 * per level.
 */
package com.solrivex.snugglelive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import backend.Backend;

import com.solrivex.snugglelive.ui.main.activity.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (`mvn -q test-compile exec:java`): starts the server replacement, points the
 * app at it, starts SplashActivity with the manifest's Application in Robolectric's sandbox, lets its timer run, follows it to the screen it opens,
 * prints that screen's views with their sizes and saves it as target/screen.png. Robolectric has no public way
 * into its sandbox without a JUnit runner, so main() runs this class with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Robolectric does not start the manifest's content providers by itself, so the one that
        // sets up the process lifecycle is created here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Backend backend = TestBackend.start();
        System.out.println("server replacement at " + backend.baseUrl());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main looper's tasks due in the next three seconds of its clock, which lets the
        // splash screen's delayed work start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null when the splash started nothing; the splash itself is then printed and saved.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // asSubclass throws ClassCastException if the component named is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent hands its extras to the new screen.
            activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("screen " + activity.getComponentName().flattenToShortString());
        View decor = activity.getWindow().getDecorView();
        print(decor, "");
        // The decor must have been laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    private static void print(View view, String indent) {
        // View.NO_ID is -1, and looking up the entry name of a view without an id would throw.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Pixels are divided by density and rounded. Example: 1080 px at density 3 prints 360dp.
        float dp = view.getResources().getDisplayMetrics().density;
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " " + Math.round(view.getWidth() / dp) + "x" + Math.round(view.getHeight() / dp) + "dp"
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // A non-zero exit code lets the command that started main() report the failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
