package com.beltedex.kidshappyfarm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
