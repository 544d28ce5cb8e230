package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.DestroyEffect;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.geometry.Circle;
import com.example.julian.endlessroll.entities.collision.geometry.Geometry;
import com.example.julian.endlessroll.entities.particles.ParticleSource;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.main.game.Timer;

/**
 * A floating tool that pulls the player towards its height
 */
public class Magnet extends Tool {

    private ParticleSource particleSource;

    public Magnet(Vector position, ParticleSystem particleSystem) {
        super(ToolType.MAGNET, position, .24f, .24f, false, false);

        animation.setRequiredDelta(300);
        animation.setIndexSequence(new int[]{1, 1, 0});
        animation.setLooping(true);
        // Set after the base constructor, so createCollisionBounds has already run without it.
        super.setFloating(true);

        // The source is killed in destroy; a magnet that is never destroyed keeps emitting.
        particleSource = new ParticleSource(new Vector(position), particleSystem.magnet);
        particleSource.start();
    }

    @Override
    public void update(Timer timer) {
        super.update(timer);
    }

    @Override
    public void destroy(DestroyEffect destroyEffect) {
        super.destroy(destroyEffect);
        // Kills the particle source after the base destroy, so its particles stop along with the
        // magnet.
        particleSource.kill();
    }

    /**
     * Pulls the player vertically towards the magnet
     *
     * @param player the player
     */
    @Override
    public void onPlayerCollision(Player player) {

        // Calculate toolPlayerDistance between player and tool (magnet)
        float toolPlayerDistance = player.getPosition().vectorTo(super.getPosition()).length();
        float hight = super.getPosition().y - player.getPosition().y;
        // Cap the influence, as it becomes big for a small range
        float disturbance = Math.min(2f, 1f / (toolPlayerDistance));
        float influenz = 0.00004f * disturbance * disturbance;

        // A player at exactly the magnet's height gets no push.
        if (hight < 0.0f)
            player.getMovement().y -= influenz;
        else if (hight > 0.0f)
            player.getMovement().y += influenz;
    }

    /**
     * @inheritDoc
     */
    @Override
    protected Geometry createCollisionBounds() {
        // The constructor passes updateBounds false, so this circle is built once, at the initial
        // position.
        return new Circle(super.getPosition(), 2f);
    }
}
