/*
 * Runs repeating timers kept in parallel arrays that share one index per slot: action code, aux
 * value, period, countdown and active flag. timePass lowers each active, positive countdown. When
 * a countdown reaches zero or below, it reports the action and aux to the listener and reloads the
 * period.
 */
package selravan;

import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

public class Behavior implements Timed {

	IntArray actions = new IntArray();
	IntArray aux = new IntArray();
	FloatArray period = new FloatArray();
	FloatArray currentTime = new FloatArray();
	BooleanArray activated = new BooleanArray();
	
	public void add(int behav, int auxNew, float time) {
		actions.add(behav);
		aux.add(auxNew);
		period.add(time);
		// The countdown starts at the full period, so the first report comes one period after
		// adding.
		currentTime.add(time);
		activated.add(true);
	}
	
	public void setActive(int index, boolean activate){
		if (activated.size>index)
		activated.set(index, activate);
	}
	
	public void refresh(int index){
		if (currentTime.size>index)
		currentTime.set(index, 0.001f);
	}
	
	public void setAux(int index, int value) {
		aux.set(index, value);
	}
	
	public void addCurrentTime(int index,float value) {
		currentTime.set(index, currentTime.get(index)+ value);

	}

	@Override
	public void timePass(float time) {
		for (int i = 0; i < actions.size; i++) {
			if (activated.get(i)) {
				float current = currentTime.get(i);
				// Countdowns at or below zero stay dormant until refresh or addCurrentTime makes
				// them positive again.
				if (current > 0) {
					current = current - time;
					if (current <= 0) {
						if (lis != null)
							lis.BehaviorShoot(actions.get(i), aux.get(i));
						// Any overshoot is dropped: with period 1 and ticks of 0.4, the countdown
						// goes 0.6, 0.2, reports at -0.2, then reloads to 1.
						current = period.get(i);
					}
					currentTime.set(i, current);
				}
			}
		}
	}

	@Override
	public boolean isOver() {
		return false;
	}

	@Override
	public boolean isLoop() {
		return false;
	}

	@Override
	public void setCallBack(TimedCallBack call) {
		
	}
	
	public BehaviorListener lis; 
	
	public static class BehaviorListener {
		public void BehaviorShoot(int action, int aux) {
			
		}
	}


}
