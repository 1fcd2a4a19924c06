package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The high scores, highest first, kept in a file in the working directory, one "name score" line each.
 */
public class HighScoresList {
	private final String file;
	private final List<HighScore> scores = new ArrayList<>();

	/**
	 * @param test true to use the test list's own file
	 */
	public HighScoresList(boolean test) {
		// The test list has its own file, so tests do not touch the player's scores.
		file = test ? "highscores-test.txt" : "highscores.txt";
	}

	/**
	 * Reads the list from its file; with no file yet, the list is empty.
	 */
	public void loadHighScores() {
		scores.clear();
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			for (String line; (line = in.readLine()) != null;) {
				// Names hold no whitespace, since addHighScore strips it, so fields[1] is the
				// score.
				String[] fields = line.split(" ");
				scores.add(new HighScore(fields[0], Integer.parseInt(fields[1])));
			}
		} catch (IOException e) {
			// no high scores yet
		}
	}

	/**
	 * Empties the list and saves it.
	 */
	public void clearHighScores() {
		scores.clear();
		save();
	}

	/**
	 * Adds a score in its place, its name without spaces, and saves the list; a negative score is refused.
	 */
	public void addHighScore(HighScore score) {
		if (score.getScore() < 0)
			return;
		int i = 0;
		// Using >= places a new score after equal ones. For example, adding 300 to [3000, 300]
		// inserts it at index 2.
		while (i < scores.size() && scores.get(i).getScore() >= score.getScore())
			i++;
		// Stripping whitespace keeps each saved line to two fields.
		scores.add(i, new HighScore(score.getName().replaceAll("\\s", ""), score.getScore()));
		save();
	}

	/**
	 * @return the scores, highest first
	 */
	public HighScore[] toArray() {
		return scores.toArray(new HighScore[0]);
	}

	private void save() {
		// The whole file is rewritten on every save.
		try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
			for (HighScore score : scores)
				out.println(score.getName() + " " + score.getScore());
		} catch (IOException e) {
			System.err.println("Could not save the high scores: " + e);
		}
	}
}
