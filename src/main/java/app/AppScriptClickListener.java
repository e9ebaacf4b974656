/*
 * Click listener that, on every click, hands its stored app script, with a null second argument,
 * to the executor from the shared service locator.
 */
package app;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

public final class AppScriptClickListener implements View.OnClickListener {
    private AppScriptInfo info;

    public AppScriptClickListener(AppScriptInfo appScriptInfo) {
        this.info = appScriptInfo;
    }

    @Override
    public final void onClick(View view) {
        o.ServiceLocator.INSTANCE.getAppScriptsExecutor().executeAppScript(this.info, null);
    }
}
