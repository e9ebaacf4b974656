/*
 * Marker sub-interface of SampleObserver that adds no methods of its own.
 */
package o;

public interface FrameTimestampSink<T> extends SampleObserver<T> {
}
