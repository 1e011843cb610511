package com.nortevex.door.screen.lock.with.password;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
