/*
 * Runs raw SQL text against a SQLiteOpenHelper's writable database and turns the results into
 * QrObject lists or single values. Every public method goes through getCursor, which opens the
 * database and executes the query with no bound arguments, and each public method closes the
 * cursor before returning. getAll picks a column-to-field mapping from the BOOKMARK value and
 * fills an instance-level list that it clears on each call. getLastInsertID expects a query whose
 * first row holds a number in column 0.
 */
package com.solratec.qrcode4u.DatabaseUtil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solratec.qrcode4u.ConstantUtil.Constant.BOOKMARK;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.Utility.Utility;

import java.util.ArrayList;

public class QueryRunner {


    /**
     * This is a shared result buffer: getAll clears and refills this same list and returns it. A
     * caller that keeps the returned list therefore sees its contents replaced by the next getAll
     * on this instance.
     */
    ArrayList<QrObject> objectArrayList = new ArrayList<>();


    /**
     * The BOOKMARK value must match the table the query reads, because columns are taken by
     * position. For example, a URL query read as WIFI would pass the title to setUsername and the
     * website to setPassword. A bookmark matched by no branch adds nothing, so every row is
     * skipped and the list comes back empty.
     */
    public ArrayList<QrObject> getAll(BOOKMARK bookmark, String query, SQLiteOpenHelper dbHelper) {
        Utility.Logger("Query 1", query);
        Cursor cursor = getCursor(query, dbHelper);
        // The list is cleared only after the query has run, so if getCursor throws, the list still
        // holds the previous call's rows.
        objectArrayList.clear();
        Utility.Logger("Size of Cursor", String.valueOf(cursor.getCount()));
        // On an empty result moveToFirst returns false, which skips the loop and returns the
        // emptied list.
        if (cursor.moveToFirst()) {
            do {
                if (bookmark == BOOKMARK.VCARD) {
                    // This branch reads indices 0 to 10 in DatabaseHandler's vCard column order.
                    // The id arrives as text through getString, so an id of 7 becomes "7", and a
                    // NULL column becomes null. The QR_TYPE column at index 11 is not read; the QR
                    // type comes from bookmark.name() instead, for example "VCARD".
                    QrObject vCardObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setName(cursor.getString(1))
                            .setCompany(cursor.getString(2))
                            .setTitle(cursor.getString(3))
                            .setPhone(cursor.getString(4))
                            .setEmail(cursor.getString(5))
                            .setAddress(cursor.getString(6))
                            .setWebsite(cursor.getString(7))
                            .setNote(cursor.getString(8))
                            .setQrCode(cursor.getString(9))
                            .setType(cursor.getString(10))
                            .setQrType(bookmark.name());

                    objectArrayList.add(vCardObject);
                } else if (bookmark == BOOKMARK.MECARD) {
                    QrObject meCardObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setName(cursor.getString(1))
                            .setAddress(cursor.getString(2))
                            .setPhone(cursor.getString(3))
                            .setEmail(cursor.getString(4))
                            .setQrCode(cursor.getString(5))
                            .setType(cursor.getString(6))
                            .setQrType(bookmark.name());

                    objectArrayList.add(meCardObject);
                } else if (bookmark == BOOKMARK.ICAL) {
                    // Index 1 is the email column, not a title, which matches the ICAL table,
                    // where email directly follows the id.
                    QrObject iCalObject = new QrObject().setId(cursor.getString(0))
                            .setEmail(cursor.getString(1))
                            .setDate(cursor.getString(2))
                            .setOrganizer(cursor.getString(3))
                            .setStartTime(cursor.getString(4))
                            .setEndTime(cursor.getString(5))
                            .setSummary(cursor.getString(6))
                            .setQrCode(cursor.getString(7))
                            .setType(cursor.getString(8))
                            .setQrType(bookmark.name());

                    objectArrayList.add(iCalObject);
                } else if (bookmark == BOOKMARK.GIROCODE) {
                    // GIROCODE reads the bank table: index 1, the user column, becomes the
                    // object's name, and the bank name comes later at index 7.
                    QrObject girocodeObject = new QrObject().setId(cursor.getString(0))
                            .setName(cursor.getString(1))
                            .setAccountTitle(cursor.getString(2))
                            .setAccountNo(cursor.getString(3))
                            .setIbanNo(cursor.getString(4))
                            .setBranchCode(cursor.getString(5))
                            .setBranchName(cursor.getString(6))
                            .setBankName(cursor.getString(7))
                            .setQrCode(cursor.getString(8))
                            .setType(cursor.getString(9))
                            .setQrType(bookmark.name());

                    objectArrayList.add(girocodeObject);
                } else if (bookmark == BOOKMARK.URL) {
                    // The URL, email, telephone, YouTube, SMS, bookmark, geo and Play branches all
                    // read indices 0 to 4. Only the setter for index 2 differs between them.
                    QrObject urlObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setWebsite(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());

                    objectArrayList.add(urlObject);
                } else if (bookmark == BOOKMARK.EMAIL) {
                    QrObject emailObject = new QrObject().setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setEmail(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());
                    objectArrayList.add(emailObject);
                } else if (bookmark == BOOKMARK.TELEPHONE) {
                    QrObject phoneObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setPhone(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());
                    objectArrayList.add(phoneObject);
                } else if (bookmark == BOOKMARK.YOUTUBE) {
                    QrObject youTubeObject = new QrObject().setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setVideoId(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());
                    objectArrayList.add(youTubeObject);
                } else if (bookmark == BOOKMARK.SMS) {
                    QrObject smsObject = new QrObject().setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setPhone(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());
                    objectArrayList.add(smsObject);
                } else if (bookmark == BOOKMARK.BOOKMARK) {
                    QrObject bookmarkObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setWebsite(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());

                    objectArrayList.add(bookmarkObject);
                } else if (bookmark == BOOKMARK.GEOINFO) {
                    QrObject geoObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setCoordinates(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());

                    objectArrayList.add(geoObject);
                } else if (bookmark == BOOKMARK.GOOGLEPLAY) {
                    QrObject playObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setTitle(cursor.getString(1))
                            .setPlayStoreLink(cursor.getString(2))
                            .setQrCode(cursor.getString(3))
                            .setType(cursor.getString(4))
                            .setQrType(bookmark.name());

                    objectArrayList.add(playObject);
                } else if (bookmark == BOOKMARK.WIFI) {
                    // Index 3, the EAP column, goes to setAuthentication, and index 4, the hidden
                    // flag, is passed through as text.
                    QrObject wifiObject = new QrObject()
                            .setId(cursor.getString(0))
                            .setUsername(cursor.getString(1))
                            .setPassword(cursor.getString(2))
                            .setAuthentication(cursor.getString(3))
                            .setIsHidden(cursor.getString(4))
                            .setQrCode(cursor.getString(5))
                            .setType(cursor.getString(6))
                            .setQrType(bookmark.name());

                    objectArrayList.add(wifiObject);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after the loop has built every object. The objects hold String
        // values that were already read, so they stay usable after the close.
        cursor.close();

        return objectArrayList;
    }

    /**
     * Returns true whenever the query runs without throwing. The first row is never read, so the
     * result says nothing about whether any row matched.
     */
    public boolean getStatus(String query, SQLiteOpenHelper dbHelper) {
        Cursor cursor = getCursor(query, dbHelper);
        // Moving the cursor forces the query to step. rawQuery runs its statement lazily, so
        // without this call a statement issued only for its effect would not run.
        cursor.moveToFirst();
        cursor.close();
        return true;
    }

    /**
     * Precondition: the query must return at least one row with a number in column 0, such as
     * SELECT last_insert_rowid(). On an empty result, moveToFirst leaves the cursor before the
     * first row and getLong throws.
     */
    public long getLastInsertID(String query, SQLiteOpenHelper dbHelper) {
        long lastInsertID;
        Cursor cursor = getCursor(query, dbHelper);
        cursor.moveToFirst();
        lastInsertID = cursor.getLong(0);
        cursor.close();
        return lastInsertID;
    }

    private Cursor getCursor(String query, SQLiteOpenHelper dbHelper) {
        Utility.Logger("Query", query);
        // getWritableDatabase opens or creates the file on first use, and that is when
        // DatabaseHandler's onCreate or onUpgrade runs. The helper caches the connection, so later
        // calls reuse it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // No selection arguments are passed, so every value must already be written into the query
        // text. The returned cursor belongs to the caller, and each public method in this class
        // closes it.
        return db.rawQuery(query, null);

    }
}
