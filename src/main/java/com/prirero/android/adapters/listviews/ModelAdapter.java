/*
 * A BaseModelAdapter for a RenderableNavDoc that adds no behaviour of its own. Each of its four
 * constructors passes its arguments unchanged to the matching superclass constructor. They take an
 * optional FilteringFinishedListener, and optionally an initial list of rows.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.List;

public class ModelAdapter extends BaseModelAdapter<RenderableNavDoc> {

    public ModelAdapter(FilteringFinishedListener listener, Context context, RenderableNavDoc navigationDocument) {
        super(listener, context, navigationDocument);
    }

    public ModelAdapter(Context context, RenderableNavDoc navigationDocument) {
        super(context, navigationDocument);
    }

    public ModelAdapter(FilteringFinishedListener listener, Context context, RenderableNavDoc navigationDocument, List<BaseRowInfo> objects) {
        super(listener, context, navigationDocument, objects);
    }

    public ModelAdapter(Context context, RenderableNavDoc navigationDocument, List<BaseRowInfo> objects) {
        super(context, navigationDocument, objects);
    }

}
