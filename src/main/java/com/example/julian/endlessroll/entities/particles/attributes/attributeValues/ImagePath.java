/*
 * Holds an image path as a particle attribute value of type IMAGE_PATH; the path stays null until
 * setImagePath is called.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

public class ImagePath extends ParticleAttributeValue {

    private String imagePath;

    public ImagePath() {
        super(ParticleAttributeValueType.IMAGE_PATH);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
