// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** A value of the SDK that a mapping step (o.ObCaster) casts its input to; nothing of it is called. */
public class ob {
}
