/*
 * Casts the target to an outline host and gives its outline view the stored provider, then passes
 * refreshOutline to a on the controller's hosts.
 */
package o

import com.pspdfkit.internal.je

class DocumentOutlineApplier(
    private val callback: OutlineController,
    private val documentOutlineProvider: OutlineController.OutlineProvider
) : je.a {

    override fun apply(target: Any) {
        (target as OutlineController.OutlineHost).outlineView
            .setDocumentOutlineProvider(documentOutlineProvider)
        callback.hosts.a(OutlineController.OutlineHost::refreshOutline)
    }
}
