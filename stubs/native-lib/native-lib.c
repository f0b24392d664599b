/*
 * Stand-in for the app's JNI library "native-lib", which the tree does not hold.
 * WallPaperApplication.getKey(Context, boolean) returns the key that encrypts the catalogue
 * requests; this one returns the stand-ins' own key, which the stand-in material server in
 * stubs/material-server uses to read the requests. It claims to be no other key.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_best_studio_beauty_live_wallpaper_application_WallPaperApplication_getKey(JNIEnv *env, jobject self,
                                                                               jobject context, jboolean debug)
{
    (void) self; (void) context; (void) debug;
    return (*env)->NewStringUTF(env, "StandInMaterials");
}
