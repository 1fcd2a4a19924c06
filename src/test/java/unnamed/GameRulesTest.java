package unnamed;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Checks the rules of a move that GameTest doesn't reach, on squares set to the right of the robot.
 */
public class GameRulesTest extends TestCase {
	Game game;
	Robot robot;
	int row;
	int col;

	@Override
	public void setUp() {
		// SGui(true) keeps any cleared level's score in the test file. The robot is Level 1's
		// first start.
		game = new Game(new SGui(true));
		robot = game.getLocalRobot();
		row = robot.getRow();
		col = robot.getCol();
	}

	/**
	 * A wall, and a crate with a wall behind it, block the robot, and no move is counted.
	 */
	public void testBlocked() {
		// This assumes the robot has at least three columns of board to its right, since these
		// writes index board directly.
		game.board[row][col + 1] = Square.WALL;
		game.postMove(0, Direction.RIGHT);
		game.board[row][col + 1] = Square.CRATE;
		game.board[row][col + 2] = Square.WALL;
		game.postMove(0, Direction.RIGHT);
		// With no move counted, undo has nothing to pop and leaves the count at 0.
		game.undoMove(0);
		Assert.assertEquals(col, robot.getCol());
		Assert.assertEquals(0, robot.getMoves());
		Assert.assertEquals(Square.CRATE, game.board[row][col + 1]);
	}

	/**
	 * A crate pushed onto floor moves; pushed into an incinerator it burns and scores 100; undo
	 * brings back the crate, the robot and the score.
	 */
	public void testPushBurnAndUndo() {
		game.board[row][col + 1] = Square.CRATE;
		game.board[row][col + 2] = Square.EMPTY;
		game.board[row][col + 3] = Square.INCINERATOR;
		// The first move pushes the crate onto floor at col + 2; the second pushes it into the
		// incinerator at col + 3. Burning it clears the level only if it is the last crate on the
		// board.
		game.postMove(0, Direction.RIGHT);
		Assert.assertEquals(Square.CRATE, game.board[row][col + 2]);
		game.postMove(0, Direction.RIGHT);
		Assert.assertEquals(Square.EMPTY, game.board[row][col + 2]);
		Assert.assertEquals(Square.INCINERATOR, game.board[row][col + 3]);
		// The burned crate scores 100, less 2 moves.
		Assert.assertEquals(100 - 2, robot.getScore());
		game.undoMove(0);
		game.undoMove(0);
		Assert.assertEquals(Square.CRATE, game.board[row][col + 1]);
		Assert.assertEquals(Square.EMPTY, game.board[row][col + 2]);
		Assert.assertEquals(col, robot.getCol());
		Assert.assertEquals(0, robot.getScore());
	}
}
