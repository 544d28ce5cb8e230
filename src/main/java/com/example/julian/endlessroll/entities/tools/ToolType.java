package com.example.julian.endlessroll.entities.tools;

import android.support.annotation.Nullable;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.Texture;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.sounds.SoundManager;

/**
 * Various tool types that describe its specific settings and factors
 */
public enum ToolType {
    /**
     * Every tool currently uses the same placing sound resource.
     */
    RAMP("Ramp", R.drawable.ramp, R.drawable.rampbutton, R.raw.ramp, 3f, 0),
    SPRING("Spring", R.drawable.spring, R.drawable.springbutton, R.raw.ramp, 4f, 5),
    MAGNET("Magnet", R.drawable.magnet, R.drawable.magnetbutton, R.raw.ramp, 6f, 10),
    BOMB("Bomb", R.drawable.bomb, R.drawable.bombbutton, R.raw.ramp, 6f, 12),
    /**
     * -1 marks no texture and no sound; both loaders skip it, so NONE's texture stays null.
     */
    NONE("None", -1, R.drawable.emptybutton, -1, 0f, 0);

    private String name;
    private float regenerationTime;
    private int costs;
    private int toolTextureId;
    private int buttonDrawable;
    private int placingSoundId;
    /**
     * Both stay unset (null and -1) until the matching load method runs.
     */
    private Texture toolTexture = null;
    private int placingSound = -1;
    /**
     * Enum state is shared by the whole process, so buying applies to every use of this type.
     */
    private boolean bought = false;

    /**
     * Creates a tool type setting.
     *
     * @param name               the name of the tool
     * @param toolTextureId      the drawable id of the tool
     * @param buttonDrawable     the drawable id of the tool's button
     * @param placingSoundId     the resource id of the sound that will be played when the tool has been used/placed
     * @param regenerationTime   the time it takes to finish a cooldown after this tool has been used
     * @param costsToBuy costs to buy this tool
     */
    ToolType(String name, int toolTextureId, int buttonDrawable, int placingSoundId,
             float regenerationTime, int costsToBuy) {
        this.name = name;
        this.toolTextureId = toolTextureId;
        this.buttonDrawable = buttonDrawable;
        this.placingSoundId = placingSoundId;
        this.regenerationTime = regenerationTime;
        this.costs = costsToBuy;
    }

    /**
     * Creates an instance of the tool for this tool type
     *
     * @param position The position of the new tool on the screen
     * @return a new instance of the tool for this tool type
     */
    @Nullable
    public Tool newInstance(final Vector position, ParticleSystem particleSystem) {
        Tool tool = null;
        // NONE has no case, so it returns null, hence @Nullable.
        switch (this) {
            case RAMP:
                tool = new Ramp(position);
                break;
            case SPRING:
                tool = new Spring(position);
                break;
            case BOMB:
                tool = new Bomb(position);
                break;
            case MAGNET:
                tool = new Magnet(position, particleSystem);
                break;
        }
        // Shifts the tool left by half its width. Example: a ramp .4 wide moves .2 left.
        if (tool != null && tool.isPlacedByRightEdge())
            tool.move(new Vector(-tool.getWidth() / 2f, 0));
        return tool;
    }

    /**
     * loads the placing sound of every tool type
     *
     * @param soundManager Is the sound manager of the application
     */
    public void loadAllPlacingSounds(SoundManager soundManager) {
        // An instance method, but it loads every constant, so calling it on any one type loads
        // them all.
        for (ToolType toolType : values()) {
            toolType.loadPlacingSound(soundManager);
        }
    }

    /**
     * loads the texture of every tool type
     *
     * @param texturePack The texture pack of the tool type
     */
    public static void loadAllToolTextures(TexturePack texturePack) {
        // Must run before newInstance, because the Tool constructor passes getToolTexture to the
        // entity.
        for (ToolType toolType : values()) {
            toolType.loadToolTexture(texturePack);
        }
    }

    /**
     * loads the placing sound of the tool
     *
     * @param soundManager Is the sound manager of the application
     */
    private void loadPlacingSound(SoundManager soundManager) {
        if (placingSoundId != -1)
            placingSound = soundManager.loadSound(placingSoundId);
    }

    /**
     * loads the texture of the tool
     *
     * @param texturePack The texture pack of the tool type
     */
    private void loadToolTexture(TexturePack texturePack) {
        if (toolTextureId != -1)
            toolTexture = texturePack.loadAtlas(toolTextureId, 2, 2);
    }

    /**
     * @return the texture of the tool type
     */
    public Texture getToolTexture() {
        return toolTexture;
    }

    /**
     * @return the button drawable of the tool type's button
     */
    public int getButtonDrawable() {
        return buttonDrawable;
    }

    /**
     * @return the id to play the tools placing sound
     */
    public int getPlacingSound() {
        return placingSound;
    }

    /**
     * @return the name of the tool
     */
    public String getName() {
        return name;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean isBought() {
        return bought;
    }

    /**
     * @return the costs to buy the tool type
     */
    public int getCosts() {
        return costs;
    }

    /**
     * @return the time it takes to finish a cooldown after this tool has been used
     */
    public float getRegenerationTime() {
        return regenerationTime;
    }
}
