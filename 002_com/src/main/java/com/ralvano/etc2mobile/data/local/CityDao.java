/*
 * Reads city records from the T_City table of the bundled city database, which
 * DatabaseHelper.openDatabase copies out of the app's raw resources on first use, not from the
 * helper's own account database. Both queries map each row's six columns to a CityModel as strings
 * and close the cursor and database before returning.
 */
package com.ralvano.etc2mobile.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvano.etc2mobile.data.entity.CityModel;

import java.util.ArrayList;

public class CityDao
{
    private DatabaseHelper dbHelper;
    public CityDao(Context context)
    {
        dbHelper = new DatabaseHelper(context);
    }
    /**
     * Matches key anywhere inside CityName, so key "an" becomes the pattern "%an%"; a % or _
     * inside key also acts as a LIKE wildcard. Returns the first matching row, or null when none
     * matches.
     */
    public CityModel findCity(String key)
    {
        SQLiteDatabase database = dbHelper.openDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM T_City where CityName like ?", new String[]{"%" + key + "%"});
        CityModel cityData = null;
        if(cursor.moveToNext())
        {
            String CityName = cursor.getString(cursor.getColumnIndex("CityName"));
            String NameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
            String cityID = cursor.getString(cursor.getColumnIndex("cityId"));
            String areaId = cursor.getString(cursor.getColumnIndex("areaId"));
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            cityData = new CityModel(CityName, NameSort, cityID, areaId, latitude, longitude);
        }
        cursor.close();
        database.close();
        return cityData;
    }
    public ArrayList<CityModel> getAllCities()
    {
        SQLiteDatabase cDB = dbHelper.openDatabase();
        ArrayList<CityModel> list = new ArrayList<CityModel>();
        // Rows come back in NameSort order, so the list follows that column rather than cityId.
        Cursor cursor = cDB.rawQuery("SELECT * FROM T_City ORDER BY NameSort", null);
        int count = cursor.getCount();
        for (int i = 0; i < count; i++)
        {
            // Positions run from 0 to count-1, so each row is visited once; an empty table gives
            // count 0 and an empty list.
            cursor.moveToPosition(i);

            String CityName = cursor.getString(cursor.getColumnIndex("CityName"));
            String NameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
            String cityID = cursor.getString(cursor.getColumnIndex("cityId"));
            String areaId = cursor.getString(cursor.getColumnIndex("areaId"));
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));

            list.add(new CityModel(CityName, NameSort, cityID, areaId, latitude, longitude));
        }
        cursor.close();
        cDB.close();
        return list;
    }

}
