/*
 * Carries one navigation-bar entry read from JSON: its title, action_key and icon_url, plus an
 * executing flag that starts false and changes only through setExecuting. The icon URL is not kept
 * as received, because its setter runs it through TemplateRenderer first.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import o.TemplateRenderer;

public class NavigationBarAction extends AppScriptInfo {
    private static final long serialVersionUID = 9009730267575825293L;
    private String iconUrl;
    @JsonProperty("title")
    private String title;
    @JsonProperty("action_key")
    private String actionKey;

    private boolean isExecuting = false;

    public boolean isExecuting() {
        return isExecuting;
    }

    public void setExecuting(final boolean executing) {
        isExecuting = executing;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl(final String iconUrl) {
        // A new RenderValues is built on each call, and getIconUrl returns the rendered text
        // rather than the raw JSON value.
        this.iconUrl = TemplateRenderer.render(iconUrl, new RenderValues());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getActionKey() {
        return actionKey;
    }

}
