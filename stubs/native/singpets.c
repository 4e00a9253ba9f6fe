/* Stand-in for the render core's native library libsingpets (RenderNativeCore): keeps the state it is handed and lists the masks the app ships under assets/masks; it draws nothing. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MASKS_DIR "assets/masks"

static char *dup_jstring(JNIEnv *env, jstring value) {
    if (value == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

static void set_string(char **slot, char *value) {
    free(*slot);
    *slot = value;
}

typedef struct {
    char **items;
    int count;
} string_list;

static void clear_list(string_list *list) {
    for (int i = 0; i < list->count; ++i) free(list->items[i]);
    free(list->items);
    list->items = NULL;
    list->count = 0;
}

static void add_to_list(string_list *list, char *value) {
    list->items = realloc(list->items, sizeof(char *) * (list->count + 1));
    list->items[list->count++] = value;
}

static void copy_doubles(JNIEnv *env, jdoubleArray array, double **data, int *length) {
    free(*data);
    *data = NULL;
    *length = 0;
    if (array == NULL) return;
    *length = (*env)->GetArrayLength(env, array);
    *data = malloc(sizeof(double) * (*length > 0 ? *length : 1));
    (*env)->GetDoubleArrayRegion(env, array, 0, *length, *data);
}

/* State handed over by the Java side. */
static struct {
    int created;
    long frames;
    int image_texture;
    int image_orientation;
    int face_export_type;
    char *image_name;
    double *image_points;
    int image_points_length;
    int teeth_visible;
    int tongue_visible;
    int filter_index;
    int effect_index;
    char *animation_path;
    int animation_from_assets;
    int animation_points_length;
    int animation_playing;
    double elapsed_time;
    int record_video;
    string_list current_masks;
    double *mask_params;
    int mask_params_length;
    char *filter;
    string_list mask_list; /* name, play/stop flag, type: three entries per mask */
} core;

/* Mask type folders under assets/masks and the values of com.cyberex.singpets.render.MaskType. */
static const struct { const char *folder; const char *type; } mask_types[] = {
    {"moustache", "3"}, {"hat", "4"}, {"glasses", "5"}, {"neck", "6"}, {"helmet", "7"},
};

/* AssetManager.list(path); an error or a missing folder gives an empty list. */
static string_list list_assets(JNIEnv *env, jobject asset_manager, const char *path) {
    string_list result = {NULL, 0};
    jclass manager_class = (*env)->GetObjectClass(env, asset_manager);
    jmethodID list = (*env)->GetMethodID(env, manager_class, "list", "(Ljava/lang/String;)[Ljava/lang/String;");
    if (list == NULL) {
        (*env)->ExceptionClear(env);
        return result;
    }
    jstring jpath = (*env)->NewStringUTF(env, path);
    jobjectArray names = (*env)->CallObjectMethod(env, asset_manager, list, jpath);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        names = NULL;
    }
    if (names != NULL) {
        jsize count = (*env)->GetArrayLength(env, names);
        for (jsize i = 0; i < count; ++i) {
            jstring name = (*env)->GetObjectArrayElement(env, names, i);
            /* an entry may come as "folder/file": keep the folder, once */
            char *entry = dup_jstring(env, name);
            char *slash = strchr(entry, '/');
            if (slash != NULL) *slash = '\0';
            int seen = 0;
            for (int j = 0; j < result.count; ++j) seen |= strcmp(result.items[j], entry) == 0;
            if (seen) free(entry);
            else add_to_list(&result, entry);
            (*env)->DeleteLocalRef(env, name);
        }
    }
    (*env)->DeleteLocalRef(env, jpath);
    return result;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_init(JNIEnv *env, jobject thiz, jstring filter, jobject asset_manager) {
    set_string(&core.filter, dup_jstring(env, filter));
    if (asset_manager == NULL) return;
    clear_list(&core.mask_list);
    char path[1024];
    for (size_t t = 0; t < sizeof(mask_types) / sizeof(mask_types[0]); ++t) {
        snprintf(path, sizeof(path), "%s/%s", MASKS_DIR, mask_types[t].folder);
        string_list masks = list_assets(env, asset_manager, path);
        for (int i = 0; i < masks.count; ++i) {
            char name[2048];
            snprintf(name, sizeof(name), "%s/%s", path, masks.items[i]);
            add_to_list(&core.mask_list, strdup(name));
            add_to_list(&core.mask_list, strdup("0"));
            add_to_list(&core.mask_list, strdup(mask_types[t].type));
        }
        clear_list(&masks);
    }
}

