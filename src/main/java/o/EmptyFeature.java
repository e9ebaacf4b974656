package o;

public class EmptyFeature implements Feature {
}
