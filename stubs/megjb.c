/*
 * Stand-in for the native game library megjb, which can't be had here: not the game. It implements
 * each native method of ToIAPJniGo and only prints the call with its arguments, one line on stderr.
 */
#include <jni.h>
#include <stdio.h>

#define NAME(m) Java_com_valvitec_rexuetuoluo_cmgame_ToIAPJniGo_##m

#define VOID0(m) JNIEXPORT void JNICALL NAME(m)(JNIEnv *env, jclass cls) \
	{ fprintf(stderr, "megjb: " #m "()\n"); }
#define INT1(m) JNIEXPORT void JNICALL NAME(m)(JNIEnv *env, jclass cls, jint a) \
	{ fprintf(stderr, "megjb: " #m "(%d)\n", (int) a); }
#define INT3(m) JNIEXPORT void JNICALL NAME(m)(JNIEnv *env, jclass cls, jint a, jint b, jint c) \
	{ fprintf(stderr, "megjb: " #m "(%d, %d, %d)\n", (int) a, (int) b, (int) c); }
#define STR1(m) JNIEXPORT void JNICALL NAME(m)(JNIEnv *env, jclass cls, jstring s) \
	{ const char *t = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL; \
	  fprintf(stderr, "megjb: " #m "(\"%s\")\n", t ? t : "null"); \
	  if (t) (*env)->ReleaseStringUTFChars(env, s, t); }

VOID0(orderSuccess)
VOID0(networkError)
VOID0(orderFaild)

INT1(addDiamond)
INT1(addAP)
INT1(addGold)
INT1(setAwardId)
INT1(setQuitPackage)
INT1(setOperators)
INT1(setAuditVer)
INT1(verifyTheCode)
INT1(setGameShowPackage)
INT1(showStartGamePackage)
INT1(showStrengthenPackage)
INT1(showMateStrengthenPackage)
INT1(isShowLoginBtn)
INT1(isShowShuiJintBtn)
INT1(clickLevelShowPaceage)
INT1(gameOverShowPack)
INT1(selectLevelShowPackage)
INT1(setBuyText)

INT3(setLoginDayTime)
INT3(setActivityTime)
INT3(setShuiJingProbability)

STR1(newHandShowChallengePackage)
STR1(newHandGameShowPackage)
STR1(newHandStarShowPackage)
STR1(setGameVersion)
STR1(showChallengePackage)
STR1(gameShowPackage)
STR1(starShowPackage)
