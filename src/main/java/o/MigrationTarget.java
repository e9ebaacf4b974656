package o;

/** An operation {@link MigrationController} runs. */
public interface MigrationTarget {
}
