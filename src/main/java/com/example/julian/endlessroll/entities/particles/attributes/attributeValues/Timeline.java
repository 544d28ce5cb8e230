/*
 * Gives a float that changes with time, from points whose times and values are set by index.
 * getValueAtTime finds the nearest point at or before the query and the nearest point after it,
 * then interpolates between them linearly.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

import java.util.ArrayList;
import java.util.List;

public class Timeline extends ParticleAttributeValue {

    private List<TimelinePoint> points;

    public Timeline() {
        super(ParticleAttributeValueType.TIMELINE);
        points = new ArrayList<TimelinePoint>();
    }

    public void setValueOfPoint(int index, float value) {
        // At most one point is appended per call, so indexes must grow one at a time; an index
        // more than one past the end makes get throw IndexOutOfBoundsException.
        if (points.size() <= index) {
            points.add(new TimelinePoint());
        }
        points.get(index).setValue(value);
    }

    public void setTimeOfPoint(int index, float time) {
        if (points.size() <= index) {
            points.add(new TimelinePoint());
        }
        points.get(index).setTime(time);
    }

    public float getValueAtTime(float time) {
        TimelinePoint lowTP = null;
        TimelinePoint highTP = null;
        // Points need not be sorted: this keeps the latest point with time <= the query and the
        // earliest point with a later time.
        for (TimelinePoint point : points) {
            if (point.getTime() <= time) {
                if (lowTP == null || lowTP.getTime() < point.getTime())
                    lowTP = point;
            } else {
                if (highTP == null || highTP.getTime() > point.getTime())
                    highTP = point;
            }
        }

        // Each weight is the other point's distance over the total, so points (0, 10) and (4, 30)
        // at time 1 give 10 * 0.75 + 30 * 0.25 = 15. Past the last point its value holds, and
        // before the first point, or with no points at all, 0 is returned.
        if (lowTP != null) {
            if (highTP != null) {
                float hightDiff = Math.abs(time - lowTP.getTime());
                float lowDiff = Math.abs(highTP.getTime() - time);
                float sumDiff = hightDiff + lowDiff;
                float hightPercentage = hightDiff / sumDiff;
                float lowPercentage = lowDiff / sumDiff;
                return lowTP.getValue() * lowPercentage + highTP.getValue() * hightPercentage;
            } else {
                return lowTP.getValue();
            }
        } else {
            return 0f;
        }
    }
}
