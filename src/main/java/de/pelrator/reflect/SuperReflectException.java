/*
 * Declares an unchecked exception with only a no-argument constructor, so instances carry no
 * message or cause.
 */
package de.pelrator.reflect;

public class SuperReflectException extends RuntimeException {

    private static final long serialVersionUID = -6213149635297151442L;

    public SuperReflectException() {
    }

}
