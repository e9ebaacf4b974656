package o

/** The bases of screen views and their presenters; none adds members of its own. */
interface ViewContract {
    interface ScreenView

    interface BaseView

    interface ScreenPresenter<V : ScreenView>
}
