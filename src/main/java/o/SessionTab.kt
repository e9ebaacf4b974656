/*
 * Models the tabs of a live session as a closed set of five kinds, each wrapping one state object
 * and fixing its own title string and drawable icon. showDot is computed once at construction from
 * the wrapped state for Poll and QnA and stays false for the rest. Each subclass compares and
 * hashes only its wrapped state, so two tabs are equal only when both are the same kind with equal
 * state.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc
import com.vattenfall.prirero.R

/**
 * icon is a var but is left out of equality, so changing it never affects equals or hashCode.
 */
sealed class SessionTab(
    @JvmField val title: String,
    @JvmField var icon: Int,
    @JvmField val showDot: Boolean = false
) {

    /**
     * The dot shows when the poll title is neither null nor empty.
     */
    class Poll(internal val poll: PollUiState) : SessionTab(
        "live-stream.polling.title",
        R.drawable.live_session_poll,
        !(poll.pollTitle as CharSequence?).isNullOrEmpty()
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Different kinds are never equal, since each subclass checks its own type first.
            if (other !is Poll) {
                return false
            }
            if (poll != other.poll) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return poll.hashCode()
        }

        override fun toString(): String {
            return "Poll(poll=" + poll + ')'
        }
    }

    /**
     * The dot shows whenever questions is non-null, whatever it holds.
     */
    class QnA(internal val qna: QnaUiState) : SessionTab(
        "qna.title",
        R.drawable.live_session_qna,
        qna.questions != null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is QnA) {
                return false
            }
            if (qna != other.qna) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return qna.hashCode()
        }

        override fun toString(): String {
            return "QnA(qna=" + qna + ')'
        }
    }

    /**
     * Session, Translations and Viewers keep the default showDot of false.
     */
    class Session(internal val navDoc: WebViewNavDoc) : SessionTab(
        "session_detail.title",
        R.drawable.live_session_details
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Session) {
                return false
            }
            if (navDoc != other.navDoc) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return navDoc.hashCode()
        }

        override fun toString(): String {
            return "Session(navDoc=" + navDoc + ')'
        }
    }

    /**
     * Equality and hash follow translationsUiState alone.
     */
    class Translations(internal val translationsUiState: TranslationsUiState) : SessionTab(
        "live-stream.translations_tab.tab_name",
        R.drawable.live_session_translations
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Translations) {
                return false
            }
            if (translationsUiState != other.translationsUiState) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return translationsUiState.hashCode()
        }

        override fun toString(): String {
            return "Translations(translationsUiState=" + translationsUiState + ')'
        }
    }

    /**
     * Equality and hash follow interactionUiState alone.
     */
    class Viewers(internal val interactionUiState: InteractionUiState) : SessionTab(
        "viewers.title",
        R.drawable.live_session_viewers
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Viewers) {
                return false
            }
            if (interactionUiState != other.interactionUiState) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return interactionUiState.hashCode()
        }

        override fun toString(): String {
            // toString embeds the wrapped state's own toString.
            return "Viewers(interactionUiState=" + interactionUiState + ')'
        }
    }
}
