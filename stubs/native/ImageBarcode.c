/* Stand-in for the camera SDK's native library ImageBarcode (libImageBarcode.so), which can't be had: the natives
 * of ReaderBarcode. A handle keeps the symbology mask and the options; a read takes the luminance of the frame's
 * decode region (image types 1 NV21/YUV420 and 5 YUV420 planar: the Y plane; 4 ARGB8888: RGBA bytes) and hands it
 * on to the Java stand-in com.talbemex.natives.ImageBarcode (stubs/java), which decodes it with ZXing and answers
 * ReaderBarcode's JSON. */
#include <stdint.h>
#include <stdlib.h>
#include "buffers.h"

struct reader { jint mask; jboolean optionEntry; jint distanceMode; jint itfMinLength; jint frame; };

#define READER(handle) ((struct reader *) (intptr_t) (handle))

JNIEXPORT jlong JNICALL Java_com_talbemex_dms_internal_readers_barcodereader_ReaderBarcode_nativeInitialize(
        JNIEnv *env, jobject self, jint mask) {
    struct reader *reader = calloc(1, sizeof(struct reader));
    reader->mask = mask;
    reader->itfMinLength = 10;
    return (jlong) (intptr_t) reader;
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_barcodereader_ReaderBarcode_nativeUninitialize(
        JNIEnv *env, jobject self, jlong handle) {
    free(READER(handle));
}

JNIEXPORT void JNICALL Java_com_talbemex_dms_internal_readers_barcodereader_ReaderBarcode_nativeSetOptions(
        JNIEnv *env, jobject self, jlong handle, jboolean optionEntry, jint distanceMode, jint itfMinLength) {
    struct reader *reader = READER(handle);
    if (reader == NULL) return;
    reader->optionEntry = optionEntry;
    reader->distanceMode = distanceMode;
    reader->itfMinLength = itfMinLength;
}

/* Luminance of the region (left, top, width, height) of the pixels at plane: pixel (x, y) at
 * y * rowStride + x * pixelStride, RGBA when format is 4, read by ZXing through the Java stand-in. */
static jstring read_region(JNIEnv *env, struct reader *reader, jobject plane, jint frameWidth, jint frameHeight,
        jint rowStride, jint pixelStride, jint left, jint top, jint width, jint height, jint format,
        jboolean invert) {
    struct buffer pixels;
    if (reader == NULL || !buffer_get(env, plane, &pixels)) return NULL;
    if (rowStride <= 0) rowStride = frameWidth * pixelStride;
    if (left < 0) left = 0;
    if (top < 0) top = 0;
    if (width <= 0 || left + width > frameWidth) width = frameWidth - left;
    if (height <= 0 || top + height > frameHeight) height = frameHeight - top;
    if (width <= 0 || height <= 0) width = height = 0;
    jbyteArray luminance = (*env)->NewByteArray(env, width * height);
    jbyte *lum = (*env)->GetByteArrayElements(env, luminance, NULL);
    for (jint y = 0; y < height; y++)
        for (jint x = 0; x < width; x++) {
            jlong at = (jlong) (top + y) * rowStride + (jlong) (left + x) * pixelStride;
            unsigned char *p = (unsigned char *) pixels.bytes + at;
            int value = 0;
            if (format == 4 && at + 2 < pixels.size) value = (p[0] * 299 + p[1] * 587 + p[2] * 114) / 1000;
            else if (format != 4 && at < pixels.size) value = p[0];
            lum[y * width + x] = (jbyte) value;
        }
    (*env)->ReleaseByteArrayElements(env, luminance, lum, 0);
    buffer_release(env, &pixels);
    jclass standIn;
    jmethodID decode = stand_in(env, "com/talbemex/natives/ImageBarcode", "read", "([BIIIIIZI)Ljava/lang/String;",
            &standIn);
    return decode == NULL ? NULL : (*env)->CallStaticObjectMethod(env, standIn, decode, luminance, width, height,
            reader->mask, reader->distanceMode, reader->itfMinLength, invert, ++reader->frame);
}

JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_readers_barcodereader_ReaderBarcode_nativeReadImageSP(
        JNIEnv *env, jobject self, jlong handle, jobject frameData, jint width, jint height, jint stride,
        jint offsetX, jint offsetY, jint decodeWidth, jint decodeHeight, jint format, jboolean invert,
        jint orientation) {
    return read_region(env, READER(handle), frameData, width, height, stride, format == 4 ? 4 : 1, offsetX, offsetY,
            decodeWidth, decodeHeight, format, invert);
}

JNIEXPORT jstring JNICALL Java_com_talbemex_dms_internal_readers_barcodereader_ReaderBarcode_nativeReadImageP(
        JNIEnv *env, jobject self, jlong handle, jobject frameDataY, jobject frameDataU, jobject frameDataV,
        jint dataWidth, jint dataHeight, jint rowStrideY, jint pixelStrideY, jint rowStrideUV, jint pixelStrideUV,
        jint offsetX, jint offsetY, jint decodeWidth, jint decodeHeight, jint format, jboolean invert,
        jint orientation) {
    return read_region(env, READER(handle), frameDataY, dataWidth, dataHeight, rowStrideY, pixelStrideY, offsetX, offsetY,
            decodeWidth, decodeHeight, format, invert);
}
