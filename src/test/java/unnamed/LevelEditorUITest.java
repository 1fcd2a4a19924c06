package unnamed;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Tests the LevelEditor window. Makes sure that things like loading and saving work correctly.
 */
public class LevelEditorUITest extends TestCase {
	LevelEditorUI le;

	public LevelEditorUITest(String name) {
		super(name);

	}

	/**
	 * Creates the level editor
	 */
	protected void setUp() {
		// A new editor is built for each test and never shown.
		le = new LevelEditorUI();
	}

	/*
	 * Tests the editor's ability to save levels, then load those levels again.
	 * The test is a series of asserts checking that the data is in the editor
	 * and created correctly.
	 */
	public void testSaveAndLoadAndNewLevelNoExtension() {
		// ".lvl" is added by loadLevel. This relies on Level 1's top row being all walls.
		le.loadLevel("./levels/Level 1");

		// Check that a file saved with no extension will be loaded correctly
		for (int i = 0; i < Game.COLS; i++) {
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.WALL));
		}

		for (int i = 0; i < Game.COLS; i++) {
			le.getEditor().setValueAt(Square.INCINERATOR, 0, i);
		}

		for (int i = 0; i < Game.COLS; i++) {
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.INCINERATOR));
		}

		// Save the level without an extension
		le.saveLevel("./levels/testLevel1");

		// newLevel blanks every cell, so the load below must be what brings the row back.
		le.newLevel();
		for (int i = 0; i < Game.ROWS; i++) {
			for (int j = 0; j < Game.COLS; j++) {
				Assert.assertTrue(le.getEditor().getValueAt(i, j).equals(Square.EMPTY));
			}
		}

		// Make sure that the changes were made correctly
		le.loadLevel("./levels/testLevel1");
		for (int i = 0; i < Game.COLS; i++) {
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.INCINERATOR));
		}

	}

	/**
	 * Same test case, but use a .lvl extension
	 */
	public void testSaveAndLoadAndNewLevelWithExtension() {
		le.loadLevel("./levels/Level 1.lvl");

		for (int i = 0; i < Game.COLS; i++) {
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.WALL));
		}

		for (int i = 0; i < Game.COLS; i++) {
			le.getEditor().setValueAt(Square.CRATE, 0, i);
		}

		for (int i = 0; i < Game.COLS; i++) {
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.CRATE));
		}

		// Save the level with a .lvl extension
		le.saveLevel("./levels/testLevel2.lvl");

		le.newLevel();
		for (int i = 0; i < Game.ROWS; i++) {
			for (int j = 0; j < Game.COLS; j++) {
				Assert.assertTrue(le.getEditor().getValueAt(i, j).equals(Square.EMPTY));
			}
		}

		// Make sure that the changes were made correctly
		le.loadLevel("./levels/testLevel2.lvl");
		for (int i = 0; i < Game.COLS; i++) {
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.CRATE));
		}

	}

	/**
	 * Checks the behavior if a file is opened that cannot be loaded. It should
	 * just leave the editor blank
	 */
	public void testBadData() {
		// The file can't be read as a level, so the editor stays blank.
		le.loadLevel("./levels/baddata.lvl");

		// This saves the blank level, every square as '.'.
		le.saveLevel("./levels/testLevel3.lvl");

		le.newLevel();
		for (int i = 0; i < Game.ROWS; i++) {
			for (int j = 0; j < Game.COLS; j++) {
				Assert.assertTrue(le.getEditor().getValueAt(i, j).equals(Square.EMPTY));
			}
		}
		
		// A good level is loaded in between, so the next check shows that testLevel3 really
		// replaced it.
		le.loadLevel("./levels/Level 1");
		for (int i=0;i<Game.COLS; i++){
			Assert.assertTrue(le.getEditor().getValueAt(0, i).equals(Square.WALL));
		}
		
		le.loadLevel("./levels/testLevel3.lvl");
		
		//Check the first ten rows
		for (int i = 0; i <10; i++) {
			for (int j = 0; j < Game.COLS; j++) {
				Assert.assertTrue(le.getEditor().getValueAt(i, j).equals(Square.EMPTY));
			}
		}

	}

}
