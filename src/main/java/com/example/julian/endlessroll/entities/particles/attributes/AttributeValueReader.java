/*
 * Applies one text line of an effect file to an already created attribute. It picks the target
 * value by the line's prefix and writes the parsed number, flag, shape or path into it. Order of
 * the checks matters: counts such as "scalingCount" are excluded before the indexed forms, and
 * "timeline" lines go to the plain or the tint timeline depending on the attribute type. Lines
 * matching no prefix are ignored, except in an IMAGE_PATH attribute, where the whole line becomes
 * the path.
 */
package com.example.julian.endlessroll.entities.particles.attributes;

import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ImagePath;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Options;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ParticleAttributeValueType;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Range;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.SpawnShape;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Timeline;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TintTimeline;

public class AttributeValueReader {

    public void addValueForAttribute(Attribute attribute, String line) throws Exception {

        // Both "lowMin:" and the shorter "min:" set the low minimum, and "max:" likewise sets the
        // low maximum. If the attribute has no value of the needed type, get throws, so a line
        // landing under the wrong section fails the read.
        if (line.startsWith("lowMin:") || line.startsWith("min:")) { // MIN
            ((Range) attribute.get(ParticleAttributeValueType.RANGE)).setLowMin(parseFloat(line));

        } else if (line.startsWith("lowMax:") || line.startsWith("max:")) { // MAX
            ((Range) attribute.get(ParticleAttributeValueType.RANGE)).setLowMax(parseFloat(line));

        } else if (line.startsWith("highMin:")) { // HIGH MIN
            ((Range) attribute.get(ParticleAttributeValueType.RANGE)).setHighMin(parseFloat(line));

        } else if (line.startsWith("highMax:")) { // HIGH MAX
            ((Range) attribute.get(ParticleAttributeValueType.RANGE)).setHighMax(parseFloat(line));

        } else if (!line.startsWith("scalingCount") && line.startsWith("scaling")) { // TIMELINE OF VALUE
            ((Timeline) attribute.get(ParticleAttributeValueType.TIMELINE)).setValueOfPoint(parseTimeLineIndex("scaling", line), parseFloat(line));

        } else if (!line.startsWith("timelineCount") && line.startsWith("timeline") && attribute.getType() != ParticleAttributeType.TINT) { // TIMELINE OF TIME
            ((Timeline) attribute.get(ParticleAttributeValueType.TIMELINE)).setTimeOfPoint(parseTimeLineIndex("timeline", line), parseFloat(line));

        } else if (!line.startsWith("colorsCount") && line.startsWith("colors")) { // TINT TIMELINE OF VALUE
            // Tint colours arrive as a flat index with three channels per point, so the index is
            // split into point and channel; for "colors5: 0.8" the point is 5 / 3 = 1 and the
            // channel is 5 % 3 = 2.
            int index = parseTimeLineIndex("colors", line);

            ((TintTimeline) attribute.get(ParticleAttributeValueType.TINT_TIMELINE))
                    .setValueOfPoint(index / 3, index % 3, parseFloat(line));

        } else if (!line.startsWith("timelineCount") && line.startsWith("timeline") && attribute.getType() == ParticleAttributeType.TINT) { // TINT TIMELINE OF TIME
            ((TintTimeline) attribute.get(ParticleAttributeValueType.TINT_TIMELINE)).setTimeOfPoint(parseTimeLineIndex("timeline", line), parseFloat(line));

        } else if (line.startsWith("shape:")) {
            ((SpawnShape) attribute.get(ParticleAttributeValueType.SPAWN_SHAPE)).setShape(SpawnShape.Shape.byName(parseString(line)));

        } else if (line.startsWith("attached:")) { // ATTACHED OPTION
            ((Options) attribute.get(ParticleAttributeValueType.OPTIONS)).setAttached(parseBoolean(line));

        } else if (line.startsWith("continuous:")) { // CONTINUOUS OPTION
            ((Options) attribute.get(ParticleAttributeValueType.OPTIONS)).setContinuous(parseBoolean(line));

        } else if (line.startsWith("aligned:")) { // ALIGNED OPTION
            ((Options) attribute.get(ParticleAttributeValueType.OPTIONS)).setAligned(parseBoolean(line));

        } else if (line.startsWith("additive:")) { // ADDITIVE OPTION
            ((Options) attribute.get(ParticleAttributeValueType.OPTIONS)).setAdditive(parseBoolean(line));

        } else if (line.startsWith("behind:")) { // BEHIND OPTION
            ((Options) attribute.get(ParticleAttributeValueType.OPTIONS)).setBehind(parseBoolean(line));

        } else if (line.startsWith("premultipliedAlpha:")) { // PREMULTIPLIED ALPHA OPTION
            ((Options) attribute.get(ParticleAttributeValueType.OPTIONS)).setPremultipliedAlpha(parseBoolean(line));

        } else if (attribute.getType() == ParticleAttributeType.IMAGE_PATH) { // IMAGE PATH
            ((ImagePath) attribute.get(ParticleAttributeValueType.IMAGE_PATH)).setImagePath(line);
        }
    }

    /**
     * Takes the text after the prefix and before the colon; for "scaling3: 0.5" the split on
     * "scaling" gives "3: 0.5", then "3". A non-numeric index throws NumberFormatException.
     */
    private int parseTimeLineIndex(String start, String line) throws Exception{
        String asString = line.split(start)[1].split(":")[0];

        return Integer.parseInt(asString);
    }

    /**
     * Reads the token after the first space, so "lowMin: 12.5" yields 12.5. A line without a space
     * has no second token and throws.
     */
    private float parseFloat(String line) throws Exception{
        String asString = line.split(" ")[1];

        return Float.parseFloat(asString);
    }

    /**
     * Returns the single token after the first space, which the caller passes to the shape lookup
     * by name.
     */
    private String parseString(String line) throws Exception {
        return line.split(" ")[1];
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; every other token reads
     * as false.
     */
    private boolean parseBoolean(String line) throws Exception{
        String asString = line.split(" ")[1];

        return Boolean.parseBoolean(asString);
    }
}
