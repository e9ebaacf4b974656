package com.android.tools.r8.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the marker D8/R8 put on the classes they synthesize (here ExoPlayer$_CC, the desugared default methods of
 * ExoPlayer); the real one exists only in the dexer's output, not in any served library. It carries the same two values
 * and does nothing.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
