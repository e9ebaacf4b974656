/*
 * Base for actions identified by an id string; matching compares ids exactly, and the argument
 * methods return the same instance unless overridden.
 */
package o

import com.prirero.android.models.AppScriptInfo

internal abstract class ScriptActionBase private constructor(
    open val id: String,
    open val action: AppScriptInfo?
) {

    constructor(id: String) : this(id, null)

    open fun matchesId(channelId: String) = id == channelId

    open fun withArgs(action: Any, params: String) = this

    open fun withArg(instanceId: String) = this
}
