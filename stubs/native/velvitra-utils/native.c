/*
 * Stand-in for the app's native library velvitra-utils (its source is not in this repository):
 * only the native that Java calls, Native.f3. The real cipher is not here, so the bytes pass
 * through unchanged.
 */
#include "../passthrough.h"

JNIEXPORT jbyteArray JNICALL Java_com_velvitra_utils_Native_f3(JNIEnv *env, jclass clazz, jbyteArray input) {
	return copy_bytes(env, input);
}
