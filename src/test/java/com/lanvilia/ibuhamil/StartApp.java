package com.lanvilia.ibuhamil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as a device would, from its launcher activity on the shipped database, and prints
 * what the screen shows. Not part of the test run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestCase {

    private static void print(View root) {
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && (view.length() > 0 || view.getHint() != null)) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + view.getText()
                        + (view.getHint() != null ? " (hint: " + view.getHint() + ")" : ""));
            }
        }
    }

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Open dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }
}
