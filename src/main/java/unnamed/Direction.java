package unnamed;

/**
 * The four ways a robot moves, each with its step in rows and columns.
 */
public enum Direction {
	/**
	 * UP is row -1 because row 0 is the top line of a level file.
	 */
	UP(-1, 0), DOWN(1, 0), LEFT(0, -1), RIGHT(0, 1);

	/** The step in rows and in columns. */
	final int row, col;

	Direction(int row, int col) {
		this.row = row;
		this.col = col;
	}
}
