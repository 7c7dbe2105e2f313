/*
 * Runs ALife1 as a live Processing sketch, stops its loop, then edits MONDO's live flags and asks
 * for single frames through redraw. Helpers count, set or clear the flags in slot 1 of each cell,
 * and settle blocks until frameCount holds still so that assertions read a world that is not
 * changing.
 */
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import org.junit.Test;
import processing.core.PApplet;

public class ALife1Test {
  ALife1 s = new ALife1();

  void startAndStop() throws Exception {
    PApplet.runSketch(new String[] {"ALife1"}, s);
    // Polls for up to 100 × 50 ms, until at least two frames have run.
    for (int i = 0; i < 100 && s.frameCount < 2; i++) Thread.sleep(50);
    s.noLoop();
    settle();
  }

  void settle() throws Exception {
    int f;
    do {
      f = s.frameCount;
      // The loop exits only once no frame has run during a whole 200 ms wait.
      Thread.sleep(200);
    } while (f != s.frameCount);
  }

  int alive() {
    int n = 0;
    for (int[][] column : s.MONDO) for (int[] cell : column) n += cell[1];
    return n;
  }

  void set(int... xy) {
    for (int k = 0; k < xy.length; k += 2) s.MONDO[xy[k]][xy[k + 1]][1] = 1;
  }

  void clear() {
    for (int[][] column : s.MONDO) for (int[] cell : column) cell[1] = 0;
  }

  @Test
  public void startSeedsTheWorld() throws Exception {
    startAndStop();
    assertEquals(500, s.width);
    assertEquals(350, s.height);
    assertEquals(500, s.MONDO.length);
    assertEquals(350, s.MONDO[0].length);
    assertEquals(35000, s.quanti);
    int n = alive();
    assertTrue(n >= 1 && n <= s.quanti);
  }

  @Test
  public void evolveDrawsAndFollowsConwayOnATorus() throws Exception {
    startAndStop();
    clear();
    set(499, 10, 0, 10, 1, 10); // blinker across the left edge
    set(499, 349, 0, 349, 499, 0, 0, 0); // block across the corner
    set(100, 100, 99, 100, 101, 100, 100, 99, 100, 101); // plus: the centre has 4
    s.redraw();
    settle();
    assertTrue(s.brightness(s.get(1, 10)) > 100); // drawn before the step
    assertEquals(0xFF000000, s.get(2, 10));
    // Blinker turns vertical at x 0, block stays, and plus becomes an 8-cell ring, since each
    // corner gains 3 neighbours and the centre dies.
    int[] expected = {0, 9, 0, 10, 0, 11, 499, 349, 0, 349, 499, 0, 0, 0,
        99, 99, 100, 99, 101, 99, 99, 100, 101, 100, 99, 101, 100, 101, 101, 101};
    for (int k = 0; k < expected.length; k += 2)
      assertEquals(1, s.MONDO[expected[k]][expected[k + 1]][1]);
    assertEquals(expected.length / 2, alive());
  }

  @Test
  public void mousePressReseeds() throws Exception {
    startAndStop();
    clear();
    s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    // Polls for up to 5 s for the reseed to show.
    for (int i = 0; i < 100 && alive() == 0; i++) Thread.sleep(50);
    assertTrue(alive() > 0);
  }
}
