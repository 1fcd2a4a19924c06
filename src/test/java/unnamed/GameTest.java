package unnamed;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * @see Game
 */
public class GameTest extends TestCase {

	// Attributes needed to do the test
	SGui gui;
	Game game;
	Robot first;
	Robot second;

	public GameTest(String name) {
		super(name);
	}

	/**
	 * * Creates a new SGUI and Game instance
	 */
	@Override
	public void setUp() {
		gui = new SGui(true);
		game = new Game(gui);

	}
/*
*	Undo with one move
*/
	public void testUndo(){

		//Get robots attributes
		first = game.getLocalRobot();
		//Start a new game
		gui = new SGui(true);
		game = new Game(gui);
		
		//Move Robot	
		game.postMove(0, Direction.RIGHT);
		// Undo brings the robot back to its start with no moves counted, whether or not the move
		// was blocked.
		game.undoMove(0);
		
		second=game.getLocalRobot();
		
		Assert.assertEquals(first.getCol(), second.getCol());
		Assert.assertEquals(first.getRow(), second.getRow());
		Assert.assertEquals(first.getMoves(),second.getMoves());
	}



}
