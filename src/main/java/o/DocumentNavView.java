package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

/**
 * The view side of a document nav screen: holds the screen's views and themes them with the doc.
 */
public class DocumentNavView extends BaseNavView<DocumentNavDoc, DocumentNavFragment>
{
	private NavViewHolder viewHolder;

	public DocumentNavView(DocumentNavFragment frag, DocumentNavDoc document, ViewGroup view)
	{
		super(frag, document, view);

		viewHolder = new NavViewHolder(view);
		applyTheme();
		themeToolbar();
	}

	/**
	 * The inflated screen layout, returned by the fragment's onCreateView.
	 */
	public View getRootView()
	{
		return viewHolder.rootView;
	}

	@Override
	public NavViewHolder getViewHolder()
	{
		return viewHolder;
	}
}
