package o;

/** rxjava's {@link io.reactivex.functions.Consumer} of any item. */
public interface ItemConsumer extends io.reactivex.functions.Consumer<Object> {
}
