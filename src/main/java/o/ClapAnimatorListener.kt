package o

/** The clap icon's animator listener is the first commit's o.RumRawEvent.StartView.HideAnimatorListener. */
typealias ClapAnimatorListener = RumRawEvent.StartView.HideAnimatorListener
