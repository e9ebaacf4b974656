package o

/**
 * The activation pages' view contracts under the names BroadcastReceiverSystemInfoProvider's screens extend:
 * a plain page and a page with the loading, button and message members of every activation page.
 */
interface ViewBase {
    interface Base : app.BasePageContract.View

    interface Loading : app.ActivationContract.View
}
