package miriTix.com.google.samuelhajnik.blackjacksimulatorfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
