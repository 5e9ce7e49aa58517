/*
 * Caches page content by key in the StaticPageInfo table: saveStaticPage replaces any row for a
 * key and findStaticPage reads it back into a StaticPageInfo, or returns null when the key has no
 * row. Each call opens and closes its own handle from the helper.
 */
package com.ralvano.etc2mobile.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvano.etc2mobile.data.entity.StaticPageInfo;

public class StaticPageDao
{
    private DatabaseHelper dbHelper;
    public StaticPageDao(Context context)
    {
        dbHelper = new DatabaseHelper(context);
    }
    public StaticPageInfo findStaticPage(String key)
    {
        SQLiteDatabase cReadableDB = dbHelper.getReadableDatabase();
        Cursor cursor = cReadableDB.rawQuery(
                "select * from StaticPageInfo where key = ?;",
                new String[]
                {
                        key
                });

        StaticPageInfo spInfo = null;
        // Only the first row is read; saveStaticPage keeps at most one row per key.
        if (cursor.moveToNext())
        {
            String content = cursor.getString(cursor
                    .getColumnIndex("content"));
            String alternate1 = cursor.getString(cursor
                    .getColumnIndex("alternate1"));
            String alternate2 = cursor.getString(cursor
                    .getColumnIndex("alternate2"));
            String alternate3 = cursor.getString(cursor
                    .getColumnIndex("alternate3"));
            // The column is declared TEXT, but saveStaticPage binds the long lastUpdateTime there,
            // and getLong converts the stored value back to a number.
            long lastUpdateTime = cursor.getLong(cursor
                    .getColumnIndex("lastUpdateTime"));
            spInfo = new StaticPageInfo(content, alternate1, alternate2, alternate3, lastUpdateTime);
        }
        cReadableDB.close();
        cursor.close();
        return spInfo;
    }

    public void saveStaticPage(String key, StaticPageInfo spInfo)
    {
        SQLiteDatabase cWritableDB = dbHelper.getWritableDatabase();
        // Deleting before inserting keeps one row per key; the two statements run outside a
        // transaction, so a failed insert leaves the key with no row.
        cWritableDB.execSQL("delete from StaticPageInfo where key = ?;",
                new Object[] {key});
        cWritableDB
                .execSQL(
                        "insert  into StaticPageInfo (key, content, alternate1, alternate2, alternate3, lastUpdateTime) values(?, ?, ?, ? , ?, ?);",
                        new Object[]
                        {
                                key, spInfo.content,
                                spInfo.alternate1,
                                spInfo.alternate2,
                                spInfo.alternate3,
                                spInfo.lastUpdateTime,
                        });
        cWritableDB.close();
    }
}
