package o;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Base of the nav screen presenters: keeps the fragment and its content view, and themes, shows and
 * clears the views of its holder.
 */
public abstract class ActiveActionScope
{
	private View contentView;

	public ActiveActionScope(Fragment frag, View view)
	{
		this.contentView = view;
	}

	public View getContentView()
	{
		return contentView;
	}

	/**
	 * Null before the holder is built and after onDestroy.
	 */
	public abstract Holder getViewHolder();

	public Holder bars()
	{
		return getViewHolder();
	}

	public void applyTheme()
	{
	}

	public void showProgress()
	{
	}

	/**
	 * Text views without text and image views without a drawable are hidden; any other view is shown.
	 */
	protected final void updateVisibility(View view)
	{
		boolean empty = false;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			empty = text == null || text.length() == 0;
		} else if (view instanceof ImageView) {
			Drawable drawable = ((ImageView) view).getDrawable();
			empty = drawable == null;
		}
		view.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	public void onDestroy()
	{
		contentView = null;
	}

	static public class Holder
	{
		public View rootView;
		public View progressView;

		public Holder(View view)
		{
			rootView = view;
			progressView = view.findViewById(com.vattenfall.prirero.R.id.loading_progressBar);
		}
	}
}
