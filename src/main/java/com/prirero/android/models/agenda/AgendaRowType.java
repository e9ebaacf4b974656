/*
 * Maps each agenda row kind to three things: a type string from JSON, a RecyclerView view type
 * number, and the layout and holder class used to build its row. fromTypeString turns data into a
 * row type, and getViewType gives the adapter its number. fromViewType and createViewHolder then
 * turn that number back into an inflated holder.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BannerAgendaViewHolder;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.MasterAgendaViewHolder;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.RegularAgendaViewHolder;

import o.ErrorReporter;

public enum AgendaRowType {
    REGULAR("regular", RegularAgendaViewHolder.class, R.layout.row_agenda_regular, 1),
    MASTER("master", MasterAgendaViewHolder.class, R.layout.row_agenda_master, 2),
    BANNER("banner", BannerAgendaViewHolder.class, R.layout.row_agenda_banner, 3);

    private String typeString;
    private Class<? extends BaseAgendaRowViewHolder> viewHolderClass;
    private int layoutResource;
    /**
     * The view types 1, 2 and 3 are distinct, so fromViewType(getViewType()) returns the same
     * constant.
     */
    private int viewType;

    AgendaRowType(String typeString, Class<? extends BaseAgendaRowViewHolder> viewHolderClass, int layoutResource,  int viewType) {
        this.typeString = typeString;
        this.viewHolderClass = viewHolderClass;
        this.layoutResource = layoutResource;
        this.viewType = viewType;
    }

    public static AgendaRowType fromTypeString(String typeString) {
        for (AgendaRowType rowType : values()) {
            // Case is ignored, so "Banner" gives BANNER, while null or an unmatched string such as
            // "promo" falls through to REGULAR.
            if (rowType.typeString.equalsIgnoreCase(typeString)) {
                return rowType;
            }
        }
        return REGULAR;
    }

    public static AgendaRowType fromViewType(int viewType) {
        for (AgendaRowType rowType : values()) {
            if (rowType.viewType == viewType) {
                return rowType;
            }
        }
        // Any number outside 1 to 3, for example 0, also yields REGULAR.
        return REGULAR;
    }

    public final int getViewType() {
        return viewType;
    }

    public final BaseAgendaRowViewHolder createViewHolder(ViewGroup parent) {
        // The view is inflated with attachToRoot false, which leaves adding it to the parent to
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        BaseAgendaRowViewHolder rowViewHolder = null;
        try {
            // Reflection needs a public constructor that takes a single View; if creation fails,
            // the error is reported and null is returned.
            rowViewHolder = viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return rowViewHolder;
    }
}
