package app;

/** Changes made to a document's info (its title, author and the like) that were saved. */
public final class DocumentInfoChanges {
}