JNIEXPORT jobjectArray JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_getMaskList(JNIEnv *env, jobject thiz) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jobjectArray result = (*env)->NewObjectArray(env, core.mask_list.count, string_class, NULL);
    for (int i = 0; i < core.mask_list.count; ++i) {
        jstring item = (*env)->NewStringUTF(env, core.mask_list.items[i]);
        (*env)->SetObjectArrayElement(env, result, i, item);
        (*env)->DeleteLocalRef(env, item);
    }
    return result;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_createRender(JNIEnv *env, jobject thiz) {
    core.created = 1;
    core.frames = 0;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_destroy(JNIEnv *env, jobject thiz) {
    core.created = 0;
}

JNIEXPORT jboolean JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_hasEffect(JNIEnv *env, jobject thiz) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_render(JNIEnv *env, jobject thiz, jint effect_requested) {
    core.frames++;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setDefaultImage(JNIEnv *env, jobject thiz, jint image_id, jstring image_data) {
    core.image_texture = image_id;
    set_string(&core.image_name, dup_jstring(env, image_data));
    copy_doubles(env, NULL, &core.image_points, &core.image_points_length);
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setImage(JNIEnv *env, jobject thiz, jint image_id, jint image_orientation, jint face_export_type, jdoubleArray image_data) {
    core.image_texture = image_id;
    core.image_orientation = image_orientation;
    core.face_export_type = face_export_type;
    set_string(&core.image_name, NULL);
    copy_doubles(env, image_data, &core.image_points, &core.image_points_length);
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setTeethVisibility(JNIEnv *env, jobject thiz, jboolean is_visible) {
    core.teeth_visible = is_visible;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setTongueVisibility(JNIEnv *env, jobject thiz, jboolean is_visible) {
    core.tongue_visible = is_visible;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_prevFilter(JNIEnv *env, jobject thiz) {
    core.filter_index--;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_nextFilter(JNIEnv *env, jobject thiz) {
    core.filter_index++;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_prevEffect(JNIEnv *env, jobject thiz) {
    core.effect_index--;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_nextEffect(JNIEnv *env, jobject thiz) {
    core.effect_index++;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setAnimation(JNIEnv *env, jobject thiz, jstring animation_path, jboolean from_assets) {
    set_string(&core.animation_path, dup_jstring(env, animation_path));
    core.animation_from_assets = from_assets;
    core.animation_playing = 0;
    core.elapsed_time = 0;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setAnimationFromPoints(JNIEnv *env, jobject thiz, jobjectArray points) {
    core.animation_points_length = points == NULL ? 0 : (*env)->GetArrayLength(env, points);
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_playAnimation(JNIEnv *env, jobject thiz) {
    core.animation_playing = 1;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_pauseAnimation(JNIEnv *env, jobject thiz) {
    core.animation_playing = 0;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_resetProgressAnimation(JNIEnv *env, jobject thiz) {
    core.elapsed_time = 0;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setElapsedTime(JNIEnv *env, jobject thiz, jdouble elapsed_time) {
    core.elapsed_time = elapsed_time;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setRecordVideo(JNIEnv *env, jobject thiz, jboolean is_record_requested) {
    core.record_video = is_record_requested;
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_changeMask(JNIEnv *env, jobject thiz, jstring mask_file_name) {
    clear_list(&core.current_masks);
    if (mask_file_name != NULL) add_to_list(&core.current_masks, dup_jstring(env, mask_file_name));
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_changeMasks(JNIEnv *env, jobject thiz, jobjectArray mask_files) {
    clear_list(&core.current_masks);
    if (mask_files == NULL) return;
    jsize count = (*env)->GetArrayLength(env, mask_files);
    for (jsize i = 0; i < count; ++i) {
        jstring name = (*env)->GetObjectArrayElement(env, mask_files, i);
        if (name != NULL) add_to_list(&core.current_masks, dup_jstring(env, name));
        (*env)->DeleteLocalRef(env, name);
    }
}

JNIEXPORT void JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_setMaskParams(JNIEnv *env, jobject thiz, jdoubleArray params) {
    if (params == NULL) return;
    copy_doubles(env, params, &core.mask_params, &core.mask_params_length);
}

JNIEXPORT jdoubleArray JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_getMaskParams(JNIEnv *env, jobject thiz) {
    jdoubleArray result = (*env)->NewDoubleArray(env, core.mask_params_length);
    if (core.mask_params_length > 0) (*env)->SetDoubleArrayRegion(env, result, 0, core.mask_params_length, core.mask_params);
    return result;
}

/* params: x, y, dx, dy, scale. The offset adds up, a positive scale multiplies; stored as offset x, offset y, scale. */
JNIEXPORT jboolean JNICALL Java_com_cyberex_singpets_render_RenderNativeCore_trySetMaskParams(JNIEnv *env, jobject thiz, jdoubleArray params) {
    if (params == NULL || (*env)->GetArrayLength(env, params) < 5) return JNI_FALSE;
    double in[5];
    (*env)->GetDoubleArrayRegion(env, params, 0, 5, in);
    if (core.mask_params_length < 3) {
        free(core.mask_params);
        core.mask_params = calloc(3, sizeof(double));
        core.mask_params[2] = 1.0;
        core.mask_params_length = 3;
    }
    core.mask_params[0] += in[2];
    core.mask_params[1] += in[3];
    if (in[4] > 0) core.mask_params[2] *= in[4];
    return JNI_TRUE;
}
