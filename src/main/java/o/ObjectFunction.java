package o;

/** A mapping step from a value to a value, as the first commit's mappers (ObCaster, CheckpointSaver) implement it. */
public interface ObjectFunction {
    Object apply(Object value);
}
