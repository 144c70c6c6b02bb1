/*
 * Keeps a timed in the battle screen's update list while bound, removes it when unbound, then runs
 * the base bind.
 */
package box2d;

import selravan.Timed;
import selravan.TimedAbstract;

public class BattleBindableTimed extends BattleControl.BattleBindable {

	private final Timed timed;

	public BattleBindableTimed(TimedAbstract timed) {
		this.timed = timed;
	}

	@Override
	public void bind(BattleControl con,boolean bind) {
			con.screen.timeds.remove(timed);
			if(bind)
				con.screen.timeds.add(timed);
		super.bind(con,bind);
	}

}
