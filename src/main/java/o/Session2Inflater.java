/*
 * Fills and themes one session row in a list. createHolder looks each view up by id once, and any
 * of them may be null, so every later use is guarded. bind sets the start, end and tag texts,
 * visibility, line limits and RelativeLayout rules from a Session2RowInfo. applyTheme reads the
 * row's JSON theme, puts row values into placeholder fields or drops them, then hands theme
 * sections to Themer for each view present. Both methods cast their arguments, so they need a
 * Holder made by createHolder and a Session2RowInfo, or they throw ClassCastException.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;

public final class Session2Inflater extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {
    @Override
    public final void applyTheme(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        Session2Inflater.Holder holder2 = (Session2Inflater.Holder)holder;
        Session2RowInfo rowInfo = (Session2RowInfo)baseRowInfo;
        // The base class themes the shared views first, and the views below are themed on top of
        // that.
        super.applyTheme(holder2, rowInfo);
        JsonNode node = this.readRow();
        // Theme placeholders are replaced with the row's values, or dropped when they stay unresolved
        if (!android.text.TextUtils.isEmpty(rowInfo.tagColor) && (node.path("image_view").path("background_color").asText().contains("tag_color"))) {
            ((ObjectNode)node.get("image_view")).put("background_color", rowInfo.tagColor);
        } else if (node.path("image_view").path("background_color").asText().contains("{")) {
            ((ObjectNode)node.get("image_view")).remove("background_color");
        }
        if (!android.text.TextUtils.isEmpty(rowInfo.tagFontColor) && (node.path("tag").path("font_color").asText().contains("tag_font_color"))) {
            ((ObjectNode)node.get("tag")).put("font_color", rowInfo.tagFontColor);
        } else if (node.path("tag").path("font_color").asText().contains("{")) {
            ((ObjectNode)node.get("tag")).remove("font_color");
        }
        // Unlike the two checks above, the else branch tests for null before the cast. Only a null
        // endDateHidden falls through to removal, not a false value.
        if ((rowInfo.endDateHidden != null) && (node.path("datetime").path("_secondary").path("hidden").asText().contains("end_date_hidden"))) {
            ((ObjectNode)node.get("datetime").get("_secondary")).put("hidden", rowInfo.endDateHidden);
        } else if (node.path("datetime").path("_secondary").path("hidden").asText().contains("{") && node.get("datetime") != null && node.get("datetime").get("_secondary") != null) {
            ((ObjectNode)node.get("datetime").get("_secondary")).remove("hidden");
        }
        if (holder2.start != null) {
            Themer.applyTextView("datetime", holder2.start, node, null);
        }
        if (holder2.end != null) {
            try {
                // get("datetime") returns null when the theme lacks that section. The
                // NullPointerException that follows, like any exception from Themer, is caught so
                // the remaining views are still themed.
                Themer.applyTextView("datetime", holder2.end, node.get("datetime").path(Themer.SpecificThemeSelector.Secondary.getSuffix()), null);
            }
            catch (Exception ignored) {
                Logger.warn(TAG, "unable to apply secondary on datetime");
            }
        }
        if (holder2.tag != null) {
            Themer.applyTextView("tag", holder2.tag, node, null);
        }
        if (holder2.sideBar != null) {
            // The side bar takes the image_view section, so it shows the row's tag color when the
            // placeholder was filled.
            Themer.applyView("image_view", holder2.sideBar, node, null);
        }
        if (holder2.checkmark != null) {
            // The checkmark is themed from a fresh readRow() call rather than the edited node
            // above.
            Themer.applyCheckmark(holder2.checkmark, this.readRow());
        }
        if (holder2.number != null) {
            // number uses the "tag" section, so it is styled like the tag.
            Themer.applyTextView("tag", holder2.number, node, null);
        }
        if (holder2.expander != null) {
            // The expander is colored from the title section, not from a section of its own.
            Themer.applyExpanderColor("title", holder2.expander, node);
        }
        if (holder2.separator != null) {
            Themer.applyBorders(holder2.separator, node);
        }
    }

    @Override
    public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        Session2Inflater.Holder holder2 = (Session2Inflater.Holder)holder;
        Session2RowInfo rowInfo = (Session2RowInfo)baseRowInfo;
        super.bind(holder2, rowInfo);
        // Fields are read once into locals. fullLineTitle acts only as the hours override, and
        // only whether it is empty matters below.
        String startTime = rowInfo.start;
        String endTime = rowInfo.end;
        String hoursOverride = rowInfo.fullLineTitle;
        String tagText = rowInfo.tag;
        String checkedState = rowInfo.registered;
        // A one-line title gives the subtitle room for two lines. A wrapping title, or a missing
        // title view, gives it one. Before the title is laid out, getLineCount() returns 0, so the
        // subtitle gets one line.
        if (holder2.titleView != null && holder2.subtitleView != null && holder2.titleView.getLineCount() == 1) {
            holder2.subtitleView.setMaxLines(2);
        } else if (holder2.subtitleView != null) {
            holder2.subtitleView.setMaxLines(1);
        }
        if (holder2.start != null) {
            // A view is shown whenever it has text, also when an earlier row hid it; a theme that
            // hides start, end or tag is applied after bind and still hides it.
            if (!TextUtils.isEmpty(startTime)) {
                holder2.start.setText(startTime);
                holder2.start.setVisibility(View.VISIBLE);
            } else {
                holder2.start.setVisibility(View.GONE);
            }
        }
        if (holder2.end != null) {
            if (!TextUtils.isEmpty(endTime)) {
                holder2.end.setText(endTime);
                holder2.end.setVisibility(View.VISIBLE);
            } else {
                holder2.end.setVisibility(View.GONE);
            }
        }
        if (holder2.tag != null) {
            if (!TextUtils.isEmpty(tagText)) {
                holder2.tag.setText(tagText);
                holder2.tag.setVisibility(View.VISIBLE);
            } else {
                holder2.tag.setVisibility(View.GONE);
            }
        }
        // With an hours override the hours block is hidden, the tag moves below the title and the
        // subtitle sits to its right. Without an override the hours block is shown and the
        // layout's own rules (tag below the subtitle, subtitle right of the hours) are restored
        // for a reused view.
        boolean hoursOverridden = !TextUtils.isEmpty(hoursOverride);
        if (holder2.layoutHours != null) {
            holder2.layoutHours.setVisibility(hoursOverridden ? View.GONE : View.VISIBLE);
        }
        if (holder2.tag != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder2.tag.getLayoutParams();
            // addRule replaces any earlier anchor for the same verb, so a recycled view switches
            // cleanly between title and subtitle.
            layoutParams.addRule(RelativeLayout.BELOW, hoursOverridden ? com.pspdfkit.R.id.title : com.vattenfall.prirero.R.id.subtitle);
            holder2.tag.setLayoutParams(layoutParams);
            // The subtitle rule is only updated when a tag view exists, since in the override case
            // it anchors to that tag.
            if (holder2.subtitleView != null) {
                layoutParams = (RelativeLayout.LayoutParams) holder2.subtitleView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.RIGHT_OF, hoursOverridden ? com.vattenfall.prirero.R.id.tag : com.vattenfall.prirero.R.id.layout_hours);
                holder2.subtitleView.setLayoutParams(layoutParams);
            }
        }
        // Any non-empty registered value shows the checkmark. Only null or "" hides it.
        if (!TextUtils.isEmpty(checkedState)) {
            if (holder2.checkmark != null) {
                holder2.checkmark.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder2.checkmark != null) {
                holder2.checkmark.setVisibility(View.GONE);
            }
        }
        // The expander is made visible for every row and is never hidden here.
        if (holder2.expander != null) {
            holder2.expander.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final BaseRowInflater.RowViewHolder createHolder(View view) {
        // findViewById returns null for ids the inflated layout lacks, and the null checks in bind
        // and applyTheme rely on that.
        Session2Inflater.Holder holder = new Session2Inflater.Holder(view);
        holder.titleView = (TextView) view.findViewById(com.pspdfkit.R.id.title);
        holder.subtitleView = (TextView) view.findViewById(com.vattenfall.prirero.R.id.subtitle);
        holder.image = (ImageView) view.findViewById(com.pspdfkit.R.id.image);
        holder.badgeView = (TextView) view.findViewById(com.vattenfall.prirero.R.id.badge);
        holder.start = (TextView) view.findViewById(com.pspdfkit.R.id.start);
        holder.end = (TextView) view.findViewById(com.pspdfkit.R.id.end);
        holder.tag = (TextView) view.findViewById(com.vattenfall.prirero.R.id.tag);
        holder.layoutHours = (LinearLayout) view.findViewById(com.vattenfall.prirero.R.id.layout_hours);
        holder.checkmark = (ImageView) view.findViewById(com.vattenfall.prirero.R.id.checkmark);
        holder.expander = (ImageView) view.findViewById(com.vattenfall.prirero.R.id.expander);
        holder.number = (TextView) view.findViewById(com.vattenfall.prirero.R.id.number);
        holder.separator = view.findViewById(com.vattenfall.prirero.R.id.separator);
        holder.sideBar = view.findViewById(com.vattenfall.prirero.R.id.side_bar);
        return holder;
    }

    /**
     * Views specific to a session row, beyond the base holder's title, subtitle, image and badge.
     * Each field is null when its id is absent from the layout.
     */
    public static final class Holder extends BaseRowInflater.RowViewHolder {
        public LinearLayout layoutHours;
        public ImageView checkmark;
        public ImageView expander;
        public TextView number;
        public TextView tag;
        public View separator;
        public TextView start;
        public TextView end;
        public View sideBar;

        public Holder(View view) {
            super(view);
        }
    }
}
