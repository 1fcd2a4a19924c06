package unnamed;

import java.awt.Color;

/**
 * A square of the board, with its character in a level file and its colour on screen.
 * A ROBOT square is where a robot starts.
 */
public enum Square {
	/**
	 * Level files are written in these characters, so each must stay distinct and unchanged for
	 * saved levels to read back.
	 */
	EMPTY('.', Color.LIGHT_GRAY), WALL('#', Color.DARK_GRAY), CRATE('C', new Color(160, 110, 50)),
	INCINERATOR('I', Color.RED), ROBOT('R', Color.BLUE);

	/** The square's character in a level file. */
	final char symbol;
	/** The square's colour on the board and in the editor. */
	final Color color;

	Square(char symbol, Color color) {
		this.symbol = symbol;
		this.color = color;
	}

	/**
	 * @return the square written as this character in a level file
	 */
	static Square of(char symbol) {
		for (Square square : values())
			if (square.symbol == symbol)
				return square;
		// Game.readLevel catches this and treats the file as not a level.
		throw new IllegalArgumentException("Not a square: " + symbol);
	}
}
