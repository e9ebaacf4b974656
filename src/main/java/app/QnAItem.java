package app;

/** A Q&A entry; its listener hears taps on it (written from QnAClickListener, its only caller). */
public final class QnAItem {
    final Listener listener;

    public QnAItem(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onQnAClicked();
    }
}
