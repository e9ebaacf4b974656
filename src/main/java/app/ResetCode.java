package app;

import com.prirero.android.utils.ObjectMapperFactory;

import java.util.UUID;

import o.Logger;

/**
 * A pending app lock reset: the app it belongs to, the code the reset link must carry and the key the reset is
 * sealed with. A new one is made fresh for this app; stored as JSON (toString) under "resetAppCode".
 */
public final class ResetCode {
    public String appKey = MainApplication.getInstance().getPackageName();
    public String code = UUID.randomUUID().toString();
    public String encryptionKey = UUID.randomUUID().toString().replace("-", "");

    public String getCode() {
        return code;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    @Override
    public String toString() {
        try {
            return ObjectMapperFactory.getMapper().writeValueAsString(this);
        } catch (Exception e) {
            Logger.report(e);
            return "";
        }
    }
}
