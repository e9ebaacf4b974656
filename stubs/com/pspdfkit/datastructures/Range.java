// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.datastructures;

/** A run of positions: where it starts and how many it holds. */
public class Range {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "Range{startPosition=" + startPosition + ", length=" + length + "}";
    }
}
