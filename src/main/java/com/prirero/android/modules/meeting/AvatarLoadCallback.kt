package com.prirero.android.modules.meeting

import android.graphics.drawable.Drawable
import com.prirero.android.modules.meeting.data.MeetingParticipant
import common.AvatarView
import util.ImageLoader

/**
 * Shows a participant's loaded picture in the avatar; a failed load leaves the avatar as it was.
 */
class AvatarLoadCallback(
    private val avatarView: AvatarView,
    private val participant: MeetingParticipant
) : ImageLoader.Listener() {

    override fun onLoadingComplete(resource: Drawable?) {
        avatarView.setImageDrawable(resource)
        avatarView.contentDescription = participant.fullName
    }
}
