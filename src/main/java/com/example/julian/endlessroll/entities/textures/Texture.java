/*
 * Describes an OpenGL texture name together with its atlas grid size in cells and the index of the
 * selected cell.
 */
package com.example.julian.endlessroll.entities.textures;

public class Texture {

    private int id;
    private int atlasWidth;
    private int atlasHeight;
    private int atlasIndex;

    public Texture(int id, int atlasWidth, int atlasHeight) {
        this.id = id;
        this.atlasWidth = atlasWidth;
        this.atlasHeight = atlasHeight;
    }

    /**
     * Copies the id and the atlas size only; atlasIndex is not copied and starts at 0, while the
     * copy refers to the same GL texture name.
     */
    public Texture(Texture texture) {
        this.id = texture.getId();
        this.atlasWidth = texture.getAtlasWidth();
        this.atlasHeight = texture.getAtlasHeight();
    }

    public int getId() {
        return id;
    }

    public int getAtlasWidth() {
        return atlasWidth;
    }

    public int getAtlasHeight() {
        return atlasHeight;
    }

    public int getAtlasIndex() {
        return atlasIndex;
    }

    public void setAtlasIndex(int atlasIndex) {
        this.atlasIndex = atlasIndex;
    }
}
