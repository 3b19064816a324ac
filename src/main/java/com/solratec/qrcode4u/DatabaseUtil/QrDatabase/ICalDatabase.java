/*
 * Builds SQL text for the calendar-event table, one statement per SqlQueries method, reading names
 * from Constant.DatabaseColumn on every call. retrieving selects all rows. insert, delete and
 * retrieveSpecificType return templates with %s markers. The seven remaining methods return null.
 */
package com.solratec.qrcode4u.DatabaseUtil.QrDatabase;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.InterfaceUtil.SqlQueries;

public class ICalDatabase implements SqlQueries {

    String tableName = Constant.DatabaseColumn.ICAL_TABLE_NAME;
    String id = Constant.DatabaseColumn.ICAL_ID_COLUMN;
    String type=Constant.DatabaseColumn.ICAL_TYPE;


    @Override
    public String retrieving() {
        return "SELECT * FROM "+tableName;
    }

    /**
     * Nine columns and nine %s markers are paired by position. For example, the fourth marker
     * lands in the start-time column, the fifth in end time, and the ninth in the QR type. The id
     * is not written.
     */
    @Override
    public String insert() {
        return "INSERT INTO "+tableName+ "("+ Constant.DatabaseColumn.ICAL_EMAIL_COLUMN+ ","+Constant.DatabaseColumn.ICAL_DATE_COLUMN+
                ","+Constant.DatabaseColumn.ICAL_ORGANIZER_COLUMN+","+Constant.DatabaseColumn.ICAL_START_TIME_COLUMN+
                ","+Constant.DatabaseColumn.ICAL_END_TIME_COLUMN+","+Constant.DatabaseColumn.ICAL_SUMMARY_COLUMN+","+
                Constant.DatabaseColumn.ICAL_QRCODE_COLUMN+","+Constant.DatabaseColumn.ICAL_TYPE+","+
                Constant.DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        return "DELETE FROM "+tableName+" WHERE "+id+"=%s";

    }

    @Override
    public String retrieveSpecificType() {
        return "SELECT * FROM "+ tableName+ " WHERE "+type+"=%s";
    }

    /**
     * This method and the six below it return null, so the calendar table has no favourite,
     * update, last-id, single-item, date-range, specific-data or search statement.
     */
    @Override
    public String retrieveFavourite() {
        return null;
    }

    @Override
    public String update() {
        return null;
    }

    @Override
    public String getLastInsertedId() {
        return null;
    }

    @Override
    public String retrieveSingleItem() {
        return null;
    }

    @Override
    public String dataBetweenTwoDate() {
        return null;
    }

    @Override
    public String retrieveSpecificData() {
        return null;
    }

    @Override
    public String searchFromData() {
        return null;
    }
}
