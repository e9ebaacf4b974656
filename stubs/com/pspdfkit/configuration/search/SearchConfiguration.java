// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.configuration.search;

/** How a document search runs: when it starts, how long its snippets are and how many results it gives. */
public abstract class SearchConfiguration {
    public abstract int startSearchChars();

    public abstract int snippetLength();

    public abstract boolean startSearchOnCurrentPage();

    public abstract Integer maxSearchResults();
}
