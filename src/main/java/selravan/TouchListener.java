/*
 * Callbacks for touch positions, which TouchInputProcessor delivers with y flipped.
 */
package selravan;

public interface TouchListener {
    public void touch(int mouseX, int mouseY);

    public void touchDown(int mouseX, int mouseY);

    public void touchUp(int mouseX, int mouseY);
}
