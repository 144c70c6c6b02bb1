/*
 * Plays the story through the real game in GameHarness, tapping through scenes and winning battles
 * by hurting every enemy until a screen or unit is reached. Tests cover the full run to the
 * to-be-continued screen, retrying a lost battle, continuing after a save, a character staying on
 * stage, and saved values reloading in a new game. Where set, Debug.SHORTBATTLES shortens battles,
 * and the after-hook turns it off.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import lanvilor.StoryGroup;
import lanvilor.StoryMaster;
import lanvilor.StorySlave;
import lanvilor.StoryUnit;
import selravan.SpriteRenderer;
import story.Debug;

/** The story, its battles, saves and end, and the data kept between runs. */
public class StoryFlowTest
{
    /**
     * SHORTBATTLES is static, so clearing it keeps short battles out of later tests.
     */
    @After
    public void longBattles()
    {
        Debug.SHORTBATTLES = false;
    }

    static StoryMaster master(GameHarness h)
    {
        // The story screen's listener is the StoryMaster driving the story.
        return (StoryMaster) h.game.story.storyScreen.listener;
    }

    static boolean inMatch(GameHarness h)
    {
        // Without the null check, a null world screen would count as a match whenever the game has
        // no screen.
        return h.control().worldScreen != null && h.game.getScreen() == h.control().worldScreen;
    }

    /** Beats every enemy on the field and keeps the hero alive. */
    static void fight(GameHarness h)
    {
        GameControl control = h.control();
        Array<Body> bodies = new Array<Body>();
        control.worldScreen.world.getBodies(bodies);
        for (Body body : bodies)
        {
            if (body.getUserData() instanceof FighterMeta)
            {
                FighterMeta fighter = (FighterMeta) body.getUserData();
                // Only team 1 fighters that are not available and can be hurt take 1000 damage;
                // healing the hero keeps it alive through the battle.
                if (fighter.team == 1 && !fighter.available && fighter.canBeHurt())
                    fighter.hurt(1000);
            }
        }
        control.playerMeta.heal(100);
        h.seconds(0.25f);
    }

    /** Taps through scenes and wins battles until the condition holds. */
    static void playUntil(GameHarness h, BooleanSupplier done)
    {
        // At most 3000 rounds, each either a 0.25 s fight step or a tap at 480, 360 plus 20
        // frames; the assert fails if the condition still does not hold.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++)
        {
            if (inMatch(h))
                fight(h);
            else
            {
                h.tap(480, 360);
                h.frames(20);
            }
        }
        assertTrue("the story got stuck", done.getAsBoolean());
    }

    @Test
    public void storyPlaysScenesBattlesAndEndsAtToBeContinued()
    {
        Debug.SHORTBATTLES = true;
        GameHarness h = new GameHarness().start();
        GameFlowTest.tap(h, GameFlowTest.START);
        GameFlowTest.tap(h, GameFlowTest.STORY);
        assertSame(h.game.story.storyScreen, h.game.getScreen());

        // The first stop is the first story battle, a single-goal match; winning it returns to the
        // story past that unit.
        playUntil(h, () -> inMatch(h));
        assertEquals(MatchConfig.SINGLEGOAL, MatchConfig.type);
        int battleUnit = master(h).currentUnit;
        playUntil(h, () -> h.game.getScreen() == h.game.story.storyScreen);
        assertTrue(master(h).currentUnit > battleUnit);

        // The kill-count matches end when their enemy kind is beaten.
        playUntil(h, () -> inMatch(h) && MatchConfig.type == MatchConfig.ENEMYDEATH);
        playUntil(h, () -> h.game.getScreen() == h.game.toBeContinu);
        assertTrue(StoryMaster.currentSave > 0);

        // Tapping at 480, 612 on the to-be-continued screen leads back to the title.
        h.tap(480, 612);
        assertSame(h.game.title.worldScreen, h.game.getScreen());
    }

