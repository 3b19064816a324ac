/*
 * Static helpers used across the screens. Scanning runs from scanQRImage (picture to text) through
 * detectQrCodeType (text to a BOOKMARK name, trying formats in DETECTION_ORDER) to parsingQrResult
 * (text to a history QrObject). The schema getters go the other way, from a QrObject to a qrgen
 * scheme whose payload can be generated again, and the action methods replay a stored code as an
 * intent. Picture files are named by the QrObject's qrCode plus ".jpg", in internal files and in
 * the external Pictures folder used for sharing. Dates and times are kept as yyyyMMdd and HHmmss
 * stamps and shown as text; convertTimeIntoDate and convertDateTimeIntoStamp convert between the
 * two.
 */
package com.solratec.qrcode4u.Utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ConstantUtil.Constant.BOOKMARK;
import com.solratec.qrcode4u.InterfaceUtil.DateAndTime;
import com.solratec.qrcode4u.MyApplication;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.ObjectUtil.QrTypeObject;
import com.solratec.qrcode4u.R;

import net.glxn.qrgen.core.scheme.Bookmark;
import net.glxn.qrgen.core.scheme.EMail;
import net.glxn.qrgen.core.scheme.GeoInfo;
import net.glxn.qrgen.core.scheme.Girocode;
import net.glxn.qrgen.core.scheme.GooglePlay;
import net.glxn.qrgen.core.scheme.ICal;
import net.glxn.qrgen.core.scheme.MeCard;
import net.glxn.qrgen.core.scheme.SMS;
import net.glxn.qrgen.core.scheme.Schema;
import net.glxn.qrgen.core.scheme.Telephone;
import net.glxn.qrgen.core.scheme.Url;
import net.glxn.qrgen.core.scheme.VCard;
import net.glxn.qrgen.core.scheme.Wifi;
import net.glxn.qrgen.core.scheme.YouTube;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens: resources, QR payloads, pictures, dates and the actions a
 * scanned code replays.
 */
public class Utility {

    /**
     * The stamp formats are what storage and the calendar read: getEvent joins date, "T" and time,
     * and getMillis parses DATE_STAMP plus TIME_STAMP. The text formats are what the pickers show;
     * for example, the time stamp 143000 reads as 02:30 PM in an English locale.
     */
    private static final String DATE_TEXT = "dd MMM yyyy", DATE_STAMP = "yyyyMMdd", TIME_TEXT = "hh:mm a", TIME_STAMP = "HHmmss";
    /**
     * Scan detection tries the formats in this order; the plain web address comes last because
     * YouTube and Google Play links are web addresses too.
     */
    private static final List<BOOKMARK> DETECTION_ORDER = Arrays.asList(BOOKMARK.VCARD, BOOKMARK.MECARD, BOOKMARK.ICAL,
            BOOKMARK.WIFI, BOOKMARK.GIROCODE, BOOKMARK.BOOKMARK, BOOKMARK.EMAIL, BOOKMARK.SMS, BOOKMARK.TELEPHONE,
            BOOKMARK.GEOINFO, BOOKMARK.YOUTUBE, BOOKMARK.GOOGLEPLAY, BOOKMARK.URL);

