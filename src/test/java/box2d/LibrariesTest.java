/*
 * Tests the engine's helper libraries under the headless GameHarness, combined as the game itself
 * combines them. One test checks that each atlas region, font and audio file in its lists can be
 * found, and another drives a BasicGame through its loading screen. The largest builds a battle
 * with a fighter, a projectile pool and skill data, then sends taps through the harness's input
 * processor and steps the screen at 1/60 s. That test checks touch buttons, movement, skills,
 * timed scripts, sprite flipping and the user factory. The rest check text padding, animation
 * timing, pooled objects and periodic behaviours, each with fixed time steps.
 */
package box2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;

import Structure.BasicGame;
import Structure.BasicScreen;
import Structure.TexturesReuse;
import main.GameHarness;
import selravan.AnimationFactory;
import selravan.Behavior;
import selravan.RectangleCol;
import selravan.ScreenUtily;
import selravan.SpriteAnimation;
import selravan.SpriteRenderer;
import selravan.StringNumber;
import valrodor.ActionMaker;
import valrodor.BehaviorTimeMachine;
import valrodor.MovementActions;

/** The libraries and the engine's helpers, as a game that uses the libraries joins them; and the assets the game loads. */
public class LibrariesTest
{
    /**
     * These are atlas region names checked one by one. The string is split on single spaces, so no
     * name may contain a space, and two names must never be separated by two spaces.
     */
    static final String REGIONS = "dragonrushback dragonrushback1 dragonrushback2 sun cloud titleimage titleaura startgame scores shop"
            + " arcade continuestory startstory back supermodetap mastermodetap +100 mainfighter0 mainfighter1 mainfighter2"
            + " superfighter0 superfighter1 superfighter2 enemy0 enemy1 enemy2 enemy21 enemy3 enemy31 enemy3i enemy31i energyback0"
            + " energyback1 energyback2 energyfront kickaura spamstar spamstar2 redscreen redscreenfull blood youwin proj0 proj1"
            + " proj2 proj3 proj4 proj5 proj6 proj7 superball healthball energyball buttondown buttonup buttonatk0 buttonatk1"
            + " buttonatk2 buttonatk3 superbar energybar healthbar goalbar fillbar goalpass pausetext pause rushover submit retry"
            + " menu tobecontinued continueimage baloon baloondown baloonnarration storyback storyback1 storyback2 storychara0"
            + " storychara1 storychara2 storycharb0 storycharb1 storycharb2 storycharc0 storycharc1 storychard0 storychare0"
            + " storycharf0 storycharf1 storycharg0 storycharh0 smallfont";

    @Test
    public void everyAssetTheCodeLoadsIsThere()
    {
        // The harness must exist before TexturesReuse loads anything, because it installs
        // Gdx.files and the GL mock.
        new GameHarness();
        ScreenUtily.setScale(1, 1);
        TexturesReuse textures = TexturesReuse.getInstance();
        for (String name : REGIONS.split(" "))
            assertNotNull(name, textures.getAtlas().findRegion(name));
        assertNotNull(textures.getBitmapFont("smallfont"));
        // Audio is only checked to exist as files, not loaded, because the harness's audio is a
        // mock.
        for (String file : "danosongs.ogg danosongs2.ogg dragoncollision.wav dragonpunch.wav darkfire.wav swordsound.wav pickup.wav charged.wav supermode.wav goalpass.wav".split(" "))
            assertTrue(file, Gdx.files.internal(file).exists());
    }

    @Test
    public void basicGameShowsLoadingThenLoadsItsAudioAndHandsOver()
    {
        new GameHarness();
        ScreenUtily.setScale(1, 1);
        final BasicScreen next = new BasicScreen();
        BasicGame game = new BasicGame()
        {
            public String[] getFileNamesSound()
            {
                return new String[] {"pickup.wav", "charged.wav"};
            }

            public String[] getFileNamesMusic()
            {
                return new String[] {"danosongs.ogg"};
            }

            public String getLoadingFont()
            {
                return "smallfont";
            }

            public void afterLoadEverything()
            {
                setScreen(next);
            }
        };
        // The first render() after create() must already show the LoadingScreen. The five further
        // frames let loading finish and reach afterLoadEverything, which swaps in next.
        game.create();
        game.render();
        assertTrue(game.getScreen() instanceof Structure.LoadingScreen);
        for (int i = 0; i < 5; i++)
            game.render();
        assertSame(next, game.getScreen());
        // Index 1 is charged.wav, the second of the names getFileNamesSound returns.
        assertNotNull(BasicGame.getSounds().getSound(1));
    }

