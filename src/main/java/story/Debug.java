/*
 * Global debug switches, all off by default; the final ones are fixed at compile time, the others
 * can be changed while running.
 */
package story;

public class Debug {
  public static final boolean ERASEDATA=false;
  public static boolean STORYSKIP =false;
  public static boolean NOBATTLES=false;
  public static boolean SHORTBATTLES=false;
  public static boolean extraCurrency=false;
  public static final boolean SKIPSAVE = false;
  public static final boolean TESTSUPERITEM = false;
}
