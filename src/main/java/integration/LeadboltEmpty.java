/*
 * No-op default for showing and hiding ads by id, which subclasses such as LeadBoltImp extend.
 */
package integration;

public class LeadboltEmpty
{
    public void showAdd(int id) {
    }

    public void hideAdd(int id) {
    }
}
