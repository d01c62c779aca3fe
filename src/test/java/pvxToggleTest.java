/*
 * Checks that a user click flips the toggle and sends its id, that doClick flips it without
 * sending, and that the title and option bits shape the button.
 */
import static org.junit.Assert.*;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import org.junit.Test;

public class pvxToggleTest extends ClientTestBase {
  pvxToggle toggle = new pvxToggle(7, "Name:", new ImageIcon[2], 0, "", font, 3, "", '~', (byte)1, win);

  @Test
  public void userClickFlipsAndSends() {
    click(toggle);
    assertTrue(toggle.isSelected());
    assertEquals("7\n", sent());
  }

  @Test
  public void doClickFlipsWithoutSending() {
    toggle.doClick(0);
    assertTrue(toggle.isSelected());
    assertEquals("", sent());
    click(toggle);
    assertEquals("7\n", sent());
    assertEquals("Ctl7:3", toggle.getCtlString());
  }

  @Test
  public void titleColonAndOptions() {
    // The trailing colon of Name: is dropped, and the text sits before the icon.
    assertEquals("Name", toggle.getText());
    assertEquals(SwingConstants.LEADING, toggle.getHorizontalTextPosition());
    pvxToggle off = new pvxToggle(8, "Off", new ImageIcon[2], 1 + 2, "", font, 0, "", '~', (byte)1, win);
    assertFalse(off.isEnabled());
    assertFalse(off.isVisible());
    // A disabled toggle carries the canvas mouse handler, so a press on it moves focus to the
    // canvas.
    assertTrue(java.util.Arrays.asList(off.getMouseListeners()).contains(win.highCanvas.mwh));
  }
}
