/*
 * Shared integer codes: METABOUNDS to METABALL tag physics objects by kind, and the BEHAV values
 * name movement and skill behaviours.
 */
package main;

public class Constant {

    public final static int METABOUNDS = -2;
    public final static int METAGROUND = -1;
    public final static int METAHERO = 0;
    public final static int METAPROJ = 1;
    /**
     * CollecCreator sets this on every collectible it builds.
     */
    public final static int METABALL = 2;

    public final static int BEHAVSKILL = 0;
    public final static int BEHAVMOVE = 1;
    public final static int BEHAVMOVEFOLLOWY = 10;
    public static final int BEHAVMOVESLOWYUP = 11;
    public static final int BEHAVMOVESLOWYDOWN = 12;
}
