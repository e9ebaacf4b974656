/*
 * Wraps a platform LocaleList behind the LocaleListSource interface and passes equality, hashing,
 * indexing, size and text straight to the wrapped list. It also holds navigation helpers for the
 * home screens. Each nested NavAction pairs an action or destination id with an arguments Bundle,
 * built once at construction through createArgs, which forwards to buildArgs. The companion builds
 * NavOptions that pop back to a home fragment with shared animations. navigateHome restores any
 * existing home entry, navigates home, clears home's back stack, then follows the to-home action.
 */
package o

import android.os.Bundle
import android.os.LocaleList
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.vattenfall.prirero.R
import java.util.Locale

class LocaleListWrapper(locales: Any?) : LocaleListSource {
    private val localeList: LocaleList?

    init {
        // The cast accepts null, which is stored and fails later at the !! in each delegating
        // method; a non-LocaleList argument fails here with ClassCastException.
        this.localeList = locales as LocaleList?
    }

    override fun equals(obj: Any?): Boolean {
        // Compares the wrapped list with the other source's unwrapped value, so wrappers around
        // equal locale lists are equal; hashCode delegates the same way to keep the
        // equals/hashCode contract.
        return this.localeList!!.equals((obj as LocaleListSource).unwrap())
    }

    override fun get(i: Int): Locale? {
        return this.localeList!!.get(i)
    }

    override fun hashCode(): Int {
        return this.localeList!!.hashCode()
    }

    override fun size(): Int {
        return this.localeList!!.size()
    }

    override fun toString(): String {
        return this.localeList!!.toString()
    }

    override fun unwrap(): Any? {
        return this.localeList
    }

    class DocNavAction(doc: NavDoc, flag: Boolean, secondFlag: Boolean) : NavAction {

        private val bundle: Bundle
        private val destinationId: Int

        init {
            // Takes the id from the doc's navigation type, where the sibling actions use fixed
            // resource ids.
            this.destinationId = doc.navDirectionsType.fragmentDestination
            // Built once, so every read of arguments returns this same Bundle instance.
            this.bundle = LocaleListWrapper.createArgs(doc, flag, true)
        }

        override val arguments: Bundle
            get() {
                return this.bundle
            }

        override val actionId: Int
            get() {
                return this.destinationId
            }
    }

    class OfflineHomeAction : NavAction {

        /**
         * Bundle(0) is an empty bundle with zero initial capacity, so this action carries no
         * arguments.
         */
        private val bundle = Bundle(0)

        override val arguments: Bundle
            get() {
                return this.bundle
            }

        override val actionId: Int
            get() {
                return R.id.to_fragment_offline_home
            }
    }

    class ToFragmentHomeAction(doc: NavDoc) : NavAction {

        private val bundle: Bundle

        init {
            // The named arguments leave flag and secondFlag at their defaults, false and true.
            this.bundle = LocaleListWrapper.createArgs(doc, thirdFlag = false, fourthFlag = true)
        }

        override val arguments: Bundle
            get() {
                return this.bundle
            }

        override val actionId: Int
            get() {
                return R.id.to_fragment_home
            }
    }

    companion object {
        /**
         * Defaults let callers pass only the flags they change; ToFragmentHomeAction ends up with
         * flag=false, secondFlag=true, thirdFlag=false, fourthFlag=true.
         */
        fun createArgs(
            doc: NavDoc,
            flag: Boolean = false,
            secondFlag: Boolean = true,
            thirdFlag: Boolean = true,
            fourthFlag: Boolean = false
        ): Bundle {
            return LocaleListWrapper.buildArgs(doc, flag, secondFlag, thirdFlag, fourthFlag)
        }

        // The flags are accepted but the arguments bundle is always empty.
        private fun buildArgs(
            doc: NavDoc,
            flag: Boolean,
            secondFlag: Boolean,
            thirdFlag: Boolean,
            fourthFlag: Boolean
        ): Bundle {
            return BundleKt.bundleOf()
        }

        fun homeOptions(): NavOptions {
            val builder = NavOptions.Builder()
            // Pops back to the home fragment but keeps it (inclusive is false) and does not save
            // the popped entries' state, so home stays on the stack under the new screen.
            builder.popUpToId = R.id.fragment_home
            builder.popUpToRoute = null
            builder.popUpToInclusive = false
            builder.popUpToSaveState = false
            // Enter/exit animation resources
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            return builder.build()
        }

        fun navigate(
            navigationContext: NavigationContext,
            navController: NavController,
            type: NavDirectionsType,
            i: Int
        ) {
            // Wraps the context in a command carrying the numeric destination, no extras and the
            // type's fragment name as route, then hands it to the controller.
            val navCommand = CommandNavigator.NavCommand(navigationContext)
            navCommand.destinationId = i
            navCommand.extras = null
            navCommand.route = type.fragmentName
            navController.navigate(navCommand)
        }

        fun navigateHome(navigationContext: NavigationContext, navController: NavController, doc: NavDoc) {
            val findEntry =
                navController.findEntry(R.id.fragment_home, true)
            // The home entry is restored only when one is found; otherwise navigation goes ahead
            // from the current stack.
            if (findEntry != null) {
                navController.restore(findEntry)
            }
            navigate(
                navigationContext,
                navController,
                doc.navDirectionsType,
                R.id.fragment_home
            )
            // Runs after navigating home, so any back stack saved under the home id is dropped
            // before the final animated navigation.
            navController.clearBackStack(R.id.fragment_home)
            val builder = NavOptions.Builder()
            // Enter/exit animation resources
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            // These options set only animations, with no popUpTo as in homeOptions; the arguments
            // match those of ToFragmentHomeAction.
            navController.navigateTo(
                R.id.to_fragment_home,
                NavActions.OptionsAction(
                    R.id.fragment_home,
                    builder.build(),
                    LocaleListWrapper.createArgs(
                        doc,
                        thirdFlag = false,
                        fourthFlag = true
                    )
                )
            )
        }

        fun offlineHomeOptions(): NavOptions {
            val builder = NavOptions.Builder()
            // Mirrors homeOptions but pops back to the offline home fragment, again keeping it and
            // not saving state.
            builder.popUpToId = R.id.fragment_offline_home
            builder.popUpToRoute = null
            builder.popUpToInclusive = false
            builder.popUpToSaveState = false
            // Enter/exit animation resources
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            return builder.build()
        }
    }

}
