/*
 * Runs Conway's Game of Life on a wrapping grid with one pixel per cell. Each frame draws layer 1,
 * copies it into layer 0, then rebuilds layer 1 from neighbour counts in layer 0. A mouse press
 * reseeds the grid.
 */
import processing.core.PApplet;

public class ALife1 extends PApplet {

  int sx, sy, sx_u, sy_u;
  float densita = 0.2f;
  /**
   * Index 0 is the generation read by vicini; index 1 is the one written and drawn next.
   */
  int[][][] MONDO;

  int quanti;

  public void setup() {
    size(500, 350);
    frameRate(30);
    stroke(255);
    sx = width;
    sy = height;
    // 500 by 350 at 0.2 gives 35000 placements, and repeated random cells leave fewer alive.
    quanti = (int) (sx * sy * densita);
    MONDO = new int[sx][sy][2];
    sx_u = sx - 1;
    sy_u = sy - 1;
    occupa();
  }

  public void occupa() {
    for (int i = 0; i < sx; i++)
      for (int j = 0; j < sy; j++) { // azzera
        MONDO[i][j][1] = 0;
        MONDO[i][j][0] = 0;
      }
    for (int i = 1; i <= quanti; i++) // puntelli
      MONDO[(int) random(sx)][(int) random(sy)][1] = 1;
  }

  public void mousePressed() {
    occupa();
  }

  public void draw() {
    background(0);
    for (int i = 0; i < sx; i++)
      for (int j = 0; j < sy; j++) {
        if (MONDO[i][j][1] == 1)
          point(i, j);
        // Copying first means every count sees only the old generation.
        MONDO[i][j][0] = MONDO[i][j][1];
      }
    for (int i = 0; i < sx; i++)
      for (int j = 0; j < sy; j++) {
        // Live cells with 2 or 3 neighbours keep living, and dead cells without exactly 3 stay
        // dead.
        int vicini = vicini(i, j);
        // REGOLE di CONWAY
        if (vicini == 3 && MONDO[i][j][0] == 0)
          MONDO[i][j][1] = 1;
        else if (!(vicini < 2 || vicini > 3) || MONDO[i][j][0] == 0)
          MONDO[i][j][1] = MONDO[i][j][0];
        else
          MONDO[i][j][1] = 0;
      }
  }

  // conta gli 8 vicini su un mondo toroidale (i bordi si richiudono)
  public int vicini(int i, int j) {
    // At i = 0 the left neighbour is column sx_u, 499 here.
    return (i > 0 ? MONDO[i - 1][j][0] : MONDO[sx_u][j][0]) + (i < sx_u ? MONDO[i + 1][j][0] : MONDO[0][j][0]) +
            (j > 0 ? MONDO[i][j - 1][0] : MONDO[i][sy_u][0]) + (j < sy_u ? MONDO[i][j + 1][0] : MONDO[i][0][0]) +
            MONDO[i > 0 ? i - 1 : sx_u][j > 0 ? j - 1 : sy_u][0] +
            MONDO[i > 0 ? i - 1 : sx_u][j < sy_u ? j + 1 : 0][0] +
            MONDO[i < sx_u ? i + 1 : 0][j > 0 ? j - 1 : sy_u][0] +
            MONDO[i < sx_u ? i + 1 : 0][j < sy_u ? j + 1 : 0][0];
  }

  static public void main(String[] args) {
    PApplet.main(new String[]{"--bgcolor=#F0F0F0", "ALife1"});
  }
}
