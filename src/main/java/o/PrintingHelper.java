package o;

/**
 * Whether a document can be printed. Printing renders its pages, and the PDF SDK stand-in renders nothing, so no
 * document is printable here.
 */
public final class PrintingHelper {
    private PrintingHelper() {
    }

    public static void init() {
    }

    public static boolean isPrintable(InternalDocument document) {
        return false;
    }
}
