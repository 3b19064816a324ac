/*
 * Robolectric tests that drive the app's scan tab, History tab and history replay screens. Each
 * test opens BaseActivity and feeds codes to the ScanFragment, either as a decoded camera Result
 * or as a gallery picture behind a content uri. It then checks the history table through
 * Management, the toasts, clipboard, tones and vibration, and the screen that gets started.
 * samples() and payload() build the fixtures: the app's own builders write each kind's payload,
 * and parsing that payload must give back the same fields, compared by fields(). The history and
 * replay tests read list rows by position, so they depend on the scans being made in the map's
 * order.
 */
package com.solratec.qrcode4u;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.ContactsContract.Intents.Insert;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solratec.qrcode4u.ActivityUtil.BaseActivity;
import com.solratec.qrcode4u.ActivityUtil.CreateBankQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateCalendarQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateMeCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateUniversalQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateVCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateWifiQrCode;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ConstantUtil.Constant.BOOKMARK;
import com.solratec.qrcode4u.ConstantUtil.Constant.OPERATION;
import com.solratec.qrcode4u.ConstantUtil.Constant.SQL_OPERATION;
import com.solratec.qrcode4u.FragmentUtil.ScanFragment;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.ObjectUtil.SettingObject;
import com.solratec.qrcode4u.Utility.Utility;

