/*
 * Builds a ready-to-run SQL string for one QR record type and one SQL operation. The BOOKMARK
 * value picks a table helper implementing SqlQueries, the SQL_OPERATION picks which template that
 * helper returns, and for INSERT the template is filled at once from the QrObject getters, each
 * value passed through DatabaseUtils.sqlEscapeString so it lands single-quoted with inner
 * apostrophes doubled. A second pass after the type dispatch fills the id for DELETE and the
 * stored type name for RETRIEVE; the OPERATION argument matters only in that RETRIEVE step.
 * Nothing is kept between calls.
 */
package com.solratec.qrcode4u.FactoryUtil;

import android.database.DatabaseUtils;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.BankDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.BookmarkDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.EmailDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.GeoInfoDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.GooglePlayDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.ICalDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.MeCardDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.SmsDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.TelephoneDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.UrlDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.VCardDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.WifiDatabase;
import com.solratec.qrcode4u.DatabaseUtil.QrDatabase.YoutubeDatabase;
import com.solratec.qrcode4u.InterfaceUtil.SqlQueries;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.Utility.Utility;

public class QrCodeFactory {
    /**
     * The object is read by INSERT, through its getters, and by DELETE, through getId, so those
     * two need a non-null object; RETRIEVE never touches it. A type that matches no branch leaves
     * sqlQuery unassigned.
     */
    public static String getQuery(Constant.OPERATION operation, Constant.BOOKMARK type, Constant.SQL_OPERATION sqlOperation, QrObject object)
    {
        // Logs the whole object before building the query; the null check lets RETRIEVE callers
        // pass no object.
        if(object!=null) {
            Utility.Logger("Qr Object", object.toString());
        }
        // Stays null unless a type branch below assigns it.
        String sqlQuery=null;
        // Each branch creates a fresh helper for its table; RETRIEVE takes the type-filter
        // template whose %s is filled later, while UPDATE and DELETE take the helper's template as
        // is at this stage.
        if(type== Constant.BOOKMARK.VCARD)
        {
            SqlQueries sqlQueries=new VCardDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // String.format fills placeholders strictly by position, so this order of eleven
                // values (name, company, title, phone, email, address, website, note, QR code,
                // type, QR type) decides which column each value lands in.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getName()),DatabaseUtils.sqlEscapeString(object.getCompany()),DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getPhone()),DatabaseUtils.sqlEscapeString(object.getEmail()),DatabaseUtils.sqlEscapeString(object.getAddress()),DatabaseUtils.sqlEscapeString(object.getWebsite()),DatabaseUtils.sqlEscapeString(object.getNote()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }

        }
        else if(type== Constant.BOOKMARK.MECARD)
        {
            SqlQueries sqlQueries=new MeCardDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT)
            {
                // Seven values: name, address, phone, email, then QR code, type and QR type, the
                // three trailing values every insert in this method ends with.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getName()),DatabaseUtils.sqlEscapeString(object.getAddress()),DatabaseUtils.sqlEscapeString(object.getPhone()),DatabaseUtils.sqlEscapeString(object.getEmail()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.URL)
        {
            SqlQueries sqlQueries=new UrlDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // URL sends title and website; the BOOKMARK branch below sends the same two
                // getters to its own table.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getWebsite()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.EMAIL)
        {
            SqlQueries sqlQueries=new EmailDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // Email stores the title together with the address from getEmail.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getEmail()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.TELEPHONE)
        {
            SqlQueries sqlQueries=new TelephoneDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // Telephone and SMS both send title and phone, each to its own table helper.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getPhone()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.YOUTUBE)
        {
            SqlQueries sqlQueries=new YoutubeDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // getVideoId fills the second slot, matching the video id column that
                // YoutubeDatabase.insert lists second; title Talk and video id abc give VALUES
                // ('Talk','abc',...).
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getVideoId()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.SMS)
        {
            SqlQueries sqlQueries=new SmsDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getPhone()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.WIFI)
        {
            SqlQueries sqlQueries=new WifiDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // With username Home and password it's, the first two values become 'Home' and
                // 'it''s', the doubled apostrophe keeping the literal closed; the seven values
                // line up with the user, password, EAP, hidden, QR code, type and QR type columns
                // of WifiDatabase.insert.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getUsername()),DatabaseUtils.sqlEscapeString(object.getPassword()),DatabaseUtils.sqlEscapeString(object.getAuthentication()),DatabaseUtils.sqlEscapeString(object.getIsHidden()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.ICAL)
        {
            SqlQueries sqlQueries=new ICalDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // Nine values: email, date, organizer, start time, end time and summary, before
                // the shared trailing three.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getEmail()),DatabaseUtils.sqlEscapeString(object.getDate()),DatabaseUtils.sqlEscapeString(object.getOrganizer()),DatabaseUtils.sqlEscapeString(object.getStartTime()),DatabaseUtils.sqlEscapeString(object.getEndTime()),DatabaseUtils.sqlEscapeString(object.getSummary()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.BOOKMARK)
        {
            // This BOOKMARK is a record type of the BOOKMARK enum, separate from
            // OPERATION.BOOKMARK, which drives the RETRIEVE filter below.
            SqlQueries sqlQueries=new BookmarkDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getWebsite()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.GEOINFO)
        {
            SqlQueries sqlQueries=new GeoInfoDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // Geo info stores the string from getCoordinates as its second value.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getCoordinates()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.GOOGLEPLAY)
        {
            SqlQueries sqlQueries=new GooglePlayDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // Google Play stores the store link as its second value.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getTitle()),DatabaseUtils.sqlEscapeString(object.getPlayStoreLink()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        else if(type== Constant.BOOKMARK.GIROCODE)
        {
            // The GIROCODE type is stored through BankDatabase, so these details go to that
            // helper's table.
            SqlQueries sqlQueries=new BankDatabase();
            if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE) {
                sqlQuery = sqlQueries.retrieveSpecificType();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.INSERT){
                // Ten values: name, account title, account number, IBAN, branch code, branch name,
                // bank name, then the shared three.
                sqlQuery=String.format(sqlQueries.insert(), DatabaseUtils.sqlEscapeString(object.getName()),DatabaseUtils.sqlEscapeString(object.getAccountTitle()),DatabaseUtils.sqlEscapeString(object.getAccountNo()),DatabaseUtils.sqlEscapeString(object.getIbanNo()),DatabaseUtils.sqlEscapeString(object.getBranchCode()),DatabaseUtils.sqlEscapeString(object.getBranchName()),DatabaseUtils.sqlEscapeString(object.getBankName()),DatabaseUtils.sqlEscapeString(object.getQrCode()),DatabaseUtils.sqlEscapeString(object.getType()),DatabaseUtils.sqlEscapeString(object.getQrType()));
            }
            else if(sqlOperation== Constant.SQL_OPERATION.UPDATE){
                sqlQuery=sqlQueries.update();
            }
            else if(sqlOperation== Constant.SQL_OPERATION.DELETE){
                sqlQuery=sqlQueries.delete();
            }
        }
        // At this point only DELETE and RETRIEVE still hold an unfilled %s; INSERT was formatted
        // in its branch and UPDATE is returned exactly as the helper gave it.
        if(sqlOperation== Constant.SQL_OPERATION.DELETE){
            // The id goes in as its string form without quotes, so id 12 on the Wi-Fi table yields
            // DELETE FROM <Wi-Fi table> WHERE <id column>=12.
            return String.format(sqlQuery,object.getId());
        }
        else if(sqlOperation== Constant.SQL_OPERATION.RETRIEVE){
        // OPERATION picks the value matched against the table's type column, and the enum name is
        // escaped, so HISTORY becomes 'HISTORY'.
        if(operation== Constant.OPERATION.BOOKMARK){
            // For type WIFI this yields SELECT * FROM <Wi-Fi table> WHERE <Wi-Fi type
            // column>='BOOKMARK', listing only rows whose inserted getType value was BOOKMARK.
            return String.format(sqlQuery,DatabaseUtils.sqlEscapeString(Constant.OPERATION.BOOKMARK.name()));
        }
        else if(operation== Constant.OPERATION.HISTORY){
            return String.format(sqlQuery,DatabaseUtils.sqlEscapeString(Constant.OPERATION.HISTORY.name()));
        }
        // Any other OPERATION value returns the template with its %s still in place.
        return sqlQuery;
        }
        else{
            // INSERT and UPDATE results pass straight through unchanged.
            return sqlQuery;
        }

    }
}
