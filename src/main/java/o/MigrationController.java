package o;

/** Runs migration operations; the operation {@link NoOpOrchestrator} hands on does nothing. */
final class MigrationController {
    private MigrationController() {
    }

    static void access$5100(MigrationTarget operation) {
    }
}
