package o;

/** The client that a synced (component12) document is synced through. */
public class Configuration$Feature$Logs {
}
