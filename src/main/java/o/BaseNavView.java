/*
 * Binds a view scope to a navigation fragment and its nav document. The constructor stores both,
 * registers itself with the fragment through setNavView, and reads the short animation duration
 * that fadeIn and fadeOut use. Subclasses supply a NavViewHolder through getViewHolder. The
 * theming, progress and toolbar methods read the holder's progressBar and toolbar, which the
 * holder looks up by id when it is built. onDestroy nulls those holder fields and the fragment
 * reference.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import app.MainApplication;

/**
 * BaseNavView
 *
 * Base class for views bound to a navigation fragment and its nav document.
 */
public abstract class BaseNavView<D extends NavDoc, F extends NavFragment> extends ActiveActionScope
{
	public D doc;
    public F fragment;

	/**
	 * Milliseconds read from android.R.integer.config_shortAnimTime, shared by fadeIn and fadeOut
	 * so both fades take the same time.
	 */
	private int animDuration;

	public BaseNavView(F frag, D document, View view)
	{
		super(frag, view);

		this.doc = document;
		this.fragment = frag;
		// Runs in the constructor, so the fragment can reach this view as soon as it exists;
		// fragment is assigned just before because the call goes through the field.
		this.fragment.setNavView(this);

		this.animDuration = MainApplication.Companion.getInstance().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	public F getFragment() {
	    return fragment;
    }

	public final String localize(String text)
	{
        // Translates with the document's i18n data, so doc must be set; localizeNoI18n translates
        // the same text without it.
        return Localizer.INSTANCE.localize(text, doc.getI18n());
	}

    public final String localizeNoI18n(String text)
    {
        return Localizer.INSTANCE.translate(text);
    }

	@Override
	public void applyTheme()
	{
		super.applyTheme();

		// super.applyTheme has already run, so a subclass with no holder yet still gets the base
		// theming.
		if (getViewHolder() == null)
			return;

		// Theme the progress bar
		if (getViewHolder().progressBar != null) {

			// The bar is styled from the current theme's default attributes under the
			// navigation_bar key.
			JsonNode progressBarAttrs = ThemeHelper.getInstance().currentTheme().getDefault();
			Themer.applyProgressBar("navigation_bar", getViewHolder().progressBar, progressBarAttrs);
		}
	}

	public abstract NavViewHolder getViewHolder();

	@Override
	public final void showProgress()
	{
		if (getViewHolder().progressBar != null)
		{
			getViewHolder().progressBar.setVisibility(View.VISIBLE);
		}
	}

	protected final void fadeIn(View view) {
		// Views that are already visible are not reset to transparent. Clearing the listener stops an
		// earlier fadeOut from setting GONE after this fade-in.
		if(view != null) {
			view.animate().setListener(null);
			if (view.getVisibility() != View.VISIBLE) {
				view.setAlpha(0);
				view.setVisibility(View.VISIBLE);
			}
			// Also runs for views that are already visible, animating from their current alpha up
			// to 1 rather than from 0.
			view.animate().alpha(1).setDuration(animDuration);
		}
	}

	protected final void fadeOut(View view) {
		// Unlike fadeIn, this needs a non-null view; the view keeps its layout space while fading
		// and only becomes GONE when the animation ends.
		view.animate()
			.alpha(0)
			.setDuration(animDuration)
			.setListener(new HideAnimatorListener(view));
	}

	protected final void themeToolbar()
	{
		ViewGroup toolbar = getViewHolder().toolbar;
		if (toolbar != null) {

			// The nav attributes come from the current theme for this document, with
			// ContrastModeColor.Background3 passed as the contrast color.
			Themer.applyView("tool_bar",
					getViewHolder().toolbar,
					ThemeHelper.getInstance().currentTheme().getNav(doc),
					ContrastModeColor.Background3);

			// Only AppCompat toolbars get their icons themed; any other ViewGroup gets the view
			// styling alone.
			if (toolbar instanceof androidx.appcompat.widget.Toolbar)
				Themer.applyToolbarIcon((androidx.appcompat.widget.Toolbar) toolbar);
		}
	}

	@Override
	public void onDestroy()
	{
		// Base cleanup runs first, then the holder fields and the fragment are cleared.
		super.onDestroy();

		// Clear holder
		if (getViewHolder() != null)
		{
			getViewHolder().progressBar = null;
			getViewHolder();
			getViewHolder().toolbar = null;
			// getFragment returns null from here on; the fragment reference is dropped only when a
			// holder exists.
			fragment = null;
		}
	}

	static public class NavViewHolder extends ActiveActionScope.Holder
	{
		public ProgressBar progressBar;
		protected ViewGroup toolbar;

    public NavViewHolder(View view)
		{
			super(view);
			// rootView comes from the Holder base class; if the layout lacks this id the field
			// stays null, which applyTheme and themeToolbar check for.
			progressBar = (ProgressBar) rootView.findViewById(com.vattenfall.prirero.R.id.loading_progressBar);

			view.findViewById(com.vattenfall.prirero.R.id.button_container);
			toolbar = (ViewGroup) view.findViewById(com.vattenfall.prirero.R.id.toolbar);
		}
	}
}