    //region Basic Method
    public static void Logger(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void Toaster(Context context, String msg, int length) {
        Toast.makeText(context, msg, length).show();
    }

    public static String getStringFromRes(Context context, int id) {
        return context.getString(id);
    }

    public static int getColourFromRes(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static String capitalize(String text) {
        // Null, empty and blank text come back unchanged, so substring never runs on an empty
        // string; otherwise only the first letter changes, e.g. "url" gives "Url".
        return isEmptyString(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static boolean isEmptyString(String text) {
        // Text of only whitespace counts as empty: "  " gives true.
        return text == null || text.trim().isEmpty();
    }

    public static String getCurrentTime() {
        // Milliseconds since the epoch as decimal text; parsingQrResult appends it to the kind
        // name to build a record's qrCode.
        return String.valueOf(System.currentTimeMillis());
    }
    //endregion

    //region Kinds
    /**
     * The tiles of the add dialog: true gives the first page, false the second. Titles spell the
     * BOOKMARK names that QrCodeBottomSheet matches.
     */
    public static ArrayList<QrTypeObject> getSheet(boolean isFirst) {
        ArrayList<QrTypeObject> sheet = new ArrayList<>();
        // getQrCodeTypeIcons builds a fresh EnumMap on each call, so adding the two sheet-only
        // kinds LOCATION and BANK, with the geoinfo and girocode drawables, leaves other callers'
        // maps alone.
        Map<BOOKMARK, Integer> icons = getQrCodeTypeIcons();
        icons.put(BOOKMARK.LOCATION, R.drawable.ic_geoinfo);
        icons.put(BOOKMARK.BANK, R.drawable.ic_girocode);
        // The first page gets eight tiles and the second five; GEOINFO, GIROCODE and TEXT get no
        // tile.
        List<BOOKMARK> kinds = isFirst
                ? Arrays.asList(BOOKMARK.VCARD, BOOKMARK.MECARD, BOOKMARK.URL, BOOKMARK.EMAIL, BOOKMARK.TELEPHONE, BOOKMARK.SMS, BOOKMARK.WIFI, BOOKMARK.ICAL)
                : Arrays.asList(BOOKMARK.YOUTUBE, BOOKMARK.BOOKMARK, BOOKMARK.LOCATION, BOOKMARK.GOOGLEPLAY, BOOKMARK.BANK);
        for (BOOKMARK kind : kinds) {
            sheet.add(new QrTypeObject(kind.name(), icons.get(kind)));
        }
        return sheet;
    }

    /**
     * Covers the thirteen kinds from VCARD to GIROCODE; get returns null for TEXT, LOCATION and
     * BANK.
     */
    public static Map<BOOKMARK, Integer> getQrCodeTypeIcons() {
        Map<BOOKMARK, Integer> icons = new EnumMap<>(BOOKMARK.class);
        icons.put(BOOKMARK.VCARD, R.drawable.ic_vcard);
        icons.put(BOOKMARK.MECARD, R.drawable.ic_mecard);
        icons.put(BOOKMARK.URL, R.drawable.ic_url);
        icons.put(BOOKMARK.EMAIL, R.drawable.ic_email);
        icons.put(BOOKMARK.TELEPHONE, R.drawable.ic_telephone);
        icons.put(BOOKMARK.YOUTUBE, R.drawable.ic_youtube);
        icons.put(BOOKMARK.SMS, R.drawable.ic_sms);
        icons.put(BOOKMARK.WIFI, R.drawable.ic_wifi);
        icons.put(BOOKMARK.ICAL, R.drawable.ic_ical);
        icons.put(BOOKMARK.BOOKMARK, R.drawable.ic_bookmark);
        icons.put(BOOKMARK.GEOINFO, R.drawable.ic_geoinfo);
        icons.put(BOOKMARK.GOOGLEPLAY, R.drawable.ic_googleplay);
        icons.put(BOOKMARK.GIROCODE, R.drawable.ic_girocode);
        return icons;
    }

    /**
     * Rows of the Wi-Fi authentication spinner; row 0 is the prompt, the others are the values of
     * the payload's T field.
     */
    public static ArrayList<QrObject> getAuthentication() {
        // Reads the prompt through MyApplication.getInstance(), so the Application's onCreate must
        // have run first; "WPA" and "WEP" are the texts connectToNetwork compares.
        return new ArrayList<>(Arrays.asList(new QrObject(getStringFromRes(MyApplication.getInstance(), R.string.select_authentication)),
                new QrObject("WPA"), new QrObject("WEP")));
    }

    public static String getButtonText(Context context, String type) {
        // valueOf is case-sensitive and throws IllegalArgumentException on an unknown name; URL,
        // BOOKMARK, TEXT, LOCATION and BANK all fall through to open_link.
        BOOKMARK kind = BOOKMARK.valueOf(type);
        int text = kind == BOOKMARK.EMAIL ? R.string.send_email
                : kind == BOOKMARK.TELEPHONE ? R.string.call
                : kind == BOOKMARK.SMS ? R.string.send_sms
                : kind == BOOKMARK.YOUTUBE ? R.string.watch_video
                : kind == BOOKMARK.GOOGLEPLAY ? R.string.open_store
                : kind == BOOKMARK.GEOINFO ? R.string.show_map
                : kind == BOOKMARK.VCARD || kind == BOOKMARK.MECARD ? R.string.add_contact
                : kind == BOOKMARK.ICAL ? R.string.add_event
                : kind == BOOKMARK.WIFI ? R.string.connect
                : kind == BOOKMARK.GIROCODE ? R.string.copy_share
                : R.string.open_link;
        return getStringFromRes(context, text);
    }
    //endregion

    //region Schema Method
    public static VCard getVCard(QrObject qrObject) {
        // Each getter copies into a fresh qrgen scheme only the QrObject fields that scheme
        // carries. parsingQrResult maps the same pairs back, so a field added on one side needs
        // the other too.
        return new VCard().setName(qrObject.getName()).setCompany(qrObject.getCompany()).setTitle(qrObject.getTitle())
                .setPhoneNumber(qrObject.getPhone()).setEmail(qrObject.getEmail()).setAddress(qrObject.getAddress())
                .setWebsite(qrObject.getWebsite()).setNote(qrObject.getNote());
    }

    public static MeCard getMeCard(QrObject qrObject) {
        return new MeCard().setName(qrObject.getName()).setPhoneNumber(qrObject.getPhone()).setEmail(qrObject.getEmail())
                .setAddress(qrObject.getAddress());
    }

    public static Wifi getWifi(QrObject qrObject) {
        // The username is the SSID and the password the pre-shared key; authentication is the
        // spinner text, WPA or WEP.
        return new Wifi().setAuthentication(qrObject.getAuthentication()).setSsid(qrObject.getUsername())
                .setPsk(qrObject.getPassword()).setHidden(qrObject.getIsHidden());
    }

    /**
     * The event starts and ends on the stored date, at the stored start and end times.
     */
    public static ICal getEvent(QrObject qrObject) {
        // parsingQrResult splits these values on "T" to get the date and the times back.
        return new ICal().setSummary(qrObject.getSummary()).setOrganizer(qrObject.getOrganizer()).setEmail(qrObject.getEmail())
                .setStart(qrObject.getDate() + "T" + qrObject.getStartTime()).setEnd(qrObject.getDate() + "T" + qrObject.getEndTime());
    }

    public static Girocode getBank(QrObject qrObject) {
        // The account number travels as the reference and the account title as the text;
        // parsingQrResult reads them back from the same Girocode fields.
        return new Girocode().setBic(qrObject.getBranchCode()).setName(qrObject.getName()).setIban(qrObject.getIbanNo())
                .setReference(qrObject.getAccountNo()).setText(qrObject.getAccountTitle()).setBankName(qrObject.getBankName())
                .setBranchName(qrObject.getBranchName());
    }

    public static EMail getEmail(QrObject qrObject) {
        // The QrObject title becomes the mail subject, as it becomes the message subject in
        // getSms.
        return new EMail().setEmail(qrObject.getEmail()).setSubject(qrObject.getTitle());
    }

    public static SMS getSms(QrObject qrObject) {
        return new SMS().setNumber(qrObject.getPhone()).setSubject(qrObject.getTitle());
    }

    public static Telephone getPhone(QrObject qrObject) {
        return new Telephone().setTelephone(qrObject.getPhone());
    }

    public static Url getUrl(QrObject qrObject) {
        return new Url().setUrl(qrObject.getWebsite());
    }

    public static GeoInfo getLocation(QrObject qrObject) {
        // The title travels as the place name.
        return new GeoInfo().setPoints(qrObject.getCoordinates()).setName(qrObject.getTitle());
    }

    public static YouTube getYoutube(QrObject qrObject) {
        return new YouTube().setVideoId(qrObject.getVideoId());
    }

    public static Bookmark getBookmark(QrObject qrObject) {
        return new Bookmark().setTitle(qrObject.getTitle()).setUrl(qrObject.getWebsite());
    }

    public static GooglePlay getGooglePlay(QrObject qrObject) {
        // The stored play-store value is passed as the app package; parsingQrResult stores
        // getAppPackage() back in the same field.
        return new GooglePlay().setAppPackage(qrObject.getPlayStoreLink());
    }
    //endregion

    //region Scan Method
    /**
     * Reads the QR code in a picture; a picture without one, or no picture, gives an empty text.
     * A picture that the detector misreads is read once more as a clean, unrotated code, as saved
     * codes and screenshots are.
     */
    public static String scanQRImage(Bitmap bitmap) {
        if (bitmap == null) return "";
        // One ARGB int per pixel, so a 1000 x 1000 picture needs a million ints, about 4 MB, for
        // this buffer.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Built once and used by both decode passes.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        Map<DecodeHintType, Object> pure = new EnumMap<>(DecodeHintType.class);
        pure.put(DecodeHintType.PURE_BARCODE, true);
        // A null hint map first gives the default search. The loop returns on the first success,
        // so the PURE_BARCODE pass runs only after the default pass throws.
        for (Map<DecodeHintType, Object> hints : Arrays.asList(null, pure)) {
            try {
                return new QRCodeReader().decode(image, hints).getText();
            } catch (ReaderException e) {
                // ReaderException covers not-found, checksum and format failures; each is logged
                // and the next pass is tried.
                Logger("Scan Image", e.toString());
            }
        }
        return "";
    }

    /**
     * The BOOKMARK name of the first format that reads the text, or TEXT when none does.
     */
    public static String detectQrCodeType(String text) {
        for (BOOKMARK kind : DETECTION_ORDER) {
            try {
                // Each try gets a fresh schema, since parseSchema fills the object. A mismatch
                // shows up as IllegalArgumentException, while any other exception leaves this
                // method. newSchema has a case for every kind in DETECTION_ORDER, so it never
                // returns null here.
                newSchema(kind).parseSchema(text);
                return kind.name();
            } catch (IllegalArgumentException e) {
                // Not this format; try the next one.
            }
        }
        return BOOKMARK.TEXT.name();
    }

    /**
     * A history record of the scanned text, or null for plain text. Every column the kind's insert
     * writes gets a value; a kind whose payload holds no title takes its own name as title.
     */
    public static QrObject parsingQrResult(String type, String text) {
        // Expects an exact BOOKMARK name such as detectQrCodeType returns; a lowercase or unknown
        // name throws.
        BOOKMARK kind = BOOKMARK.valueOf(type);
        Schema schema = newSchema(kind);
        // TEXT, LOCATION and BANK have no schema.
        if (schema == null) return null;
        // The text must parse as the given kind; if it does not, parseSchema's
        // IllegalArgumentException reaches the caller.
        schema.parseSchema(text);
        // Defaults for every kind. qrCode is the kind name, an underscore and the current
        // milliseconds. The title is the name in lower case with a capital first letter, e.g.
        // GOOGLEPLAY gives Googleplay. The branches below overwrite the title for VCard, Bookmark,
        // EMail, SMS and GeoInfo.
        QrObject qrObject = new QrObject().setQrType(kind.name()).setType(Constant.OPERATION.HISTORY.name())
                .setQrCode(kind.name() + "_" + getCurrentTime()).setTitle(capitalize(kind.name().toLowerCase()));
        if (schema instanceof VCard) {
            VCard vCard = (VCard) schema;
            qrObject.setName(vCard.getName()).setCompany(vCard.getCompany()).setTitle(vCard.getTitle()).setPhone(vCard.getPhoneNumber())
                    .setEmail(vCard.getEmail()).setAddress(vCard.getAddress()).setWebsite(vCard.getWebsite()).setNote(vCard.getNote());
        } else if (schema instanceof MeCard) {
            MeCard meCard = (MeCard) schema;
            qrObject.setName(meCard.getName()).setPhone(meCard.getPhoneNumber()).setEmail(meCard.getEmail()).setAddress(meCard.getAddress());
        } else if (schema instanceof ICal) {
            ICal iCal = (ICal) schema;
            // A value of the form date, "T", time splits into two parts. A value without "T" gives
            // a single part, which then serves as both date and time.
            String[] start = iCal.getStart().split("T"), end = iCal.getEnd().split("T");
            qrObject.setSummary(iCal.getSummary()).setOrganizer(iCal.getOrganizer()).setEmail(iCal.getEmail()).setDate(start[0])
                    .setStartTime(start[start.length - 1]).setEndTime(end[end.length - 1]);
        } else if (schema instanceof Wifi) {
            Wifi wifi = (Wifi) schema;
            qrObject.setUsername(wifi.getSsid()).setPassword(wifi.getPsk()).setAuthentication(wifi.getAuthentication()).setIsHidden(wifi.getHidden());
        } else if (schema instanceof Girocode) {
            Girocode girocode = (Girocode) schema;
            qrObject.setName(girocode.getName()).setBankName(girocode.getBankName()).setBranchName(girocode.getBranchName())
                    .setBranchCode(girocode.getBic()).setIbanNo(girocode.getIban()).setAccountNo(girocode.getReference()).setAccountTitle(girocode.getText());
        } else if (schema instanceof Bookmark) {
            qrObject.setTitle(((Bookmark) schema).getTitle()).setWebsite(((Bookmark) schema).getUrl());
        } else if (schema instanceof EMail) {
            qrObject.setTitle(((EMail) schema).getSubject()).setEmail(((EMail) schema).getEmail());
        } else if (schema instanceof SMS) {
            qrObject.setTitle(((SMS) schema).getSubject()).setPhone(((SMS) schema).getNumber());
        } else if (schema instanceof Telephone) {
            qrObject.setPhone(((Telephone) schema).getTelephone());
        } else if (schema instanceof GeoInfo) {
            qrObject.setTitle(((GeoInfo) schema).getName()).setCoordinates(((GeoInfo) schema).getPoints());
        } else if (schema instanceof YouTube) {
            qrObject.setVideoId(((YouTube) schema).getVideoId());
        } else if (schema instanceof GooglePlay) {
            qrObject.setPlayStoreLink(((GooglePlay) schema).getAppPackage());
        } else {
            // Only Url reaches this branch: every other non-null schema newSchema can return is
            // matched above.
            qrObject.setWebsite(((Url) schema).getUrl());
        }
        return qrObject;
    }

    private static Schema newSchema(BOOKMARK kind) {
        // Returns a new object on each call because parsing fills it; kinds without a case (TEXT,
        // LOCATION, BANK) give null.
        switch (kind) {
            case VCARD: return new VCard();
            case MECARD: return new MeCard();
            case ICAL: return new ICal();
            case WIFI: return new Wifi();
            case GIROCODE: return new Girocode();
            case BOOKMARK: return new Bookmark();
            case EMAIL: return new EMail();
            case SMS: return new SMS();
            case TELEPHONE: return new Telephone();
            case GEOINFO: return new GeoInfo();
            case YOUTUBE: return new YouTube();
            case GOOGLEPLAY: return new GooglePlay();
            case URL: return new Url();
            default: return null;
        }
    }
    //endregion

    //region Picture Method
    public static void saveQrCode(Context context, Bitmap bitmap, String name) {
        // Writes the picture as name plus ".jpg" in the app's files folder at JPEG quality 100;
        // getQRPicture finds it again only if name is the record's qrCode. A write failure is
        // printed and not reported to the caller.
        try (OutputStream outputStream = new FileOutputStream(new File(context.getFilesDir(), name + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File getQRPicture(Context context, QrObject qrObject) {
        return new File(context.getFilesDir(), qrObject.getQrCode() + ".jpg");
    }

    public static void deleteInternalQrPicture(Context context, QrObject qrObject) {
        // File.delete returns false when the file is missing; the result is ignored, so a second
        // delete only returns false.
        getQRPicture(context, qrObject).delete();
    }

    public static String getExternalFilePath(Context context, QrObject qrObject) {
        // Uses the app's own external Pictures folder, with the same qrCode plus ".jpg" name as
        // the internal copy.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), qrObject.getQrCode() + ".jpg").getAbsolutePath();
    }

    public static boolean isQrExist(String path) {
        return new File(path).exists();
    }

    public static void saveFileIntoExternalStorage(Context context, String from, String to) {
        // Creates the target folder first, because FileOutputStream fails with
        // FileNotFoundException when the folder is missing.
        new File(to).getParentFile().mkdirs();
        try (InputStream inputStream = new FileInputStream(from); OutputStream outputStream = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read; (read = inputStream.read(buffer)) > 0; ) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failure partway through leaves a partial target file and is only printed.
            e.printStackTrace();
        }
    }

    public static void shareQr(Context context, String path) {
        // The authority must match the FileProvider declared for this package, and the file must
        // lie under a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the chosen app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, getStringFromRes(context, R.string.share_via)));
    }
    //endregion

    //region Date Method
    /**
     * A stored stamp as the pickers show it: (true,false) turns yyyyMMdd into a date, (false,true)
     * HHmmss into a time. convertDateTimeIntoStamp reverses it.
     */
    public static String convertTimeIntoDate(boolean isDate, boolean isTime, String stamp) {
        // isDate picks the formats, e.g. isDate false with 143000 gives 02:30 PM in an English
        // locale; a stamp that does not parse comes back unchanged.
        return reformat(stamp, isDate ? DATE_STAMP : TIME_STAMP, isDate ? DATE_TEXT : TIME_TEXT);
    }

    public static String convertDateTimeIntoStamp(boolean isDate, boolean isTime, String text) {
        // Parsing uses the default locale, so the text must carry that locale's month names and
        // AM/PM marker, e.g. 02:30 PM gives 143000.
        return reformat(text, isDate ? DATE_TEXT : TIME_TEXT, isDate ? DATE_STAMP : TIME_STAMP);
    }

    /**
     * A text that does not fit the format is returned as it is.
     */
    private static String reformat(String text, String from, String to) {
        try {
            // A new SimpleDateFormat is made on each call, since its instances are not
            // thread-safe; a null text is caught as NullPointerException and returned as null.
            return new SimpleDateFormat(to, Locale.getDefault()).format(new SimpleDateFormat(from, Locale.getDefault()).parse(text));
        } catch (ParseException | NullPointerException e) {
            return text;
        }
    }

    public static void showDatePicker(Context context, DateAndTime dateAndTime, FragmentManager fragmentManager) {
        // The outer class sets the callback on the nested class's private field directly.
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.dateAndTime = dateAndTime;
        fragment.show(fragmentManager, DatePickerFragment.class.getSimpleName());
    }

    /**
     * Takes the framework android.app.FragmentManager, unlike showDatePicker's support one,
     * because TimePickerFragment extends the framework DialogFragment.
     */
    public static void showTimePiker(Context context, DateAndTime dateAndTime, android.app.FragmentManager fragmentManager, boolean isEndTime) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.dateAndTime = dateAndTime;
        fragment.isEndTime = isEndTime;
        fragment.show(fragmentManager, TimePickerFragment.class.getSimpleName());
    }

    /**
     * Reports the picked date as DATE_TEXT through onGetDate.
     */
    public static class DatePickerFragment extends android.support.v4.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        private DateAndTime dateAndTime;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            // Opens on today's date.
            return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            // The picker's month is zero-based like Calendar's, so it passes straight through;
            // only the date part is formatted.
            calendar.set(year, month, dayOfMonth);
            dateAndTime.onGetDate(new SimpleDateFormat(DATE_TEXT, Locale.getDefault()).format(calendar.getTime()));
        }
    }

    /**
     * Reports the picked time as TIME_TEXT through onGetTime, with the end-time flag it was opened
     * with.
     */
    public static class TimePickerFragment extends android.app.DialogFragment implements TimePickerDialog.OnTimeSetListener {
        private DateAndTime dateAndTime;
        private boolean isEndTime;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            // false asks for a 12-hour dial, matching TIME_TEXT's hh:mm a.
            return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            // HOUR_OF_DAY takes the picker's 0-23 hour; formatting with hh:mm a turns 14 and 30
            // into 02:30 PM in an English locale.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            dateAndTime.onGetTime(new SimpleDateFormat(TIME_TEXT, Locale.getDefault()).format(calendar.getTime()), isEndTime);
        }
    }
    //endregion

    //region Action Method
    /**
     * Replays a history code of the universal screen's kinds: opens the link, page, video, store
     * page or map, dials, or composes the mail or message.
     */
    public static void performOperationForUniversal(Context context, QrObject qrObject, String qrType) {
        // Upper-casing lets "email" match EMAIL; an unknown name throws IllegalArgumentException.
        BOOKMARK kind = BOOKMARK.valueOf(qrType.toUpperCase());
        Intent intent;
        if (kind == BOOKMARK.EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(getEmail(qrObject).generateString()));
        } else if (kind == BOOKMARK.TELEPHONE) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getPhone(qrObject).generateString()));
        } else if (kind == BOOKMARK.SMS) {
            // The message is built by hand as an smsto: URI for the phone, with the title as
            // sms_body, rather than from the SMS scheme string.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + qrObject.getPhone())).putExtra("sms_body", qrObject.getTitle());
        } else if (kind == BOOKMARK.YOUTUBE) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getYoutube(qrObject).generateString()));
        } else if (kind == BOOKMARK.GOOGLEPLAY) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getGooglePlay(qrObject).generateString()));
        } else if (kind == BOOKMARK.GEOINFO) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getLocation(qrObject).generateString()));
        } else {
            // URL, BOOKMARK and every other kind open the website; a null website makes Uri.parse
            // throw.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qrObject.getWebsite()));
        }
        // ActivityNotFoundException is not caught here and reaches the caller when no app handles
        // the intent.
        context.startActivity(intent);
    }

    public static void addContact(Context context, QrObject qrObject) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, qrObject.getName())
                .putExtra(ContactsContract.Intents.Insert.COMPANY, qrObject.getCompany())
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, qrObject.getTitle())
                .putExtra(ContactsContract.Intents.Insert.PHONE, qrObject.getPhone())
                .putExtra(ContactsContract.Intents.Insert.EMAIL, qrObject.getEmail())
                .putExtra(ContactsContract.Intents.Insert.POSTAL, qrObject.getAddress())
                .putExtra(ContactsContract.Intents.Insert.NOTES, qrObject.getNote());
        // The website goes as a Data row with the Website MIME type, and only when it is not
        // blank.
        if (!isEmptyString(qrObject.getWebsite())) {
            ContentValues website = new ContentValues();
            website.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
            website.put(ContactsContract.CommonDataKinds.Website.URL, qrObject.getWebsite());
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, new ArrayList<>(Arrays.asList(website)));
        }
        context.startActivity(intent);
    }

    public static void addMeCard(Context context, QrObject qrObject) {
        // Uses the same insert; for a MeCard record, parsingQrResult leaves company, title,
        // website and note unset.
        addContact(context, qrObject);
    }

    public static void addEvent(Context context, QrObject qrObject) {
        // Begin and end come from the date joined with the start or end time; the summary becomes
        // the event title, the organizer the description and the email the organizer field.
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, getMillis(qrObject.getDate() + qrObject.getStartTime()))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, getMillis(qrObject.getDate() + qrObject.getEndTime()))
                .putExtra(CalendarContract.Events.TITLE, qrObject.getSummary())
                .putExtra(CalendarContract.Events.DESCRIPTION, qrObject.getOrganizer())
                .putExtra(CalendarContract.Events.ORGANIZER, qrObject.getEmail());
        context.startActivity(intent);
    }

    private static long getMillis(String stamp) {
        try {
            // Parses the joined stamp as yyyyMMddHHmmss; text that does not parse, including
            // "nullnull" from two missing values, gives the current time.
            return new SimpleDateFormat(DATE_STAMP + TIME_STAMP, Locale.getDefault()).parse(stamp).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Adds the network with its own authentication (WEP, WPA, or open when there is no password)
     * and hidden flag, and switches to it.
     */
    public static void connectToNetwork(Context context, String ssid, String password, String authentication, String isHidden) {
        WifiConfiguration configuration = new WifiConfiguration();
        // The quotes mark the SSID and keys as text, which WifiConfiguration expects; without them
        // the values are read as hex.
        configuration.SSID = "\"" + ssid + "\"";
        // parseBoolean gives true only for "true" in any case; null or any other text means not
        // hidden.
        configuration.hiddenSSID = Boolean.parseBoolean(isHidden);
        // WEP is checked before the empty-password case, so a WEP network with no password still
        // gets an empty WEP key.
        if ("WEP".equalsIgnoreCase(authentication)) {
            configuration.wepKeys[0] = "\"" + password + "\"";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (isEmptyString(password)) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Any other authentication with a password is set up with a pre-shared key.
            configuration.preSharedKey = "\"" + password + "\"";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        // addNetwork returns -1 when the system rejects the configuration.
        int networkId = wifiManager.addNetwork(configuration);
        // Disconnects first, then enables the new network with true so the other networks are
        // disabled, then reconnects.
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    public static void copyData(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(getStringFromRes(context, R.string.app_name), text));
    }

    public static void shareData(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, getStringFromRes(context, R.string.share_via)));
    }

    public static void vibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }

    public static void playSound(Context context) {
        // A 150 ms beep at full notification volume.
        new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public static void rateApp(Context context) {
        try {
            // Tries the store app's market: URI first and falls back to the web page when no app
            // handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void shareApp(Context context) {
        // The share_app string needs one %s placeholder, which receives the store link.
        shareData(context, String.format(getStringFromRes(context, R.string.share_app), "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
    }

    /**
     * The place's city, or with isFullAddress its first address line; empty when the geocoder
     * knows no name for the coordinates.
     */
    public static String getCityNameByCoordinates(Context context, double lat, double lon, boolean isFullAddress) {
        try {
            // Asks for at most one result; the Geocoder lookup blocks, and a failed lookup throws
            // IOException, which is handled below.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
            if (addresses == null || addresses.isEmpty()) return "";
            return isFullAddress ? addresses.get(0).getAddressLine(0) : addresses.get(0).getLocality();
        } catch (IOException e) {
            Logger("Geocoder", e.toString());
            return "";
        }
    }

    public static void showInterstitialAd(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(Constant.Credentials.ADMOB_INTERSTITIAL_ID);
        // The request adds the test-device id from Constant.Credentials; the ad is shown only if
        // isLoaded is already true at this point.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build());
        if (interstitialAd.isLoaded()) interstitialAd.show();
    }
    //endregion
}
