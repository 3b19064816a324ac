/*
 * Robolectric tests that drive the app through three areas. The first is the splash screen's
 * permission prompt and what happens on each answer. The second is the tab bar swapping fragments
 * in the shared container `layout_fragment`. The third is the settings screen keeping its two
 * switches across reopenings and starting its rate, share and back actions. `shown` reads
 * whichever fragment is currently in the container. `answer` replies to the latest prompt, and the
 * `Screens` helpers open screens, follow started activities and click views. The settings test
 * expects both switches to be off at its start.
 */
package com.solratec.qrcode4u;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Switch;

import com.solratec.qrcode4u.ActivityUtil.BaseActivity;
import com.solratec.qrcode4u.ActivityUtil.Setting;
import com.solratec.qrcode4u.ActivityUtil.Splash;
import com.solratec.qrcode4u.FragmentUtil.HistoryFragment;
import com.solratec.qrcode4u.FragmentUtil.HomeFragment;
import com.solratec.qrcode4u.FragmentUtil.ScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.solratec.qrcode4u.Screens.click;
import static com.solratec.qrcode4u.Screens.follow;
import static com.solratec.qrcode4u.Screens.open;
import static com.solratec.qrcode4u.Screens.row;
import static com.solratec.qrcode4u.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch, tabs and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Returns whatever fragment sits in the container right now; the tab tests check its class to
     * tell which tab is up.
     */
    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
    }

    /**
     * Replies to the splash's latest permission request the way the system would. It grants or
     * denies every requested permission alike and hands one result per permission to
     * `onRequestPermissionsResult` under the same request code. It returns the request so the
     * caller can check what was asked.
     */
    private static ShadowActivity.PermissionsRequest answer(Splash splash, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Draining the prompt here means later `getNextStartedActivity` and `follow` calls see
        // only what the splash starts after the answer.
        shadowOf(splash).getNextStartedActivity(); // the prompt itself
        // Granting on the application makes later permission checks agree with the result array
        // passed below; on a refusal nothing is granted.
        if (allow) shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // One answer for all entries, so a mix of granted and denied permissions is not exercised.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    @Test
    public void launchAsksForPermissionsThenOpensHome() throws Exception {
        Splash splash = open(Splash.class, new Intent());
        ShadowActivity.PermissionsRequest request = answer(splash, true);
        // `containsAll` tolerates extra permissions and ignores their order; only camera and
        // storage must be among them.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        BaseActivity base = (BaseActivity) follow(splash);
        assertTrue(shown(base) instanceof HomeFragment);
    }

    @Test
    public void refusedPermissionsShowToastAndOpenNothing() {
        Splash splash = open(Splash.class, new Intent());
        answer(splash, false);
        // A refusal must show the text of `R.string.permission` and leave no started activity
        // behind.
        assertEquals(splash.getString(R.string.permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tabsSwapFragmentsWithEmptyStates() {
        BaseActivity base = open(BaseActivity.class, new Intent());
        // Home's empty list shows one placeholder row whose title is the `no_qr_code` text, so row
        // 0 exists even with no bookmarks.
        assertEquals(base.getString(R.string.no_qr_code), text(row(shown(base).getView(), R.id.recycler_view_home, 0), R.id.txt_title));
        click(base, R.id.layout_history);
        assertTrue(shown(base) instanceof HistoryFragment);
        // The History fragment's list uses the same `recycler_view_home` id and shows its own
        // placeholder text when empty.
        assertEquals(base.getString(R.string.no_history_code), text(row(shown(base).getView(), R.id.recycler_view_home, 0), R.id.txt_title));
        click(base, R.id.layout_scan);
        // The Scan tab is only checked by fragment type.
        assertTrue(shown(base) instanceof ScanFragment);
        click(base, R.id.layout_home);
        assertTrue(shown(base) instanceof HomeFragment);
    }

    @Test
    public void settingsStoreSwitchesAndRunActions() throws Exception {
        BaseActivity base = open(BaseActivity.class, new Intent());
        click(base, R.id.layout_history);
        // On the History tab the add image starts Settings, which `follow` then opens.
        shown(base).getView().findViewById(R.id.image_add).performClick();
        Setting setting = (Setting) follow(base);
        Switch vibration = setting.findViewById(R.id.switch_vibration), sound = setting.findViewById(R.id.switch_sound);
        assertTrue(!vibration.isChecked() && !sound.isChecked());
        vibration.performClick();
        // Reopening a new `Setting` proves the tap was stored, not just drawn on the old screen.
        setting = open(Setting.class, new Intent());
        assertTrue(((Switch) setting.findViewById(R.id.switch_vibration)).isChecked());
        assertTrue(!((Switch) setting.findViewById(R.id.switch_sound)).isChecked());
        // Each tap toggles one switch: sound goes on and vibration goes back off, and the next
        // reopened screen must show exactly that pair.
        click(setting, R.id.switch_sound);
        click(setting, R.id.switch_vibration);
        setting = open(Setting.class, new Intent());
        assertTrue(((Switch) setting.findViewById(R.id.switch_sound)).isChecked());
        assertTrue(!((Switch) setting.findViewById(R.id.switch_vibration)).isChecked());

        // Rate starts an intent whose data is the store listing for the app's package.
        click(setting, R.id.txt_rate);
        Intent rate = shadowOf(setting).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.solratec.qrcode4u"), rate.getData());
        click(setting, R.id.txt_share);
        // Share starts a chooser, so the actual send intent is read from its `EXTRA_INTENT`.
        Intent share = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.solratec.qrcode4u"));
        click(setting, R.id.image_back);
        // The back image finishes the settings screen.
        assertTrue(setting.isFinishing());
    }
}
