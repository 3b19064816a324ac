/*
 * A single Robolectric test of a cold start. It resolves the launcher intent through the package
 * manager, builds that activity, answers any permission request with grants, lets two seconds of
 * virtual time pass, then builds the activity that was started next. It asserts nothing, so it
 * fails only by throwing, for example when no activity is started.
 */
package com.solratec.qrcode4u;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (mvn -B test -Dtest=StartApp): the manifest's launcher activity
 * with the real Application, Allow on the permission prompt, then the activity it starts. Prints
 * the visible texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity; it is null when none is declared, and
        // the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Only the last request is answered; an earlier request made during the same start stays
        // unanswered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Granting on the shadow application first makes later checkSelfPermission calls agree
            // with the result handed to the callback.
            shadowOf(MyApplication.getInstance()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            // One PERMISSION_GRANTED per requested permission, so both arrays have the same
            // length, as Android passes them.
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // Robolectric shows no prompt, so the callback is called by hand; this is where the
            // activity reacts to Allow.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // Lets tasks delayed by up to two seconds run, so a start that the launcher schedules
        // after a delay gets recorded.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Null when nothing was started, and the next line then throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // idle() runs only the tasks already due and does not move the clock.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A GONE or INVISIBLE view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // Children are visited in index order, depth first.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
