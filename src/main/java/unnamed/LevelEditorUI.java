package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The level editor: a table of the level's squares, each in its colour, a palette whose square a
 * click sets on a cell, and a menu to start, open and save a level.
 */
public class LevelEditorUI extends JFrame {
	private final JTable editor = new JTable(Game.ROWS, Game.COLS);
	private final JComboBox<Square> palette = new JComboBox<>(Square.values());

	/**
	 * Builds the editor on a blank level.
	 */
	public LevelEditorUI() {
		super("Level Editor");
		// With no cell editor, typing cannot change a cell; only a click with the palette can.
		editor.setDefaultEditor(Object.class, null);
		editor.setRowHeight(SGui.SIZE);
		// This gives 25 × 24 = 600 by 20 × 24 = 480 pixels.
		editor.setPreferredSize(new Dimension(Game.COLS * SGui.SIZE, Game.ROWS * SGui.SIZE));
		editor.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
					boolean focus, int row, int col) {
				// A null value means no text is drawn. Selection and focus are forced off so the
				// square's colour always shows.
				super.getTableCellRendererComponent(table, null, false, false, row, col);
				// Every cell must hold a Square, or this line fails on null.
				setBackground(((Square) value).color);
				return this;
			}
		});
		editor.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				editor.setValueAt(palette.getSelectedItem(), editor.rowAtPoint(e.getPoint()),
						editor.columnAtPoint(e.getPoint()));
			}
		});
		// Run before the table is added, so every cell holds a Square before the first paint.
		newLevel();
		add(palette, BorderLayout.NORTH);
		add(editor);
		JMenu menu = new JMenu("Level");
		menu.add("New").addActionListener(e -> newLevel());
		menu.add("Open...").addActionListener(e -> choose(false));
		menu.add("Save...").addActionListener(e -> choose(true));
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		setJMenuBar(bar);
		pack();
	}

	/** Opens or saves the level file chosen in levels/. */
	private void choose(boolean save) {
		// The chooser starts in the levels directory under the working directory.
		JFileChooser chooser = new JFileChooser("levels");
		if ((save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this)) == JFileChooser.APPROVE_OPTION) {
			String path = chooser.getSelectedFile().getPath();
			if (save)
				saveLevel(path);
			else
				loadLevel(path);
		}
	}

	/**
	 * @return the table of the level's squares
	 */
	public JTable getEditor() {
		return editor;
	}

	/**
	 * Blanks the level: every square EMPTY.
	 */
	public void newLevel() {
		show(null);
	}

	/**
	 * Opens a level file, adding .lvl to a path that lacks it; one that can't be read as a level
	 * leaves the editor blank.
	 */
	public void loadLevel(String path) {
		// readLevel returns null for a bad file, and show(null) blanks the editor.
		show(Game.readLevel(withExtension(path)));
	}

	private void show(Square[][] level) {
		for (int r = 0; r < Game.ROWS; r++)
			for (int c = 0; c < Game.COLS; c++)
				editor.setValueAt(level == null ? Square.EMPTY : level[r][c], r, c);
	}

	/**
	 * Saves the level, adding .lvl to a path that lacks it.
	 */
	public void saveLevel(String path) {
		try (PrintWriter out = new PrintWriter(new FileWriter(withExtension(path)))) {
			for (int r = 0; r < Game.ROWS; r++) {
				for (int c = 0; c < Game.COLS; c++)
					out.print(((Square) editor.getValueAt(r, c)).symbol);
				out.println();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "Could not save " + path);
		}
	}

	private static String withExtension(String path) {
		// For example, "Level 1" becomes "Level 1.lvl".
		return path.endsWith(".lvl") ? path : path + ".lvl";
	}
}
