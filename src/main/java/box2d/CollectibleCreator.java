/*
 * Pools collectibles per id, reusing one marked available before asking the creation callback for
 * a new one.
 */
package box2d;

import com.badlogic.gdx.utils.Array;

public class CollectibleCreator {

	public Array<CollectibleMeta>[] colecs;
	public static class CollectibleCreation{
		/**
		 * Must be overridden to return a non-null collectible, since makeCollectible sets its id
		 * right away.
		 */
		public CollectibleMeta create(int id){
			return null;
		}
	}
	private final CollectibleCreation creator;

	private int NCOLECS;

	@SuppressWarnings("unchecked")
	public CollectibleCreator(int N,CollectibleCreation creator) {
		this.NCOLECS = N;
		this.creator = creator;
		colecs = new Array[NCOLECS];
		for (int i = 0; i < colecs.length; i++) {
			colecs[i] = new Array<CollectibleMeta>();
		}
	}
	
	/**
	 * The id must lie in 0 to N-1. A pooled collectible stays available until activate(true), so
	 * two calls in between return the same one.
	 */
	public CollectibleMeta getCollectible(int id) {
		for (int i = 0; i < colecs[id].size; i++) {
			CollectibleMeta p = colecs[id].get(i);
			if(p.available)return p;
		}
		return makeCollectible(id);
	}

	private CollectibleMeta makeCollectible(int id) {
		CollectibleMeta co = creator.create(id);
		co.id=id;
		colecs[id].add(co);
		return co;
	}

	

}
