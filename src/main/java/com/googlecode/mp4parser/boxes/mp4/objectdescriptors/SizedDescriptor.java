package com.googlecode.mp4parser.boxes.mp4.objectdescriptors;

import java.nio.ByteBuffer;

/**
 * mp4parser's descriptor base as the app's own descriptors (app.DecoderConfigDescriptor) extend it: their content size
 * is their public calculateSize(), since BaseDescriptor's getContentSize() is package-private. They are read, never
 * written, so they have no serialize().
 */
public abstract class SizedDescriptor extends BaseDescriptor {
    public abstract int calculateSize();

    @Override
    int getContentSize() {
        return calculateSize();
    }

    @Override
    public ByteBuffer serialize() {
        throw new UnsupportedOperationException("can't serialize " + getClass().getSimpleName());
    }
}
