/*
 * Steps through a StoryGroup's units one at a time, handing each to the slave or to the
 * StoryScreen. It then moves on either at once or when a screen callback arrives. done() is the
 * single advance point: it moves currentUnit forward, tells the listener when units run out, lets
 * an optional forker take the unit, and dispatches by unit type. Flags such as waitingForText and
 * the fade flags decide which later callbacks may call done() again. The save position is static,
 * so all instances share it.
 */
package lanvilor;

import com.badlogic.gdx.audio.Sound;

import selravan.SoundPlaying;

public class StoryMaster implements StoryScreen.StoryScreenListener {
	public StoryScreen textScreen;

	private boolean waitingForText;



	StoryForker forker;

	public interface StoryMasterSlave {

		public abstract void reset();

		public abstract void clicked();

		public abstract void newBackground(int i);

		public abstract void newChara(int characterID, int poseID, int side);

		public abstract void newChara(int add1, int side, int sides, int set);

		public abstract void newMusic(StoryUnit unit);

		public abstract void renderSomething(StoryUnit unit);

		public abstract void newText(StoryUnit add1);

		public abstract void setScreen(StoryScreen textScreen2);

		public abstract void textDone();

		public abstract void setMaster(StoryMaster storyMaster);

		public abstract void showChoice(StoryUnit add1);

		public abstract void endChoices();

	}

	StoryMasterSlave slave;

	public StoryGroup group;
	public int currentUnit=-1;
	private boolean fadeInAdvance;
	private boolean fadeOutAdvance;
	private boolean fadeInAOut;
	StoryMasterListener lis;

	public void setForker(StoryForker forker) {
		this.forker = forker;
	}

	public void setLis(StoryMasterListener lis) {
		this.lis = lis;
	}

	/**
	 * Increments before the bounds check, so once past the end currentUnit equals the unit count
	 * and null is returned.
	 */
	public StoryUnit nextUnit()
	{
		currentUnit++;
		if(currentUnit>=group.units.size())
		{
			return null;
		}
		return group.units.get(currentUnit);
	}

	public void done()
	{
		if(waitingForText)
		{
			// done thing called while waiting for text
			return;
		}

		StoryUnit nextUnit = nextUnit();

		if(nextUnit==null)
		{
			if(lis!=null)
				lis.noMoreUnits();
			return;
		}

		// A forker returning true takes over this unit; currentUnit stays advanced and nothing is
		// dispatched.
		if(forker!=null){
			if(forker.fork(nextUnit)){
				return;
			}
		}

		boolean textScreenShow=true;

		// MUSIC, SAVE, TINT and JUMPUNIT units advance at once by recursion; the rest wait for a
		// callback (textDone, graphicInserted, a fade callback or choiceMade).
		switch(nextUnit.type)
		{
			case StoryUnit.TEXT:
				slave.newText(nextUnit);
				waitingForText=true;
				break;
			case StoryUnit.CHARA:
				// CHARA uses the four-int newChara overload, passing add1 to add4 in order.
				slave.newChara(nextUnit.add1, nextUnit.add2, nextUnit.add3, nextUnit.add4);
				break;
			case StoryUnit.BACK:
				slave.newBackground(nextUnit.add1);
				break;
			case StoryUnit.MUSIC:
				slave.newMusic(nextUnit);
				done();
				break;
			case StoryUnit.RENDERSOMETHING:
				slave.renderSomething(nextUnit);
				break;
			case StoryUnit.FADE:
				if(nextUnit.add1==StoryUnit.somethingAppear)
				{
					textScreen.fadeIn();
					fadeInAdvance=true;
				}
				if(nextUnit.add1==StoryUnit.somethingDisappear)
				{
					textScreen.fadeOut();
					fadeOutAdvance=true;
				}
				if(nextUnit.add1==StoryUnit.somethingAppearDisappear)
				{
					textScreen.fadeOut();
					fadeInAdvance=true;
					fadeInAOut=true;
				}
				break;
			case StoryUnit.SAVE:
				currentSave=nextUnit.add1;
				currentSaveGroup=group.id;
				done();
				break;
			case StoryUnit.TINT:
				// add1 of 2 gives darken 0.2, 1 gives 0.6, and any other value clears it.
				if(nextUnit.add1==2)
				{
					textScreen.setDarken(0.2f);
				}
				else if(nextUnit.add1==1)
				{
					textScreen.setDarken(0.6f);
				}
				else
				{
					textScreen.setDarken(0);
				}
				done();
				break;
			case StoryUnit.JUMPUNIT:
				// add1 is an offset from the JUMPUNIT's own index. For example, a JUMPUNIT at 4
				// with add1=2 sets currentUnit to 6, so the recursive done() runs unit 7.
				currentUnit+=nextUnit.add1;

				done();
				textScreenShow=false;
				break;
			case StoryUnit.CHOICE:
				// Kept so choiceMade can read the branch offsets in add2 to add4.
				choiceUnit=nextUnit;
				slave.showChoice(choiceUnit);
				break;
		}

		if(textScreenShow){
			textScreen.requestShown();
		}
	}