    @Test
    public void fightersMoveToATapFireSkillsAndFollowATimedScript()
    {
        GameHarness h = new GameHarness();
        // A Game with an empty create() serves only as the owner that BattleControl is built with.
        Game game = new Game()
        {
            public void create()
            {
            }
        };
        BattleControl battle = new BattleControl(game);
        battle.initializeScreen();
        // This is one projectile type with four pieces in its pool. The skill below fires three,
        // so the later count of exactly 3 shows that no more than projNumber were fired.
        battle.createProjectiles(new Projectiles.ProjectilesImplementation()
        {
            public int getNProj()
            {
                return 1;
            }

            public int getAmount()
            {
                return 4;
            }

            public ProjectilMeta makeProjectil(int i)
            {
                return makeCore("proj" + i, 30);
            }
        });
        // Every skill id becomes the same shot: projectile type 0, three pieces, speed 10,
        // projAngle 20.
        SkillData.setImplementation(new SkillData.SkillDataImplementation()
        {
            public void transformSkill(SkillData skill, int id)
            {
                skill.projectil = 0;
                skill.projNumber = 3;
                skill.speed = 10;
                skill.projAngle = 20;
            }
        });
        // The width checks below expect this default image to be 1 wide and the shooting image to
        // be 3 wide.
        MetaUser fighter = battle.makeFighter(1, 2, TexturesReuse.getInstance().findRegion("mainfighter0"), 1, 2);
        // Zero gravity and a start at (0, 5) keep the fighter from falling, so the position checks
        // measure only the movement toward the tap.
        fighter.body.setGravityScale(0);
        fighter.body.setTransform(0, 5, 0);
        fighter.bind();
        battle.show();

        // A button that keeps its press when let go outside still answers the next press.
        Touch2D.multiTouchSupport = true;
        RectangleCol leftHalf = new RectangleCol();
        // The area is built from the screen's size in metres (widthM, heightM), not from pixels.
        leftHalf.set(-battle.screen.widthM / 2, 0, battle.screen.widthM / 2, battle.screen.heightM);
        Touch2D button = new Touch2D(leftHalf);
        button.multiTouchProtection = true;
        final int[] presses = new int[1];
        button.lis = new Touch2D.TouchLis2D()
        {
            public void touchUpDown(Touch2D touch)
            {
                presses[0]++;
            }
        };
        battle.add2dTouch(button);
        // At 960x720, pixel x 100 lies in the left half and x 900 outside it. The first press is
        // let go outside, and the second is released inside, so the listener count must be exactly
        // 1.
        h.processor.touchDown(100, 360, 0, 0);
        h.processor.touchUp(900, 360, 0, 0);
        h.processor.touchDown(100, 360, 0, 0);
        h.processor.touchUp(100, 360, 0, 0);
        assertEquals(1, presses[0]);
        battle.remove2dTouch(button);

        MovementModule movement = new MovementModule(battle, fighter);

        // A tap at the screen's upper right: the fighter heads there and stops near it.
        h.processor.touchDown(720, 180, 0, 0);
        h.processor.touchUp(720, 180, 0, 0);
        // These are 60 frames of 1/60 s, one second in all. The tap at (720, 180) is right of
        // centre and a quarter of the way down, so the fighter, starting at (0, 5), must end with
        // x above 3 and y above 9.
        for (int i = 0; i < 60; i++)
            battle.screen.render(1 / 60f);
        assertTrue(fighter.body.getPosition().x > 3);
        assertTrue(fighter.body.getPosition().y > 9);

        ActionMaker actions = new ActionMaker();
        SkillExecuter skills = new SkillExecuter(battle, fighter, actions);
        skills.skillRender = new RenderDefinition(TexturesReuse.getInstance().findRegion("mainfighter1"), 3, 3);
        // ActionMaker and SkillExecuter refer to each other, so the executer is built with actions
        // and then handed back through setSkillExec.
        actions.setSkillExec(skills);
        actions.addSkill(2, 1);
        MovementActions moves = new MovementActions();
        moves.setModule(movement);
        actions.setMove(moves);
        // The script has two entries at 0.5 each: skill 2, then a jump. getBind() attaches it to
        // the fighter, and bind() runs again after addBind, as it did when the fighter was first
        // set up.
        BehaviorTimeMachine script = new BehaviorTimeMachine(actions);
        script.addAction(ActionMaker.skillAction(2), 0.5f);
        script.addAction(ActionMaker.AJUMP, 0.5f);
        fighter.addBind(script.getBind());
        fighter.bind();

        // 35 frames, about 0.58 s, take the script past its first 0.5 s entry, so the skill should
        // have fired.
        for (int i = 0; i < 35; i++)
            battle.screen.render(1 / 60f);
        int active = 0;
        for (ProjectilMeta projectil : battle.getProjs().projectils[0])
            if (projectil.active)
            {
                active++;
                // Each active shot must move at the skill's speed of 10, within 0.01, whatever its
                // direction.
                assertEquals(10, projectil.body.getLinearVelocity().len(), 0.01f);
            }
        assertEquals(3, active);
        assertEquals("the shooting image", 3, fighter.mainRender.sprite.getWidth(), 0);

        // Velocity is zeroed first, so any speed after these 31 frames (66 in all, 1.1 s) comes
        // from the scripted jump and not from earlier movement.
        fighter.body.setLinearVelocity(0, 0);
        for (int i = 0; i < 31; i++)
            battle.screen.render(1 / 60f);
        assertTrue("the script's jump", fighter.body.getLinearVelocity().len() > 0);
        assertEquals("back to the default image", 1, fighter.mainRender.sprite.getWidth(), 0);

        // The sprite faces the way the fighter moves, however often a definition is applied.
        for (float speed : new float[] {-5, 5, -5})
        {
            fighter.body.setLinearVelocity(speed, 0);
            // Applying the same definition again and again must still follow the current velocity:
            // -5 flips, 5 unflips, and -5 flips again.
            fighter.apply(fighter.defaultDefinion);
            assertEquals(speed < 0, fighter.mainRender.sprite.isFlipX());
        }

        // The factory hands a user that was set free out again, and never one in use.
        MetaUserFactory factory = new MetaUserFactory(1, new MetaUserFactory.MetaUserFactoryImp()
        {
            public MetaUser makeUser(int type)
            {
                return MetaUser.get(battle, 1, 2);
            }
        });
        MetaUser first = factory.getFreeUser(0);
        MetaUser second = factory.getFreeUser(0);
        // Two requests with nothing freed must give two different users.
        assertNotSame(first, second);
        first.setFree(true);
        // Once first is set free, the next request for type 0 must give that same object back.
        assertSame(first, factory.getFreeUser(0));
    }

