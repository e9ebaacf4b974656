package app;

/** How spans of rendered text look (after Markwon's MarkwonTheme, which is not served): whether links are underlined. */
public final class SpanTheme {
    public final boolean linkUnderlined;

    public SpanTheme(boolean linkUnderlined) {
        this.linkUnderlined = linkUnderlined;
    }
}
