/*
 * Holds one story step: type picks the handler, and add1 to add4, text, text2 and text3 carry its
 * parameters, whose meaning depends on the type.
 */
package lanvilor;

public class StoryUnit
{
	/**
	 * Values for add1 of an overlay step.
	 */
	public final static int somethingDisappear=-1;
	public final static int somethingAppear=1;
	public final static int somethingAppearDisappear=0;
	/**
	 * Step type codes.
	 */
	public final static int BACK=3;
	public final static int TEXT=1;
	public final static int CHARA=2;
	/**
	 * Values of the extra argument of newChara, separate from the type codes even where numbers
	 * match.
	 */
	public final static int CHARAAPPEARSPEAK=2;
	public final static int RENDERSOMETHING=5;
	public final static int FADE=6;
	public final static int SAVE=7;
	public final static int TINT=8;
	public final static int JUMPUNIT=9;
	public final static int CHOICE=10;
	public final static int EXTRA1=30;
	public final static int MUSIC=4;
	public final static int HORIZONTALINVERT=1;
	/**
	 * Character id meaning every character; with a negative pose it hides all of them.
	 */
	public final static int allChara = -1;
	
	
	public String text;
	public int type;
	public int add1;
	public int add2;
	public int add3;
	public int add4;
	public String text2;
	public String text3;
}
