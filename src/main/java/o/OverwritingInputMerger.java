package o;

/** Working state of o/SingleRunner$CancelIsolatedRunnerException's string decoder (as o.DecodeState): a position only, no table. */
public final class OverwritingInputMerger {
    public int AudioAttributesCompatParcelizer;
}
