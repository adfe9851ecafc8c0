package com.elrara.apps.emmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrara.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the app in Robolectric as a user would: starts screens, follows navigation, reads and shoots the screen. */
public final class Screens {
    private Screens() {
    }

    /** The API server replacement, started once per process (it sets emmenia.api). */
    public static ApiServer server() {
        try {
            // The server is created once per process and reused; the IOException becomes unchecked
            // so that tests need not declare it.
            return ApiServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as the system would for this intent, up to resumed and visible. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component explicitly, because the activity class is loaded
            // by that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // setup() takes the activity through create, start and resume; visible() then attaches
            // its window so that views get laid out and drawn.
            return controller.setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen the app asked for from this activity (its last startActivity), or null. */
    public static <T extends Activity> T follow(Activity from) {
        // Robolectric removes the intent from its queue on this call, so a second follow from the
        // same activity gets the next start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : Screens.<T>start(next);
    }

    /** Runs the main looper, for delays up to millis too, until the condition holds or 10 s pass. */
    public static void await(Callable<Boolean> condition) {
        // The deadline is wall-clock time, because the conditions may wait on real threads such as
        // the server's, not only on the looper.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                shadowOf(Looper.getMainLooper()).idle();
                // Checking straight after idling lets a condition met by the idle return at once,
                // with no sleep and no timeout.
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The real sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the posted and delayed work of the main looper run. */
    public static void idle(long millis) {
        // idleFor moves the looper clock forward by millis and runs every task due within that
        // time. No real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The dialog on screen that holds a view with this id, or null. */
    public static Dialog findDialog(int id) {
        // getShownDialogs also keeps dialogs that were later dismissed, so isShowing filters those
        // out. The first match in shown order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The dialog on screen that holds a view with this id. */
    public static Dialog dialog(int id) {
        Dialog dialog = findDialog(id);
        if (dialog == null) {
            throw new AssertionError("no such dialog on screen");
        }
        return dialog;
    }

    /** The texts of the visible text views on screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. The walk is depth-first, so texts come in the tree's pre-order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether the image view shows the server replacement's picture (data/pixel.png, #ffa0b4), decoded. */
    public static boolean showsServerPicture(android.widget.ImageView view) {
        android.graphics.drawable.Drawable drawable = view.getDrawable();
        if (drawable instanceof android.graphics.drawable.LayerDrawable) {            // a fade-in: its last layer
            android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        if (drawable == null) {
            return false;
        }
        // The drawable is scaled into an 8x8 bitmap and the centre pixel is compared. A
        // single-colour picture therefore matches at any source size.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4) == 0xffffa0b4;
    }

    /** Draws the window of the activity into a PNG file. */
    public static void shoot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY at the display size lays the window out full screen, however it
        // was measured before.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the missing parent directories so that a shot into a new folder can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
