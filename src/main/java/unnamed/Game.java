package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/**
 * A game: the board and its robots, the rules of a move and its undo, the levels, and a
 * two-player session over a socket, where each side sends its own player's moves as text lines.
 */
public class Game {
	/** The rows and columns of a level. */
	public static final int ROWS = 20, COLS = 25;

	/**
	 * Repainted after every level start, move and undo; told when a level is cleared.
	 */
	private final SGui gui;
	Square[][] board;
	Robot[] robots;
	int level;
	private int players = 1;
	/** The player that this side plays. */
	int local;
	private ServerSocket server;
	private Socket socket;
	private PrintWriter out;

	/**
	 * Starts a one-player game on Level 1.
	 * @param gui the window that shows the game
	 */
	public Game(SGui gui) {
		this.gui = gui;
		newGame();
	}

	/**
	 * Starts Level 1 again with one player.
	 */
	public void newGame() {
		players = 1;
		local = 0;
		startLevel(1);
	}

	/**
	 * Reads a level file: 20 lines of 25 squares, one character a square.
	 * @return the squares, or null when the file can't be read as a level
	 */
	public static Square[][] readLevel(String path) {
		Square[][] squares = new Square[ROWS][COLS];
		try (BufferedReader in = new BufferedReader(new FileReader(path))) {
			for (int r = 0; r < ROWS; r++) {
				String line = in.readLine();
				for (int c = 0; c < COLS; c++)
					squares[r][c] = Square.of(line.charAt(c));
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return squares;
	}

	/** Starts level n, or Level 1 when level n can't be read, with a robot on each start. */
	private void startLevel(int n) {
		// A missing or unreadable next level falls back to Level 1, so clearing the last level
		// starts over.
		board = readLevel("levels/Level " + n + ".lvl");
		if (board == null) {
			n = 1;
			board = readLevel("levels/Level 1.lvl");
		}
		level = n;
		robots = new Robot[players];
		// Start squares become floor. Starts beyond the number of players are dropped, so a level
		// can hold more starts than are used.
		int found = 0;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (board[r][c] == Square.ROBOT) {
					board[r][c] = Square.EMPTY;
					if (found < players)
						robots[found++] = new Robot(r, c);
				}
		gui.repaint();
	}

	/**
	 * @return the robot that this side plays
	 */
	public Robot getLocalRobot() {
		return robots[local];
	}

	/** @return the square at (r, c), ROBOT where a robot stands, WALL off the board */
	private Square at(int r, int c) {
		// Off the board counts as wall, so a push at the edge is blocked and board is never
		// indexed out of range.
		if (r < 0 || r >= ROWS || c < 0 || c >= COLS)
			return Square.WALL;
		// Robots are not stored on the board, so they are checked here first.
		for (Robot robot : robots)
			if (robot.row == r && robot.col == c)
				return Square.ROBOT;
		return board[r][c];
	}

	/**
	 * Moves a player's robot one square, pushing a crate onto floor or into an incinerator.
	 * A wall, a robot or a blocked crate stops it, and no move is counted.
	 * When no crate is left, the score is recorded and the next level starts.
	 */
	public void postMove(int player, Direction d) {
		Robot robot = robots[player];
		int r = robot.row + d.row, c = robot.col + d.col;
		Square next = at(r, c), behind = at(r + d.row, c + d.col), pushed = null;
		if (next == Square.CRATE && (behind == Square.EMPTY || behind == Square.INCINERATOR)) {
			// Kept on the move so that undo can put back an incinerator or floor where the crate
			// went.
			pushed = behind;
			board[r][c] = Square.EMPTY;
			if (behind == Square.EMPTY)
				board[r + d.row][c + d.col] = Square.CRATE;
		} else if (next != Square.EMPTY)
			return;
		robot.moves.push(new Robot.Move(d, pushed));
		robot.row = r;
		robot.col = c;
		send(player, "MOVE " + d);
		// A crate pushed into an incinerator is gone from the board, so burning the last one
		// clears the level.
		if (Arrays.stream(board).flatMap(Arrays::stream).noneMatch(s -> s == Square.CRATE)) {
			// Read before startLevel, which replaces the robots and their moves.
			int score = getLocalRobot().getScore();
			startLevel(level + 1);
			gui.levelCleared(score);
		}
		gui.repaint();
	}

	/**
	 * Takes back a player's last move, with the crate that it pushed; with none left it does nothing.
	 */
	public void undoMove(int player) {
		Robot robot = robots[player];
		if (robot.moves.isEmpty())
			return;
		Robot.Move move = robot.moves.pop();
		Direction d = move.direction();
		if (move.pushed() != null) {
			// The robot still stands where the crate was, so the crate goes back there and its
			// landing square is restored.
			board[robot.row + d.row][robot.col + d.col] = move.pushed();
			board[robot.row][robot.col] = Square.CRATE;
		}
		robot.row -= d.row;
		robot.col -= d.col;
		send(player, "UNDO");
		gui.repaint();
	}

	/** Sends this side's own moves to the other side, when joined. */
	private void send(int player, String line) {
		// Moves applied for the other player are never sent back, so a move is not echoed between
		// the two sides.
		if (player == local && out != null)
			out.println(line);
	}

	/**
	 * Opens the port at once, and takes one player in the background.
	 */
	public void startServer(int port, MultiplayerDialog dialog) {
		try {
			server = new ServerSocket(port);
		} catch (IOException e) {
			dialog.setStatus("Could not host on port " + port);
			return;
		}
		dialog.setStatus("Waiting for a player on port " + port);
		// The host plays player 0 and the joining side player 1.
		play(server::accept, 0, dialog, "Stopped hosting");
	}

	/**
	 * Joins a host in the background.
	 */
	public void startClient(String host, int port, MultiplayerDialog dialog) {
		dialog.setStatus("Joining " + host + ":" + port);
		play(() -> new Socket(host, port), 1, dialog, "Could not join " + host + ":" + port);
	}

	/**
	 * In the background, connects, starts Level 1 with two robots, and applies the other side's
	 * moves until it is gone.
	 */
	private void play(Callable<Socket> connect, int player, MultiplayerDialog dialog, String failure) {
		Thread thread = new Thread(() -> {
			Socket s;
			try {
				s = connect.call();
			} catch (Exception e) {
				dialog.setStatus(failure);
				return;
			}
			// Closing s here ends the connection on either side when the reader stops.
			try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()))) {
				out = new PrintWriter(s.getOutputStream(), true);
				socket = s;
				// These runs on the Swing thread are queued in order, so the level starts before
				// any move from the other side is applied.
				SwingUtilities.invokeLater(() -> {
					players = 2;
					local = player;
					startLevel(1);
				});
				dialog.setStatus("Connected as player " + (player + 1));
				// Each line is "UNDO" or "MOVE " followed by a Direction name, as send writes it.
				for (String line; (line = in.readLine()) != null;) {
					String[] command = line.split(" ");
					SwingUtilities.invokeLater(() -> {
						if (command[0].equals("UNDO"))
							undoMove(1 - local);
						else
							postMove(1 - local, Direction.valueOf(command[1]));
					});
				}
			} catch (IOException e) {
				// the other side is gone
			}
			// Later local moves are no longer sent.
			out = null;
			dialog.setStatus("Disconnected");
		});
		// A daemon thread does not keep the program running after the window closes.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * @return true while the port is open
	 */
	public boolean isHosting() {
		// The port is not closed after a player is taken, so this stays true until
		// stopMultiplayer.
		return server != null && !server.isClosed();
	}

	/**
	 * @return true while joined to the other side
	 */
	public boolean isClientConnected() {
		return socket != null && !socket.isClosed();
	}

	/**
	 * Closes the socket and the port.
	 */
	public void stopMultiplayer() {
		// Closing the socket makes a blocked readLine throw, and closing the port makes a waiting
		// accept throw; either ends the background thread.
		try {
			if (socket != null)
				socket.close();
			if (server != null)
				server.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
