package app;

import com.prirero.android.utils.ObjectMapperFactory;

import o.Logger;

/**
 * The reset code of the app lock kept while a reset is pending, stored as JSON under "resetAppCode".
 */
public final class ResetCodeStore {

    private ResetCodeStore() {
    }

    public static ResetCode getResetCode() {
        String json = MainApplication.getInstance().getSharedPreferences("appLockPreferences", 0).getString("resetAppCode", "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ObjectMapperFactory.getMapper().readValue(json, ResetCode.class);
        } catch (Exception e) {
            Logger.report(e);
            return null;
        }
    }
}
