package o;

/** How a text block (component1$dd_sdk_android_release) lies on its page; without one, blocks order by text position. */
public class SingleRequest$Status {
}
