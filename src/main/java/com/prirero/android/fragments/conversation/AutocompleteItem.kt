package com.prirero.android.fragments.conversation

/** Suggestions of the new-message recipients field. */
object AutocompleteItem {
    /** One participant found by the server search, as its JSON fields (id, name, email …). */
    class LabeledEmail : HashMap<String, Any>()
}