    @Test
    public void aLostStoryBattleOffersRetry()
    {
        Debug.SHORTBATTLES = true;
        GameHarness h = new GameHarness().start();
        GameFlowTest.tap(h, GameFlowTest.START);
        GameFlowTest.tap(h, GameFlowTest.STORY);
        playUntil(h, () -> inMatch(h));
        // The hero dies, and 5 s later the game over screen shows; submit there restarts the same
        // single-goal battle.
        h.control().playerMeta.hurt(1000);
        h.seconds(5);
        assertSame(h.game.over, h.game.getScreen());

        GameFlowTest.tap(h, GameFlowTest.SUBMIT);
        assertTrue(inMatch(h));
        assertEquals(MatchConfig.SINGLEGOAL, MatchConfig.type);
    }

    @Test
    public void continueResumesAfterTheSaveAndBackLeavesTheStory()
    {
        GameHarness h = new GameHarness().start();
        // Save 2 is set before the title taps; the loop finds the first unit of type 7 with add1
        // 2, and continuing must resume past it, in a scene.
        StoryMaster.currentSave = 2;
        int saveUnit = -1;
        java.util.List<StoryUnit> units = master(h).group.units;
        for (int i = 0; i < units.size() && saveUnit < 0; i++)
            if (units.get(i).type == 7 && units.get(i).add1 == 2)
                saveUnit = i;

        GameFlowTest.tap(h, GameFlowTest.START);
        GameFlowTest.tap(h, GameFlowTest.CONTINUE);
        assertTrue(master(h).currentUnit > saveUnit);
        assertFalse(inMatch(h));

        // Escape leaves the story for the title after one frame.
        h.processor.keyDown(Keys.ESCAPE);
        h.frames(1);
        assertSame(h.game.title.worldScreen, h.game.getScreen());
    }

    @Test
    public void aCharaShownAgainWithoutTheSpeakExtraStaysAfterItsText()
    {
        GameHarness h = new GameHarness().start();
        StoryGroup group = new StoryGroup();
        // Two CHARA units for the left slot: the first with the speak extra, the second without.
        for (int extra : new int[] {StoryUnit.CHARAAPPEARSPEAK, 0})
        {
            StoryUnit chara = group.createAddUnit(StoryUnit.CHARA);
            chara.add2 = StorySlave.CHARALEFT;
            chara.add4 = extra;
        }
        group.createAddUnit(StoryUnit.TEXT).text = "Hello.";
        StoryUnit narration = group.createAddUnit(StoryUnit.TEXT);
        narration.text = "Later.";
        narration.add1 = -1;
        StoryMaster master = master(h);
        master.setGroup(group);
        master.resetProgress();
        java.util.List<?> renders = h.game.story.storyScreen.renders;
        int before = renders.size();
        // done runs the first unit, which adds the character's renderer at the end of the list.
        master.done();
        SpriteRenderer chara = (SpriteRenderer) renders.get(before);

        // Unit 3 is the narration after "Hello."; the character must still be visible there.
        playUntil(h, () -> master.currentUnit == 3);
        assertFalse(chara.invisible);
    }

    @Test
    public void savedDataIsWrittenOnReturningToTheTitleAndLoadedAtStart()
    {
        GameHarness h = new GameHarness();
        // The goods service must report 3 Super Stars before start, so the super tap can spend
        // one.
        MainGameDragon.tapJoy = GameFlowTest.owning("Super Star", 3);
        h.start();
        GameFlowTest.tap(h, GameFlowTest.START);
        GameFlowTest.tap(h, GameFlowTest.SUPER);
        StoryMaster.currentSave = 4;
        Goal.bestGoalSoFar = 2;
        GameFlowTest.tap(h, GameFlowTest.BACK);
        // Returning to the title writes save 4, best goal 2 and the star use.
        h.game.toTitle();

        // The statics are cleared and Items.instance dropped, so the values asserted after create
        // can only come from the saved data.
        StoryMaster.currentSave = -1;
        Goal.bestGoalSoFar = 0;
        Items.instance = null;
        h.game = new MainGameDragon();
        h.game.create();
        h.frames(6);
        assertEquals(4, StoryMaster.currentSave);
        assertEquals(2, Goal.bestGoalSoFar);
        assertEquals(1, Items.getInstance().usedSuperStars);
        assertTrue(Items.getInstance().isSuperStarUsePersistent());
    }
}
