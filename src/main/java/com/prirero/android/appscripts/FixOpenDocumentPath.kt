package com.prirero.android.appscripts

/**
 * The openDocument function runs the script under its function name; the server knows it as
 * actions/open-document. Other paths are left as they are.
 */
internal fun fixOpenDocumentPath(path: String): String =
    if (path == "openDocument") "actions/open-document" else path
