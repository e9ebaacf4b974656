/*
 * Pairs optional viewer and reaction data, and either one defaults to null when left out.
 */
package com.prirero.android.ui.livestream.model

data class Interaction(val viewers: Viewers? = null, val reactions: Reactions? = null)
