/*
 * Checks the list box and field of a pvxVarListBox built on Red;Green;Blue; with id 6. Choosing an
 * item fills the field, Enter matches and sends, and auto decides whether selection and keys send.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;

import org.junit.Test;

public class pvxVarListBoxTest extends ClientTestBase {
  pvxVarListBox box = new pvxVarListBox(6, 4, "", font, 0, "", "Red;Green;Blue;", KeyStroke.getKeyStroke("alt L"), (byte)1, win);

  @Test
  public void choosingAnItemFillsTheField() {
    assertEquals(3, box.listBox.getModel().getSize());
    box.listBox.setSelectedIndex(1);
    assertEquals("Green", box.txtFld.getText());
    assertEquals("", sent());
  }

  @Test
  public void enterInTheFieldSelectsTheEqualItemAndSends() {
    box.txtFld.setText("Blue");
    press(box.txtFld, KeyEvent.VK_ENTER);
    assertEquals(2, box.listBox.getSelectedIndex());
    assertEquals("6\n", sent());
    box.txtFld.setText("Pink");
    press(box.txtFld, KeyEvent.VK_ENTER);
    // Pink matches no item, so the selection stays on Blue, yet Enter still sends.
    assertEquals(2, box.listBox.getSelectedIndex());
    assertEquals("6\n", sent());
  }

  @Test
  public void withoutAutoOnlyADoubleClickSends() {
    box.listBox.setSelectedIndex(0);
    // dispatchEvent delivers the double click to the list box's mouse listeners at once.
    box.listBox.dispatchEvent(new MouseEvent(box.listBox, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
    assertEquals("6\n", sent());
    press(box.txtFld, KeyEvent.VK_A);
    assertEquals("", sent());
  }

  @Test
  public void autoSendsOnEverySelectionAndKey() {
    box.setAuto(true);
    assertTrue(box.getAuto());
    box.listBox.setSelectedIndex(0);
    assertEquals("6\n", sent());
    press(box.txtFld, KeyEvent.VK_A);
    // With auto, a single key press sends exactly one line.
    assertEquals("6\n", sent());
  }
}
