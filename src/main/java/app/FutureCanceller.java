/*
 * Completion listener that cancels its ScheduledFuture when the task finishes, whether it
 * succeeds, fails or is cancelled.
 */
package app;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

final class FutureCanceller implements OnCompleteListener {
    private final ScheduledFuture future;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Passing false means an action that is already running is not interrupted.
        this.future.cancel(false);
    }

    FutureCanceller(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }
}
