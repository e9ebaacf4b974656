package app;

/** The page a new page dialog set up. */
public final class NewPageSpec {
}
