/*
 * Click listener that calls onQnAClicked on its stored item's listener, which is read at click
 * time.
 */
package app;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener {
    private QnAItem resource;

    @Override
    public final void onClick(View view) {
        resource.listener.onQnAClicked();
    }

    public QnAClickListener(QnAItem item) {
        this.resource = item;
    }
}
