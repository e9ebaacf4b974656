package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The PDF SDK's drawable lookup, under the name the menu items (UploadRunnable) call it by. */
public final class NoOpUploadScheduler {
    private NoOpUploadScheduler() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
