/*
 * Robolectric tests for making and keeping QR codes. They cover the add dialog's two-page tile
 * grid and the screen each tile starts, and each create form turning its fields into a payload.
 * They also cover the location picker naming a place through a shadowed geocoder, and Home's
 * bookmark list opening, sharing and deleting rows. Most form tests go through `generate`, which
 * snapshots the bookmark table and the files directory and then taps generate. It either proves
 * nothing changed, or decodes both the shown image and the saved jpg and returns the one new
 * bookmark. The list tests seed one bookmark per kind and rely on `seed`'s order matching `SHOWN`
 * row for row.
 */
package com.solratec.qrcode4u;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.solratec.qrcode4u.ActivityUtil.BaseActivity;
import com.solratec.qrcode4u.ActivityUtil.CreateBankQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateCalendarQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateMeCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateUniversalQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateVCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateWifiQrCode;
import com.solratec.qrcode4u.ConstantUtil.Constant.BOOKMARK;
import com.solratec.qrcode4u.ConstantUtil.Constant.IntentKey;
import com.solratec.qrcode4u.ConstantUtil.Constant.OPERATION;
import com.solratec.qrcode4u.ConstantUtil.Constant.SQL_OPERATION;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.Utility.Utility;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.scheme.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import static com.solratec.qrcode4u.Screens.click;
import static com.solratec.qrcode4u.Screens.decode;
import static com.solratec.qrcode4u.Screens.follow;
import static com.solratec.qrcode4u.Screens.idle;
import static com.solratec.qrcode4u.Screens.open;
import static com.solratec.qrcode4u.Screens.row;
import static com.solratec.qrcode4u.Screens.text;
import static com.solratec.qrcode4u.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating and bookmarking codes: the add dialog, each create screen, the location picker and the
 * bookmarks list on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateQrCodeTest {

    /** The geocoder service: answers every look-up with the addresses a test sets. */
    @Implements(Geocoder.class)
    public static class PlaceNames {
        /**
         * The list every look-up returns; it starts empty, so a look-up before a test sets it
         * finds no address.
         */
        static List<Address> found = Collections.emptyList();
        /**
         * Coordinates of the latest look-up as {latitude, longitude}; null until a look-up
         * happens.
         */
        static double[] asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // `maxResults` is ignored, so the whole `found` list comes back whatever the caller
            // asks for.
            asked = new double[]{latitude, longitude};
            return found;
        }
    }

    private static Context context() {
        // The application context from Robolectric, used here for the app's database and files
        // directory.
        return RuntimeEnvironment.getApplication();
    }

    /** The intent a tile sends: QR_TYPE is the tile's title, or GEOINFO / GIROCODE for Location and Bank. */
    private static Intent create(Class<? extends Activity> screen, String kind) {
        return new Intent(context(), screen).putExtra(IntentKey.QR_TYPE, kind);
    }

    /**
     * Reads every bookmark row afresh through a new `Management`; rows come back as `Object` and
     * are cast. The result is a new mutable list, so `generate` may remove from it.
     */
    private static List<QrObject> bookmarks() {
        List<QrObject> rows = new ArrayList<>();
        for (Object row : new Management(context()).retrieveDataFromDatabase(OPERATION.BOOKMARK, SQL_OPERATION.RETRIEVE))
            rows.add((QrObject) row);
        return rows;
    }

    private static View home(BaseActivity base) {
        // The view of the fragment in the container; the tests here call it while Home is the
        // shown tab.
        return base.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).getView();
    }

    /**
     * Types `values[i]` into the field `ids[i]`; values must be at least as long as ids, and any
     * extra values are ignored.
     */
    private static void fill(Activity screen, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) type(screen, ids[i], values[i]);
    }

    /**
     * Taps generate. With no payload, checks that nothing was shown, saved or bookmarked. Otherwise
     * checks the shown code decodes to the payload, the picture is saved under the new bookmark's
     * qrCode name, and returns that bookmark.
     */
    private static QrObject generate(Activity screen, String payload) throws Exception {
        // Snapshot taken before the tap, so the checks below can tell what this one tap added.
        List<QrObject> before = bookmarks();
        String[] files = screen.getFilesDir().list();
        click(screen, R.id.txt_generate_qr);
        ImageView shown = screen.findViewById(R.id.image_qr_code);
        if (payload == null) {
            assertNull(shown.getDrawable());
            assertEquals(before.size(), bookmarks().size());
            // The files listing must be unchanged element by element, meaning no picture was
            // written.
            assertArrayEquals(files, screen.getFilesDir().list());
            return null;
        }
        // The code on screen must decode to exactly the expected payload.
        assertEquals(payload, decode(shown));
        Set<String> old = new HashSet<>();
        for (QrObject row : before) old.add(row.getQrCode());
        List<QrObject> added = bookmarks();
        // Dropping every name seen before leaves only this tap's bookmark, so earlier bookmarks
        // from the same test (`universal` runs seven times) do not count; exactly one must remain.
        added.removeIf(row -> old.contains(row.getQrCode()));
        assertEquals(1, added.size());
        QrObject row = added.get(0);
        // The bookmark's name must start with the screen's `QR_TYPE` and an underscore, ignoring
        // case; a screen opened with "Vcard" must give a name like "VCARD_…". The name itself is
        // the failure message.
        assertTrue(row.getQrCode(), row.getQrCode().toUpperCase().startsWith(screen.getIntent().getStringExtra(IntentKey.QR_TYPE).toUpperCase() + "_"));
        // The saved picture is `<qrCode>.jpg` in the files directory and must hold the same
        // payload as the shown one.
        File picture = new File(screen.getFilesDir(), row.getQrCode() + ".jpg");
        assertEquals(payload, decodeFile(picture));
        return row;
    }

    private static String decodeFile(File picture) throws Exception {
        // Loads the jpg into a throwaway `ImageView`, so saved files go through the same `decode`
        // path as shown images.
        ImageView view = new ImageView(context());
        view.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
        return decode(view);
    }

    /** The image view once Picasso has loaded the saved picture into it. */
    private static ImageView loaded(Activity screen) throws InterruptedException {
        ImageView image = screen.findViewById(R.id.image_qr_code);
        // Polls at most 40 rounds. Each round sleeps 50 ms of real time for the background load,
        // then advances the main looper 250 ms so the result gets delivered. It stops as soon as a
        // drawable appears, so it gives up after about two seconds.
        for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull("picture not loaded", image.getDrawable());
        return image;
    }

    private static List<String> shownTexts(View view, List<String> texts) {
        // `isShown` needs the view and all its ancestors visible. Edit fields and buttons are
        // `TextView`s, so their texts are collected too.
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    //region Add dialog
    /** Each tile as shown, the screen it opens and the QR_TYPE it sends; eight on the first page, five on the second. */
    private static final String[][] TILES = {{"Vcard", "CreateVCardQrCode", "VCARD"}, {"Mecard", "CreateMeCardQrCode", "MECARD"},
            {"Url", "CreateUniversalQrCode", "URL"}, {"Email", "CreateUniversalQrCode", "EMAIL"}, {"Telephone", "CreateUniversalQrCode", "TELEPHONE"},
            {"Sms", "CreateUniversalQrCode", "SMS"}, {"Wifi", "CreateWifiQrCode", "WIFI"}, {"Ical", "CreateCalendarQrCode", "ICAL"},
            {"Youtube", "CreateUniversalQrCode", "YOUTUBE"}, {"Bookmark", "CreateUniversalQrCode", "BOOKMARK"},
            {"Location", "CreateUniversalQrCode", "GEOINFO"}, {"Googleplay", "CreateUniversalQrCode", "GOOGLEPLAY"}, {"Bank", "CreateBankQrCode", "GIROCODE"}};

    private static DialogFragment openAddDialog(BaseActivity base) {
        // Taps add on Home, then runs pending main-thread work so the dialog fragment is committed
        // before it is looked up by its "addon" tag.
        home(base).findViewById(R.id.image_add).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) base.getSupportFragmentManager().findFragmentByTag("addon");
        // Fails unless the fragment is a `CustomDailog` whose dialog is on screen.
        assertTrue(dialog instanceof CustomDailog && dialog.getDialog().isShowing());
        return dialog;
    }

    /** The tile of TILES[i] on its page of the pager. */
    private static View tile(DialogFragment dialog, int i) {
        // Pages are found by the tag a `FragmentPagerAdapter` gives its fragments,
        // "android:switcher:<pager id>:<position>". Indices 0–7 are rows 0–7 of page 0 and 8–12
        // are rows 0–4 of page 1; for example i = 10, Location, is row 2 of page 1.
        Fragment page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_qr_code + ":" + (i < 8 ? 0 : 1));
        return row(page.getView(), R.id.recycler_view_qr_type, i < 8 ? i : i - 8);
    }

    @Test
    public void addDialogPagesTilesThatOpenTheirCreateScreens() {
        BaseActivity base = open(BaseActivity.class, new Intent());
        DialogFragment dialog = openAddDialog(base);
        View sheet = dialog.getView();
        // Two pager pages and one indicator child per page.
        assertEquals(2, ((ViewPager) sheet.findViewById(R.id.view_pager_qr_code)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) sheet.findViewById(R.id.flexibleIndicator)).getChildCount());
        for (int i = 0; i < TILES.length; i++) {
            View tile = tile(dialog, i);
            assertEquals(TILES[i][0], text(tile, R.id.txt_qr_code));
            // The icon is compared by the resource id its drawable was made from, looked up in the
            // app's own icon map by the tile's `QR_TYPE`.
            assertEquals(Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(TILES[i][2])).intValue(),
                    shadowOf(((ImageView) tile.findViewById(R.id.image_qr_code)).getDrawable()).getCreatedFromResId());
        }
        // A tile's parent is its page's `RecyclerView`, so these counts split the 13 tiles as 8
        // and 5.
        assertEquals(8, ((RecyclerView) tile(dialog, 0).getParent()).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) tile(dialog, 8).getParent()).getAdapter().getItemCount());

        for (int i = 0; i < TILES.length; i++) {
            // Tapping a tile closes the dialog, so it is reopened for every tile after the first.
            if (i > 0) dialog = openAddDialog(base);
            tile(dialog, i).performClick();
            idle();
            Intent started = shadowOf(base).getNextStartedActivity();
            // The regex strips the package from the class name; the tile title is the failure
            // message.
            assertEquals(TILES[i][0], TILES[i][1], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Upper-casing lets a sent title such as "Vcard" match "VCARD".
            assertEquals(TILES[i][2], started.getStringExtra(IntentKey.QR_TYPE).toUpperCase());
            // The dialog must be gone once its tile has started a screen.
            assertNull(base.getSupportFragmentManager().findFragmentByTag("addon"));
        }
        // Close must remove the dialog without starting any screen.
        openAddDialog(base).getView().findViewById(R.id.image_close).performClick();
        idle();
        assertNull(base.getSupportFragmentManager().findFragmentByTag("addon"));
        assertNull(shadowOf(base).getNextStartedActivity());
    }
    //endregion

    //region Create screens
    @Test
    public void vCardScreenMakesContactCode() throws Exception {
        Activity screen = open(CreateVCardQrCode.class, create(CreateVCardQrCode.class, "Vcard"));
        // Notes holding only a space counts as missing, so the first tap must produce nothing.
        fill(screen, new int[]{R.id.edit_name, R.id.edit_company, R.id.edit_title, R.id.edit_phone, R.id.edit_address, R.id.edit_email, R.id.edit_website, R.id.edit_notes},
                "Ann O'Neil", "Acme", "Chef", "+15550100", "1 Main St", "ann@example.com", "https://acme.example", " ");
        generate(screen, null);
        type(screen, R.id.edit_notes, "Met at fair");
        // Field order in the vCard payload differs from the form order: `EMAIL` comes before
        // `ADR`, then `URL` and `NOTE`.
        String payload = "BEGIN:VCARD\nVERSION:3.0\nN:Ann O'Neil\nFN:Ann O'Neil\nORG:Acme\nTITLE:Chef\nTEL:+15550100\nEMAIL:ann@example.com\n"
                + "ADR:1 Main St\nURL:https://acme.example\nNOTE:Met at fair\nEND:VCARD";
        // Rebuilding the card from the returned bookmark must give the same payload, so the stored
        // row keeps every field.
        assertEquals(payload, Utility.getVCard(generate(screen, payload)).generateString());
    }

    @Test
    public void meCardScreenMakesContactCode() throws Exception {
        Activity screen = open(CreateMeCardQrCode.class, create(CreateMeCardQrCode.class, "Mecard"));
        int[] ids = {R.id.edit_name, R.id.edit_phone, R.id.edit_address, R.id.edit_email};
        // An empty email blocks generation until it is filled in.
        fill(screen, ids, "Bo Ray", "+15550101", "2 Elm St", "");
        generate(screen, null);
        type(screen, R.id.edit_email, "bo@example.com");
        // The payload orders the fields as name, phone, email, address.
        String payload = "MECARD:N:Bo Ray;TEL:+15550101;EMAIL:bo@example.com;ADR:2 Elm St;;";
        assertEquals(payload, Utility.getMeCard(generate(screen, payload)).generateString());
    }

    @Test
    public void wifiScreenTakesAuthenticationAndHiddenSwitch() throws Exception {
        Activity screen = open(CreateWifiQrCode.class, create(CreateWifiQrCode.class, "Wifi"));
        fill(screen, new int[]{R.id.edit_name, R.id.edit_password}, "Home Net", "s3cret");
        // Position 0 of the spinner is a prompt row, not a real authentication type.
        generate(screen, null); // no authentication picked yet
        Spinner spinner = screen.findViewById(R.id.spinner_auth);
        // Picking a real type and going back to 0 must clear the choice, not keep the earlier
        // pick.
        spinner.setSelection(1);
        idle();
        spinner.setSelection(0);
        idle();
        generate(screen, null); // back on the prompt row
        // Position 2 gives `T:WEP` in the payload, and turning on the hidden switch adds `H:true`.
        spinner.setSelection(2);
        idle();
        click(screen, R.id.switch_hidden);
        String payload = "WIFI:T:WEP;S:Home Net;P:s3cret;H:true;;";
        assertEquals(payload, Utility.getWifi(generate(screen, payload)).generateString());
    }

    /** Taps a time field and sets the time in the picker it opens. */
    private static void pickTime(Activity screen, int id, int hour, int minute) {
        click(screen, id);
        // The picker is the latest dialog shown after tapping the field; confirming it and idling
        // delivers the chosen time to the screen.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void calendarScreenTakesDateAndTimesFromPickers() throws Exception {
        Activity screen = open(CreateCalendarQrCode.class, create(CreateCalendarQrCode.class, "Ical"));
        fill(screen, new int[]{R.id.edit_organizer, R.id.edit_email, R.id.edit_notes}, "Cy Dee", "cy@example.com", "Team lunch");
        click(screen, R.id.txt_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so 2 means March; this yields "14 Mar 2025" on screen
        // and 20250314 in the payload.
        date.updateDate(2025, 2, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        pickTime(screen, R.id.txt_start_time, 9, 30);
        View form = screen.findViewById(android.R.id.content);
        assertEquals("14 Mar 2025", text(form, R.id.txt_date));
        // Times show in 12-hour form with a two-digit hour and AM/PM; 21:05 becomes "09:05 PM"
        // below.
        assertEquals("09:30 AM", text(form, R.id.txt_start_time));
        generate(screen, null); // no end time yet
        pickTime(screen, R.id.txt_end_time, 21, 5);
        assertEquals("09:05 PM", text(form, R.id.txt_end_time));
        // Setting the end time must leave the start time as it was.
        assertEquals("09:30 AM", text(form, R.id.txt_start_time));
        // In the payload times are 24-hour HHmmss on the picked date, so 9:30 becomes 093000 and
        // 21:05 becomes 210500.
        String payload = "BEGIN:VEVENT\nSUMMARY:Team lunch\nORGANIZER;CN=\"Cy Dee\":mailto:cy@example.com\nDTSTART:20250314T093000\n"
                + "DTEND:20250314T210500\nEND:VEVENT";
        assertEquals(payload, Utility.getEvent(generate(screen, payload)).generateString());
    }

    @Test
    public void bankScreenMakesGirocode() throws Exception {
        // The bank screen is opened with GIROCODE; the empty IBAN must block the first tap.
        Activity screen = open(CreateBankQrCode.class, create(CreateBankQrCode.class, "GIROCODE"));
        int[] ids = {R.id.edit_name, R.id.edit_bank, R.id.edit_branch_name, R.id.edit_branch_code, R.id.edit_iban, R.id.edit_account_no, R.id.edit_account_title};
        fill(screen, ids, "Dora Nash", "First Bank", "Main Branch", "DEUTDEFF", "", "12345", "Savings");
        generate(screen, null);
        type(screen, R.id.edit_iban, "DE89370400440532013000");
        // The branch code follows the header lines, then the name and IBAN; the account number,
        // account title, bank and branch name come after blank lines.
        String payload = "BCD\n002\n1\nSCT\nDEUTDEFF\nDora Nash\nDE89370400440532013000\n\n\n12345\nSavings\n\nFirst Bank\nMain Branch";
        assertEquals(payload, Utility.getBank(generate(screen, payload)).generateString());
    }

    /**
     * Runs one kind on the shared screen: the detail goes into the tagline, then a tap with no
     * title must give nothing. With the title filled it must give `payload`. `stored` picks the
     * bookmark field that keeps the detail, for example `getPhone` for Sms.
     */
    private static void universal(String kind, String title, String detail, String payload, Function<QrObject, String> stored) throws Exception {
        Activity screen = open(CreateUniversalQrCode.class, create(CreateUniversalQrCode.class, kind));
        type(screen, R.id.edit_tagline, detail);
        generate(screen, null); // title left empty
        type(screen, R.id.edit_title, title);
        QrObject row = generate(screen, payload);
        assertEquals(title, row.getTitle());
        assertEquals(detail, stored.apply(row));
    }

    @Test
    public void universalScreenMakesEachOfItsKinds() throws Exception {
        universal("Url", "Acme site", "https://acme.example/x", "https://acme.example/x", QrObject::getWebsite);
        // The email title becomes a URL-encoded subject: "Hello there" turns into "Hello%20there".
        universal("Email", "Hello there", "ed@example.com", "mailto:ed@example.com?subject=Hello%20there", QrObject::getEmail);
        universal("Telephone", "Office", "+15550102", "tel:+15550102", QrObject::getPhone);
        // Sms puts the number first and the title as the message.
        universal("Sms", "Running late", "+15550103", "SMSTO:+15550103:Running late", QrObject::getPhone);
        // The detail is only the video id, placed after a watch URL.
        universal("Youtube", "Talk", "dQw4w9WgXcQ", "https://www.youtube.com/watch?v=dQw4w9WgXcQ", QrObject::getVideoId);
        // The bookmark payload escapes the colon inside the URL with a backslash.
        universal("Bookmark", "Docs", "https://docs.example", "MEBKM:TITLE:Docs;URL:https\\://docs.example;;", QrObject::getWebsite);
        universal("Googleplay", "Maps", "com.example.maps", "market://details?id=com.example.maps", QrObject::getPlayStoreLink);
        // Each `universal` call adds one bookmark and none are deleted, so seven kinds leave seven
        // rows when the test starts with none.
        assertEquals(7, bookmarks().size());
    }
    //endregion

    @Test
    @Config(shadows = PlaceNames.class)
    public void locationPickerNamesThePlaceAndMakesGeoCode() throws Exception {
        Activity screen = open(CreateUniversalQrCode.class, create(CreateUniversalQrCode.class, "GEOINFO"));
        // For a location the title field is hidden and a picker row is shown instead, so the title
        // comes from the picked place.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_location).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_title).getVisibility());
        generate(screen, null); // no place picked
        click(screen, R.id.txt_location);
        // The location field starts the place picker for a result, answered below with latitude
        // and longitude extras.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.intent.getAction());
        Address address = new Address(Locale.getDefault());
        address.setLocality("Lyon");
        address.setAddressLine(0, "1 Place Bellecour, 69002 Lyon");
        PlaceNames.found = Collections.singletonList(address);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 45.7578).putExtra(PlacePicker.EXTRA_LONGITUDE, 4.832));
        // The geocoder must be asked for exactly the picked coordinates.
        assertArrayEquals(new double[]{45.7578, 4.832}, PlaceNames.asked, 0);
        View form = screen.findViewById(android.R.id.content);
        // The label uses the address's locality, not its address line, and the tagline holds
        // "latitude,longitude" as the doubles print.
        assertEquals("Lyon", text(form, R.id.txt_location));
        assertEquals("45.7578,4.832", text(form, R.id.edit_tagline));
        // The payload is `geo:` plus the coordinates with the locality as query, and the bookmark
        // keeps the locality as its title.
        QrObject row = generate(screen, "geo:45.7578,4.832?q=Lyon");
        assertEquals("Lyon", row.getTitle());
        assertEquals("45.7578,4.832", row.getCoordinates());
    }

    //region Bookmarks list
    /** Title and tagline each kind's row shows, in the order Home lists the tables, then other texts its screen shows. */
    private static final String[][] SHOWN = {{"Ann", "Chef"}, {"Bo", "+1555"}, {"Site", "https://u.example"}, {"Hi", "e@x.example"},
            {"Desk", "+1556"}, {"Talk", "abc123"}, {"+1557", "Late"}, {"Home", "pw", "WPA"},
            {"Cy", "Lunch", "14 Mar 2025", "09:30 AM", "10:00 AM"}, {"Docs", "https://d.example"},
            {"Lyon", "45.7,4.8"}, {"Maps", "com.example.maps"}, {"First Bank", "Dora"}};

    private static QrObject record(String kind) {
        // A bookmark of the given kind named "<kind>_1"; `record("SMS")` gets "SMS_1".
        return new QrObject().setQrType(kind).setType(OPERATION.BOOKMARK.name()).setQrCode(kind + "_1");
    }

    /** One bookmark of each kind; each saved picture holds its own qrCode name. */
    private static List<QrObject> seed() {
        // This order is the order Home lists the rows and the order of `SHOWN`; Youtube comes
        // before Sms here, unlike in `TILES`.
        List<QrObject> all = Arrays.asList(
                record("VCARD").setName("Ann").setTitle("Chef").setCompany("Acme").setPhone("1").setEmail("a@x.example").setAddress("Main").setWebsite("https://a.example").setNote("n"),
                record("MECARD").setName("Bo").setPhone("+1555").setEmail("b@x.example").setAddress("Elm"),
                record("URL").setTitle("Site").setWebsite("https://u.example"),
                record("EMAIL").setTitle("Hi").setEmail("e@x.example"),
                record("TELEPHONE").setTitle("Desk").setPhone("+1556"),
                record("YOUTUBE").setTitle("Talk").setVideoId("abc123"),
                record("SMS").setTitle("Late").setPhone("+1557"),
                record("WIFI").setUsername("Home").setPassword("pw").setAuthentication("WPA").setIsHidden("true"),
                record("ICAL").setOrganizer("Cy").setSummary("Lunch").setEmail("c@x.example").setDate("20250314").setStartTime("093000").setEndTime("100000"),
                record("BOOKMARK").setTitle("Docs").setWebsite("https://d.example"),
                record("GEOINFO").setTitle("Lyon").setCoordinates("45.7,4.8"),
                record("GOOGLEPLAY").setTitle("Maps").setPlayStoreLink("com.example.maps"),
                record("GIROCODE").setBankName("First Bank").setName("Dora").setAccountTitle("Savings").setAccountNo("123").setIbanNo("DE89").setBranchCode("DEUT").setBranchName("City"));
        Management management = new Management(context());
        for (QrObject record : all) {
            // Each record is inserted under its own kind, so every `qrType` here must be a
            // `BOOKMARK` constant name.
            management.saveQrCode(OPERATION.BOOKMARK, BOOKMARK.valueOf(record.getQrType()), SQL_OPERATION.INSERT, record);
            // The saved picture is a 250×250 code of the record's own name, so any row's picture
            // later decodes to, for example, "VCARD_1".
            Utility.saveQrCode(context(), QRCode.from(new Url().setUrl(record.getQrCode())).withSize(250, 250).bitmap(), record.getQrCode());
        }
        return all;
    }

    @Test
    public void homeListsEveryKindAndRowsOpenFilledScreens() throws Exception {
        List<QrObject> all = seed();
        BaseActivity base = open(BaseActivity.class, new Intent());
        for (int i = 0; i < all.size(); i++) {
            // Row i on Home is expected to be `all.get(i)`; the kind is the failure message for
            // each check.
            View row = row(home(base), R.id.recycler_view_home, i);
            String kind = all.get(i).getQrType();
            assertEquals(kind, SHOWN[i][0], text(row, R.id.txt_title));
            assertEquals(kind, SHOWN[i][1], text(row, R.id.txt_tagline));
            // The row icon is checked against the app's icon map for that kind.
            assertEquals(kind, Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(kind)).intValue(),
                    shadowOf(((ImageView) row.findViewById(R.id.image_type)).getDrawable()).getCreatedFromResId());

            // Tapping the row's swipe layout opens that bookmark's screen, which `follow` takes.
            row.findViewById(R.id.layout_swipe).performClick();
            Activity screen = follow(base);
            // The expected screen class is the one `TILES` lists for the same `QR_TYPE`.
            assertEquals(Arrays.stream(TILES).filter(tile -> tile[2].equals(kind)).findFirst().get()[1], screen.getClass().getSimpleName());
            assertEquals(kind, screen.getIntent().getStringExtra(IntentKey.QR_TYPE));
            List<String> texts = shownTexts(screen.getWindow().getDecorView(), new ArrayList<>());
            // Every text of the kind's `SHOWN` entry must be visible somewhere on the screen. For
            // Ical the stored 093000 and 100000 must appear as "09:30 AM" and "10:00 AM".
            assertTrue(kind + " shows " + texts, texts.containsAll(Arrays.asList(SHOWN[i])));
            // A screen opened from a bookmark hides the generate button.
            assertFalse(kind, screen.findViewById(R.id.txt_generate_qr).isShown());
            // The saved picture is loaded into the image view and must decode to the row's own
            // name.
            assertEquals(kind, kind + "_1", decode(loaded(screen)));
        }
    }

    @Test
    public void rowsShareTheirPictureOnceAndDeleteEverything() throws Exception {
        List<QrObject> all = seed();
        BaseActivity base = open(BaseActivity.class, new Intent());
        // Where the share copy of the first row's picture (VCARD) goes.
        File external = new File(Utility.getExternalFilePath(base, all.get(0)));
        for (int share = 0; share < 2; share++) {
            // The first row's detail button shares its picture through a chooser.
            row(home(base), R.id.recycler_view_home, 0).findViewById(R.id.detail_btn).performClick();
            Intent chooser = shadowOf(base).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The picture goes out as a content URI of the app's file provider, ending in the
            // row's jpg name.
            assertEquals("com.solratec.qrcode4u.fileprovider", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("/VCARD_1.jpg"));
            assertEquals("VCARD_1", decodeFile(external));
            // Setting the copy's modified time after the first share means a rewrite on the second
            // share would change it.
            if (share == 0) assertTrue(external.setLastModified(1000));
        }
        assertEquals(1000, external.lastModified()); // the second share reused the copy

        // The first row is always deleted, so in round i the row removed is `all.get(i)`.
        for (int i = 0; i < all.size(); i++) {
            File picture = Utility.getQRPicture(base, all.get(i));
            assertTrue(picture.exists());
            row(home(base), R.id.recycler_view_home, 0).findViewById(R.id.delete_btn).performClick();
            idle();
            // Deleting a row also deletes its saved picture.
            assertFalse(all.get(i).getQrType(), picture.exists());
            assertEquals(all.get(i).getQrType(), all.size() - i - 1, bookmarks().size());
            if (i + 1 < all.size())
                assertEquals(SHOWN[i + 1][0], text(row(home(base), R.id.recycler_view_home, 0), R.id.txt_title));
        }
        RecyclerView list = home(base).findViewById(R.id.recycler_view_home);
        // With every bookmark gone, the adapter still holds one placeholder row showing the
        // `no_qr_code` text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(base.getString(R.string.no_qr_code), text(row(home(base), R.id.recycler_view_home, 0), R.id.txt_title));
    }
    //endregion
}
