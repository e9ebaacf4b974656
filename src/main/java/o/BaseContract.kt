package o

/**
 * Bases of a screen's view and presenter.
 */
interface BaseContract {
    interface BaseView

    interface BasePresenter
}
