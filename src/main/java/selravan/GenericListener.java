/*
 * Offers an empty callback that subclasses override to run their own code.
 */
package selravan;

public class GenericListener {

	
	
	public void doSomething() {
		
	}
	
}
