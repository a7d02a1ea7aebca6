/*
 * Gives access to chosen schedule rows: getPositions lists them, and each position is then passed
 * to the other two methods to read that row's start and session.
 */
package com.sydato.android.model;

import com.sydato.persistence.guide.GuideEvent;

import java.util.Date;
import java.util.List;

/** Rows of a schedule list picked by their positions, with the session of each. */
public interface MyScheduleData {

    List<Integer> getPositions();

    Date getStartDate(int position);

    GuideEvent getGuideEvent(int position);
}
