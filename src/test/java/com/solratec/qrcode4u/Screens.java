/*
 * Helpers for Robolectric tests that build activities through their lifecycle, put input into
 * views by id, and read back text, list rows and the content of a QR image. open, follow and click
 * each end by idling the main looper for 300 ms of virtual time, so callers see a settled screen.
 * type does not idle, so anything its text change posts runs only on a later click or idle. decode
 * reads the image as a bare, unframed code, so it fits bitmaps painted module by module.
 */
package com.solratec.qrcode4u;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: drive the app's screens as a user would and read what they show.
 */
public class Screens {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the views exist by the
        // time it returns.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling here runs work posted during start-up that is due within 300 ms.
        idle();
        return activity;
    }

    /**
     * Opens the activity that the given one started last, as Android would.
     */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the shadow's record, so a second follow will
        // not reopen the same start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a readable message when nothing was started, instead of a
        // NullPointerException on the next line.
        assertNotNull("no activity started", intent);
        // The class comes from the intent's explicit component, so an intent without one throws
        // here; the same intent is passed on, so the new activity sees the extras the source set.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void idle() {
        // Advances the main looper's clock by 300 ms and runs the tasks due by then; anything
        // delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Sets the text directly, with no focus or key events; a view that is not a TextView, such as
     * an EditText, throws ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // The click listener runs synchronously; the idle afterwards runs whatever it posted.
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The row at position, laid out by the list.
     */
    public static View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        // A RecyclerView that was never measured has no size and binds no rows; measuring it at an
        // exact 1080 by 4000 pixels lets the layout manager bind the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Gives null for a position past the adapter's end or below the 4000-pixel window.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Decodes the QR code an ImageView shows, with ZXing, as the clean unrotated code it is.
     */
    public static String decode(ImageView imageView) throws Exception {
        // Only a BitmapDrawable works here; any other drawable throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels as ARGB ints row by row, with a stride equal to the width, which is
        // the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE makes the reader take the code's size from its outermost dark pixels
        // instead of searching for finder patterns, so a skewed or cluttered image fails with
        // NotFoundException.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
