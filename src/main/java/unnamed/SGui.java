package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The game's window: the board with its robots, the level, moves and score, the arrow keys that
 * move the local robot, and the menu.
 */
public class SGui extends JFrame {
	/** The size in pixels of a square on screen. */
	static final int SIZE = 24;

	private final HighScoresList scores;
	private final Game game;

	/**
	 * Opens the window and starts a game.
	 * @param test true to keep the high scores in the test list
	 */
	public SGui(boolean test) {
		super("SGui");
		scores = new HighScoresList(test);
		scores.loadHighScores();
		game = new Game(this);
		JPanel board = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				paintBoard(g);
			}
		};
		// One extra square's height holds the status line, giving 600 by 504 pixels.
		board.setPreferredSize(new Dimension(Game.COLS * SIZE, Game.ROWS * SIZE + SIZE));
		// The key names are the Direction names, so the names must stay UP, DOWN, LEFT and RIGHT
		// to match the arrow keys.
		for (Direction d : Direction.values())
			board.registerKeyboardAction(e -> game.postMove(game.local, d), KeyStroke.getKeyStroke(d.name()),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
		add(board);
		JMenu menu = new JMenu("Game");
		item(menu, "New Game", e -> {
			// Closed first: after newGame there is one robot, and a move arriving for player 1
			// would find none.
			game.stopMultiplayer();
			game.newGame();
		});
		item(menu, "Undo", e -> game.undoMove(game.local)).setAccelerator(KeyStroke.getKeyStroke("ctrl Z"));
		item(menu, "Multiplayer...", e -> new MultiplayerDialog(this, game).setVisible(true));
		item(menu, "Level Editor", e -> new LevelEditorUI().setVisible(true));
		item(menu, "High Scores", e -> showHighScores());
		item(menu, "Clear High Scores", e -> scores.clearHighScores());
		item(menu, "Exit", e -> System.exit(0));
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		setJMenuBar(bar);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		setVisible(true);
	}

	private JMenuItem item(JMenu menu, String text, ActionListener action) {
		JMenuItem item = menu.add(text);
		item.addActionListener(action);
		return item;
	}

	/** Draws the squares, the robots numbered by player, and the local robot's moves and score. */
	private void paintBoard(Graphics g) {
		for (int r = 0; r < Game.ROWS; r++)
			for (int c = 0; c < Game.COLS; c++) {
				g.setColor(game.board[r][c].color);
				// Drawing one pixel short leaves a grid line between squares.
				g.fillRect(c * SIZE, r * SIZE, SIZE - 1, SIZE - 1);
			}
		for (int i = 0; i < game.robots.length; i++) {
			Robot robot = game.robots[i];
			g.setColor(Square.ROBOT.color);
			g.fillOval(robot.col * SIZE, robot.row * SIZE, SIZE - 1, SIZE - 1);
			g.setColor(Color.WHITE);
			// The offsets 8 and 17 put the digit near the middle of a 24-pixel square.
			g.drawString("" + (i + 1), robot.col * SIZE + 8, robot.row * SIZE + 17);
		}
		Robot robot = game.getLocalRobot();
		g.setColor(Color.BLACK);
		// y is 20 × 24 + 17 = 497, inside the extra row below the board.
		g.drawString("Level " + game.level + "   Moves " + robot.getMoves() + "   Score " + robot.getScore(), 4,
				Game.ROWS * SIZE + 17);
	}

	/**
	 * Asks the player's name for a cleared level's score and records it; Cancel or no name records nothing.
	 */
	void levelCleared(int score) {
		// This is called after the next level has started, so the dialog shows over the new board.
		String name = JOptionPane.showInputDialog(this, "Level cleared with a score of " + score + ". Your name:");
		if (name != null && !name.isBlank()) {
			scores.addHighScore(new HighScore(name, score));
			showHighScores();
		}
	}

	private void showHighScores() {
		StringBuilder text = new StringBuilder();
		for (HighScore score : scores.toArray())
			text.append(score.getName()).append("   ").append(score.getScore()).append('\n');
		JOptionPane.showMessageDialog(this, text.length() == 0 ? "No high scores yet" : text, "High Scores",
				JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * Opens the game.
	 */
	public static void main(String[] args) {
		// The window is built on the Swing thread.
		SwingUtilities.invokeLater(() -> new SGui(false));
	}
}
