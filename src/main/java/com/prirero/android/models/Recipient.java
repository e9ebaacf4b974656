/*
 * Describes a recipient whose id, token, name, sender and search text are templates rendered
 * against the recipient's own data. The map constructor reads the templates from a spec map under
 * the keys pid, search, token, name and sender. The two-string constructor uses its values
 * directly as the id and token templates and presets the search text.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import o.TemplateRenderer;

public class Recipient {

	protected String idTemplate;
	protected String searchTemplate;
	protected String tokenTemplate;
	protected String nameTemplate;
	private String cachedSearchString;
	protected String senderTemplate;
	private RenderValues localRenderValues;

    public Recipient(Map<String, Object> data, Map<String, Object> recipientSpecTemplate) {
        localRenderValues = new RenderValues(data);

        idTemplate = (String) recipientSpecTemplate.get("pid");
        searchTemplate = (String) recipientSpecTemplate.get("search");
        tokenTemplate = (String) recipientSpecTemplate.get("token");
        nameTemplate = (String) recipientSpecTemplate.get("name");
        senderTemplate = (String) recipientSpecTemplate.get("sender");
    }

	public Recipient(String id, String searchTarget) {
		this.idTemplate = id;
		this.tokenTemplate = searchTarget;
		// With this constructor localRenderValues stays null and searchTemplate is unset, so
		// toString returns searchTarget from here on.
		this.cachedSearchString = searchTarget;
	}

	public String getId(){
		return TemplateRenderer.render(idTemplate, localRenderValues);
	}

	public String getToken(){
		return TemplateRenderer.render(tokenTemplate, localRenderValues);
	}

	public String getName(){
        return TemplateRenderer.render(nameTemplate, localRenderValues);
    }

	public String getSenderName() {
		return TemplateRenderer.render(senderTemplate, localRenderValues);
	}

	private String getSearchTarget(){
		return TemplateRenderer.render(searchTemplate, localRenderValues);
	}

	@Override
	public String toString() {
		// Renders the search template on first use and reuses the result afterwards.
		if(cachedSearchString == null){
			cachedSearchString = getSearchTarget();
		}
		return cachedSearchString;
	}

}
