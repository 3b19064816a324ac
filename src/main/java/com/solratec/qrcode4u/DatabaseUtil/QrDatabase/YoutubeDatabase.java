/*
 * Holds the SQL templates for the YouTube table; the query factory fills their %s slots with
 * String.format. Insert, delete, full listing and type filter return SQL, the rest return null.
 */
package com.solratec.qrcode4u.DatabaseUtil.QrDatabase;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.InterfaceUtil.SqlQueries;

public class YoutubeDatabase implements SqlQueries{
    String tableName= Constant.DatabaseColumn.YOUTUBE_TABLE_NAME;
    String id=Constant.DatabaseColumn.YOUTUBE_ID_COLUMN;
    String type=Constant.DatabaseColumn.YOUTUBE_TYPE;
    @Override
    public String retrieving() {
        return "SELECT * FROM "+tableName;
    }

    /**
     * Five columns: title, video id, QR code, type, QR type; the factory's YOUTUBE branch passes
     * its escaped values in this same order.
     */
    @Override
    public String insert() {
        return "INSERT INTO "+tableName+"("+ Constant.DatabaseColumn.YOUTUBE_TITLE_COLUMN+","+
                Constant.DatabaseColumn.YOUTUBE_VIDEO_ID_COLUMN+","+Constant.DatabaseColumn.YOUTUBE_QRCODE_COLUMN
                +","+Constant.DatabaseColumn.YOUTUBE_TYPE+","+ Constant.DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s)";
    }

    @Override
    public String update() {
        return null;
    }

    /**
     * The id value replaces %s without quotes.
     */
    @Override
    public String delete() {
        return "DELETE FROM "+tableName+" WHERE "+id+"=%s";
    }

    @Override
    public String retrieveSpecificData() {
        return null;
    }

    @Override
    public String dataBetweenTwoDate() {
        return null;
    }

    @Override
    public String searchFromData() {
        return null;
    }

    /**
     * Filled with the quoted operation name, e.g. 'BOOKMARK', so it lists only rows saved under
     * that type.
     */
    @Override
    public String retrieveSpecificType() {
        return "SELECT * FROM "+tableName+" WHERE "+type+"=%s";
    }

    @Override
    public String getLastInsertedId() {
        return null;
    }

    @Override
    public String retrieveFavourite() {
        return null;
    }

    @Override
    public String retrieveSingleItem() {
        return null;
    }
}
