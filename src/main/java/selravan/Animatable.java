/*
 * Plays a chain of SpriteAnimations on one group renderer, driven by timePass from the screen it
 * is bound to. The call order is set, then bind, then start. start moves the renderer to the end
 * of the screen's render list, hides an optional sprite, plays an optional sound and starts the
 * first animation. timePass advances to the next animation as each one finishes. After the last
 * one, it restores the first animation's sprite, hides the renderer and shows the hidden sprite
 * again.
 */
package selravan;

import Structure.BasicScreen;
import Structure.TexturesReuse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Animatable implements Timed
{
    GroupSpriteRenderer spriteRend;
    SpriteAnimation anim;
    private SpriteRenderer spriteInvisibleDuring;
    int currentAnimation;
    Array<SpriteAnimation> anims = new Array<SpriteAnimation>();
    private boolean over = true;
    private boolean running;
    private Sound sound;
    private float volume;

    public void set(String texture, SpriteAnimation animation)
    {
        set(texture, animation,  false);
    }
    
    private boolean useGroup;
    private TextWrapping text;
    
    /**
     * set must run first, because it creates the group renderer and its first sprite renderer,
     * which every other method uses. Each call appends the animation to anims rather than
     * replacing the chain. useGroup decides whether animations act on the group sprite or on the
     * first sprite.
     */
    public void set(String texture, SpriteAnimation animation, boolean useGroup)
    {

        this.useGroup = useGroup;
        anims.add(animation);
        this.anim = animation;
        spriteRend = new GroupSpriteRenderer();
        firstSpriteRend = new SpriteRenderer(TexturesReuse.getInstance().findRegion(texture));
        spriteRend.add(firstSpriteRend);
        
        if(useGroup)
            spriteRend.applyAlpha = true;
    }

    private SpriteRenderer firstSpriteRend;
    public SpriteRenderer getFirstSpriteRend()
    {
        return firstSpriteRend;
    }

    private BasicScreen screen;

    public void bind(BasicScreen s)
    {
        screen = s;
        // Only registers for timePass; start is what adds the renderer to the screen's render
        // list.
        s.timeds.add(this);
    }

    public void unbind(BasicScreen s)
    {
        s.timeds.remove(this);
        s.renders.remove(spriteRend);

        // If the current animation has started, its sprite changes are reverted before the object
        // leaves the screen.
        if (anim.started) anim.revertSprite();
    }

    public void start()
    {
        over = false;
        running = true;
        currentAnimation = 0;
        // Removing before adding keeps a single entry at the end of the list, so restarting never
        // adds the renderer twice.
        screen.renders.remove(spriteRend);
        screen.renders.add(spriteRend);
        anim = anims.get(0);
        if(spriteInvisibleDuring != null) spriteInvisibleDuring.invisible = true;
        if(sound != null) SoundPlaying.play(sound, volume);
        firstSpriteRend.sprite.setScale(1);

        if(useGroup)anim.setSprite(spriteRend.sprite);
        else anim.setSprite(firstSpriteRend.sprite);

        spriteRend.invisible = false;
        anim.revertSprite();
        anim.reset();
        anim.start();
    }


    @Override
    public void timePass(float delta)
    {
        if (!over)
        {
            anim.timePass(delta);
            if (anim.isOver())
            {
                // Example: with three animations, finishing index 1 starts index 2; finishing
                // index 2 makes currentAnimation 3, which equals anims.size and ends the chain.
                currentAnimation++;
                if (currentAnimation < anims.size)
                {
                    anim = anims.get(currentAnimation);
                    anim.reset();
                    anim.start();
                }
                else
                {
                    // At the end, the chain resets to index 0, so the next start or unbind works
                    // with the first animation.
                    anims.get(0).revertSprite();
                    spriteRend.invisible = true;
                    currentAnimation = 0;
                    anim = anims.get(0);
                    over = true;
                    running = false;
                    if(spriteInvisibleDuring != null) spriteInvisibleDuring.invisible = false;
                }
            }
        }
    }

    @Override
    public boolean isOver()
    {
        return over;
    }
    

    @Override
    public boolean isLoop()
    {
        return false;
    }
    

    @Override
    public void setCallBack(TimedCallBack call)
    {
        
    }
    
    public void setPosition(float x, float y)
    {
        spriteRend.setPosition(x, y);
        Array<SpriteRenderer> renderers = this.spriteRend.renderers;
        
        for(int i = 0; i < renderers.size; i++)
            renderers.get(i).setPosition(x, y);
    }

    /**
     * An added animation gets the same target sprite that set chose, so addAnim must come after
     * set.
     */
    public void addAnim(SpriteAnimation animation)
    {
        anims.add(animation);
        
        if(useGroup)animation.setSprite(spriteRend.sprite);
        else animation.setSprite(firstSpriteRend.sprite);
    }

    /**
     * Must run before setCenterX, setText or setTextColor, all of which use the text created here.
     */
    public void addText(String fontName)
    {
        text = new TextWrapping(TexturesReuse.getInstance().getBitmapFont(fontName));
        text.sprite.align = Align.center;
        spriteRend.add(text.getRender());
    }

    /**
     * Centers the group sprite and each renderer horizontally at the given y, despite the
     * parameter's name, and places the text half its height above that y. The text must exist,
     * because the loop always runs at least once for the renderer added by set.
     */
    public void setCenterX(float centerY)
    {
        Array<SpriteRenderer> renderers = this.spriteRend.renderers;
        ScreenUtily.centerIn(Gdx.graphics.getWidth()/2, centerY, spriteRend.sprite);
        for(int i = 0; i < renderers.size; i++)
        {
            ScreenUtily.centerIn(Gdx.graphics.getWidth()/2,centerY,renderers.get(i).sprite);
            text.setPosition(Gdx.graphics.getWidth()/2, centerY + text.getHeight() / 2);
        }   
    }

    public void setText(String phaseText)
    {
        text.eraseText();
        text.setText(phaseText);
    }

    public void removeMainSpriteFromGroupAnimation()
    {
        firstSpriteRend.noColorChangeGroup = true;
    }

    public boolean isBound()
    {
        return screen != null;
    }

    public boolean isRunning()
    {
        return running;
    }

    public void suspend()
    {
        // Stops drawing but stays registered for timePass, so the chain keeps advancing while
        // hidden.
        screen.renders.remove(spriteRend);
    }

    public void setSound(Sound s, float v)
    {
        this.sound = s;
        this.volume = v;
    }

    public void copySprite(Sprite sprite)
    {
        firstSpriteRend.sprite.set(sprite);
    }

    /**
     * This renderer is hidden while the chain plays and shown again when it ends.
     */
    public void setInvisibleDuring(SpriteRenderer render)
    {
        spriteInvisibleDuring = render;
    }

    public void setTextColor(Color color)
    {
        text.sprite.setColor(color);
    }
}
