/*
 * Plays a looping script of actions through an ActionMaker, each fired after its own delay, while
 * its bindable keeps the timed on the screen.
 */
package valrodor;

import box2d.BattleControl;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

import selravan.Timed;
import selravan.TimedAbstract;

public class BehaviorTimeMachine {
	IntArray action = new IntArray();
	FloatArray timeSpend = new FloatArray();
	
	int currentAction;
	float currentTime;
	
	final Timed timed = new TimedAbstract(){
		public void timePass(float delta) {
			passTime(delta);
		};
	};
	ActionMaker maker;
	private BattleControl.BattleBindable bind;
	
	public BehaviorTimeMachine(ActionMaker act) {
		maker = act;
		bind = new BattleControl.BattleBindable(){
			public void bind(BattleControl control,boolean bind) {
				control.screen.timeds.remove(timed);
				if(bind) control.screen.timeds.add(timed);
			};
		};
	}
	
	protected void passTime(float delta) {
		if(action.size==0)return;
		// The countdown runs only while positive, so a zero or negative delay stops the loop
		// there; leftover delta is not carried into the next delay.
		if(currentTime>0)
		{
			currentTime-=delta;
			if(currentTime<=0)
			{
				maker.actionHappens(action.get(currentAction));
				currentAction++;if(currentAction>=action.size)
					currentAction=0;
				currentTime = timeSpend.get(currentAction);
			}
		}
		
	}
	
	public void addAction(int act,float time){
		action.add(act);
		timeSpend.add(time);
		// The first action arms the timer; adding a jump after 1 s and a skill after 2 s fires
		// them at 1 s and 3 s, then the jump again at 4 s.
		if(action.size==1){
			currentAction=0;
			currentTime=time;
		}
	}

	public BattleControl.BattleBindable getBind() {
		return bind;
	}
}
