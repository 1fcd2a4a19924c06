package unnamed;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Joins two games over a socket on this machine, as the Multiplayer dialog does.
 */
public class MultiplayerTest extends TestCase {

	/**
	 * A move and its undo posted on the host show on the other side.
	 */
	public void testMoveShowsOnOtherSide() throws Exception {
		SGui gui = new SGui(true);
		Game host = new Game(gui);
		Game client = new Game(new SGui(true));
		MultiplayerDialog diag = new MultiplayerDialog(gui, host);
		host.startServer(4001, diag);
		client.startClient("localhost", 4001, diag);
		Assert.assertTrue(waitFor(() -> host.isClientConnected() && client.isClientConnected()));
		// An empty task queued with invokeAndWait returns only after every event queued before it
		// has run on the Swing thread.
		SwingUtilities.invokeAndWait(() -> {
		}); // both sides have started Level 1 with two robots
		Assert.assertEquals(2, client.robots.length);
		int col = client.robots[0].getCol();
		host.postMove(0, Direction.RIGHT);
		Assert.assertTrue(waitFor(() -> client.robots[0].getCol() == col + 1));
		host.undoMove(0);
		Assert.assertTrue(waitFor(() -> client.robots[0].getCol() == col));
		host.stopMultiplayer();
		Assert.assertTrue(waitFor(() -> !client.isClientConnected()));
	}

	/** Waits up to five seconds for the condition. */
	private boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		// Checked once more after the loop, so a condition met during the last sleep still passes;
		// 50 sleeps of 100 ms make the five seconds.
		return condition.getAsBoolean();
	}
}
