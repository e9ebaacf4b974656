package support;

import com.google.common.base.Supplier;

/** A value made on demand: ExoPlayer's builder takes its parts (such as the track selector) as Guava suppliers. */
public interface ValueSupplier extends Supplier<Object> {
}
