/*
 * Ordered story units under an id; createAddUnit appends a typed unit and returns it.
 */
package lanvilor;

import java.util.ArrayList;

public class StoryGroup {
	public int id;
	public ArrayList<StoryUnit> units=new ArrayList<StoryUnit>();

	public StoryUnit createAddUnit(int type) {
		StoryUnit u = new StoryUnit();
		u.type = type;
		units.add(u);

		return u;
	}
}
