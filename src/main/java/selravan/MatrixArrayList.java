/*
 * Stores a two-dimensional grid in a flat row-major list, mapping (i, j) to maxj * i + j; e.g. (2,
 * 1) in a grid with 4 columns is index 9. Resizing copies the overlapping cells out to a helper
 * grid and back, and new cells hold null.
 */
package selravan;

import com.badlogic.gdx.utils.Array;

public class MatrixArrayList <T>{

	private int maxi;
	private int maxj;
	Array<T> list = new Array<T>();
	/**
	 * Only the public constructor creates a helper; the helper has none, which stops newDimension
	 * from recursing further.
	 */
	private MatrixArrayList<T> helper = null;
	
	private MatrixArrayList() {
		
	}
	
	public MatrixArrayList(int i, int j) {
		helper = new MatrixArrayList<T>();
		newDimension(i, j);
		
	}
	
	public void fillUp() {
		// Only grows the list; it never removes entries.
		while (list.size<(maxi*maxj)) {
			list.add(null);
		}
	}
	
	public T get(int i, int j) {
		return list.get(maxj*i + j);
	}
	
	public void set(int i, int j, T element) {
		list.set(maxj*i +j, element);
	}

	public int getMaxi() {
		return maxi;
	}

	public int getMaxj() {
		return maxj;
	}

	public void newDimension(int maxi, int maxj) {
		
		if ((maxi != this.maxi) || (maxj !=this.maxj)) {
			
			// keep the old contents in the helper while resizing
			if (helper != null) {
				helper.list.clear();
				helper.newDimension(maxi, maxj);
				helper.fillUp();
				transferAllTo(helper);
			}
			
			this.maxi = maxi;
			this.maxj = maxj;
			
			if (helper != null) {
				this.list.clear();
			}
			fillUp();
			
			if (helper != null) {
				helper.transferAllTo(this);
			}
		}
		
		
	}

	private void transferAllTo(MatrixArrayList<T> helper2) {
		int maxi = this.maxi;
		int maxj = this.maxj;
		
		// Only the overlap is copied, e.g. a 3x4 grid into a 2x5 grid copies 2 rows of 4.
		if (maxi>helper2.maxi)
			maxi = helper2.maxi;
		if (maxj>helper2.maxj)
			maxj = helper2.maxj;
		
		for (int i =0; i<maxi; i++) {
			for (int j =0; j<maxj; j++) {
				helper2.set(i, j, get(i, j));
			}
		}
	
	}
	
	
	
	
	
	
	
	
}
