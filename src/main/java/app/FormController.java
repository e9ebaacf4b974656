package app;

/** A form that can be completed. */
public interface FormController {
    boolean isCompleted();

    void complete(boolean submit);
}
