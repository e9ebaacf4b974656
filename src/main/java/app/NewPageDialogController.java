package app;

/** Hands the page set up in a new page dialog to its listener while the dialog is active. */
final class NewPageDialogController {
    /** Told of a new page that is ready to be added. */
    interface Listener {
        void onNewPageReady(NewPageSpec newPageSpec);
    }

    boolean active;
    private Listener listener;

    NewPageDialogController(Listener listener) {
        this.listener = listener;
    }

    Listener getListener() {
        return listener;
    }
}
