package com.alvivio.game.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
