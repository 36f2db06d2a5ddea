/* Shared by the native stand-ins (stubs/native): the bytes of a java.nio.ByteBuffer, direct or on the heap,
 * and a static String method of a Java stand-in class (stubs/java) that does the work needing Java. */
#include <jni.h>

struct buffer { jbyte *bytes; jlong size; jbyteArray array; jbyte *elements; };

/* Fills b with the buffer's bytes and capacity; 0 when buf is no ByteBuffer with bytes to reach. */
static int buffer_get(JNIEnv *env, jobject buf, struct buffer *b) {
    b->bytes = NULL; b->size = 0; b->array = NULL; b->elements = NULL;
    if (buf == NULL) return 0;
    b->bytes = (*env)->GetDirectBufferAddress(env, buf);
    if (b->bytes != NULL) {
        b->size = (*env)->GetDirectBufferCapacity(env, buf);
        return 1;
    }
    jclass c = (*env)->FindClass(env, "java/nio/ByteBuffer");
    if (!(*env)->IsInstanceOf(env, buf, c)
            || !(*env)->CallBooleanMethod(env, buf, (*env)->GetMethodID(env, c, "hasArray", "()Z"))) return 0;
    b->array = (*env)->CallObjectMethod(env, buf, (*env)->GetMethodID(env, c, "array", "()[B"));
    jint offset = (*env)->CallIntMethod(env, buf, (*env)->GetMethodID(env, c, "arrayOffset", "()I"));
    b->size = (*env)->CallIntMethod(env, buf, (*env)->GetMethodID(env, c, "capacity", "()I"));
    b->elements = (*env)->GetByteArrayElements(env, b->array, NULL);
    b->bytes = b->elements + offset;
    return 1;
}

/* Writes heap bytes back to their array. */
static void buffer_release(JNIEnv *env, struct buffer *b) {
    if (b->elements != NULL) (*env)->ReleaseByteArrayElements(env, b->array, b->elements, 0);
    b->elements = NULL;
}

/* The static method name(signature) of a Java stand-in class, found through the class loader of the class
 * whose native method runs; NULL with an exception pending when it is missing. */
static jmethodID stand_in(JNIEnv *env, const char *cls, const char *name, const char *signature, jclass *found) {
    *found = (*env)->FindClass(env, cls);
    return *found == NULL ? NULL : (*env)->GetStaticMethodID(env, *found, name, signature);
}
