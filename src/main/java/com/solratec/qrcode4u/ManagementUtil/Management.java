/*
 * Connects screens to the SQLite database and to the app's private preferences. Each query comes
 * as a string from QrCodeFactory, built from an operation, a bookmark type and a SQL operation,
 * and QueryRunner runs it against the DatabaseHandler. A retrieval returns rows; any other
 * operation runs as a statement and records the new row id. Vibration and ringing flags are kept
 * in a SharedPreferences file named after the app-name string resource.
 */
package com.solratec.qrcode4u.ManagementUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.DatabaseUtil.DatabaseHandler;
import com.solratec.qrcode4u.DatabaseUtil.QueryRunner;
import com.solratec.qrcode4u.FactoryUtil.QrCodeFactory;
import com.solratec.qrcode4u.InterfaceUtil.DatabaseQueries;
import com.solratec.qrcode4u.ObjectUtil.ConditionObject;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.ObjectUtil.SettingObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

import java.util.ArrayList;

public class Management implements DatabaseQueries {
    private Context context;
    private SQLiteOpenHelper sqLiteOpenHelper;
    private QueryRunner queryRunner;
    /**
     * Set only by non-retrieve calls to saveQrCode on this instance, and 0 until the first such
     * call.
     */
    private long insertedId;
    private SharedPreferences sharedPreferences;
    /**
     * Replaced by a fresh editor on each saveSettings call.
     */
    private SharedPreferences.Editor editor;


    public Management(Context context){
        this.context=context;
        sqLiteOpenHelper=new DatabaseHandler(context);
        queryRunner=new QueryRunner();
        // MODE_PRIVATE keeps the preferences file readable by this app only.
        sharedPreferences=context.getSharedPreferences(Utility.getStringFromRes(context,R.string.app_name),context.MODE_PRIVATE);

    }

    public ArrayList<Object> saveQrCode(Constant.OPERATION operation, Constant.BOOKMARK bookmark,
                                        Constant.SQL_OPERATION sqlOperation,QrObject qrObject){
        ArrayList<Object> dataList = new ArrayList<Object>();

        String query= QrCodeFactory.getQuery(operation,bookmark,sqlOperation,qrObject);
        // Only RETRIEVE returns rows; every other SQL operation returns an empty list and updates
        // insertedId instead.
        if (sqlOperation== Constant.SQL_OPERATION.RETRIEVE){
            dataList.addAll(queryRunner.getAll(bookmark,query,sqLiteOpenHelper));
        }else {
            queryRunner.getStatus(query,sqLiteOpenHelper);
            // SQLite's last_insert_rowid() gives the rowid of the latest successful insert on the
            // connection, and an update or delete leaves it unchanged.
            insertedId=queryRunner.getLastInsertID("Select last_insert_rowid()",sqLiteOpenHelper);
            Utility.Logger("Last Inserted ID",String.valueOf(insertedId));


        }
        return dataList;
    }
    public long getInsertedId(){
        return insertedId;
    }

    @Override
    public ArrayList<Object> retrieveDataFromDatabase(Constant.OPERATION operation, Constant.SQL_OPERATION sqlOperation) {
        ArrayList<Object> dataList = new ArrayList<Object>();

        // Walks the BOOKMARK constants in declaration order and skips the last three; with 10
        // constants, for example, indices 0 to 6 are queried.
        for (int i=0;i<Constant.BOOKMARK.values().length-3;i++){
            String query= QrCodeFactory.getQuery(operation,Constant.BOOKMARK.values()[i],sqlOperation,null);
            dataList.addAll(queryRunner.getAll(Constant.BOOKMARK.values()[i],query,sqLiteOpenHelper));
        }
        return dataList;
    }
    public void saveSettings(SettingObject settingObject){
        editor=sharedPreferences.edit();
        // Ringing is checked before vibration, so an object that marks both saves only the ring
        // flag, and one that marks neither commits an empty edit.
        if (settingObject.isRinging()){
            editor.putBoolean(Constant.SharedPref.RINGING,settingObject.isRingCondition());
        }else if(settingObject.isVibration()){
            editor.putBoolean(Constant.SharedPref.VIBRATION,settingObject.isVibrationCondition());
        }
        // commit writes the change synchronously, before this method returns.
        editor.commit();
    }

    public ConditionObject getSetting(SettingObject settingObject) {
        Boolean isAllowed=false;
        ConditionObject conditionObject=new ConditionObject();

        // Vibration is checked first, the reverse of saveSettings, so an object that marks both
        // reads the vibration flag; a flag never saved reads as false.
        if (settingObject.isVibration()){
            isAllowed=sharedPreferences.getBoolean(Constant.SharedPref.VIBRATION,false);
        }else if(settingObject.isRinging()){
            isAllowed=sharedPreferences.getBoolean(Constant.SharedPref.RINGING,false);
        }else {
            // When neither flag is set, the object is returned without setCondition and keeps
            // whatever default ConditionObject gives it.
            return conditionObject;
        }
        conditionObject.setCondition(isAllowed);
        return conditionObject;
    }
}
