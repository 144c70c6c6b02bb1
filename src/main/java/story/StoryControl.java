/*
 * Sets up the story system in load: a story group from StoryCreator, a StoryScreen using the small
 * font in black, a StoryMaster that drives it, and a StorySlave carrying design size, textures and
 * three balloon layouts, for the right speaker, the left speaker and narration. The master also
 * gets a forker and a listener that moves the game to the to-be-continued screen when it runs out
 * of units. The remaining methods only forward to storyMaster, which stays null until load has
 * run, so load must come first.
 */
package story;

import Structure.TexturesReuse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import selravan.ScreenUtily;

import main.MainGameDragon;

import lanvilor.MessageWindowConfiguration;
import lanvilor.StoryGroup;
import lanvilor.StoryMaster;
import lanvilor.StoryScreen;
import lanvilor.StorySlave;

public class StoryControl {

public StoryScreen storyScreen;
StoryMaster storyMaster;

public void load(final MainGameDragon mainGame) {
  TexturesReuse instance = TexturesReuse.getInstance();
  StoryCreator.instance.createStory();
  StoryGroup group = StoryCreator.instance.group;
  storyScreen = new StoryScreen(mainGame);
  storyScreen.bf = TexturesReuse.getInstance().getBitmapFont("smallfont");
  storyScreen.autoScaleText = false;
  storyScreen.textColor = Color.BLACK;
  storyMaster = new StoryMaster();
  StorySlave storySlave = new StorySlave();
  // The design size, unlike the screen-relative positions set below.
  storySlave.defaultWindowWidth = MainGameDragon.DEFAULTWIDTH;
  storySlave.defaultWindowHeight = MainGameDragon.DEFAULTHEIGHT;
  storySlave.textures = new StoryTexturesImp();
  storyMaster.setSlave(storySlave);
  storyMaster.setGroup(group);
  storyMaster.setStoryScreen(storyScreen);
  storyMaster.setLis(new StoryMaster.StoryMasterListener() {
    @Override
    public void noMoreUnits() {
      mainGame.toBeContinued();
    }
  });
  StoryForkerI storyForkerI = new StoryForkerI(mainGame);
  storyMaster.setForker(storyForkerI);

  storySlave.changeTextPosition(Gdx.graphics.getWidth() * 0.1F, Gdx.graphics.getWidth() * 0.75F, Gdx.graphics.getHeight() * 0.33F);
  storySlave.changeWindowTexture(instance.findRegion("baloondown"), Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.05F, ScreenUtily.getSmallScale(),ScreenUtily.getSmallScale());

/*Here the Textures for the slave should be changed*/

    MessageWindowConfiguration mWC = new MessageWindowConfiguration();
    mWC.sprite = new Sprite(instance.findRegion("baloondown"));
    ScreenUtily.smallScale(mWC.sprite);
    mWC.sprite.setPosition(Gdx.graphics.getWidth()*0.18f, Gdx.graphics.getHeight()*0.03f);
    // Text starts 10% into the balloon and its width stops 10% short of the right edge; with a
    // 1000-pixel-wide screen and a 600-wide sprite, x is 180, xText is 240 and textWidth is
    // (180+600-240)*0.9 = 486.
    mWC.xText = mWC.sprite.getX()+mWC.sprite.getWidth()*0.1f;
    mWC.yText = Gdx.graphics.getHeight() * 0.36f;
    mWC.textWidth=(mWC.sprite.getX()+mWC.sprite.getWidth()-mWC.xText)*0.9f;

    MessageWindowConfiguration mWCLeft = new MessageWindowConfiguration();
    mWCLeft.sprite = new Sprite(instance.findRegion("baloon"));
    ScreenUtily.smallScale(mWCLeft.sprite);
    // This balloon sits at 52% of the height with its text at 91%, the upper counterpart of the
    // lower balloon at 3% and 36%.
    mWCLeft.sprite.setPosition(Gdx.graphics.getWidth()*0.18f, Gdx.graphics.getHeight()*0.52f);
    mWCLeft.xText = mWCLeft.sprite.getX()+mWCLeft.sprite.getWidth()*0.1f;
    mWCLeft.yText = Gdx.graphics.getHeight() * 0.91f;
    mWCLeft.textWidth=(mWCLeft.sprite.getX()+mWCLeft.sprite.getWidth()-mWCLeft.xText)*0.9f;

    MessageWindowConfiguration mWCNoChara = new MessageWindowConfiguration();
    mWCNoChara.sprite = new Sprite(instance.findRegion("baloonnarration"));
    ScreenUtily.smallScale(mWCNoChara.sprite);
    ScreenUtily.centerIn(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.3f, mWCNoChara.sprite);
    // The left margin scales with the sprite's x, so x = 200 gives xText = 220, and without the
    // 0.9 factor the text width reaches the balloon's right edge.
    mWCNoChara.xText = mWCNoChara.sprite.getX()*1.1f;
    mWCNoChara.yText = mWCNoChara.sprite.getY() + mWCNoChara.sprite.getHeight()*0.9f;
    mWCNoChara.textWidth= (mWCNoChara.sprite.getX()+mWCNoChara.sprite.getWidth()-mWCNoChara.xText);

    // The lower balloon is the one used for the right speaker.
    storySlave.setRightCharaMessageWindowConfiguration(mWC);
    storySlave.setLeftCharaMessageWindowConfiguration(mWCLeft);
    storySlave.setNoCharamWC(mWCNoChara);

}

public void show() {
  // show and matchWon both just call done on the master.
  storyMaster.done();
}

public void matchWon() {
  storyMaster.done();
}

public void loadGame() {
  storyMaster.loadSave();
}

public void reset() {
  storyMaster.backToMenu();
}

public void begin() {
  // begin resets progress, while loadGame resumes from the save.
  storyMaster.resetProgress();
}
}
