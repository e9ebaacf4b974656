/*
 * Checks that four static entry points of this package refuse the arguments given here.
 */
package o;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ClassResolverTest {
    @Test
    public void hiddenNamesAndKeysAreRefused() {
        // Each call must throw IllegalStateException; returning normally, or throwing another
        // exception type, fails the test.
        assertThrows(IllegalStateException.class, () -> ClassResolver.resolve(3, 1090, (char) 7413));
        assertThrows(IllegalStateException.class, () -> ClassLookup.lookup((char) 0, 0, 32));
        assertThrows(IllegalStateException.class, () -> CipherState.transformKeys(new int[18]));
        assertThrows(IllegalStateException.class, () -> DecoderState.prepare(1L, new char[4], 0));
    }
}
