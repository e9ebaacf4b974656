/*
 * Text normalizers append text to an output that is both Appendable and CharSequence, so text
 * already written can be inspected while appending. The one variant here collapses whitespace runs
 * and wraps any IOException from the output in a RuntimeException.
 */
package o;

import java.io.IOException;

abstract class TextNormalizer {
    abstract <T extends Appendable & CharSequence> void appendCollapsed(T out, String text);

    // Appends the text with every run of whitespace collapsed into a single space.
    static final class Collapsing extends TextNormalizer {
        @Override // o.TextNormalizer
        final <T extends Appendable & CharSequence> void appendCollapsed(T out, String text) {
            boolean sawWhitespace;
            int startLength = out.length();
            int textLength = text.length();
            int i = 0;
            boolean pendingWhitespace = false;
            while (i < textLength) {
                char charAt = text.charAt(i);
                if (Character.isWhitespace(charAt)) {
                    sawWhitespace = true;
                } else {
                    // A space goes before the next character only when the output is non-empty and
                    // does not already end in whitespace, so leading whitespace on empty output is
                    // dropped and no double space forms.
                    if (pendingWhitespace) {
                        int currentLength = out.length();
                        if (currentLength > 0 && !Character.isWhitespace(out.charAt(currentLength - 1))) {
                            try {
                                out.append(' ');
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    try {
                        out.append(charAt);
                        sawWhitespace = false;
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                i++;
                // Records whether the character just read was whitespace, for use by the next
                // character or at the end.
                pendingWhitespace = sawWhitespace;
            }
            if (pendingWhitespace) {
                int endLength = out.length();
                // A trailing space is added only if this call appended something, so
                // all-whitespace text adds nothing. For example, output ab and text '  c   d  '
                // yield 'ab c d '.
                if (startLength < endLength) {
                    try {
                        out.append(' ');
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