    @Test
    public void stringNumberWritesInPlaceAndPads()
    {
        StringNumber text = new StringNumber();
        // This sets ten characters: "Score:" followed by four spaces of padding.
        text.insertText(0, "Score:    ");
        // The expected text has 42 over the last two padding spaces, indices 8 and 9, with a space
        // after it, 11 characters in all.
        text.insertNumberEnd(42);
        assertEquals("Score:  42 ", text.getText().toString());
        // insertNumber writes at the given index. Here 1000 covers "Scor" and leaves the rest as
        // it was.
        text.insertNumber(0, 1000);
        assertEquals("1000e:  42 ", text.getText().toString());
        // After eraseText there is no padding left, so the same number gives only its two digits
        // and the trailing space.
        text.eraseText();
        text.insertNumberEnd(42);
        assertEquals("42 ", text.getText().toString());
        // The minus sign is not counted, so -5 has one digit.
        assertEquals(1, StringNumber.numdigits(-5));

        // System.out is swapped for a buffer while main runs and restored in finally, so an
        // exception from main cannot leave later output going into the buffer.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try
        {
            StringNumber.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        // Carriage returns are stripped so the expected newline-only line ends match on any
        // platform.
        assertEquals("blaaa \nb blu1000 \n", printed.toString().replace("\r", ""));
    }

    @Test
    public void animationsEndOnTimeAndPooledPiecesComeBackClean()
    {
        new GameHarness();
        TextureRegion region = TexturesReuse.getInstance().findRegion("cloud");

        // A move to a destination stops there when the frames overrun its duration.
        Sprite moved = new Sprite(region);
        SpriteAnimation move = AnimationFactory.slideAnimation(0, 1);
        move.setSprite(moved);
        move.destinationX = 90;
        move.start();
        // Three steps of 0.4 s, 1.2 s in all, overrun the move. The x position must end exactly on
        // destinationX 90, not past it.
        for (int i = 0; i < 3; i++)
            move.timePass(0.4f);
        assertEquals(90, moved.getX(), 0.01f);

        // A looping animation, freed, comes back from the pool as a one-shot one that stays over.
        AnimationFactory.wavingAnimation().free();
        SpriteAnimation once = AnimationFactory.buttonPress();
        once.setSprite(new Sprite(region));
        once.start();
        // The two steps add up to 0.4 s, after which the animation must be over rather than
        // looping again.
        once.timePass(0.3f);
        once.timePass(0.1f);
        assertTrue(once.isOver());

        // A freed renderer comes back without its flip, body or wider touch area.
        SpriteRenderer used = SpriteRenderer.pool.obtain();
        used.setFitTextureRegion(region);
        used.setFlipHorizontal(true);
        // The body comes from a throwaway world, so the renderer holds a body at the moment it is
        // freed.
        used.setBody(new World(new Vector2(), false).createBody(new BodyDef()));
        used.expandTouch(2);
        used.free();
        SpriteRenderer reused = SpriteRenderer.pool.obtain();
        // The pool hands the freed renderer straight back, so the checks below look at the same
        // object.
        assertSame(used, reused);
        reused.setFitTextureRegion(region);
        // Flipping again must still work on the reused renderer. boxBodyShape and extensionRect,
        // changed earlier by setBody and expandTouch, must be back to false and 0.
        reused.setFlipHorizontal(true);
        assertTrue(reused.sprite.isFlipX());
        assertFalse(reused.boxBodyShape);
        assertEquals(0, reused.extensionRect.width, 0);

        reused.originCenterX();
        // With the region fitted, originCenterX puts the origin at half the region's pixel width.
        assertEquals(region.getRegionWidth() / 2f, reused.sprite.getOriginX(), 0);
    }

    @Test
    public void behaviorFiresEachPeriodOnlyWhileActive()
    {
        // Each shot adds its aux value, so the total reflects both how many shots came and which
        // aux they carried.
        final int[] shots = new int[1];
        Behavior behavior = new Behavior();
        behavior.lis = new Behavior.BehaviorListener()
        {
            public void BehaviorShoot(int action, int aux)
            {
                shots[0] += aux;
            }
        };
        behavior.add(0, 1, 1f);
        // The first shot must come between 0.9 s and 1.1 s and add 1.
        behavior.timePass(0.9f);
        assertEquals(0, shots[0]);
        behavior.timePass(0.2f);
        assertEquals(1, shots[0]);
        behavior.setActive(0, false);
        // Five seconds, several periods, pass with the entry inactive and must add nothing.
        behavior.timePass(5);
        assertEquals(1, shots[0]);
        behavior.setActive(0, true);
        behavior.refresh(0);
        behavior.setAux(0, 10);
        // After refresh and an aux of 10, a step of only 0.01 s is expected to fire: 1 + 10 gives
        // 11.
        behavior.timePass(0.01f);
        assertEquals(11, shots[0]);
        // The periodic entry must leave the behaviour not over.
        assertFalse(behavior.isOver());
    }
}
