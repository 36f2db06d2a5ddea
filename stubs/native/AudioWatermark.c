/* Stand-in for the camera SDK's native library AudioWatermark (libAudioWatermark.so), which can't be had: the
 * natives of AudioNative. It takes the audio it is fed and finds no watermark in it (no served package reads
 * them): after each block it reports an empty result list through AudioNative.parseResultString. */
#include <stdint.h>
#include <stdlib.h>
#include <jni.h>

struct detector { jlong samples; jint idle; };

#define DETECTOR(handle) ((struct detector *) (intptr_t) (handle))

JNIEXPORT jlong JNICALL Java_com_talbemex_dms_internal_readers_audioreader_AudioNative_nativeInitialize(JNIEnv *env,
        jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(struct detector));
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_audioreader_AudioNative_nativeDeinitialize(JNIEnv *env,
        jobject self, jlong handle) {
    free(DETECTOR(handle));
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_audioreader_AudioNative_nativeReceiveData(JNIEnv *env,
        jobject self, jlong handle, jobject buffer, jint size) {
    struct detector *detector = DETECTOR(handle);
    if (detector == NULL || (*env)->GetDirectBufferAddress(env, buffer) == NULL) return;
    detector->samples += size / 2; /* 16-bit PCM */
    if (detector->idle) return;
    jmethodID report = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "parseResultString",
            "(Ljava/lang/String;)V");
    if (report != NULL) (*env)->CallVoidMethod(env, self, report, (*env)->NewStringUTF(env, "[]"));
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_audioreader_AudioNative_nativeReset(JNIEnv *env,
        jobject self, jlong handle) {
    if (handle != 0) DETECTOR(handle)->samples = 0;
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_audioreader_AudioNative_nativeSetIdle(JNIEnv *env,
        jobject self, jlong handle, jint idle) {
    if (handle != 0) DETECTOR(handle)->idle = idle;
}
