package o

// Written from DatadogUserInfoProvider.ResultListener, whose onResult names them; nothing calls their members.

/** An item of the animation list a ResultListener receives. */
interface SpiralItem

/** What a ResultListener returns for a result. */
interface ExitCallback
