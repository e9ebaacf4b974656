package ui;

/** The position that a name decryption loop walks its input with. */
final class DecodeCursor {
    int index;
}
