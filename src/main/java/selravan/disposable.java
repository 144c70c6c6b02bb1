package selravan;

/**
 * Releases the resources held by this object.
 */
public interface disposable {

    public void free();

}
