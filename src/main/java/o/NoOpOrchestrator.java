/*
 * Consumer that ignores each item it receives and instead runs a MigrationController step on the
 * stored operation.
 */
package o;

public final class NoOpOrchestrator implements ItemConsumer {
    private MigrationTarget operation;

    public NoOpOrchestrator(MigrationTarget operation) {
        this.operation = operation;
    }

    @Override // o.ItemConsumer
    public final void accept(Object obj) throws Exception {
        MigrationController.access$5100(this.operation);
    }
}
