package app;

/** The work that {@link BatchCheckTask} lets go on once its check has run. */
public interface Batch {
    void proceed();
}
