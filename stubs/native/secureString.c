/*
 * Stand-in for the native library "secureString" that SecureString loads (the original .so is not
 * in the tree). It hands back the key that SecureString uses to encrypt the home-location file in
 * the app's private files; the file is written and read by the same app, so any 16-character key works.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_tortavia_CheckLocationModule_SecureString_getEncryptKey(JNIEnv *env, jclass cls) {
    char key[17];
    const char *seed = "sqsm-home-file-k";
    for (int i = 0; i < 16; i++) {
        key[i] = seed[i];
    }
    key[16] = '\0';
    return (*env)->NewStringUTF(env, key);
}
