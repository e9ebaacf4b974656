package o;

/** Working state of the string decoders; it holds positions only, no table. */
public final class DecodeState {
    public int index;
    public char current;
    public char previous;
    public int shift;
    public int rotation;
    public int position;
    public int counter;
    public int length;
    public int size;
    public int key;
    public int value;
    public int count;
}
