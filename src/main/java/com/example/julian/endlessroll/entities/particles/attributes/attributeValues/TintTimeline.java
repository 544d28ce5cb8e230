/*
 * Colour counterpart of Timeline: points are filled in by index, one RGB channel or the time per
 * call, and each call is logged through GameLog. getValueAtTime picks the nearest points before
 * and after the query time and blends their colours with Color.mix.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

import com.example.julian.endlessroll.data.Color;
import com.example.julian.endlessroll.main.GameLog;

import java.util.ArrayList;
import java.util.List;

public class TintTimeline extends ParticleAttributeValue {

    private List<TintTimelinePoint> points;

    public TintTimeline() {
        super(ParticleAttributeValueType.TINT_TIMELINE);
        points = new ArrayList<TintTimelinePoint>();
    }

    public void setValueOfPoint(int index, int colorIndex, float value) {
        GameLog.i("Set value: index=" + index + "; colorIndex=" + colorIndex + "; value=" + value);
        // Only one point is appended when index is at or past the end, so an index more than one
        // past the end throws from get.
        if (points.size() <= index) {
            points.add(new TintTimelinePoint());
        }
        points.get(index).setValue(colorIndex, value);
    }

    public void setTimeOfPoint(int index, float time) {
        GameLog.i("Set time: index=" + index + "; time=" + time);
        if (points.size() <= index) {
            points.add(new TintTimelinePoint());
        }
        points.get(index).setTime(time);
    }

    public Color getValueAtTime(float time) {
        TintTimelinePoint lowTP = null;
        TintTimelinePoint highTP = null;
        // Unsorted points are handled by keeping the latest point at or before time and the
        // earliest point after it.
        for (TintTimelinePoint point : points) {
            if (point.getTime() <= time) {
                if (lowTP == null || lowTP.getTime() < point.getTime())
                    lowTP = point;
            } else {
                if (highTP == null || highTP.getTime() > point.getTime())
                    highTP = point;
            }
        }

        // With no points, or before the first point, a new Color() is returned; after the last
        // point that point's own Color object is returned, so changing it changes the timeline.
        if (lowTP != null) {
            if (highTP != null) {
                // Weights as in Timeline: each is the other point's distance in time, divided by
                // the sum of both.
                float hightDiff = Math.abs(time - lowTP.getTime());
                float lowDiff = Math.abs(highTP.getTime() - time);
                float sumDiff = hightDiff + lowDiff;
                float hightPercentage = hightDiff / sumDiff;
                float lowPercentage = lowDiff / sumDiff;
                // For points at times 0 and 4 queried at time 1, lowPercentage 0.75 and
                // hightPercentage 0.25 are passed to mix.
                return lowTP.getColor().mix(lowPercentage, hightPercentage, highTP.getColor());
            } else {
                return lowTP.getColor();
            }
        } else {
            return new Color();
        }
    }
}
