package app;

/**
 * A pending app lock reset: the app it belongs to and the code the reset link must carry.
 */
public final class ResetCode {
    public String appKey;
    public String code;

    public String getCode() {
        return code;
    }
}
