/*
 * Fills and styles one meeting block. setupBlockView writes the title, a location, a date and a
 * start–end time into the view holder's text views, using a timezone read from the loaded event's
 * settings. It also tints a status icon chosen from the content's status string and puts one
 * avatar built from the participants into the right-hand container. themeBlockView applies colors
 * through Themer. Both methods read viewHolder and the blockContent extension from the base class,
 * so they need a bound holder and content.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.vattenfall.prirero.R
import java.util.concurrent.TimeUnit
import common.AvatarView
import o.ServiceLocator
import util.ImageLoader
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.MainApplication

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.MeetingViewHolder>(){

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()

        val context = MainApplication.getInstance()
        val userTimezone = getTimezone()

        viewHolder.titleView?.text = blockContent.title
        // Only the circle shape is set here; its tint and icon are applied later by
        // updateStatusImage.
        viewHolder.statusImageView.background = context.resources.getDrawable(R.drawable.circle, null)

        // Prefer a non-empty title from the structured meeting location, else the plain location
        val locationMap = blockContent.meetingLocation as? Map<String, Any?>
        // A non-map meetingLocation casts to null and an empty title is dropped, so both fall back
        // to location; for example {"title": ""} shows the plain location.
        val displayLocation = (locationMap?.getOrDefault("title", "") as? String)?.takeIf { it.isNotEmpty() } ?: blockContent.location

        MeetingViewHolder.bindText(displayLocation, viewHolder.locationView)
        MeetingViewHolder.bindText(getDateFormatted(blockContent, userTimezone), viewHolder.dateView)
        MeetingViewHolder.bindText(getStartAndEndTimeFormatted(blockContent, userTimezone), viewHolder.timeView)

        // The status string is compared case-insensitively against each type's key. A null or
        // unmatched status gives UNKNOWN, which updateStatusImage draws like MAYBE.
        val status = MeetingStatusType.values().firstOrNull {
            MeetingStatusType.keyOf(it).equals(blockContent.status, ignoreCase = true)
        } ?: MeetingStatusType.UNKNOWN
        updateStatusImage(status)

        // A fresh AvatarView is built on every setup, and every participant is applied to this
        // same view rather than to one view each.
        addParticipantsAvatar(AvatarView(context), blockContent.participants)
        return this
    }

    /**
     * Before the event is initialized there are no settings to read, so the device timezone is
     * used.
     */
    private fun getTimezone(): DateTimeZone {
        val eventStore = ServiceLocator.repository
        if (!eventStore.isEventInitialized) return DateTimeZone.getDefault()
        val currentEvent = eventStore.event
        // The event settings may ask for the device timezone instead of the event's own
        val eventSettingsDate = currentEvent.eventSettings.get("date") as? Map<String, Any?>
        val timezone = eventSettingsDate?.get("timezone") as? String
        // Only the exact value "device" selects the device zone; a missing or other value keeps
        // the event's own timeZone.
        return  if (timezone == "device") DateTimeZone.getDefault() else currentEvent.timeZone
    }


    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        when (meetingStatusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(R.color.color_status_bar_present, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(R.color.color_status_bar_none, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(R.color.color_status_bar_gray, R.drawable.ic_question_mark)
            else -> setBackgroundTintAndImageDrawable(R.color.color_status_bar_gray, R.drawable.ic_question_mark)
        }
    }

    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = MainApplication.getInstance()
        // The tint is resolved from a color resource id and colors the circle background set
        // during setup.
        viewHolder.statusImageView?.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.statusImageView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    fun getStartAndEndTimeFormatted(blockContent: MeetingContent, timeZone: DateTimeZone): String? {
        // Both times are epoch seconds and must be positive, otherwise the result is null and the
        // time view is hidden. For example, 3600 and 7200 in UTC give "01:00 - 02:00".
        return blockContent.takeIf { it.startTime > 0 && it.endTime > 0 }?.let {
            val startTime = DateTime(TimeUnit.SECONDS.toMillis(it.startTime), timeZone)
            val endTime = DateTime(TimeUnit.SECONDS.toMillis(it.endTime), timeZone)
            "${formatTime(startTime.hourOfDay, startTime.minuteOfHour)} - ${formatTime(endTime.hourOfDay, endTime.minuteOfHour)}"
        }
    }

    fun getDateFormatted(blockContent: MeetingContent, timeZone: DateTimeZone): String? {
        return blockContent.takeIf { it.startTime > 0 }?.let {
            val date = DateTime(TimeUnit.SECONDS.toMillis(it.startTime), timeZone)
            // Joda formats the date with the default locale. In an English locale, a startTime of
            // 3600 in UTC prints "Thu 01 January".
            DateTimeFormat.forPattern("EEE dd MMMM").print(date)
        }
    }

    fun formatTime(hours: Int, minutes: Int): String {
        // Both parts are zero-padded to two digits, so (9, 5) gives "09:05".
        return String.format("%02d:%02d", hours, minutes)
    }

    fun addParticipantsAvatar(avatarView: AvatarView, participants: List<MeetingParticipant>) {
        for (meetingParticipant in participants) {
            if (meetingParticipant.imageUrl.isBlank()) {
                avatarView.setInitials(getNameAndLastNameInitials(meetingParticipant))
            } else {
                ImageLoader.load(meetingParticipant.imageUrl, avatarView.context, callback = AvatarLoadCallback(avatarView, meetingParticipant))
            }
        }
        // Runs after the loop so the container receives the view once with all participants
        // applied.
        updateParticipantsContainerLayout(avatarView)
    }

    fun updateParticipantsContainerLayout(avatarView: AvatarView) {
        // Clearing the container first keeps a rebind from stacking a second avatar next to the
        // old one.
        viewHolder.rightLayout?.removeAllViews()
        viewHolder.rightLayout?.addView(avatarView)
    }

    /**
     * Two non-blank names give two capitals, for example "ann"/"lee" → "AL". Otherwise fullName
     * gives one capital ("bob smith" → "B"), and all blank gives "?".
     */
    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        return when {
            participant.name.isNotBlank() && participant.lastName.isNotBlank() -> {
                participant.name[0].uppercaseChar().toString() + participant.lastName[0].uppercaseChar().toString()
            }
            participant.fullName.isNotBlank() -> {
                participant.fullName[0].uppercaseChar().toString()
            }
            else -> "?"
        }
    }

    override fun themeBlockView(): MeetingBlockCreator {
        viewHolder.titleView?.let { Themer.applyTextView("title", it, blockDirectives, ContrastModeColor.Foreground1) }
        // Runs after Themer so the bold style is added to whatever typeface Themer set, rather
        // than being overwritten by it.
        viewHolder.titleView?.let { it.setTypeface(it.typeface, Typeface.BOLD) }
        Themer.applyTextView("title", viewHolder.locationView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextView("title", viewHolder.dateView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextView("title", viewHolder.timeView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyView(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
        return this
    }

    /**
     * Each view is looked up once by its fixed layout id when the holder is built, and the title
     * id is given to the base holder.
     */
    class MeetingViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        override fun getBlockTitleId(): Int = R.id.titleTextView
        val locationView: TextView = blockViewGroup.findViewById(R.id.locationTextView)
        val dateView: TextView = blockViewGroup.findViewById(R.id.dateTextView)
        val timeView: TextView = blockViewGroup.findViewById(R.id.timeTextView)
        val statusImageView: ImageView = blockViewGroup.findViewById(R.id.statusImageView)
        val rightLayout: LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        companion object {
            // Empty text keeps its space in the layout but is hidden
            fun bindText(text: String?, textView: TextView) {
                if (!text.isNullOrEmpty()) {
                    textView.text = text
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.INVISIBLE
                }
            }
        }
    }
}

/**
 * Exposes the base class's getBlockContent() under a property name for the setup and format code
 * above.
 */
private val MeetingBlockCreator.blockContent: MeetingContent get() = getBlockContent()
