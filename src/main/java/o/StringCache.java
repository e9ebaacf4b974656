package o;

/**
 * Decoded strings kept once they were decoded: {@link SystemInfo$BatteryStatus$Companion} reads its tag prefix
 * here before it decodes it. Nothing is decoded ahead.
 */
public final class StringCache {
    public static String prefix;

    private StringCache() {
    }
}
