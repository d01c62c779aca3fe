/*
 * Checks how pvxTree loads a delimited table of slash paths and reports the selection as a path
 * and a row. It also checks how keys, clicks, auto options and format strings change what the tree
 * sends and shows. Each tree shares the test's root node, so names can print the whole model after
 * the loads.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.junit.Test;

public class pvxTreeTest extends ClientTestBase {
  DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");

  pvxTree tree(int opt) {
    pvxTree tree = new pvxTree(5, "", font, opt, "", KeyStroke.getKeyStroke("alt T"), (byte)1, "", '/', win, root);
    tree.loadTxt("Fruit/Apple;Fruit/Pear;Veg/Leek;", -1);
    return tree;
  }

  String names(DefaultMutableTreeNode node) {
    StringBuffer txt = new StringBuffer(node.toString());
    for (int i = 0; i < node.getChildCount(); i++)
      txt.append(i == 0 ? "(" : ",").append(names((DefaultMutableTreeNode)node.getChildAt(i)));
    // Prints a node with its children in brackets, as Fruit(Apple,Pear).
    return node.getChildCount() == 0 ? txt.toString() : txt.append(")").toString();
  }

  @Test
  public void loadTxtResetsAppendsAndInserts() {
    pvxTree tree = tree(0);
    assertEquals("Fruit(Apple,Pear)", names((DefaultMutableTreeNode)root.getChildAt(0)));
    tree.loadTxt("Veg/Leek/Baby", 0);
    tree.loadTxt("Nuts/Pecan", 1);
    tree.loadTxt("Herbs", 4);
    tree.loadTxt("Veg", 0);
    tree.loadTxt("Herbs", 0);
    // Nuts, loaded at 1, comes first, and Herbs, loaded at 4, comes last. Baby joins the existing
    // Veg/Leek branch, and reloading Veg or Herbs adds no duplicate.
    assertEquals("root(Nuts(Pecan),Fruit(Apple,Pear),Veg(Leek(Baby)),Herbs)", names(root));
    tree.loadTxt("", -1);
    assertEquals(0, root.getChildCount());
  }

  @Test
  public void selectionIsReportedAsPathAndRow() {
    pvxTree tree = tree(0);
    tree.expandRow(0);
    // Stone does not exist, so the selection stops at Fruit/Pear, the deepest matching node.
    tree.setSelectedVal("Fruit/Pear/Stone");
    assertArrayEquals(new byte[] {0, -1, -1, 'F', 'r', 'u', 'i', 't', '/', 'P', 'e', 'a', 'r'}, tree.getSelectTxt(-1));
    assertArrayEquals(new byte[] {0, 0, 3}, tree.getSelectedPvxRow());
    // With Fruit expanded the rows are Fruit, Apple, Pear and Veg, so row 4, counted from 1, names
    // Veg.
    assertArrayEquals(new byte[] {0, -1, -1, 'V', 'e', 'g'}, tree.getSelectTxt(4));
  }

  @Test
  public void enterSendsAndSetsEomReadOnce() {
    pvxTree tree = tree(0);
    press(tree, KeyEvent.VK_TAB);
    assertEquals(9, tree.getEOM());
    press(tree, KeyEvent.VK_DOWN);
    assertEquals("", sent());
    press(tree, KeyEvent.VK_ENTER);
    assertEquals("5\n", sent());
    assertEquals(13, tree.getSelectedPvxRow()[0]);
    // After Tab getEOM gives 9; after Enter the row report starts with 13 and getEOM then gives 0,
    // so one read consumes the value.
    assertEquals(0, tree.getEOM());
  }

  @Test
  public void clicksSetEomAndDoubleClickSends() {
    pvxTree tree = tree(0);
    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    assertEquals(1, tree.getEOM());
    // A single click only records 1; a double click records 2 and sends the id.
    assertEquals("", sent());
    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
    assertEquals(2, tree.getEOM());
    assertEquals("5\n", sent());
  }

  @Test
  public void autoSendsOnEveryKeyAndLostFocusOption() {
    // With these two option bits a cursor key sends at once, and losing focus sends again.
    pvxTree tree = tree(0x1000 | 0x200);
    press(tree, KeyEvent.VK_DOWN);
    assertEquals("5\n", sent());
    focus(tree, false);
    assertEquals("5\n", sent());
  }

  @Test
  public void formatSetsNodeIconsAndOptionShowsRootHandles() {
    String dir = "src/main/resources/";
    pvxTree tree = new pvxTree(5, "", font, 0x40000, "", null, (byte)1,
        "{" + dir + "state1.gif|" + dir + "state2.gif|" + dir + "state3.gif}", '/', win, root);
    // The three images in braces become the tree's node icons, and option 0x40000 turns on root
    // handles.
    assertEquals(16, ((DefaultTreeCellRenderer)tree.getCellRenderer()).getLeafIcon().getIconWidth());
    assertEquals(16, ((DefaultTreeCellRenderer)tree.getCellRenderer()).getOpenIcon().getIconWidth());
    assertTrue(tree.getShowsRootHandles());
  }
}
