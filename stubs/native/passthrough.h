/*
 * Shared by the native stand-ins in stubs/native: the real ciphers are not in this repository,
 * so their natives hand back a copy of the bytes they are given.
 */
#include <jni.h>

static jbyteArray copy_bytes(JNIEnv *env, jbyteArray input) {
	if (input == NULL) {
		jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
		(*env)->ThrowNew(env, npe, "input");
		return NULL;
	}
	jsize length = (*env)->GetArrayLength(env, input);
	jbyteArray output = (*env)->NewByteArray(env, length);
	if (output == NULL) {
		return NULL;
	}
	jbyte *bytes = (*env)->GetByteArrayElements(env, input, NULL);
	(*env)->SetByteArrayRegion(env, output, 0, length, bytes);
	(*env)->ReleaseByteArrayElements(env, input, bytes, JNI_ABORT);
	return output;
}