	private StoryUnit choiceUnit;

	public Sound textDoneSound;

	/**
	 * called by StoryScreen
	 */
	@Override
	public void textDone()
	{

		// Touches that finish text while no TEXT unit is pending are ignored here.
		if(waitingForText)
		{
			if(textDoneSound!=null)
			{
				SoundPlaying.play(this.textDoneSound, 0.1f);
			}
			waitingForText = false;
			slave.textDone();
			done();
		}
	}

	/**
	 * called by StoryScreen
	 */
	@Override
	public void graphicInserted()
	{
		done();
	}

	/**
	 * called by StoryScreen when it is clicked while waiting for a click
	 */
	@Override
	public void clickAfterWait()
	{
		slave.clicked();
	}

	@Override
	public void fadeInComplete()
	{
		// Only advances when a FADE unit asked for it, so other fades do not move the story.
		if(fadeInAdvance)
		{
			System.out.println("DEBUG StoryMaster fadeInAdvance");
			fadeInAdvance=false;
			done();
		}
	}

	@Override
	public void fadeOutComplete()
	{
		if(fadeOutAdvance)
		{
			fadeOutAdvance=false;
			System.out.println("DEBUG StoryMaster fadeOutAdvance");
			done();
		}
		// Second half of the appear-disappear fade: once the fade-out ends, the fade-in starts,
		// and its completion advances through fadeInAdvance.
		if(fadeInAOut)
		{
			fadeInAOut = false;
			textScreen.fadeIn();
		}
	}

	@Override
	public void backToMenu()
	{
		waitingForText=false;
		slave.reset();
	}

	public void setGroup(StoryGroup group)
	{
		this.group=group;
	}

	/**
	 * The slave must already be set, since slave.setScreen is called on it directly.
	 */
	public void setStoryScreen(StoryScreen story)
	{
		slave.setScreen(story);
		textScreen=story;
		textScreen.setListener(this);
	}

	public StoryMaster()
	{

	}

	public void start()
	{
		done();
	}

	/**
	 * Links both ways so the slave can call back into this master.
	 */
	public void setSlave(StoryMasterSlave slave)
	{
		this.slave=slave;
		slave.setMaster(this);
	}

	public boolean hasSave() {
		return currentSave >= 0;
	}

	/**
	 * -1 means no save has been reached; hasSave checks for 0 or more.
	 */
	public static int currentSave = -1;
	public static int currentSaveGroup;

	/**
	 * Clears position and save but keeps the group, so start() replays it from the first unit.
	 */
	public void resetProgress() {
		waitingForText=false;
		currentSave=-1;
		currentUnit=-1;
	}

	public interface StoryForker{
		/**
		 * return false if not want to fork<br>
		 * return true otherwise
		 * @param unit
		 */
		public boolean fork(StoryUnit unit);
	}

	/**
	 * Resumes from the stored save. With no save it starts over; otherwise currentUnit is set to
	 * the index of the SAVE unit whose add1 matches, and done() runs the unit after it. With no
	 * match, nothing is started.
	 */
	public void loadSave() {

		slave.reset();
		currentUnit=-1;
		if(currentSave<0){
			start();
		}else{
			// search
			for(int i=0;i<group.units.size();i++){
				if(group.units.get(i).type==StoryUnit.SAVE){
					if(group.units.get(i).add1==currentSave){
						currentUnit=i;
						done();
					}
				}
			}
		}
	}

	/**
	 * Offsets are relative to the CHOICE unit's index. For example, a CHOICE at 10 with add3=5 and
	 * choice 1 sets currentUnit to 15, so unit 16 runs next. Any other choice value adds nothing.
	 */
	public void choiceMade(int choice) {
		switch(choice){
		case 0:
			currentUnit+=choiceUnit.add2;
			break;
		case 1:
			currentUnit+=choiceUnit.add3;
			break;
		case 2:
			currentUnit+=choiceUnit.add4;
			break;
		}
		slave.endChoices();
		done();

	}

	public static interface StoryMasterListener{
		public void noMoreUnits();
	}
}
