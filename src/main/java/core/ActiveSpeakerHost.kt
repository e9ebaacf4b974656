package core

/** The screen that shows the active speaker row, and what a tap on the row does there. */
interface ActiveSpeakerHost {
    val actions: Actions

    interface Actions {
        fun onSpeakerClicked()
    }
}
