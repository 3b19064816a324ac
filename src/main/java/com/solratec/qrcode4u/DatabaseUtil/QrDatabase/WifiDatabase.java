/*
 * Supplies SQL text templates for the Wi-Fi table, built from column-name constants; the query
 * factory picks one and fills its %s slots with String.format. Listing, insert, delete and type
 * filter return SQL; the remaining methods return null.
 */
package com.solratec.qrcode4u.DatabaseUtil.QrDatabase;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.InterfaceUtil.SqlQueries;

public class WifiDatabase implements SqlQueries{
    String tableName= Constant.DatabaseColumn.WIFI_TABLE_NAME;
    String id=Constant.DatabaseColumn.WIFI_ID_COLUMN;
    String type=Constant.DatabaseColumn.WIFI_TYPE;
    @Override
    public String retrieving() {
        return "SELECT * FROM "+tableName;
    }

    /**
     * Seven columns in the order user, password, EAP, hidden, QR code, type, QR type; the
     * factory's WIFI branch passes escaped values in this same order.
     */
    @Override
    public String insert() {
        return "INSERT INTO "+tableName+"("+Constant.DatabaseColumn.WIFI_USER_COLUMN+","+Constant.DatabaseColumn.WIFI_PASS_COLUMN+","+Constant.DatabaseColumn.WIFI_EAP_COLUMN+","+Constant.DatabaseColumn.WIFI_HIIDEN_COLUMN+","+Constant.DatabaseColumn.WIFI_QRCODE_COLUMN+","+Constant.DatabaseColumn.WIFI_TYPE+","+Constant.DatabaseColumn.QR_TYPE+") VALUES (%s,%s,%s,%s,%s,%s,%s)";

    }

    @Override
    public String update() {
        return null;
    }

    /**
     * The id replaces %s unquoted, so id 5 gives ...=5.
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
     * Filled with a quoted operation name such as 'HISTORY', so only rows whose stored type equals
     * that name come back.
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
