/**
 * The user object of a tree box node. pvxTree matches and reports node names
 * through toString.
 * @see pvxTree
 */
public class PvxNode {
  /**
   * Returned unchanged by toString, so the name a tree row shows and the text pvxTree matches
   * against are the same string.
   */
  String text;

/**
 * Constructor for the tree node
 * @param int indx        The index of the name in its path
 * @param String txt      The name of the node
 */
  public PvxNode(int indx, String txt) {
    text = txt;
  }

  /**
   * Returns the name of the node
   * @return String
   */
  public String toString() {
    return text;
  }
}
