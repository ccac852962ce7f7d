package com.solrivex.snugglelive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import butterknife.internal.DebouncingOnClickListener;

import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.setting.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: starts the server replacement, points the app's host settings at it, logs
 * a user in as a returning user would be, and waits for answers that arrive off the main thread.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static Backend start() {
        // Both resets come before the new server starts, so nothing from an earlier test answers
        // into this one.
        enableButterKnifeClicks();
        forgetEarlierTests();
        Backend backend = Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // Every host the app reads points at the one server replacement; the asset host adds the
        // path under which that server serves its assets.
        Settings.API_URL.putValue(context, backend.baseUrl());
        Settings.ASSET_URL.putValue(context, backend.baseUrl() + "app-builtin/assets/");
        Settings.WS_URL.putValue(context, backend.wsUrl());
        Settings.RTC_PULL_URL.putValue(context, backend.baseUrl());
        Settings.PARTY_RTC_PULL_URL.putValue(context, backend.baseUrl());
        Settings.FLOATING_RTC_PULL_URL.putValue(context, backend.baseUrl());
        Settings.FILES_URL.putValue(context, backend.baseUrl());
        Settings.VIDEO_URL.putValue(context, backend.baseUrl());
        Settings.ASSET_IMAGE_URL.putValue(context, backend.baseUrl());
        Settings.CDN_URL.putValue(context, backend.baseUrl());
        Settings.MEDIA_URL.putValue(context, backend.baseUrl());
        Settings.PAGE_URL.putValue(context, backend.baseUrl());
        return backend;
    }

    /**
     * ButterKnife blocks clicks after one until a message it posts runs on the main looper; a test
     * that ended right after a click would leave them blocked for the next test in this JVM.
     */
    private static void enableButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The event bus outlives each test's application: screens an earlier test left open would
     * still hear this test's events, and its calls still under way would answer into this test.
     * Those screens stop listening (listeners that live as long as the process stay), and the
     * calls are let finish first.
     */
    @SuppressWarnings("unchecked")
    private static void forgetEarlierTests() {
        try {
            Field listeners = EventManager.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            for (List<?> list : ((Map<?, List<?>>) listeners.get(AndroidEventManager.getInstance())).values()) {
                // Only screen-bound listeners are dropped; every other entry of each list stays.
                list.removeIf(l -> l instanceof Activity || l instanceof Fragment || l instanceof Dialog
                        || l instanceof RecyclerView.Adapter);
            }
            Field executor = AndroidEventManager.class.getDeclaredField("executor");
            executor.setAccessible(true);
            ThreadPoolExecutor calls = (ThreadPoolExecutor) executor.get(AndroidEventManager.getInstance());
            // Five seconds in all. Idling the main looper can deliver answers that start new
            // calls, so the active count is checked again after each idle; after the deadline the
            // wait simply ends.
            long end = System.currentTimeMillis() + 5_000;
            do {
                while (calls.getActiveCount() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls.getActiveCount() > 0 && System.currentTimeMillis() < end);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** An asset the server replacement serves, for a test's own asset host. */
    public static MockResponse assetFile(String path) {
        try {
            return new MockResponse().setBody(new String(Files.readAllBytes(
                    Paths.get("stubs/backend/assets", path.substring(path.indexOf("/assets/") + 8))), "UTF-8"));
        } catch (IOException e) {
            // A file that cannot be read is answered as 404 rather than failing the test.
            return new MockResponse().setResponseCode(404);
        }
    }

    /**
     * The page at url, fetched as a WebView would load it (Robolectric's WebView only records the
     * address); fails unless the server answers it.
     */
    public static String page(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // The body is included so the server's own error text shows in the failure.
                throw new AssertionError(url + " answered " + response.code() + ": " + response.body().string());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes of an image file of the server replacement's assets (stubs/backend/assets/). */
    public static byte[] assetImage(String name) {
        try {
            return Files.readAllBytes(Paths.get("stubs/backend/assets", name));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG of one colour, as a user's photo to upload (needs native graphics). */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Whether the view shows the picture the PNG holds (needs native graphics): where the
     * picture's shape crosses its middle row, the view's bitmap has the same colour.
     */
    public static boolean shows(ImageView view, byte[] png) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Precondition: the middle row holds at least one non-transparent pixel; otherwise the
        // scan runs past the width and getPixel throws.
        int y = picture.getHeight() / 2;
        int from = 0;
        while (Color.alpha(picture.getPixel(from, y)) == 0) {
            from++;
        }
        int to = from;
        while (to + 1 < picture.getWidth() && Color.alpha(picture.getPixel(to + 1, y)) != 0) {
            to++;
        }
        // Middle of the first opaque run only, scaled to the shown bitmap: x 8 of a 16 px picture
        // is read at 32 of a 64 px one.
        int x = (from + to) / 2;
        // Colours must match exactly, so a view that scales with filtering may blend the pixel and
        // not match.
        return shown.getPixel(x * shown.getWidth() / picture.getWidth(), y * shown.getHeight() / picture.getHeight())
                == picture.getPixel(x, y);
    }

    /** Stores a new user's token, valid for a week, as the login screen would. */
    public static String login(Backend backend, String nickname) {
        String token = backend.addUser(nickname);
        Context context = RuntimeEnvironment.getApplication();
        Settings.APP_TOKEN.putValue(context, token);
        // Expiry in seconds: 7 * 24 * 3600 = 604800 from now.
        Settings.APP_TOKEN_OUTTIME.putValue(context, System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        Settings.ID.putValue(context, backend.user(token).id);
        return token;
    }

    /** Taps the view and lets the tap's work run (a bound button takes one tap per looper turn). */
    public static void click(View view) {
        view.performClick();
        // One idle also runs ButterKnife's re-enable message, so the next click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is real time; each round idles the main looper and sleeps 20 ms so background
        // threads can post their answers.
        long end = System.currentTimeMillis() + 10_000;
        // A condition that already holds returns at once, without idling the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
