/*
 * Names shared across the app: enums whose name() strings are stored and passed between screens,
 * keys for intent extras and shared preferences, request codes, ad ids, and the table and column
 * names of the database, one group per kind of code. Nothing here is computed. The only state is
 * one static DialogCallback slot that one part of the app sets and another reads.
 */
package com.solratec.qrcode4u.ConstantUtil;

import com.solratec.qrcode4u.InterfaceUtil.DialogCallback;

/**
 * Keys, codes, enums and database names shared by the whole app.
 */
public class Constant {

    /**
     * Held statically, so it outlives the screen that set it and is shared by every caller; a
     * single slot means a second registration replaces the first.
     */
    private static DialogCallback dialogCallback;

    //region Enums
    public enum OPERATION {BOOKMARK, HISTORY}

    public enum SQL_OPERATION {INSERT, UPDATE, DELETE, RETRIEVE}

    public enum TABS {HOME, HISTORY, SCAN}

    /**
     * The thirteen kinds that have a table come first; Management reads values().length-3 tables,
     * so the three kinds without a table (two sheet tiles and plain text) stay last.
     */
    public enum BOOKMARK {
        /**
         * These names are used as text: Utility stores kind.name() as a record's qrType, builds
         * qrCode and picture names from it and reads it back with valueOf, so renaming a constant
         * makes valueOf throw for records saved under the old name. Utility's DETECTION_ORDER, not
         * this order, decides scan detection.
         */
        VCARD, MECARD, URL, EMAIL, TELEPHONE, YOUTUBE, SMS, WIFI, ICAL, BOOKMARK, GEOINFO, GOOGLEPLAY, GIROCODE,
        LOCATION, BANK, TEXT
    }
    //endregion

    //region Keys
    public static class IntentKey {
        /**
         * Sender and receiver must use the same constant, since an extra read under another key
         * simply comes back absent.
         */
        public static final String QR_TYPE = "qr_type";
        public static final String QR_OBJECT = "qr_object";
        public static final String IS_NEW = "is_new";
        public static final String IS_HISTORY = "is_history";
        public static final String BOTTOM_SHEET_1 = "bottom_sheet_1";
        public static final String BOTTOM_SHEET_2 = "bottom_sheet_2";
    }

    /**
     * These results come back through onActivityResult or onRequestPermissionsResult; the three
     * values must differ so one handler can tell the permission prompt, the image picker and the
     * place picker apart.
     */
    public static class RequestCode {
        public static final int PERMISSION_REQUEST_CODE = 100;
        public static final int PICK_IMAGE = 101;
        public static final int PLACE_PICKER_REQUEST_CURRENT = 102;
    }

    /**
     * Placeholder AdMob ids: the ad service is a stand-in here, so no real key is kept.
     */
    public static class Credentials {
        /**
         * Utility.showInterstitialAd uses the interstitial id as the ad unit and adds the
         * test-device id to each ad request.
         */
        public static final String ADMOB_APP_ID = "admob-app-id";
        public static final String ADMOB_TEST_DEVICE_ID = "admob-test-device-id";
        public static final String ADMOB_INTERSTITIAL_ID = "admob-interstitial-id";
    }

    /**
     * Preference keys for the two feedback switches; Utility.vibrate and Utility.playSound produce
     * the feedback itself.
     */
    public static class SharedPref {
        public static final String VIBRATION = "vibration";
        public static final String RINGING = "ringing";
    }

    public static class DatabaseColumn {
        /**
         * Has the same text as IntentKey.QR_TYPE, so one string names both the extra and this
         * column.
         */
        public static final String QR_TYPE = "qr_type";

        /**
         * Every table below has an "id", a "qrcode" and a "type" column. Each table repeats these
         * strings under its own constants, so one table's names can change without touching
         * another. A QrObject's qrcode value also names its picture file, with ".jpg" added by
         * Utility.getQRPicture.
         */
        public static final String VCARD_TABLE_NAME = "vcard";
        public static final String VCARD_ID_COLUMN = "id";
        public static final String VCARD_NAME_COLUMN = "name";
        public static final String VCARD_COMPANY_COLUMN = "company";
        public static final String VCARD_TITLE_COLUMN = "title";
        public static final String VCARD_PHONE_COLUMN = "phone";
        public static final String VCARD_EMAIL_COLUMN = "email";
        public static final String VCARD_ADDRESS_COLUMN = "address";
        public static final String VCARD_WEBSITE_COLUMN = "website";
        public static final String VCARD_NOTE_COLUMN = "note";
        public static final String VCARD_QRCODE_COLUMN = "qrcode";
        public static final String VCARD_TYPE = "type";

        public static final String MECARD_TABLE_NAME = "mecard";
        public static final String MECARD_ID_COLUMN = "id";
        public static final String MECARD_NAME_COLUMN = "name";
        public static final String MECARD_ADDRESS_COLUMN = "address";
        public static final String MECARD_PHONE_COLUMN = "phone";
        public static final String MECARD_EMAIL_COLUMN = "email";
        public static final String MECARD_QRCODE_COLUMN = "qrcode";
        public static final String MECARD_TYPE = "type";

        public static final String ICAL_TABLE_NAME = "ical";
        public static final String ICAL_ID_COLUMN = "id";
        public static final String ICAL_EMAIL_COLUMN = "email";
        /**
         * Utility.getEvent joins a QrObject's date and time with "T", and addEvent parses date
         * plus time as yyyyMMddHHmmss, so the event helpers work on stamps, not on the text the
         * pickers show.
         */
        public static final String ICAL_DATE_COLUMN = "date";
        public static final String ICAL_ORGANIZER_COLUMN = "organizer";
        public static final String ICAL_START_TIME_COLUMN = "start_time";
        public static final String ICAL_END_TIME_COLUMN = "end_time";
        public static final String ICAL_SUMMARY_COLUMN = "summary";
        public static final String ICAL_QRCODE_COLUMN = "qrcode";
        public static final String ICAL_TYPE = "type";

