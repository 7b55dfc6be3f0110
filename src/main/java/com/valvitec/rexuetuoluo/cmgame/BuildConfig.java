package com.valvitec.rexuetuoluo.cmgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
