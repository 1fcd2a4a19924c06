package unnamed;

/**
 * A player's name and the score of a cleared level.
 */
public class HighScore {
	/**
	 * Never changed after construction; HighScoresList builds a new one to strip spaces.
	 */
	private final String name;
	private final int score;

	/**
	 * @param name the player's name
	 * @param score the level's score
	 */
	public HighScore(String name, int score) {
		this.name = name;
		this.score = score;
	}

	/**
	 * @return the player's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}
}
