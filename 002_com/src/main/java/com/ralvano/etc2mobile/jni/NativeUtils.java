/*
 * Loads a native library at class initialization and exposes a native key getter.
 */
package com.ralvano.etc2mobile.jni;

public class NativeUtils {

    static {
        System.loadLibrary("lwscJni");
    }

    // 定义一个方法，用来返回我们需要的key
    public static native String getKey();
}
