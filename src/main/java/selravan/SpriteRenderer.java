/*
 * Draws one Sprite per frame and keeps a touch rectangle matched to where it was drawn. When a
 * Box2D body is attached, draw moves and rotates the sprite from the body before drawing, using
 * offsets set by setBoxDimension, setBodyPositionOffset or addBoxOffset. extensionRect is added to
 * the sprite bounds when the touch rectangle is rebuilt, so expandTouch and increaseTouchHeight
 * take effect on the next draw. Instances are recycled through a static pool, and free hands the
 * sprite back to the WordSprite pool or to SpriteFactory.
 */
package selravan;

import box2d.Touch2D;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class SpriteRenderer implements Renderable {


    public boolean invisible;
    /**
     * The flip state already applied to the sprite, so setFlipHorizontal flips only when the
     * requested state differs from it.
     */
    private boolean lastFlip;
    public RectangleCol rect = new RectangleCol();
    /**
     * Offsets added to the sprite bounds to form rect; with all fields zero, rect matches the
     * sprite exactly.
     */
    public RectangleCol extensionRect = new RectangleCol();
    public Touchable touch = new Touchable(rect);
    public Sprite sprite;
    public Touch2D touch2D;

    public boolean boxBodyShape = false;
    /**
     * When set, the next draw still renders once and only then turns invisible on.
     */
    public boolean wannaBeInvisible;
    /**
     * When set, draw updates only rect's position and leaves its width and height as they are.
     */
    public boolean fixedTouchDimension;

    private Body boxBody;
    /**
     * Distance from the body position back to the sprite's lower-left corner; setBoxDimension
     * makes it half the size, so the body position lands on the sprite centre.
     */
    private float boxXoff;
    private float boxYoff;


    private boolean fixBoxRotate;


    /**
     * Added to rect's y on every rebuild; touchTextFix sets it to the sprite height.
     */
    private float offSetY;


    private boolean grey;

    private boolean black;

    public boolean noColorChangeGroup;

    public static Pool<SpriteRenderer> pool = new Pool<SpriteRenderer>() {
        @Override
        protected SpriteRenderer newObject() {
            return new SpriteRenderer();
        }
    };

    public SpriteRenderer() {

    }

    public SpriteRenderer(TextureRegion reg) {
        sprite = SpriteFactory.get();
        setFitTextureRegion(reg);
    }

    public SpriteRenderer(Sprite sprite) {
        this();
        this.sprite = sprite;
    }

    public void draw(SpriteBatch batch) {
        // Skips drawing when hidden or fully transparent; a null sprite still lets
        // wannaBeInvisible take effect below.
        if (!invisible && (sprite == null || sprite.getColor().a != 0)) {
            if (sprite != null) {

                if (boxBodyShape) {
                    Vector2 position = boxBody.getPosition();
                    // Example: a body at (10, 5) with offsets 2 and 1 puts the sprite corner at
                    // (8, 4).
                    sprite.setPosition(position.x - boxXoff, position.y - boxYoff);
                    if (!fixBoxRotate) {
                        // Box2D angles are in radians, while Sprite rotation is in degrees.
                        sprite.setRotation(boxBody.getAngle() * MathUtils.radiansToDegrees);
                    }
                }
                sprite.draw(batch);

                // The touch rectangle is rebuilt after drawing, so it reflects the position used
                // this frame.
                rect.setX(sprite.getX() + extensionRect.x);
                rect.setY(sprite.getY() + offSetY + extensionRect.y);
                if (!fixedTouchDimension) {
                    rect.setWidth(sprite.getWidth() + extensionRect.width);
                    rect.setHeight(sprite.getHeight() + extensionRect.height);
                }
            }
            if (wannaBeInvisible) {
                invisible = true;
            }
        }
    }

    public void spriteToRect() {
        rect.setX(sprite.getX());
        rect.setY(sprite.getY() + offSetY);
        rect.setWidth(sprite.getWidth());
        rect.setHeight(sprite.getHeight());
    }

    public void setSprite(TextureRegion region) {
        if (sprite != null)
            sprite.setRegion(region);
        else
            sprite = new Sprite(region);
    }

    public void setSprite(WordSprite sprite) {
        // Only valid on a renderer that has no sprite yet.
        assert (this.sprite == null);
        this.sprite = sprite;
    }

    public void setPosition(float x, float y) {
        sprite.setPosition(x, y);
    }

    /**
     * Keeps the sprite's current size, unlike setFitTextureRegion, which also resizes it to the
     * region's pixel size.
     */
    public void setTextureRegion(TextureRegion findRegion) {
        if (sprite == null) {
            sprite = new Sprite();
        }
        sprite.setRegion(findRegion);
        // A new region drops any flip, so the tracked flip follows it.
        lastFlip = sprite.isFlipX();
        sprite.setRegionWidth(findRegion.getRegionWidth());
        sprite.setRegionHeight(findRegion.getRegionHeight());
    }

    /**
     * Resets the flags, body and extension and returns this renderer to the pool; the sprite goes
     * back to the WordSprite pool or to SpriteFactory, and the reference is cleared.
     */
    public void free() {
        invisible = false;
        wannaBeInvisible = false;
        lastFlip = false;
        boxBody = null;
        boxBodyShape = false;
        extensionRect.set(0, 0, 0, 0);
        pool.free(this);
        if (sprite != null) {
            if (sprite instanceof WordSprite) {
                ((WordSprite) sprite).free();
            }
            else {
                SpriteFactory.free(sprite);
            }
        }
        sprite = null;
    }

    public void setFitTextureRegion(TextureRegion findRegion) {
        if (sprite == null) {
            sprite = new Sprite();
        }
        sprite.setRegion(findRegion);
        sprite.setRegionWidth(findRegion.getRegionWidth());
        sprite.setRegionHeight(findRegion.getRegionHeight());
        // The sprite takes the region's pixel size, so a 64 by 32 region gives a 64 by 32 sprite.
        sprite.setSize(findRegion.getRegionWidth(), findRegion.getRegionHeight());
    }

    /**
     * Scales size and position alike: scale 2 turns a 5 by 5 sprite at (10, 20) into a 10 by 10
     * sprite at (20, 40).
     */
    public void stretchWithPosition(float scaleX, float scaleY) {
        sprite.setSize(sprite.getWidth() * scaleX, sprite.getHeight() * scaleY);
        sprite.setPosition(sprite.getX() * scaleX, sprite.getY() * scaleY);
    }

    public void stretchDimension(float scaleX, float scaleY) {
        sprite.setSize(sprite.getWidth() * scaleX, sprite.getHeight() * scaleY);
    }

    public void setBody(Body boxBody) {
        this.boxBody = boxBody;
        boxBodyShape = true;
    }

    /**
     * The centred origin makes body rotation turn the sprite about its middle, and the half-size
     * offsets put the body position on that middle.
     */
    public void setBoxDimension(float width, float height) {
        sprite.setSize(width, height);
        sprite.setOrigin(width / 2, height / 2);
        boxXoff = width / 2;
        boxYoff = height / 2;
    }

    /**
     * Sizes the sprite from texI and texJ.
     */
    public void setBoxDimension(float boxI, float boxJ, float texI, float texJ) {
        setBoxDimension(texI, texJ);
    }

    /**
     * Changes only the alpha and keeps the current tint.
     */
    public void setAlpha(float alpha) {
        Color color = sprite.getColor();
        color.a = alpha;
        sprite.setColor(color);
    }

    public void setFixBoxRotate() {
        this.fixBoxRotate = true;
    }

    public void setFixBoxRotate(boolean fix) {
        this.fixBoxRotate = fix;
    }

    /**
     * Shifts the sprite against the body while keeping the pivot on the body: offset 20 with dx 5
     * becomes 15, drawing the sprite 5 units right, and the origin moves 5 left to match.
     */
    public void addBoxOffset(float dx, float dy) {
        boxYoff -= dy;
        boxXoff -= dx;
        sprite.setOrigin(sprite.getOriginX() - dx, sprite.getOriginY() - dy);
    }

    public void hide(boolean hidden) {
        invisible = hidden;
        touch.untouchable = hidden;
        if (touch2D != null) {
            touch2D.untouchable = hidden;
        }
    }

    /**
     * Every later draw and spriteToRect raises the touch rectangle by the sprite height measured
     * now.
     */
    public void touchTextFix() {
        offSetY = sprite.getHeight();
    }


    public void setWidth(float width) {
        sprite.setSize(width, sprite.getHeight());
    }

    public void movePosition(float x, float y) {
        setPosition(sprite.getX() + x, sprite.getY() + y);
    }

    public boolean isGrey() {
        return grey;
    }

    /**
     * Grey and black each overwrite the tint and keep alpha; turning either off sets white,
     * whatever the other flag holds.
     */
    public void setGrey(boolean value) {
        grey = value;
        if (grey) {
            sprite.setColor(0.3f, 0.3f, 0.3f, sprite.getColor().a);
        } else {
            sprite.setColor(1f, 1f, 1f, sprite.getColor().a);
        }
    }

    public void centerOrigin() {
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    public void setBodyPositionOffset(float offX, float offY) {
        boxXoff = offX;
        boxYoff = offY;
    }

    public void setBlack(boolean value) {
        black = value;
        if (black) {
            sprite.setColor(0f, 0f, 0f, sprite.getColor().a);
        } else {
            sprite.setColor(1f, 1f, 1f, sprite.getColor().a);
        }
    }

    /**
     * Replaces the vertical extension so the touch area grows evenly above and below: amount 1.5
     * on a 40-high sprite gives y -10 and extra height 20, a 60-high area.
     */
    public void increaseTouchHeight(float amount) {
        float res = amount - 1;
        extensionRect.setY(-sprite.getHeight() * res / 2);
        extensionRect.setHeight(sprite.getHeight() * res);
    }


    /**
     * Unlike increaseTouchHeight this adds to the existing extension, so calls accumulate: scale 2
     * on a 40 by 20 sprite shifts x by -20 and y by -10 and adds 40 to width and 20 to height.
     */
    public void expandTouch(float scale) {
        float res = scale - 1;

        extensionRect.y -= sprite.getHeight() * res / 2;
        extensionRect.height += sprite.getHeight() * res;

        extensionRect.x -= sprite.getWidth() * res / 2;
        extensionRect.width += sprite.getWidth() * res;
    }


    /**
     * Divides the region's pixel size by ratio for the sprite and body offsets: a 100 by 50 region
     * with ratio 50 gives 2 by 1.
     */
    public void setTextureRegionBox(TextureRegion findRegion, final float ratio) {
        setTextureRegion(findRegion);
        setBoxDimension(findRegion.getRegionWidth() / ratio, findRegion.getRegionHeight() / ratio);
    }


    public void originCenterX() {
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getOriginY());
    }

    public Body getBoxBody() {
        return boxBody;
    }


    public static void hide(Array<SpriteRenderer> renders, boolean b) {
        for (int i = 0; i < renders.size; i++) {
            renders.get(i).hide(b);
        }
    }

    /**
     * Flips relative to the tracked state, so repeated calls with the same value do nothing.
     */
    public void setFlipHorizontal(boolean flip) {
        if (lastFlip != flip) {
            sprite.flip(true, false);
            lastFlip = flip;
        }
    }
}
