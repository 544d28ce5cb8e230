/*
 * Pairs a Timeline with a Range as a plain holder; both references are stored exactly as given and
 * can be replaced through the setters.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

public class TimelineRange {

    private Timeline timeline;
    private Range range;

    public TimelineRange(Timeline timeline, Range range) {
        this.timeline = timeline;
        this.range = range;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }
}
