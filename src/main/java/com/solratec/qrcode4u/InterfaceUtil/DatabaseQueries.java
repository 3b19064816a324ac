/*
 * Declares one lookup that gathers rows for an operation and a SQL operation into a list of
 * untyped objects.
 */
package com.solratec.qrcode4u.InterfaceUtil;

import com.solratec.qrcode4u.ConstantUtil.Constant;

import java.util.ArrayList;

public interface DatabaseQueries {
    public ArrayList<Object> retrieveDataFromDatabase(Constant.OPERATION operation, Constant.SQL_OPERATION sqlOperation);

}
