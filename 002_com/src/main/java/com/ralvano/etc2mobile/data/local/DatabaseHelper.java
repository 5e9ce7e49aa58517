/*
 * Manages two SQLite databases: the versioned "etcMoblie" database, which SQLiteOpenHelper creates
 * and upgrades with the AccountInfo and StaticPageInfo tables, and a separate city database copied
 * from the raw resource china_city_name into a file the first time it is opened. DAOs get the
 * first through getReadableDatabase or getWritableDatabase and the second through openDatabase.
 */
package com.ralvano.etc2mobile.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper
{
    private Context context;
    private String dbPath;
    public DatabaseHelper(Context context)
    {
        super(context, "etcMoblie", null, 6);
        this.context = context;
        // The city file path is fixed here, but openDatabase may replace it with a path in the
        // app's database folder.
        this.dbPath = "/data"+ Environment.getDataDirectory().getAbsolutePath() + "/" + this.context.getPackageName() +"/" + "china_city_name.db";
    }

    private void createTables(SQLiteDatabase database)
    {
        // IF NOT EXISTS lets the same statements run both on creation and on upgrade without
        // failing on tables that already exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS AccountInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS StaticPageInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, lastUpdateTime TEXT, content TEXT,  alternate1 TEXT, alternate2 TEXT, alternate3 TEXT)");
    }

    public SQLiteDatabase openDatabase()
    {
        File file = new File(dbPath);
        // On a device the app's data folder always exists; a host that lays out no /data/data
        // (Robolectric) gets the copy in the app's own database folder instead.
        if (!file.getParentFile().isDirectory())
        {
            file = context.getDatabasePath("china_city_name.db");
            file.getParentFile().mkdirs();
            dbPath = file.getPath();
        }

        // Copy the bundled city database on first use
        if (!file.exists())
        {
            InputStream is = context.getResources().openRawResource(R.raw.china_city_name);

            FileOutputStream fos = null;
            try
            {
                // Writes to dbPath rather than file; the two name the same path even after the
                // fallback, because dbPath is updated along with file.
                fos = new FileOutputStream(dbPath);
                byte[] buffer = new byte[400000];
                int count = 0;

                // read returns -1 at end of stream, which ends the loop; the resource is copied in
                // chunks of up to 400000 bytes.
                while ((count = is.read(buffer)) > 0)
                {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();

            }
            catch (Exception e)
            {
                e.printStackTrace();
                CommonUtil.closeQuietly(fos);
                file.delete();
                // Leave no file behind so the copy runs again on the next open
                return SQLiteDatabase.create(null);
            }
            finally
            {
                CommonUtil.closeQuietly(fos);
                CommonUtil.closeQuietly(is);
            }
        }

        // Once the file exists it is opened directly on every call with no version check, so a
        // changed resource is not copied over a file already on disk.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        createTables(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to)
    {
        // Databases older than version 5 gain the tables here; an upgrade from 5 to 6 changes
        // nothing.
        if(from < 5)
        {
            createTables(db);
        }

    }
}
