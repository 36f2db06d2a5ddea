/* Stand-in for the camera SDK's native library ImageWatermark (libImageWatermark.so), which can't be had: only
 * the natives that the SDK's Java files declare. No image watermark is ever read here.
 *  - License.validateLicense always refuses: result 2 (Invalid) whatever the key; no key is accepted.
 *  - NV21Helper.packYvuInterleaved packs the Y, U and V planes into NV21.
 *  - PayloadInfo.upceToGtin14 expands a UPC-E into its GTIN-14.
 *  - ReaderTalbemex (the watermark detector) reads frames and finds nothing.
 *  - DataBarInfo's GS1 parse and assemble and PayloadInfo.getPayloadInfo hand on to the Java stand-in
 *    com.talbemex.natives.ImageWatermark (stubs/java). */
#include <string.h>
#include "buffers.h"

#define STAND_IN "com/talbemex/natives/ImageWatermark"

JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_License_validateLicense(JNIEnv *env, jobject self,
        jstring key) {
    return (*env)->NewStringUTF(env, "{\"user\":\"\",\"pass\":\"\",\"server\":\"\",\"result\":2}");
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_NV21Helper_packYvuInterleaved(JNIEnv *env, jclass cls,
        jobject outputNv21, jobject inputY, jobject inputU, jobject inputV, jint width, jint height,
        jint yPixelStride, jint yRowStride, jint uvWidth, jint uvHeight, jint uvPixelStride, jint uvRowStride) {
    struct buffer out, y, u, v;
    if (buffer_get(env, outputNv21, &out) && buffer_get(env, inputY, &y) && buffer_get(env, inputU, &u)
            && buffer_get(env, inputV, &v)) {
        jlong at = 0;
        for (jint row = 0; row < height; row++)
            for (jint col = 0; col < width && at < out.size; col++, at++) {
                jlong from = (jlong) row * yRowStride + (jlong) col * yPixelStride;
                out.bytes[at] = from < y.size ? y.bytes[from] : 0;
            }
        /* NV21: after the luma, rows of V and U pairs at half the height and width */
        for (jint row = 0; row < uvHeight && row < (height + 1) / 2; row++)
            for (jint col = 0; col < uvWidth && at + 1 < out.size; col++, at += 2) {
                jlong from = (jlong) row * uvRowStride + (jlong) col * uvPixelStride;
                out.bytes[at] = from < v.size ? v.bytes[from] : 0;
                out.bytes[at + 1] = from < u.size ? u.bytes[from] : 0;
            }
    }
    buffer_release(env, &out);
    buffer_release(env, &y);
    buffer_release(env, &u);
    buffer_release(env, &v);
}

/* GTIN check digit of the 13 digits before it */
static char check_digit(const char *digits) {
    int sum = 0;
    for (int i = 0; i < 13; i++) sum += (digits[i] - '0') * (i % 2 == 0 ? 3 : 1);
    return (char) ('0' + (10 - sum % 10) % 10);
}

/* UPC-E (6 digits, 7 with its number system 0 or 1, or 8 with its check digit) to GTIN-14; null when it is none */
JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_payload_PayloadInfo_upceToGtin14(JNIEnv *env, jclass cls,
        jstring upce) {
    if (upce == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, upce, NULL);
    size_t n = strlen(in);
    int ok = n >= 6 && n <= 8;
    for (size_t i = 0; ok && i < n; i++) ok = in[i] >= '0' && in[i] <= '9';
    char e[8] = "0", gtin[15] = "00", given = n == 8 ? in[7] : 0;
    if (ok) memcpy(n == 6 ? e + 1 : e, in, n == 8 ? 7 : n);
    (*env)->ReleaseStringUTFChars(env, upce, in);
    if (!ok || (e[0] != '0' && e[0] != '1')) return NULL;
    const char *d = e + 1;
    char *a = gtin + 2; /* the UPC-A: number system, manufacturer (5), product (5), check */
    a[0] = e[0];
    switch (d[5]) {
        case '0': case '1': case '2':
            memcpy(a + 1, (char[]) {d[0], d[1], d[5], '0', '0', '0', '0', d[2], d[3], d[4]}, 10); break;
        case '3':
            memcpy(a + 1, (char[]) {d[0], d[1], d[2], '0', '0', '0', '0', '0', d[3], d[4]}, 10); break;
        case '4':
            memcpy(a + 1, (char[]) {d[0], d[1], d[2], d[3], '0', '0', '0', '0', '0', d[4]}, 10); break;
        default:
            memcpy(a + 1, (char[]) {d[0], d[1], d[2], d[3], d[4], '0', '0', '0', '0', d[5]}, 10); break;
    }
    gtin[13] = check_digit(gtin);
    gtin[14] = 0;
    if (given != 0 && given != gtin[13]) return NULL;
    return (*env)->NewStringUTF(env, gtin);
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_payload_DataBarInfo_nativeInit(JNIEnv *env, jclass cls) {
    /* the GS1 Application Identifier table is the Java stand-in's */
}

JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_payload_DataBarInfo_parseGs1String(JNIEnv *env, jclass cls,
        jstring value) {
    jclass standIn;
    jmethodID parse = stand_in(env, STAND_IN, "parseGs1", "(Ljava/lang/String;)Ljava/lang/String;", &standIn);
    return parse == NULL ? NULL : (*env)->CallStaticObjectMethod(env, standIn, parse, value);
}

/* The AI and Value fields of each DataBarInfo in the list, handed on as two arrays */
JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_payload_DataBarInfo_assembleGs1String(JNIEnv *env,
        jclass cls, jobject list, jboolean formatted) {
    jclass listClass = (*env)->FindClass(env, "java/util/List");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID get = (*env)->GetMethodID(env, listClass, "get", "(I)Ljava/lang/Object;");
    jint size = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, listClass, "size", "()I"));
    jfieldID ai = (*env)->GetFieldID(env, cls, "AI", "Ljava/lang/String;");
    jfieldID value = (*env)->GetFieldID(env, cls, "Value", "Ljava/lang/String;");
    jobjectArray ais = (*env)->NewObjectArray(env, size, stringClass, NULL);
    jobjectArray values = (*env)->NewObjectArray(env, size, stringClass, NULL);
    for (jint i = 0; i < size; i++) {
        jobject info = (*env)->CallObjectMethod(env, list, get, i);
        (*env)->SetObjectArrayElement(env, ais, i, (*env)->GetObjectField(env, info, ai));
        (*env)->SetObjectArrayElement(env, values, i, (*env)->GetObjectField(env, info, value));
        (*env)->DeleteLocalRef(env, info);
    }
    jclass standIn;
    jmethodID assemble = stand_in(env, STAND_IN, "assembleGs1", "([Ljava/lang/String;[Ljava/lang/String;Z)Ljava/lang/String;",
            &standIn);
    return assemble == NULL ? NULL : (*env)->CallStaticObjectMethod(env, standIn, assemble, ais, values, formatted);
}

JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_payload_PayloadInfo_getPayloadInfo(JNIEnv *env, jclass cls,
        jstring versionValue) {
    jclass standIn;
    jmethodID info = stand_in(env, STAND_IN, "payloadInfo", "(Ljava/lang/String;)Ljava/lang/String;", &standIn);
    return info == NULL ? NULL : (*env)->CallStaticObjectMethod(env, standIn, info, versionValue);
}

/* ReaderTalbemex, the image watermark detector: a handle for its symbologies; no watermark is ever found. */
JNIEXPORT jlong JNICALL Java_com_talbemex_dms_internal_readers_imagereader_ReaderTalbemex_nativeInitialize(
        JNIEnv *env, jobject self, jint symbology) {
    return symbology == 0 ? 0 : 1;
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_imagereader_ReaderTalbemex_nativeUninitialize(
        JNIEnv *env, jobject self, jlong handle) {
}

JNIEXPORT jobjectArray JNICALL Java_com_talbemex_dms_internal_readers_imagereader_ReaderTalbemex_readMark(
        JNIEnv *env, jobject self, jlong handle, jobject frameData, jint width, jint height, jint stride,
        jint offsetX, jint offsetY, jint decodeWidth, jint decodeHeight, jint format, jint orientation) {
    jclass result = (*env)->FindClass(env, "com/talbemex/dms/internal/readers/NativeTalbemexResult");
    return result == NULL ? NULL : (*env)->NewObjectArray(env, 0, result, NULL);
}
