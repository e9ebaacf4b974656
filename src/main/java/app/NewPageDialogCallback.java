/*
 * Forwards the page spec from the new page dialog to the controller's listener, but only while the
 * controller is active and has a listener.
 */
package app;

import com.pspdfkit.document.editor.page.NewPageDialog;

final class NewPageDialogCallback implements NewPageDialog.RemoteActionCompatParcelizer {
    private NewPageDialogController controller;

    NewPageDialogCallback(NewPageDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(NewPageSpec newPageSpec) {
        // Once the controller is inactive, late results are dropped rather than delivered.
        if (this.controller.active && this.controller.getListener() != null) {
            this.controller.getListener().onNewPageReady(newPageSpec);
        }
    }

    @Override
    public final void write() {
        if (this.controller.active && this.controller.getListener() != null) {
            this.controller.getListener();
        }
    }
}
