/*
 * lwscJni: native part of com.ralvano.etc2mobile.jni.NativeUtils, written in place of the
 * missing native library. Its key is not the original one.
 *
 * getKey() hands back the key the app uses to encrypt what it keeps on the phone
 * (remembered account passwords in AccountDao, the login property in LoginAuthCallback).
 * DES uses the first 8 bytes of it, so it is longer than that.
 * Built by the Maven build for the machine it runs on (gcc -shared -fPIC into target/native).
 */
#include <jni.h>

static const char APP_STORE_KEY[] = "lwsc-etc2mobile-local-store";

JNIEXPORT jstring JNICALL
Java_com_ralvano_etc2mobile_jni_NativeUtils_getKey(JNIEnv *env, jclass clazz)
{
    (void) clazz;
    return (*env)->NewStringUTF(env, APP_STORE_KEY);
}
