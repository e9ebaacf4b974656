package com.prirero.android.modules.meeting;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.meeting.data.MeetingContent;

/**
 * A "block_meeting" block: one meeting with its time, place, status and participants.
 */
public class MeetingBlockInfo extends AdjustableSizeBlockInfo<MeetingContent> {

    private static final long serialVersionUID = 1L;

    @Override
    protected MeetingBlockCreator getBlockCreatorInner() {
        return new MeetingBlockCreator();
    }
}
