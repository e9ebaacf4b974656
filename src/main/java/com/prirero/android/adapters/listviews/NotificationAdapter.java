/*
 * Shows notice maps as list rows with a title, a subtitle and a formatted date. add keeps only
 * notices whose notify_date, in seconds, lies in the future. addAll marks each notice as processed
 * before it goes through add. getView reuses row views through a holder kept in the view's tag.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.RenderValues;
import com.vattenfall.prirero.R;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.TemplateRenderer;

import org.joda.time.format.DateTimeFormat;

public class NotificationAdapter extends ArrayAdapter<Map<String, Object>> {

    public NotificationAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Converts a seconds value to epoch milliseconds, for example 1700000000 to 1700000000000; a
     * value CouchTyper turns into the default gives 0.
     */
    private long getTimeStamp(Object seconds) {
        long spmSeconds = CouchTyper.asLong(seconds, 0L);
        return TimeUnit.SECONDS.toMillis(spmSeconds);
    }

    @Override
    public void add(Map<String, Object> notice) {
        // A notice dated now or earlier, or whose date converts to 0, is silently dropped.
        if (getTimeStamp(notice.get("notify_date")) > System.currentTimeMillis()) {
            super.add(notice);
        }
    }

    @Override
    public void addAll(Collection<? extends Map<String, Object>> collection) {
        for (Map<String, Object> notice : collection) {
            // The status is written into the caller's map before the date check, so notices that
            // add drops are still marked processed.
            notice.put("status", "processed");
            add(notice);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RenderValues renderValues = new RenderValues();
        NoticeViewHolder holder;
        if (convertView != null) {
            holder = (NoticeViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_diagnostic_notices, parent, false);
            holder = new NoticeViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.notice_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.notice_subtitle);
            holder.dateTime = (TextView) convertView.findViewById(R.id.notice_date_time);
            convertView.setTag(holder);
        }


        Map<String, Object> notice = getItem(position);

        // A missing title clears the text, so a reused row does not keep the previous notice's
        // title.
        if (notice.containsKey("title") && notice.get("title") != null) {
            holder.title.setText(TemplateRenderer.render(String.valueOf(notice.get("title")), renderValues));
        } else {
            holder.title.setText("");
        }
        if (notice.containsKey("subtitle") && notice.get("subtitle") != null) {
            holder.subtitle.setText(TemplateRenderer.render(String.valueOf(notice.get("subtitle")), renderValues));
        } else {
            holder.subtitle.setText("");
        }
        if (notice.get("notify_date") != null) {
            long millis = getTimeStamp(notice.get("notify_date"));
            // The output has the day, the full month name, the year, the 24-hour time and a zone
            // offset such as +01:00.
            final String dateTime = DateTimeFormat.forPattern("dd MMMM yyyy, HH:mm (ZZ)").print(millis);
            holder.dateTime.setText(dateTime);
        } else {
            holder.dateTime.setText("");
        }

        return convertView;
    }

    /**
     * Caches the three text views so that binding a reused row needs no findViewById calls.
     */
    static class NoticeViewHolder {
        private TextView title;
        private TextView subtitle;
        private TextView dateTime;
    }
}
