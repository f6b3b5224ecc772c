package net.cynelix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
