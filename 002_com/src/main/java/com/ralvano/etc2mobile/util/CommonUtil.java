/*
 * Stateless static helpers shared across the app; the only one that touches storage reads the
 * client preferences file to build a device key.
 */
package com.ralvano.etc2mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public class CommonUtil
{

    /**
     * User type 1 maps to 3, and every other value, including 0 or negatives, maps to 1004; the
     * two sibling methods follow the same split (1 to 1 or 1002, and 1 to 2 or 1003).
     */
    public static int toRefreshCode(int userType)
    {
        if (userType == 1)
        {
            return 3;
        } else
        {
            return 1004;
        }
    }

    public static int toStatusCode(int userType)
    {
        if (userType == 1)
        {
            return 1;
        } else
        {
            return 1002;
        }
    }

    public static int toSwitchCode(int userType)
    {
        if (userType == 1)
        {
            return 2;
        } else
        {
            return 1003;
        }
    }
    //根据device和appid生成md5标志
    public static String getDeviceKey(Context context)
    {
    	//从SharedPreferences取出device和appid
        SharedPreferences sharedPreferences = context.getSharedPreferences("client_preferences", 0);
        // Missing keys default to the empty string, so a key is still produced when either ID was
        // never stored.
        String s = sharedPreferences.getString("DEVICE_ID", "");
        String s1 = sharedPreferences.getString("APP_ID", "");
        LogUtil2.logInfo((new StringBuilder("deviceId: ")).append(s).append(", appId: ").append(s1).toString());
        String s2 = MD5Util.getMD5String(s+s1);
        return s2;
    }
	public static void hideKeyboard(View view){
    	InputMethodManager inputManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method manager reports it is active; the
		// view's window token chooses which window's keyboard.
		if(inputManager.isActive()){
			inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
    }
	/**
	 * A null list counts as empty, so callers need no separate null check.
	 */
	public static boolean isEmpty(List list){
		if(list == null || list.size() == 0){
			return true;
		} else{
			return false;
		}
	}
	/** Closes the stream, if any; a failure to close is only printed. */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
