package o;

import com.pspdfkit.internal.jni.NativeItemConfiguration;

/** An item put on a new page (NewPage) that builds its own item configuration. */
public interface ItemSpec {
    NativeItemConfiguration toItemConfiguration();
}
