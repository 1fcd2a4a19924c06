package unnamed;

import java.util.Stack;

/**
 * A robot on the board: where it stands, and the moves it made, last on top, so that they can be undone.
 */
public class Robot {
	/** A move: its direction, and the square that a pushed crate went onto (null when none was pushed). */
	record Move(Direction direction, Square pushed) {
	}

	int row, col;
	/**
	 * Undo pops from the top. The size is the move count that the score subtracts.
	 */
	final Stack<Move> moves = new Stack<>();

	Robot(int row, int col) {
		this.row = row;
		this.col = col;
	}

	/**
	 * @return the robot's row
	 */
	public int getRow() {
		return row;
	}

	/**
	 * @return the robot's column
	 */
	public int getCol() {
		return col;
	}

	/**
	 * @return the number of moves made and not undone
	 */
	public int getMoves() {
		return moves.size();
	}

	/**
	 * @return 100 for each crate that the robot burned, less one for each move
	 */
	public int getScore() {
		// For example, two moves with one crate burned give -2 + 100 = 98.
		int score = -moves.size();
		for (Move move : moves)
			if (move.pushed() == Square.INCINERATOR)
				score += 100;
		return score;
	}
}
