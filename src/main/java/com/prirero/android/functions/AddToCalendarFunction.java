/*
 * Function that opens a calendar app's new-event screen, prefilled from its parameters. Text
 * fields default to empty strings and the all-day flag to false, while start and end times are
 * taken in seconds, converted to milliseconds, and fall back to the current time when missing. The
 * activity is started, and an export-calendar analytics event tracked, only when some installed
 * app can handle the insert intent; otherwise a log message is the only effect.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.helpers.TypeCasts;
import com.prirero.android.utils.analytics.events.ExportCalendarEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.AnalyticsTracker;
import o.Logger;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {
    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String urlKey = "url";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";

    @Override
    public void execute(Fragment fragment) {

        Map<String, Object> parameters = getParameters();
        Object titleValue = parameters.get(titleKey);
        String title = titleValue == null ? "" : titleValue.toString();

        Object descriptionValue = parameters.get(descriptionKey);
        String description = descriptionValue == null ? "" : descriptionValue.toString();

        Object locationValue = parameters.get(locationKey);
        String location = locationValue == null ? "" : locationValue.toString();

        // An absent or non-boolean value falls back to the given default, false.
        boolean allDay = CouchTyper.asBoolean(parameters.get(allDayKey), false);

        Object urlValue = parameters.get(urlKey);
        String url = urlValue == null ? "" : urlValue.toString();

        Number startSecondsNumber = TypeCasts.asNumber(parameters.get(startSecondsKey));
        // Example: a start_date of 90 seconds becomes 90000 ms; when both times are missing, start
        // and end come from two separate now() reads, so the end can be a few milliseconds after
        // the start.
        long startDate = startSecondsNumber != null ? TimeUnit.SECONDS.toMillis(startSecondsNumber.longValue())
                : DateTime.now().getMillis();
        Number endSecondsNumber = TypeCasts.asNumber(parameters.get(endSecondsKey));
        long endDate = endSecondsNumber != null ? TimeUnit.SECONDS.toMillis(endSecondsNumber.longValue())
                : DateTime.now().getMillis();

        // The url follows the description after a blank line, so with no url the description ends
        // in two newlines.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);


        // resolveActivity returns null when no installed app handles the intent; the fragment must
        // be attached here, since getActivity() is dereferenced.
        boolean calendarFound = intent.resolveActivity(fragment.getActivity().getPackageManager()) != null;
        if (calendarFound) {
            ExportCalendarEvent event = new ExportCalendarEvent();
            // Unlike AddContactFunction, tracking here is not checked against shouldTrack, and it
            // happens only when an app was found.
            AnalyticsTracker.getInstance().track(event);
            fragment.startActivityForResult(intent, 27083);
        } else {
            Logger.logMessage("Calendar app not found");
        }
    }
}
