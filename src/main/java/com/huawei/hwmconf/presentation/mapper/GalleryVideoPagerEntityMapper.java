/*
 * Turns each participant into a ConfAttendeeEntity for the gallery pages. The chair flag becomes
 * the owner type and everyone else gets the ordinary-member type. Name, number, the speaking, mute
 * and hand-up flags, user id, camera state and participant id are copied across unchanged.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.model.ParticipantModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the participants into gallery pages of four (a 2 x 2 grid), numbered from 0 in list
 * order. Null input gives null.
 */
public class GalleryVideoPagerEntityMapper {
    private static final int PAGE_SIZE = 4;

    public List<GalleryVideoPagerEntity> transform(List<ParticipantModel> participants) {
        if (participants == null) {
            return null;
        }
        List<GalleryVideoPagerEntity> pagers = new ArrayList<>();
        // An empty list skips the loop and returns an empty, non-null page list. Example: 10
        // participants give starts 0, 4 and 8, so pages 0, 1 and 2 hold 4, 4 and 2 attendees.
        for (int start = 0; start < participants.size(); start += PAGE_SIZE) {
            List<ConfAttendeeEntity> attendees = new ArrayList<>();
            // Math.min keeps the last slice inside the list, so the final page may hold fewer than
            // four attendees.
            for (ParticipantModel model : participants.subList(start, Math.min(start + PAGE_SIZE, participants.size()))) {
                attendees.add(new ConfAttendeeEntity(model.getDisplayName(), model.getNumber(),
                    model.isChairMan() ? ConfAttendeeEntity.ConfAttendeeType.CONF_ATTENDEE_TYPE_OWNER
                        : ConfAttendeeEntity.ConfAttendeeType.CONF_ATTENDEE_TYPE_ORIDINARY_MEMBER,
                    model.isSpeaking(), model.isMute(), model.isHandup(), model.getUserId(), model.getCameraState(),
                    model.getParticipantId()));
            }
            // start is always a multiple of PAGE_SIZE, so start / PAGE_SIZE yields 0, 1, 2 and so
            // on in order.
            pagers.add(new GalleryVideoPagerEntity(start / PAGE_SIZE, attendees));
        }
        return pagers;
    }
}
