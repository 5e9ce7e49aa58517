/*
 * Reads and writes settings in the private SharedPreferences file appinfo through static methods.
 * init must run first, because every other method uses the static preferences field it sets. The
 * put methods write with commit and return whether it succeeded. remove goes through ApplyCompat,
 * which uses apply when Editor offers it and otherwise falls back to commit.
 */
package com.ralvano.etc2mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 配置项存取工具类
 */
public class PrefsUtil {
    public static SharedPreferences preferences;
    private static Context context;

    public static void init(Context context0) {
        context = context0;
        PrefsUtil.preferences = context.getSharedPreferences("appinfo",
                Context.MODE_PRIVATE);
    }

    public static int getInt(String name) {
        // A missing key returns -1, so a stored -1 cannot be told apart from no value.
        return PrefsUtil.preferences.getInt(name, -1);
    }

    public static int getInt(String name, int value) {
        return PrefsUtil.preferences.getInt(name, value);
    }

    public static String getString(String name) {
        // A missing key returns null.
        return PrefsUtil.preferences.getString(name, null);
    }

    public static String getString(String name, String value) {
        return PrefsUtil.preferences.getString(name, value);
    }

    public static boolean getBoolean(String name, boolean falg) {
        return PrefsUtil.preferences.getBoolean(name, falg);
    }

    public static boolean putInt(String name, int val) {
        SharedPreferences.Editor editor = PrefsUtil.preferences.edit();
        editor.putInt(name, val);
        // commit writes synchronously and returns false if saving failed.
        return editor.commit();
    }

    public static boolean putString(String name, String val) {
        SharedPreferences.Editor editor = PrefsUtil.preferences.edit();
        editor.putString(name, val);
        return editor.commit();
    }

    public static boolean putBoolean(String name, boolean val) {
        SharedPreferences.Editor editor = PrefsUtil.preferences.edit();
        editor.putBoolean(name, val);
        return editor.commit();
    }

    public static void remove(String name) {
        SharedPreferences.Editor editor = PrefsUtil.preferences.edit();
        editor.remove(name);
        // Returns nothing, so the caller cannot learn whether the removal was saved.
        ApplyCompat.apply(editor);
    }

    private static class ApplyCompat {
        /**
         * Looked up once, when ApplyCompat is first used; it is null where Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            // Reached when apply is missing or its reflective call threw, so the change is still
            // saved.
            editor.commit();
        }
    }
}
