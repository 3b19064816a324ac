/*
 * Defines the SQLite schema for saved QR code entries as thirteen CREATE TABLE strings, one table
 * per content kind, and plugs them into Android's SQLiteOpenHelper lifecycle. The helper calls
 * onCreate when the database file does not yet exist, and it runs every CREATE string in turn.
 * When the stored schema version is lower than DATABASE_VERSION, the helper calls onUpgrade, which
 * drops all thirteen tables and rebuilds them through onCreate. Each table starts with an integer
 * primary key and ends with a per-kind type column followed by the shared QR_TYPE column.
 * QueryRunner.getAll relies on that column order when it reads columns by position.
 */
package com.solratec.qrcode4u.DatabaseUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.MyApplication;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already hold an
     * older database, and onUpgrade here discards every saved row.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Resolved once, when the class is first loaded, from the app_name string resource through the
     * application instance. The same text is the database file name passed to the superclass and
     * the selected expression in retrieveDataFromDbQuery.
     */
    private static String DATABASE_NAME = Utility.getStringFromRes(MyApplication.getInstance(), R.string.app_name);

    /**
     * A template query over all thirteen tables, joined with plain JOIN and no ON clauses. The
     * quoted '%s' after WHERE type = is a format placeholder, not a bound argument, so a caller
     * fills it by formatting; a value X gives WHERE type = 'X'.
     */
    public static String retrieveDataFromDbQuery = "SELECT " + DATABASE_NAME + " FROM " + Constant.DatabaseColumn.VCARD_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.MECARD_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.URL_TABLE_NAME + " JOIN " +
            Constant.DatabaseColumn.EMAIL_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.TELEPHONE_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.ICAL_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.YOUTUBE_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.SMS_TABLE_NAME + " JOIN " +
            Constant.DatabaseColumn.BOOKMARK_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.GEOINFO_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.GOOGLEPLAY_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.WIFI_TABLE_NAME + " JOIN " + Constant.DatabaseColumn.BANK_TABLE_NAME + " WHERE type = " + "'%s'";

    /**
     * The vCard table has twelve columns: id at index 0, then name, company, title, phone, email,
     * address, website, note and QR code, the vCard type column at index 10 and QR_TYPE at index
     * 11. getAll's VCARD branch reads indices 0 to 10 in this order, so inserting or reordering a
     * column here shifts every later read when rows come back in declared order.
     */
    String VCard = "CREATE TABLE " + Constant.DatabaseColumn.VCARD_TABLE_NAME + "("
            + Constant.DatabaseColumn.VCARD_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.VCARD_NAME_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.VCARD_COMPANY_COLUMN + " TEXT," + Constant.DatabaseColumn.VCARD_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.VCARD_PHONE_COLUMN + " TEXT," + Constant.DatabaseColumn.VCARD_EMAIL_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.VCARD_ADDRESS_COLUMN + " TEXT ," + Constant.DatabaseColumn.VCARD_WEBSITE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.VCARD_NOTE_COLUMN + " TEXT ," + Constant.DatabaseColumn.VCARD_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.VCARD_TYPE + " TEXT ," + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The MeCard table holds id, name, address, phone, email, QR code, type column and QR_TYPE,
     * and getAll's MECARD branch expects exactly this order at indices 0 through 6.
     */
    String MeCard = "CREATE TABLE " + Constant.DatabaseColumn.MECARD_TABLE_NAME + "("
            + Constant.DatabaseColumn.MECARD_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.MECARD_NAME_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.MECARD_ADDRESS_COLUMN + " TEXT," + Constant.DatabaseColumn.MECARD_PHONE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.MECARD_EMAIL_COLUMN + " TEXT ," + Constant.DatabaseColumn.MECARD_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.MECARD_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The date, start time and end time are stored as TEXT, so any ordering or comparison on them
     * follows string rules rather than time rules. The email column sits directly after the id,
     * which is why getAll reads email at index 1.
     */
    String ICAL = "CREATE TABLE " + Constant.DatabaseColumn.ICAL_TABLE_NAME + "("
            + Constant.DatabaseColumn.ICAL_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.ICAL_EMAIL_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.ICAL_DATE_COLUMN + " TEXT," + Constant.DatabaseColumn.ICAL_ORGANIZER_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.ICAL_START_TIME_COLUMN + " TEXT," + Constant.DatabaseColumn.ICAL_END_TIME_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.ICAL_SUMMARY_COLUMN + " TEXT ," + Constant.DatabaseColumn.ICAL_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.ICAL_TYPE + " TEXT ," + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The URL table uses the id, title, value, QR code, type layout plus QR_TYPE, and so do the
     * email, telephone, YouTube, SMS, bookmark, geo and Play tables below. This is why getAll maps
     * all of them with the same indices 0 to 4.
     */
    String URL = "CREATE TABLE " + Constant.DatabaseColumn.URL_TABLE_NAME + "("
            + Constant.DatabaseColumn.URL_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.URL_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.URL_WEBSITE_COLUMN + " TEXT," + Constant.DatabaseColumn.URL_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.URL_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String EMAIL = "CREATE TABLE " + Constant.DatabaseColumn.EMAIL_TABLE_NAME + "("
            + Constant.DatabaseColumn.EMAIL_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.EMAIL_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.EMAIL_EMAIL_COLUMN + " TEXT," + Constant.DatabaseColumn.EMAIL_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.EMAIL_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * Phone numbers are kept as TEXT, so leading zeros and a plus sign survive storage.
     */
    String TELEPHONE = "CREATE TABLE " + Constant.DatabaseColumn.TELEPHONE_TABLE_NAME + "("
            + Constant.DatabaseColumn.TELEPHONE_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.TELEPHONE_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.TELEPHONE_PHONE_COLUMN + " TEXT," + Constant.DatabaseColumn.TELEPHONE_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.TELEPHONE_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The second text column stores a video id rather than a full link, and getAll hands it to
     * setVideoId.
     */
    String YOUTUBE = "CREATE TABLE " + Constant.DatabaseColumn.YOUTUBE_TABLE_NAME + "("
            + Constant.DatabaseColumn.YOUTUBE_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.YOUTUBE_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.YOUTUBE_VIDEO_ID_COLUMN + " TEXT," + Constant.DatabaseColumn.YOUTUBE_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.YOUTUBE_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * Besides the QR code and type, SMS rows hold only a title and a phone number; this table has
     * no message body column.
     */
    String SMS = "CREATE TABLE " + Constant.DatabaseColumn.SMS_TABLE_NAME + "("
            + Constant.DatabaseColumn.SMS_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.SMS_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.SMS_PHONE_COLUMN + " TEXT," + Constant.DatabaseColumn.SMS_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.SMS_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String BOOKMARK = "CREATE TABLE " + Constant.DatabaseColumn.BOOKMARK_TABLE_NAME + "("
            + Constant.DatabaseColumn.BOOKMARK_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.BOOKMARK_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.BOOKMARK_URL_COLUMN + " TEXT," + Constant.DatabaseColumn.BOOKMARK_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.BOOKMARK_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The coordinates are one TEXT column, so latitude and longitude are stored together as a
     * single string, and any parsing happens outside this schema.
     */
    String GEOINFO = "CREATE TABLE " + Constant.DatabaseColumn.GEOINFO_TABLE_NAME + "("
            + Constant.DatabaseColumn.GEOINFO_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.GEOINFO_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.GEOINFO_COORDINATES_COLUMN + " TEXT," + Constant.DatabaseColumn.GEOINFO_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.GEOINFO_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    String GOOGLEPLAY = "CREATE TABLE " + Constant.DatabaseColumn.GOOGLEPLAY_TABLE_NAME + "("
            + Constant.DatabaseColumn.GOOGLEPLAY_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.GOOGLEPLAY_TITLE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.GOOGLEPLAY_PLAY_COLUMN + " TEXT," + Constant.DatabaseColumn.GOOGLEPLAY_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.GOOGLEPLAY_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * The Wi-Fi table holds id, user, password, EAP method, hidden flag, QR code, type and
     * QR_TYPE. The hidden flag is TEXT, not INTEGER, and getAll passes it straight to setIsHidden
     * as a string.
     */
    String WIFI = "CREATE TABLE " + Constant.DatabaseColumn.WIFI_TABLE_NAME + "("
            + Constant.DatabaseColumn.WIFI_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.WIFI_USER_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.WIFI_PASS_COLUMN + " TEXT," + Constant.DatabaseColumn.WIFI_EAP_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.WIFI_HIIDEN_COLUMN + " TEXT," + Constant.DatabaseColumn.WIFI_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.WIFI_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";

    /**
     * getAll reads this table back under the GIROCODE bookmark. The user column lands at index 1,
     * and the bank name comes at index 7, after account title, account number, IBAN, branch code
     * and branch name; the QR code is at 8 and the type at 9.
     */
    String BANK = "CREATE TABLE " + Constant.DatabaseColumn.BANK_TABLE_NAME + "("
            + Constant.DatabaseColumn.BANK_ID_COLUMN + " INTEGER PRIMARY KEY," + Constant.DatabaseColumn.BANK_USER_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.BANK_ACCOUNT_TITLE_COLUMN + " TEXT," + Constant.DatabaseColumn.BANK_ACCOUNT_NO_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.BANK_IBAN_NO_COLUMN + " TEXT," + Constant.DatabaseColumn.BANK_BRANCH_CODE_COLUMN + " TEXT,"
            + Constant.DatabaseColumn.BANK_BRANCH_NAME_COLUMN + " TEXT ," + Constant.DatabaseColumn.BANK_NAME_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.BANK_QRCODE_COLUMN + " TEXT ,"
            + Constant.DatabaseColumn.BANK_TYPE + " TEXT ,"
            + Constant.DatabaseColumn.QR_TYPE + " TEXT )";


    /**
     * The constructor records only the name and version. The database file is not opened until
     * getReadableDatabase or getWritableDatabase is first called, for example from
     * QueryRunner.getCursor.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // This runs only when the database file is new. The thirteen statements do not depend on
        // each other, so their order does not matter, but each table name must be distinct or a
        // later CREATE TABLE fails.
        sqLiteDatabase.execSQL(VCard);
        sqLiteDatabase.execSQL(MeCard);
        sqLiteDatabase.execSQL(ICAL);
        sqLiteDatabase.execSQL(URL);
        sqLiteDatabase.execSQL(EMAIL);
        sqLiteDatabase.execSQL(TELEPHONE);
        sqLiteDatabase.execSQL(YOUTUBE);
        sqLiteDatabase.execSQL(SMS);
        sqLiteDatabase.execSQL(BOOKMARK);
        sqLiteDatabase.execSQL(GEOINFO);
        sqLiteDatabase.execSQL(GOOGLEPLAY);
        sqLiteDatabase.execSQL(WIFI);
        sqLiteDatabase.execSQL(BANK);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The upgrade ignores oldVersion and newVersion and drops every table, so all saved QR
        // entries are lost on any version bump. IF EXISTS keeps a drop from failing when a table
        // was never created under the older schema.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.VCARD_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.MECARD_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.ICAL_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.URL_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.EMAIL_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.TELEPHONE_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.YOUTUBE_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.SMS_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.BOOKMARK_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.GEOINFO_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.GOOGLEPLAY_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.WIFI_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Constant.DatabaseColumn.BANK_TABLE_NAME);

        // This recreates empty tables with the current schema; without the call, the upgraded
        // database would have no tables and every later query would fail.
        onCreate(sqLiteDatabase);
    }
}
