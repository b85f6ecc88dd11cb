/* Stand-in for libgojni, the Go back end that gomobile builds: the JNI functions of jalreno's
 * natives, each forwarded to the Java side of the stand-in: gojni.Values keeps the value types'
 * fields by refnum, gojni.Account is the back end's functions. FindClass inside a native finds
 * the classes of the caller's class loader. */
#include <jni.h>
#include <stdarg.h>

#define S "Ljava/lang/String;"
#define O "Ljava/lang/Object;"

static jmethodID method(JNIEnv *env, const char *cls, jclass *c, const char *name, const char *sig) {
  *c = (*env)->FindClass(env, cls);
  return (*env)->GetStaticMethodID(env, *c, name, sig);
}

static jint ref(JNIEnv *env, jobject self) {
  jclass c = (*env)->GetObjectClass(env, self);
  return (*env)->GetIntField(env, self, (*env)->GetFieldID(env, c, "refnum", "I"));
}

#define NEW(T) JNIEXPORT jint JNICALL Java_jalreno_##T##__1_1New(JNIEnv *env, jclass cls) { \
  jclass c; jmethodID m = method(env, "gojni/Values", &c, "create", "()I"); \
  return (*env)->CallStaticIntMethod(env, c, m); }
#define GET(T, F, jt, Call, get, sig) \
  JNIEXPORT jt JNICALL Java_jalreno_##T##_get##F(JNIEnv *env, jobject self) { \
    jclass c; jmethodID m = method(env, "gojni/Values", &c, get, "(I" S ")" sig); \
    return (jt) (*env)->Call(env, c, m, ref(env, self), (*env)->NewStringUTF(env, #F)); }
#define SET(T, F, jt, set, sig) \
  JNIEXPORT void JNICALL Java_jalreno_##T##_set##F(JNIEnv *env, jobject self, jt v) { \
    jclass c; jmethodID m = method(env, "gojni/Values", &c, set, "(I" S sig ")V"); \
    (*env)->CallStaticVoidMethod(env, c, m, ref(env, self), (*env)->NewStringUTF(env, #F), v); }
#define STRING(T, F) GET(T, F, jstring, CallStaticObjectMethod, "get", O) SET(T, F, jstring, "set", O)
#define BYTES(T, F) GET(T, F, jbyteArray, CallStaticObjectMethod, "get", O) SET(T, F, jbyteArray, "set", O)
#define BOOL(T, F) GET(T, F, jboolean, CallStaticBooleanMethod, "getZ", "Z") SET(T, F, jboolean, "setZ", "Z")
#define LONG(T, F) GET(T, F, jlong, CallStaticLongMethod, "getJ", "J") SET(T, F, jlong, "setJ", "J")
#define DOUBLE(T, F) GET(T, F, jdouble, CallStaticDoubleMethod, "getD", "D") SET(T, F, jdouble, "setD", "D")

NEW(WChat) STRING(WChat, Jid) STRING(WChat, Name) STRING(WChat, LastMessage) STRING(WChat, Unread)
STRING(WChat, LastMessageTime) STRING(WChat, IsMuted) STRING(WChat, IsMarkedSpam) STRING(WChat, Picture)
NEW(WContact) STRING(WContact, Jid) STRING(WContact, Notify) STRING(WContact, Name) STRING(WContact, Short)
NEW(MessageInfo) STRING(MessageInfo, Id) STRING(MessageInfo, RemoteJid) STRING(MessageInfo, SenderJid)
BOOL(MessageInfo, FromMe) STRING(MessageInfo, PushName) STRING(MessageInfo, Picture)
NEW(TextMessage) STRING(TextMessage, Text)
NEW(VideoMessage) STRING(VideoMessage, Caption) BYTES(VideoMessage, Thumbnail) STRING(VideoMessage, Type)
BOOL(VideoMessage, GifPlayback) STRING(VideoMessage, Url) BYTES(VideoMessage, MediaKey)
BYTES(VideoMessage, FileEncSha256) BYTES(VideoMessage, FileSha256)
NEW(StickerMessage) STRING(StickerMessage, Type) STRING(StickerMessage, BaseData)
NEW(LocationMessage) DOUBLE(LocationMessage, DegreesLatitude) DOUBLE(LocationMessage, DegreesLongitude)
STRING(LocationMessage, Name) STRING(LocationMessage, Address) STRING(LocationMessage, Url)
BYTES(LocationMessage, JpegThumbnail)
NEW(ProfilePicThumb) STRING(ProfilePicThumb, URL) STRING(ProfilePicThumb, Tag) LONG(ProfilePicThumb, Status)
NEW(TokenResponse) STRING(TokenResponse, Message) STRING(TokenResponse, Token)
NEW(PaymentResponse) STRING(PaymentResponse, Message) BOOL(PaymentResponse, Premium)

/* Jalreno's functions; a Java exception thrown by gojni.Account stays pending and is thrown on. */
static jstring call(JNIEnv *env, int result, const char *name, const char *sig, ...) {
  jclass c; jmethodID m = method(env, "gojni/Account", &c, name, sig);
  va_list args;
  va_start(args, sig);
  jobject r = NULL;
  if (result) r = (*env)->CallStaticObjectMethodV(env, c, m, args);
  else (*env)->CallStaticVoidMethodV(env, c, m, args);
  va_end(args);
  return (jstring) r;
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_jalreno_Jalreno_##name
FN(void, init)(JNIEnv *env, jclass k, jstring a, jobject b) { call(env, 0, "init", "(" S "Ljalreno/EventInterface;)V", a, b); }
FN(jstring, start)(JNIEnv *env, jclass k, jstring a, jstring b) { return call(env, 1, "start", "(" S S ")" S, a, b); }
FN(jstring, getSession)(JNIEnv *env, jclass k) { return call(env, 1, "getSession", "()" S); }
FN(jstring, getInfo)(JNIEnv *env, jclass k) { return call(env, 1, "getInfo", "()" S); }
FN(jstring, getPhoneInfo)(JNIEnv *env, jclass k) { return call(env, 1, "getPhoneInfo", "()" S); }
FN(jstring, loadChats)(JNIEnv *env, jclass k) { return call(env, 1, "loadChats", "()" S); }
FN(jstring, loadMessages)(JNIEnv *env, jclass k, jstring a, jstring b, jstring c, jlong d) {
  return call(env, 1, "loadMessages", "(" S S S "J)" S, a, b, c, d); }
FN(jstring, getMessageCache)(JNIEnv *env, jclass k, jstring a) { return call(env, 1, "getMessageCache", "(" S ")" S, a); }
FN(jstring, findChat)(JNIEnv *env, jclass k, jstring a) { return call(env, 1, "findChat", "(" S ")" S, a); }
FN(jstring, findContact)(JNIEnv *env, jclass k, jstring a) { return call(env, 1, "findContact", "(" S ")" S, a); }
FN(jstring, getProfilePic)(JNIEnv *env, jclass k, jstring a) { return call(env, 1, "getProfilePic", "(" S ")" S, a); }
FN(jstring, getProfilePicCache)(JNIEnv *env, jclass k, jstring a) { return call(env, 1, "getProfilePicCache", "(" S ")" S, a); }
FN(void, sendMessage)(JNIEnv *env, jclass k, jstring a, jstring b) { call(env, 0, "sendMessage", "(" S S ")V", a, b); }
FN(void, sendImage)(JNIEnv *env, jclass k, jstring a, jstring b, jstring c) { call(env, 0, "sendImage", "(" S S S ")V", a, b, c); }
FN(jstring, downloadMedia)(JNIEnv *env, jclass k, jstring a) { return call(env, 1, "downloadMedia", "(" S ")" S, a); }
FN(void, logout)(JNIEnv *env, jclass k) { call(env, 0, "logout", "()V"); }
