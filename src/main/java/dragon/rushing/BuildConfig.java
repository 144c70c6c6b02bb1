package dragon.rushing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