import net.glxn.qrgen.android.QRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.solratec.qrcode4u.Screens.click;
import static com.solratec.qrcode4u.Screens.follow;
import static com.solratec.qrcode4u.Screens.idle;
import static com.solratec.qrcode4u.Screens.open;
import static com.solratec.qrcode4u.Screens.row;
import static com.solratec.qrcode4u.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning codes into the history (camera and picture), the History tab, and replaying history codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100x100 bitmap whatever the
     * uri holds. This empty shadow replaces it, so the framework's own getBitmap runs: the content
     * resolver's stream, decoded by BitmapFactory with its real pixels.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkGetBitmap {
    }

    /**
     * One code of each kind, in the History tab's order, holding what parsing its payload must give.
     * The values carry each format's special characters; kinds whose payload has no title take their
     * own name as title.
     */
    private static Map<BOOKMARK, QrObject> samples() {
        // A LinkedHashMap keeps the insertion order. The replay test scans the kinds in this order
        // and then expects History row i to be the i-th kind, so reordering these puts would shift
        // which row is clicked for which kind.
        Map<BOOKMARK, QrObject> s = new LinkedHashMap<>();
        // Names, company, address and note mix semicolons, commas, colons, quotes, backslashes and
        // newlines. The vCard builder must escape all of these and the parser must undo it, or
        // fields() comparisons fail.
        s.put(BOOKMARK.VCARD, new QrObject().setName("Ann O'Neil; Jr, \"Dr\"").setCompany("A:B, C; D\\E").setTitle("Chief\nTester")
                .setPhone("+49 30 1234").setEmail("ann@x.de").setAddress("Main St. 1;\n10115 Berlin, DE")
                .setWebsite("https://x.de/a?b=1&c=2").setNote("50% off: yes; no, \\ maybe"));
        // The MECARD sample puts a colon inside the phone and a backslash in the address, both
        // separators or escapes in that format.
        s.put(BOOKMARK.MECARD, new QrObject().setTitle("Mecard").setName("Doe, John; \"Jo\"").setPhone("+49 170 5:6")
                .setEmail("jo@x.de").setAddress("Elm St. 2;\nApt: 3, \\ back"));
        s.put(BOOKMARK.URL, new QrObject().setTitle("Url").setWebsite("https://example.com/p?q=a,b;c:d&e=%20"));
        // For EMAIL the subject is stored as title. It carries &, ?, % and + so the mailto uri the
        // replay builds must survive encoding and decoding.
        s.put(BOOKMARK.EMAIL, new QrObject().setTitle("Hi & bye? 100% +1 ; : , \\\nend").setEmail("a.b@x.de"));
        s.put(BOOKMARK.TELEPHONE, new QrObject().setTitle("Telephone").setPhone("+49 (30) 1234-5"));
        s.put(BOOKMARK.YOUTUBE, new QrObject().setTitle("Youtube").setVideoId("abc-DEF_123"));
        s.put(BOOKMARK.SMS, new QrObject().setTitle("Meet at 10:30; ok, \\\nbye").setPhone("+491701234"));
        // The SSID and password hold every WIFI-format special character. isHidden is the string
        // "true", which the replay later expects as a hidden SSID on the joined network.
        s.put(BOOKMARK.WIFI, new QrObject().setTitle("Wifi").setUsername("My;Net:\"5G\",\\x").setPassword("p;a:s,s\\w\"d")
                .setAuthentication("WPA").setIsHidden("true"));
        // The compact date and times here are what the ICAL replay expects back, as begin and end
        // millis computed by millis() in the default zone.
        s.put(BOOKMARK.ICAL, new QrObject().setTitle("Ical").setSummary("Kick-off; agenda,\nroom: 4\\B").setOrganizer("Lee; Sales: EU, HQ")
                .setEmail("lee@x.de").setDate("20260801").setStartTime("093000").setEndTime("173000"));
        s.put(BOOKMARK.BOOKMARK, new QrObject().setTitle("News; today: \"top\", \\ all").setWebsite("https://x.de/a?b=1;c=2"));
        // For GEOINFO the replay expects a geo uri built as geo: plus these coordinates, then ?q=
        // and this title, so the title's &, ? and ; test query encoding.
        s.put(BOOKMARK.GEOINFO, new QrObject().setTitle("Tor, Berlin & more; : ?").setCoordinates("52.5163,-13.3777"));
        s.put(BOOKMARK.GOOGLEPLAY, new QrObject().setTitle("Googleplay").setPlayStoreLink("com.example.app_2"));
        // The GIROCODE sample holds a non-ASCII letter in the name and separators in name and
        // account title. The replay checks every one of these fields in the shared text.
        s.put(BOOKMARK.GIROCODE, new QrObject().setTitle("Girocode").setBranchCode("TESTDEFFXXX").setName("Max Müller; GmbH, Co: KG")
                .setIbanNo("DE89370400440532013000").setAccountNo("RF18 5390").setAccountTitle("Invoice 4711: paid, thanks; \\ ok")
                .setBankName("Test Bank").setBranchName("Berlin-Mitte"));
        // Stored history rows carry the kind's enum name as qrType and HISTORY as type. The
        // samples get the same stamps so that fields() can compare whole objects against stored
        // rows.
        for (Map.Entry<BOOKMARK, QrObject> e : s.entrySet())
            e.getValue().setQrType(e.getKey().name()).setType(OPERATION.HISTORY.name());
        return s;
    }

    /** The payload the app's own builder writes for the kind. */
    private static String payload(BOOKMARK kind, QrObject o) {
        // Each kind maps to the app's matching Utility builder. Only GIROCODE reaches the default
        // branch among the sampled kinds, so any other unlisted kind would silently get a bank
        // payload.
        switch (kind) {
            case VCARD: return Utility.getVCard(o).generateString();
            case MECARD: return Utility.getMeCard(o).generateString();
            case URL: return Utility.getUrl(o).generateString();
            case EMAIL: return Utility.getEmail(o).generateString();
            case TELEPHONE: return Utility.getPhone(o).generateString();
            case YOUTUBE: return Utility.getYoutube(o).generateString();
            case SMS: return Utility.getSms(o).generateString();
            case WIFI: return Utility.getWifi(o).generateString();
            case ICAL: return Utility.getEvent(o).generateString();
            case BOOKMARK: return Utility.getBookmark(o).generateString();
            case GEOINFO: return Utility.getLocation(o).generateString();
            case GOOGLEPLAY: return Utility.getGooglePlay(o).generateString();
            default: return Utility.getBank(o).generateString();
        }
    }

    /** Every field, without the row id and the time-stamped picture key. */
    private static String fields(Object qrObject) {
        // Uses the name='value' form of toString(). Removes the id pair and the qrCode pair, which
        // differ between a sample and its stored row. The lookbehind keeps any field whose name
        // only ends in id or qrCode after another letter, so such a field is still compared.
        return qrObject.toString().replaceAll("(?<![A-Za-z])(id|qrCode)='[^']*'", "");
    }

    /**
     * Kinds with their own screen map to it. Every other sampled kind (URL, EMAIL, TELEPHONE,
     * YOUTUBE, SMS, BOOKMARK, GEOINFO, GOOGLEPLAY) is expected on the universal screen.
     */
    private static Class<?> screenOf(BOOKMARK kind) {
        return kind == BOOKMARK.VCARD ? CreateVCardQrCode.class : kind == BOOKMARK.MECARD ? CreateMeCardQrCode.class
                : kind == BOOKMARK.WIFI ? CreateWifiQrCode.class : kind == BOOKMARK.ICAL ? CreateCalendarQrCode.class
                : kind == BOOKMARK.GIROCODE ? CreateBankQrCode.class : CreateUniversalQrCode.class;
    }

    /**
     * Switches BaseActivity to the scan tab, then takes whatever fragment now sits in
     * layout_fragment. The cast assumes the scan tab put a ScanFragment there.
     */
    private static ScanFragment scanTab(BaseActivity base) {
        click(base, R.id.layout_scan);
        return (ScanFragment) base.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
    }

    private static void scan(ScanFragment scanner, String text) {
        // Calls the fragment's decode callback directly, as if the camera had read a QR code with
        // this text. Raw bytes and result points are null because only the text is used.
        scanner.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        idle();
    }

    private static List<Object> stored(Context context, OPERATION operation) {
        // Reads every row of the given operation's table. Callers cast the entries to QrObject, or
        // pass them to fields(), which only needs toString().
        return new Management(context).retrieveDataFromDatabase(operation, SQL_OPERATION.RETRIEVE);
    }

    private static String clipboard(Context context) {
        // Reads the first item of the primary clip, which is where the app is expected to put
        // copied text.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int rows(View list) {
        // Counts adapter items rather than child views, so rows that are not laid out still count.
        return ((RecyclerView) list.findViewById(R.id.recycler_view_home)).getAdapter().getItemCount();
    }

    private static View item(View list, int position) {
        return row(list, R.id.recycler_view_home, position);
    }

    private static long millis(int year, int month, int day, int hour, int minute) {
        // Converts a local wall-clock time in the JVM's default zone. For example, millis(2026, 8,
        // 1, 9, 30) is 09:30 that day in whatever zone the test runs in, matching an app that also
        // uses the default zone.
        return LocalDateTime.of(year, month, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static int icon(View parent, int id) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, so
        // icons can be compared with R.drawable ids.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cameraScanSavesHistoryAndOpensHistoryScreenWithSettingsOrCopiesPlainText() throws Exception {
        BaseActivity base = open(BaseActivity.class, new Intent());
        ScanFragment scanner = scanTab(base);
        Management management = new Management(base);
        Vibrator vibrator = (Vibrator) base.getSystemService(Context.VIBRATOR_SERVICE);

        // With these settings a plain text scan must play a tone and must not vibrate.
        management.saveSettings(new SettingObject(false, true, true, false)); // sound on, vibration off
        String text = "Hello, world: just text; nothing";
        // Text that is no known kind is copied to the clipboard and toasted with the result_copied
        // prefix. It stores no history row and starts no screen.
        scan(scanner, text);
        assertEquals(text, clipboard(base));
        assertEquals(base.getString(R.string.result_copied) + " " + text, ShadowToast.getTextOfLatestToast());
        assertTrue(stored(base, OPERATION.HISTORY).isEmpty());
        assertNull(shadowOf(base).getNextStartedActivity());
        // Exactly one tone so far, the one for this plain text scan.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        management.saveSettings(new SettingObject(false, true, false, false)); // sound off
        management.saveSettings(new SettingObject(true, false, false, true)); // vibration on
        // The second settings save is the one in effect for this scan.
        QrObject card = samples().get(BOOKMARK.VCARD);
        scan(scanner, payload(BOOKMARK.VCARD, card));
        // A vibration was recorded and the tone count stayed at one, so the current settings
        // turned sound off and vibration on.
        assertTrue(shadowOf(vibrator).getMilliseconds() > 0);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        List<Object> history = stored(base, OPERATION.HISTORY);
        assertEquals(1, history.size());
        // The scanned vCard was parsed and stored with exactly the sample's fields, apart from id
        // and picture key.
        assertEquals(fields(card), fields(history.get(0)));

        // A successful scan starts the kind's screen, flagged as new and as coming from history.
        Activity screen = follow(base);
        assertTrue(screen instanceof CreateVCardQrCode);
        assertTrue(screen.getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW, false) && screen.getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false));
        int[] ids = {R.id.edit_name, R.id.edit_company, R.id.edit_title, R.id.edit_phone, R.id.edit_email, R.id.edit_address, R.id.edit_website, R.id.edit_notes};
        String[] values = {card.getName(), card.getCompany(), card.getTitle(), card.getPhone(), card.getEmail(), card.getAddress(), card.getWebsite(), card.getNote()};
        // Each field shows its stored value unchanged, escaped characters and newlines included.
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], shown(screen, ids[i]));
        // On a history screen the QR image area is hidden and the kind's icon row is shown
        // instead.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_qr_code).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_qr_type).getVisibility());
        assertEquals(R.drawable.ic_vcard, icon(screen.getWindow().getDecorView(), R.id.image_qr_type));
        String button = screen.getString(R.string.add_contact);
        assertEquals(button, shown(screen, R.id.txt_generate_qr));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_generate_qr).getVisibility());
        // The tagline formats qr_tagline with the lowercased button text and the kind's display
        // name, here Vcard.
        assertEquals(screen.getString(R.string.qr_tagline, button.toLowerCase(), "Vcard"), shown(screen, R.id.txt_tagline));
    }

    @Test
    @Config(shadows = FrameworkGetBitmap.class)
    public void galleryPictureIsScannedAndPictureWithoutCodeIsHarmless() throws Exception {
        BaseActivity base = open(BaseActivity.class, new Intent());
        ScanFragment scanner = scanTab(base);
        QrObject bookmark = samples().get(BOOKMARK.BOOKMARK);
        // QRGen draws the bookmark payload into a 250 by 250 bitmap, which pick() serves as
        // gallery item 1.
        pick(base, scanner, QRCode.from(Utility.getBookmark(bookmark)).withSize(250, 250).bitmap(), 1);
        List<Object> history = stored(base, OPERATION.HISTORY);
        assertEquals(1, history.size());
        assertEquals(fields(bookmark), fields(history.get(0)));
        Activity screen = follow(base);
        assertTrue(screen instanceof CreateUniversalQrCode);
        // A BOOKMARK scan opens the universal screen, which shows the website in its tagline
        // field.
        assertEquals(bookmark.getWebsite(), shown(screen, R.id.edit_tagline));

        // An all-white picture holds no code. It is served under uri 2 so it does not reuse the
        // stream registered for item 1.
        Bitmap blank = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        pick(base, scanner, blank, 2);
        // A picture without a code adds no history row, starts no screen and only shows the
        // no_qr_found toast.
        assertEquals(1, stored(base, OPERATION.HISTORY).size());
        assertNull(shadowOf(base).getNextStartedActivity());
        assertEquals(base.getString(R.string.no_qr_found), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the gallery icon and answers the pick with the picture, as a JPEG behind a content uri. */
    private static void pick(BaseActivity base, ScanFragment scanner, Bitmap picture, int n) {
        // The gallery icon starts a chooser whose EXTRA_INTENT is a pick for any image type, which
        // the asserts check.
        scanner.getView().findViewById(R.id.image_add).performClick();
        Intent chooser = shadowOf(base).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 100, the highest setting, keeps the code's edges sharp enough to decode
        // after compression.
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/" + n);
        // Registers the bytes for this uri, so the content resolver's stream returns the JPEG when
        // the app opens it.
        shadowOf(base.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivers RESULT_OK with the uri as the chooser's result, the path a real gallery pick
        // takes back into the scan tab.
        shadowOf(base).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void historyTabListsScansOnlyDeletesAndOpensRows() throws Exception {
        BaseActivity base = open(BaseActivity.class, new Intent());
        ScanFragment scanner = scanTab(base);
        Map<BOOKMARK, QrObject> samples = samples();
        // Two scans give two history rows, WIFI first, then ICAL.
        scan(scanner, payload(BOOKMARK.WIFI, samples.get(BOOKMARK.WIFI)));
        scan(scanner, payload(BOOKMARK.ICAL, samples.get(BOOKMARK.ICAL)));
        while (shadowOf(base).getNextStartedActivity() != null) ;
        // saved is the same WIFI sample object, retyped as BOOKMARK with a picture key, then
        // stored in the bookmark table. The History tab must ignore it, and it must outlive the
        // history row's deletion.
        QrObject ical = samples.get(BOOKMARK.ICAL), saved = samples.get(BOOKMARK.WIFI).setType(OPERATION.BOOKMARK.name()).setQrCode("WIFI_1");
        new Management(base).saveQrCode(OPERATION.BOOKMARK, BOOKMARK.WIFI, SQL_OPERATION.INSERT, saved);

        click(base, R.id.layout_history);
        View list = base.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).getView();
        // Only the two scanned codes are listed; the bookmark row is not.
        assertEquals(2, rows(list));
        View wifi = item(list, 0), event = item(list, 1);
        // A WIFI row shows the network name as title and the password as tagline; an ICAL row
        // shows organizer and summary.
        assertEquals(saved.getUsername(), text(wifi, R.id.txt_title));
        assertEquals(saved.getPassword(), text(wifi, R.id.txt_tagline));
        assertEquals(R.drawable.ic_wifi, icon(wifi, R.id.image_type));
        assertEquals(ical.getOrganizer(), text(event, R.id.txt_title));
        assertEquals(ical.getSummary(), text(event, R.id.txt_tagline));
        assertEquals(R.drawable.ic_ical, icon(event, R.id.image_type));

        // Deleting the WIFI row removes it from the list and from the history table. The bookmark
        // table keeps its WIFI row.
        wifi.findViewById(R.id.delete_btn).performClick();
        idle();
        assertEquals(1, rows(list));
        assertEquals(ical.getOrganizer(), text(item(list, 0), R.id.txt_title));
        List<Object> history = stored(base, OPERATION.HISTORY);
        assertEquals(1, history.size());
        assertEquals(BOOKMARK.ICAL.name(), ((QrObject) history.get(0)).getQrType());
        assertEquals(1, stored(base, OPERATION.BOOKMARK).size());

        // Tapping a row's swipe layout opens the kind's screen in history mode, with the add_event
        // action as its button.
        item(list, 0).findViewById(R.id.layout_swipe).performClick();
        Activity screen = follow(base);
        assertTrue(screen instanceof CreateCalendarQrCode);
        assertTrue(screen.getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false));
        assertEquals(ical.getOrganizer(), shown(screen, R.id.edit_organizer));
        assertEquals(screen.getString(R.string.add_event), shown(screen, R.id.txt_generate_qr));
    }

    @Test
    public void historyScreensReplayEveryKindWithStoredValues() throws Exception {
        BaseActivity base = open(BaseActivity.class, new Intent());
        ScanFragment scanner = scanTab(base);
        Map<BOOKMARK, QrObject> samples = samples();
        // Scans every kind in map order, which builds the history list in that same order. Each
        // scan must start the kind's screen, and taking it here keeps the started-activity queue
        // empty.
        for (BOOKMARK kind : samples.keySet()) {
            scan(scanner, payload(kind, samples.get(kind)));
            assertEquals(kind.name(), screenOf(kind).getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        }
        click(base, R.id.layout_history);
        View list = base.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).getView();

        // Row i holds kinds.get(i) because the rows follow the scan order.
        List<BOOKMARK> kinds = new ArrayList<>(samples.keySet());
        for (int i = 0; i < kinds.size(); i++) {
            BOOKMARK kind = kinds.get(i);
            QrObject o = samples.get(kind);
            item(list, i).findViewById(R.id.layout_swipe).performClick();
            Activity screen = follow(base);
            assertEquals(kind.name(), screenOf(kind), screen.getClass());
            // The action button's text comes from Utility.getButtonText for the kind. Clicking it
            // starts the action intent, which is null for WIFI because that kind joins the network
            // itself.
            assertEquals(kind.name(), Utility.getButtonText(screen, kind.name()), shown(screen, R.id.txt_generate_qr));
            click(screen, R.id.txt_generate_qr);
            Intent sent = shadowOf(screen).getNextStartedActivity();
            switch (kind) {
                case VCARD:
                case MECARD:
                    // Both contact kinds insert a raw contact with name, phone, email and postal
                    // extras. VCARD adds company, job title, notes, and the website as data1 of
                    // the first DATA row.
                    assertEquals(Insert.ACTION, sent.getAction());
                    assertEquals(RawContacts.CONTENT_TYPE, sent.getType());
                    assertEquals(o.getName(), sent.getStringExtra(Insert.NAME));
                    assertEquals(o.getPhone(), sent.getStringExtra(Insert.PHONE));
                    assertEquals(o.getEmail(), sent.getStringExtra(Insert.EMAIL));
                    assertEquals(o.getAddress(), sent.getStringExtra(Insert.POSTAL));
                    if (kind == BOOKMARK.VCARD) {
                        assertEquals(o.getCompany(), sent.getStringExtra(Insert.COMPANY));
                        assertEquals(o.getTitle(), sent.getStringExtra(Insert.JOB_TITLE));
                        assertEquals(o.getNote(), sent.getStringExtra(Insert.NOTES));
                        ArrayList<ContentValues> data = sent.getParcelableArrayListExtra(Insert.DATA);
                        assertEquals(o.getWebsite(), data.get(0).getAsString("data1"));
                    }
                    break;
                case URL:
                case BOOKMARK:
                case YOUTUBE:
                case GOOGLEPLAY:
                case GEOINFO:
                    // The expected uri per viewing kind: a YouTube watch link, a market details
                    // link, a geo uri with the title as query, or the plain website.
                    String page = kind == BOOKMARK.YOUTUBE ? "https://www.youtube.com/watch?v=" + o.getVideoId()
                            : kind == BOOKMARK.GOOGLEPLAY ? "market://details?id=" + o.getPlayStoreLink()
                            : kind == BOOKMARK.GEOINFO ? "geo:" + o.getCoordinates() + "?q=" + o.getTitle() : o.getWebsite();
                    assertEquals(Intent.ACTION_VIEW, sent.getAction());
                    // Both sides are decoded before comparing, so the way characters such as the
                    // website's %20 are escaped does not matter, only what they decode to.
                    assertEquals(Uri.decode(page), Uri.decode(sent.getDataString()));
                    break;
                case EMAIL:
                    // Splits the mailto uri at ?subject=, leaving the address part and the encoded
                    // subject, which must decode to the stored title.
                    String[] mail = sent.getDataString().split("\\?subject=");
                    assertEquals(Intent.ACTION_SENDTO, sent.getAction());
                    assertEquals("mailto:" + o.getEmail(), mail[0]);
                    assertEquals(o.getTitle(), Uri.decode(mail[1]));
                    break;
                case TELEPHONE:
                    assertEquals(Intent.ACTION_DIAL, sent.getAction());
                    assertEquals("tel:" + o.getPhone(), sent.getDataString());
                    break;
                case SMS:
                    assertEquals(Intent.ACTION_SENDTO, sent.getAction());
                    assertEquals("smsto:" + o.getPhone(), sent.getDataString());
                    assertEquals(o.getTitle(), sent.getStringExtra("sms_body"));
                    break;
                case ICAL:
                    assertEquals(Intent.ACTION_INSERT, sent.getAction());
                    assertEquals(CalendarContract.Events.CONTENT_URI, sent.getData());
                    // The event spans the sample's date from start to end time, as millis in the
                    // default zone.
                    assertEquals(millis(2026, 8, 1, 9, 30), sent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
                    assertEquals(millis(2026, 8, 1, 17, 30), sent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
                    assertEquals(o.getSummary(), sent.getStringExtra(CalendarContract.Events.TITLE));
                    assertEquals(o.getEmail(), sent.getStringExtra(CalendarContract.Events.ORGANIZER));
                    break;
                case WIFI:
                    // WIFI starts no intent. The network is added with quoted SSID and key, marked
                    // hidden, and enabled with the shadow's recorded flag set to true.
                    assertNull(sent);
                    WifiManager wifi = (WifiManager) base.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    assertTrue(wifi.isWifiEnabled());
                    WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
                    assertEquals("\"" + o.getUsername() + "\"", network.SSID);
                    assertEquals("\"" + o.getPassword() + "\"", network.preSharedKey);
                    assertTrue(network.hiddenSSID);
                    assertEquals(network.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
                    assertTrue(shadowOf(wifi).getLastEnabledNetwork().second);
                    break;
                case GIROCODE:
                    // GIROCODE copies the bank_share_it text, filled from seven fields in this
                    // order, to the clipboard. It also starts a chooser wrapping a send intent
                    // with that same text.
                    String details = screen.getString(R.string.bank_share_it, o.getName(), o.getBankName(), o.getBranchName(),
                            o.getBranchCode(), o.getAccountTitle(), o.getAccountNo(), o.getIbanNo());
                    assertEquals(details, clipboard(screen));
                    Intent share = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                    assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                    assertEquals(Intent.ACTION_SEND, share.getAction());
                    assertEquals(details, share.getStringExtra(Intent.EXTRA_TEXT));
                    break;
                default:
                    // Any sampled kind without its own case fails here, so adding a kind to
                    // samples() needs a case.
                    throw new AssertionError(kind);
            }
        }

        // A WEP network joins with its key as WEP key, and one with no password joins open.
        WifiManager wifi = (WifiManager) base.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The WEP key is k3y12. The empty key is sent as nopass.
        for (String key : new String[]{"k3y12", ""}) {
            QrObject o = samples.get(BOOKMARK.WIFI).setAuthentication(key.isEmpty() ? "nopass" : "WEP").setPassword(key);
            // Opens the WIFI screen directly with the extras a history row would pass, carrying
            // the changed authentication and password.
            Activity screen = open(CreateWifiQrCode.class, new Intent().putExtra(Constant.IntentKey.QR_TYPE, BOOKMARK.WIFI.name())
                    .putExtra(Constant.IntentKey.QR_OBJECT, o).putExtra(Constant.IntentKey.IS_NEW, true).putExtra(Constant.IntentKey.IS_HISTORY, true));
            click(screen, R.id.txt_generate_qr);
            // Earlier joins left other configured networks, so the one just joined is found by the
            // last enabled network id.
            int id = shadowOf(wifi).getLastEnabledNetwork().first;
            WifiConfiguration network = wifi.getConfiguredNetworks().stream().filter(n -> n.networkId == id).findFirst().get();
            // Neither case sets a pre-shared key. WEP puts the quoted key in slot 0 and nopass
            // leaves it null, and both use key management NONE.
            assertNull(network.preSharedKey);
            assertEquals(key.isEmpty() ? null : "\"" + key + "\"", network.wepKeys[0]);
            assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        }
    }

    @Test
    public void everyKindPayloadIsDetectedAndParsedBack() {
        // Round trip for every kind: the built payload must be detected as its kind and parse back
        // to the sample's fields. The payload text is the failure message.
        for (Map.Entry<BOOKMARK, QrObject> e : samples().entrySet()) {
            String text = payload(e.getKey(), e.getValue());
            String kind = Utility.detectQrCodeType(text);
            assertEquals(text, e.getKey().name(), kind);
            assertEquals(text, fields(e.getValue()), fields(Utility.parsingQrResult(kind, text)));
        }
    }

    @Test
    public void payloadsFromOtherMakersKeepTheirValues() {
        // Payloads written by other code. One is a vCard 3.0 with CRLF and typed properties, and
        // one is a WIFI string with an escaped semicolon that must come back as a literal. There
        // is also a short YouTube link, and a Play link whose extra hl parameter must not end up
        // in the package name.
        String[][] cases = {
                {"BEGIN:VCARD\r\nVERSION:3.0\r\nN:Doe;Jo;;;\r\nFN:Jo Doe\r\nTEL;TYPE=CELL:+49 170 1\r\nEMAIL;TYPE=INTERNET:jo@x.de\r\nEND:VCARD",
                        "VCARD", "name='Jo Doe'", "phone='+49 170 1'", "email='jo@x.de'"},
                {"WIFI:S:Home;T:WEP;P:se\\;cret;;", "WIFI", "username='Home'", "password='se;cret'", "authentication='WEP'", "isHidden='false'"},
                {"https://youtu.be/xyz-987_ABC", "YOUTUBE", "videoId='xyz-987_ABC'"},
                {"https://play.google.com/store/apps/details?id=com.x.y&hl=de", "GOOGLEPLAY", "playStoreLink='com.x.y'"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], Utility.detectQrCodeType(c[0]));
            // Only the listed name='value' pairs are checked as substrings, since the other fields
            // of a foreign payload may be parsed in any way.
            String parsed = Utility.parsingQrResult(c[1], c[0]).toString();
            for (int i = 2; i < c.length; i++) assertTrue(parsed + " lacks " + c[i], parsed.contains(c[i]));
        }
    }

    @Test
    public void plainTextIsNoKindAndParsesToNull() {
        // Texts that only resemble a kind count as plain text: empty, a web address without
        // scheme, a bare tel: prefix, an unnumbered geo, free SMS wording, and WIFI without
        // fields.
        for (String text : new String[]{"Hello, world: just text; nothing", "", "www.example.com", "tel:", "geo:here", "SMS to 123", "WIFI"}) {
            assertEquals(text, BOOKMARK.TEXT.name(), Utility.detectQrCodeType(text));
            // Parsing plain text as TEXT yields null rather than an object.
            assertNull(text, Utility.parsingQrResult(BOOKMARK.TEXT.name(), text));
        }
    }
}
