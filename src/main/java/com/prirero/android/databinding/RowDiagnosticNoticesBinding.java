package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowDiagnosticNoticesBinding {

    private final LinearLayout rootView;

    public final TextView noticeDateTime;
    public final TextView noticeSubtitle;
    public final TextView noticeTitle;

    private RowDiagnosticNoticesBinding(LinearLayout rootView, TextView noticeDateTime,
            TextView noticeSubtitle, TextView noticeTitle) {
        this.rootView = rootView;
        this.noticeDateTime = noticeDateTime;
        this.noticeSubtitle = noticeSubtitle;
        this.noticeTitle = noticeTitle;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowDiagnosticNoticesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The row is inflated against the parent for its layout params but attached only on
        // request, so bind always gets the row's own root.
        View view = inflater.inflate(2131624365, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowDiagnosticNoticesBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            // Each lookup stores its ID in id before searching, which is what lets the code after
            // the block report the right name.
            id = R.id.notice_date_time;
            TextView noticeDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeDateTime != null) {
                id = R.id.notice_subtitle;
                TextView noticeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (noticeSubtitle != null) {
                    id = R.id.notice_title;
                    TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (noticeTitle != null) {
                        return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle, noticeTitle);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if notice_date_time is found but notice_subtitle is not, id holds the subtitle
        // ID, the title lookup is skipped, and the message names notice_subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
