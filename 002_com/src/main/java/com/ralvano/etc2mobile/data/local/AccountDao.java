/*
 * Stores login accounts in the AccountInfo table of the helper-managed database, encrypting each
 * password with DesHexCipherAlt and the key from NativeUtils.getKey() on insert and decrypting it
 * on every read. Each method opens its own database handle and closes it before returning, so no
 * connection is held between calls.
 */
package com.ralvano.etc2mobile.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvano.etc2mobile.util.DesHexCipherAlt;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.jni.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountDao
{
    private DatabaseHelper dbHelper;

    public AccountDao(Context context)
    {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Returns every stored account, newest first because rows are ordered by descending _id; an
     * empty table yields an empty list, never null.
     */
    public List<AccountInfo> getAllAccounts()
    {
        List<AccountInfo> list = new ArrayList<AccountInfo>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select _id, username, password from AccountInfo order by _id DESC", null);
        while(cursor.moveToNext())
        {
            // The stored value is ciphertext written by addAccount, so decrypting it with the same
            // key gives back the plain password.
            String password = DesHexCipherAlt.decrypt(NativeUtils.getKey(), cursor.getString(cursor.getColumnIndex("password")));
            list.add(new AccountInfo(cursor.getString(cursor.getColumnIndex("username")),
                            password));
        }
        cursor.close();
        database.close();
        return list;
    }
    /**
     * Removes every row with this username, because the table puts no uniqueness constraint on
     * usernames.
     */
    public void deleteAccount(String username)
    {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.execSQL("delete from AccountInfo where username=?", new Object[]{username});
        database.close();
    }

    public void addAccount(String username, String password)
    {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // No existing row is checked first, so adding a username that is already stored leaves two
        // rows for it.
        database.execSQL("insert into AccountInfo(username, password) values(?, ?)", new Object[]{username, DesHexCipherAlt.encrypt(NativeUtils.getKey(), password)});
        database.close();
    }

    /**
     * Returns null when no row matches; with several matching rows only the first one the cursor
     * yields is used.
     */
    public AccountInfo findAccount(String username)
    {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select password from AccountInfo where username=?", new String[]{username});
        AccountInfo accountInfo = null;
        if(cursor.moveToNext())
        {
            String password = DesHexCipherAlt.decrypt(NativeUtils.getKey(), cursor.getString(cursor.getColumnIndex("password")));
            accountInfo = new AccountInfo(username, password);
        }
        cursor.close();
        database.close();
        return accountInfo;
    }
}
