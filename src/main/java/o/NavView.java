package o;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * Nav view of a filterable screen: shows a loading message while the chosen filters are applied.
 */
public abstract class NavView<D extends NavDoc, F extends NavFragment> extends BaseNavView<D, F>
{
	public NavView(F frag, D document, View view)
	{
		super(frag, document, view);
	}

	public abstract void showLoading(String message, int progress);

	public abstract void setFilters(FiltersDocument filters);
}
