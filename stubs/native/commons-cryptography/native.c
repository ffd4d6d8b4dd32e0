/*
 * Stand-in for the native library commons-cryptography (its source is not in this repository):
 * only the natives that Java calls, CryptographyNative.f1 (encrypt) and f2 (decrypt). The real
 * cipher is not here, so the bytes pass through unchanged.
 */
#include "../passthrough.h"

JNIEXPORT jbyteArray JNICALL Java_com_velvitra_android_auth_cryptography_CryptographyNative_f1(JNIEnv *env, jobject self, jbyteArray json) {
	return copy_bytes(env, json);
}

JNIEXPORT jbyteArray JNICALL Java_com_velvitra_android_auth_cryptography_CryptographyNative_f2(JNIEnv *env, jobject self, jbyteArray data) {
	return copy_bytes(env, data);
}
