/*
 * Builds collectible pickups on a WorldScreen: each call to create makes a physics box, a sprite
 * picked by the collectible id, and two star animations tinted with that id's colour, one for
 * spawning and one for fading. The id indexes both parallel arrays, so it must lie in 0 to
 * NCOLLEC-1, and REDBALL, GREENBALL and BLUEBALL line up with entries 0, 1 and 2 of each.
 */
package main;

import Structure.TexturesReuse;

import box2d.CollectibleCreator;
import box2d.CollectibleMeta;
import box2d.WorldScreen;

import com.badlogic.gdx.physics.box2d.Body;

import selravan.Animatable;
import selravan.AnimationFactory;
import selravan.SpriteRenderer;

public class CollecCreator extends CollectibleCreator.CollectibleCreation {
    
    public static final int REDBALL = 0;
    public static final int GREENBALL = 1;
    public  static final int BLUEBALL = 2;
    public static final int NCOLLEC = 3;
    /**
     * Texture names are indexed by collectible id, so REDBALL (0) draws "superball".
     */
    public String[] textures = new String[] {"superball", "healthball", "energyball"};
    /**
     * RGB tint per id, applied to both star sprites; for example GREENBALL (1) gives {0.5, 1,
     * 0.5}.
     */
    public float[][] colors = new float[][] {{1f,0.5f,0.5f}, {0.5f,1f,0.5f}, {0.5f,0.5f,1}};
    
    private WorldScreen screen;

    CollecCreator(WorldScreen screen) {
        this.screen = screen;
    }

    @Override
    public CollectibleMeta create(int id) {
        // The body size 1.5 by 1.6 is passed again to setBoxDimension so the sprite matches the
        // body.
        Body box = screen.getBox(1.5f, 1.6f);
        CollectibleMeta collectible = new CollectibleMeta(box);
        collectible.render = new SpriteRenderer(TexturesReuse.getInstance().findRegion(textures[id]));
        collectible.render.setBody(box);
        collectible.render.setBoxDimension(1.5f, 1.6f);
        collectible.setScreen(screen);
        // Tags the pickup with the METABALL kind from Constant.
        collectible.type = Constant.METABALL;
        collectible.spawn = new Animatable();
        collectible.spawn.set("spamstar2", AnimationFactory.spinFade());
        collectible.spawn.getFirstSpriteRend().
                setTextureRegionBox(TexturesReuse.getInstance().findRegion("spamstar2"), 1.5f*GameControl.worldRatio);
        collectible.spawn.getFirstSpriteRend().setFixBoxRotate();
        collectible.spawn.getFirstSpriteRend().sprite.setColor(colors[id][0], colors[id][1], colors[id][2], 1);
        
        collectible.fade = new Animatable();
        collectible.fade.set("spamstar2", AnimationFactory.spinFade(0.25f));
        collectible.fade.getFirstSpriteRend().
                setTextureRegionBox(TexturesReuse.getInstance().findRegion("spamstar2"), 1.0f*GameControl.worldRatio);
        collectible.fade.getFirstSpriteRend().setFixBoxRotate();
        collectible.fade.getFirstSpriteRend().sprite.setColor(colors[id][0], colors[id][1], colors[id][2], 1);
        return collectible;
    }
    
    
    
}
