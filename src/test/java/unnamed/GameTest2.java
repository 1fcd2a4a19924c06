package unnamed;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * @see Game
 */
public class GameTest2 extends TestCase {

	// Attributes needed to do the test
	SGui gui;
	SGui gui2;
	Game game;
	Game game2;
	MultiplayerDialog diag;

	Robot first;
	Robot second;

	public GameTest2(String name) {
		super(name);
	}

	/**
	 * * Creates a new SGUI and Game instance
	 */
	@Override
	public void setUp() {
		gui = new SGui(true);
		gui.setVisible(false);
		game = new Game(gui);
		diag = new MultiplayerDialog(gui, game);
		diag.setVisible(false);

	}

	/**
	 * testHosting checks that a server can be started on the port specified
	 */
	public void testHosting() {
		// The port is never closed, so it stays taken for the rest of the run.
		game.startServer(3000, diag);
		Assert.assertTrue(game.isHosting());
	}

	/**
	 * testConnection starts a server, then a client on the same port, waits,
	 * checks that the client is connected and then stops the server.
	 */
	public void testConnection() {
		try {
			game.startServer(4000, diag);
			gui2 = new SGui(true);
			gui2.setVisible(false);
			game2 = new Game(gui2);
			// Both sides write their status to the same dialog.
			game2.startClient("localhost", 4000, diag);

			// The connection is made on a background thread, so this waits for it to finish
			// instead of joining the thread.
			Thread.sleep(4000);

			Assert.assertTrue(game2.isClientConnected());

			// Closing the port also makes isHosting false.
			game.stopMultiplayer();
			Assert.assertTrue(!game.isHosting());
		} catch (InterruptedException e) {
		}

	}

}
