/*
 * Produces SQL strings for the bookmark table through the SqlQueries methods; nothing here opens a
 * connection or runs a query. Names come from Constant.DatabaseColumn and are concatenated again
 * on each call. Select-all needs no input, while insert, delete and the type filter leave %s
 * markers for a caller to fill. Seven methods return null.
 */
package com.solratec.qrcode4u.DatabaseUtil.QrDatabase;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.InterfaceUtil.SqlQueries;

public class BookmarkDatabase implements SqlQueries {

    String tableName = Constant.DatabaseColumn.BOOKMARK_TABLE_NAME;
    String id = Constant.DatabaseColumn.BOOKMARK_ID_COLUMN;
    String type=Constant.DatabaseColumn.BOOKMARK_TYPE;


    @Override
    public String retrieving() {
        return "SELECT * FROM "+tableName;
    }

    /**
     * Five columns and five %s markers match by position, from title first to QR type last. The
     * markers carry no quotes of their own, so text values must arrive already quoted.
     */
    @Override
    public String insert() {
        return "INSERT INTO "+tableName+ "("+ Constant.DatabaseColumn.BOOKMARK_TITLE_COLUMN+ ","+Constant.DatabaseColumn.BOOKMARK_URL_COLUMN+
                ","+Constant.DatabaseColumn.BOOKMARK_QRCODE_COLUMN+","+Constant.DatabaseColumn.BOOKMARK_TYPE+","+
                Constant.DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s)";
    }

    @Override
    public String delete() {
        return "DELETE FROM "+tableName+" WHERE "+id+"=%s";

    }

    @Override
    public String retrieveSpecificType() {
        return "SELECT * FROM "+ tableName+ " WHERE "+type+"=%s";
    }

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
