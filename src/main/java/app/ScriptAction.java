/*
 * JavaScript PDF action that holds a script string; equality and hashing use only that string.
 */
package app;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class ScriptAction extends Action {
    public final String value;

    @Override
    public final ActionType getType() {
        return ActionType.JAVASCRIPT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptAction)) {
            return false;
        }
        // The child actions given to the superclass are ignored here, so actions with the same
        // script are equal even if their lists differ.
        return this.value.equals(((ScriptAction) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    public ScriptAction(String str, List<Action> list) {
        super(list);
        // A null script becomes empty, so equals and hashCode never dereference null.
        if (str == null) {
            str = "";
        }
        this.value = str;
    }
}
