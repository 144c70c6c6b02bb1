package box2d;

import Structure.TexturesReuse;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

import selravan.SpriteRenderer;

public class Projectiles {
	WorldScreen screen;
	/**
	 * Indexed by kind, then by slot; every kind has getAmount() slots.
	 */
	ProjectilMeta[][] projectils;
	public String[] textures;
	private final ProjectilesImplementation implementation;
	/** creates the pool of projectils of each kind through the implementation
	 * @param screen the world screen to add timed of each bullet and other important properties
	 * @param imp the implementation used to make projectilMeta according the contract of imp */
	Projectiles(WorldScreen screen, ProjectilesImplementation imp){
		this.screen = screen;
		implementation = imp;
		implementation.screen = screen;
		projectils = new ProjectilMeta[imp.getNProj()][];
		for (int i = 0; i < projectils.length; i++) {
			// getAmount is called once per kind, so an override may return a different count for
			// each kind.
			int amount = imp.getAmount();
			projectils[i] = new ProjectilMeta[amount];
			for (int j = 0; j < projectils[i].length; j++) {
				projectils[i][j] = implementation.makeProjectil(i);
			}
		}
	}
	
	/**
	 * Returns the first inactive slot; if all are active, the last slot is returned anyway and
	 * gets reactivated.
	 */
	public ProjectilMeta getProjectil(int id){
		for (int i = 0; i < projectils[id].length; i++) {
			if (projectils[id][i].active == false || i == projectils[id].length - 1) return projectils[id][i];
		}
		return null;
	}
	/**turn off all projectils*/
	public void desactivateAll(){
		for (int i = 0; i < projectils.length; i++) {
			for (int j = 0; j < projectils[i].length; j++) {
				projectils[i][j].setActivate(false);
			}
		}
	}
	/**Factory of the projectils, override its methods to define them*/
	public static class ProjectilesImplementation {
		public WorldScreen screen;
		public int getAmount() {
			return 0;
		}
		/**Makes a projectil of kind i, usually built with {@link #makeCore(String, float)}*/
		public ProjectilMeta makeProjectil(int i) {
			return null;
		}
		/**Number of projectil kinds, each kind gets {@link #getAmount()} projectils*/
		public int getNProj() {
			return 0;
		}
		/**
		 * The body size is the region size in pixels divided by worldRatio; for example, 64x32 px
		 * with ratio 32 gives a 2x1 box.
		 */
		public ProjectilMeta makeCore(String text, float worldRatio){
			TexturesReuse instance = TexturesReuse.getInstance();
			TextureRegion findRegion = instance.findRegion(text);
			float width = findRegion.getRegionWidth()/worldRatio;
			float height = findRegion.getRegionHeight()/worldRatio;
			Body box = screen.getBox(width, height);
			ProjectilMeta meta = new ProjectilMeta(box);
			meta.render = new SpriteRenderer(findRegion);
			meta.render.setBoxDimension(width, height);
			meta.render.setBody(box);
			meta.setScreen(screen);
			// Projectiles are sensors without gravity, and they start hidden and inactive until
			// setActivate(true).
			box.getFixtureList().get(0).setSensor(true);
			box.setGravityScale(0);
			meta.setShow(false);
			return meta;
		}
	}
}