        public static final String URL_TABLE_NAME = "url";
        public static final String URL_ID_COLUMN = "id";
        public static final String URL_TITLE_COLUMN = "title";
        public static final String URL_WEBSITE_COLUMN = "website";
        public static final String URL_QRCODE_COLUMN = "qrcode";
        public static final String URL_TYPE = "type";

        public static final String EMAIL_TABLE_NAME = "email";
        public static final String EMAIL_ID_COLUMN = "id";
        public static final String EMAIL_TITLE_COLUMN = "title";
        public static final String EMAIL_EMAIL_COLUMN = "email";
        public static final String EMAIL_QRCODE_COLUMN = "qrcode";
        public static final String EMAIL_TYPE = "type";

        public static final String TELEPHONE_TABLE_NAME = "telephone";
        public static final String TELEPHONE_ID_COLUMN = "id";
        public static final String TELEPHONE_TITLE_COLUMN = "title";
        public static final String TELEPHONE_PHONE_COLUMN = "phone";
        public static final String TELEPHONE_QRCODE_COLUMN = "qrcode";
        public static final String TELEPHONE_TYPE = "type";

        public static final String YOUTUBE_TABLE_NAME = "youtube";
        public static final String YOUTUBE_ID_COLUMN = "id";
        public static final String YOUTUBE_TITLE_COLUMN = "title";
        /**
         * Only the video id is kept; Utility.getYoutube passes it to the YouTube scheme, which
         * builds the payload from it.
         */
        public static final String YOUTUBE_VIDEO_ID_COLUMN = "video_id";
        public static final String YOUTUBE_QRCODE_COLUMN = "qrcode";
        public static final String YOUTUBE_TYPE = "type";

        public static final String SMS_TABLE_NAME = "sms";
        public static final String SMS_ID_COLUMN = "id";
        public static final String SMS_TITLE_COLUMN = "title";
        public static final String SMS_PHONE_COLUMN = "phone";
        public static final String SMS_QRCODE_COLUMN = "qrcode";
        public static final String SMS_TYPE = "type";

        public static final String BOOKMARK_TABLE_NAME = "bookmark";
        public static final String BOOKMARK_ID_COLUMN = "id";
        public static final String BOOKMARK_TITLE_COLUMN = "title";
        public static final String BOOKMARK_URL_COLUMN = "url";
        public static final String BOOKMARK_QRCODE_COLUMN = "qrcode";
        public static final String BOOKMARK_TYPE = "type";

        public static final String GEOINFO_TABLE_NAME = "geoinfo";
        public static final String GEOINFO_ID_COLUMN = "id";
        public static final String GEOINFO_TITLE_COLUMN = "title";
        /**
         * In QrObject the coordinates are the GeoInfo points, and the GeoInfo name travels as the
         * title.
         */
        public static final String GEOINFO_COORDINATES_COLUMN = "coordinates";
        public static final String GEOINFO_QRCODE_COLUMN = "qrcode";
        public static final String GEOINFO_TYPE = "type";

        public static final String GOOGLEPLAY_TABLE_NAME = "googleplay";
        public static final String GOOGLEPLAY_ID_COLUMN = "id";
        public static final String GOOGLEPLAY_TITLE_COLUMN = "title";
        /**
         * Utility passes the QrObject's play-store value to the GooglePlay scheme as the app
         * package, and parsingQrResult stores getAppPackage() back in it.
         */
        public static final String GOOGLEPLAY_PLAY_COLUMN = "play";
        public static final String GOOGLEPLAY_QRCODE_COLUMN = "qrcode";
        public static final String GOOGLEPLAY_TYPE = "type";

        public static final String WIFI_TABLE_NAME = "wifi";
        public static final String WIFI_ID_COLUMN = "id";
        /**
         * In QrObject the Wi-Fi username is the network SSID and the password is its pre-shared
         * key.
         */
        public static final String WIFI_USER_COLUMN = "user";
        public static final String WIFI_PASS_COLUMN = "pass";
        public static final String WIFI_EAP_COLUMN = "eap";
        public static final String WIFI_HIIDEN_COLUMN = "hiiden";
        public static final String WIFI_QRCODE_COLUMN = "qrcode";
        public static final String WIFI_TYPE = "type";

        /**
         * Utility.getBank sends a QrObject's branchCode as the BIC, its accountNo as the reference
         * and its accountTitle as the free text; parsingQrResult maps them back the same way.
         */
        public static final String BANK_TABLE_NAME = "bank";
        public static final String BANK_ID_COLUMN = "id";
        public static final String BANK_USER_COLUMN = "user";
        public static final String BANK_ACCOUNT_TITLE_COLUMN = "account_title";
        public static final String BANK_ACCOUNT_NO_COLUMN = "account_no";
        public static final String BANK_IBAN_NO_COLUMN = "iban_no";
        public static final String BANK_BRANCH_CODE_COLUMN = "branch_code";
        public static final String BANK_BRANCH_NAME_COLUMN = "branch_name";
        public static final String BANK_NAME_COLUMN = "name";
        public static final String BANK_QRCODE_COLUMN = "qrcode";
        public static final String BANK_TYPE = "type";
    }
    //endregion

    //region Dialog Callback
    public static void setDialogCallback(DialogCallback callback) {
        dialogCallback = callback;
    }

    /**
     * Returns null until setDialogCallback has run, so callers must check before use.
     */
    public static DialogCallback getDialogCallback() {
        return dialogCallback;
    }
    //endregion
}
