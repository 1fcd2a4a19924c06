package unnamed;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class HighScoresListTest extends TestCase {
	
	/**
	 * JUnit makes a new instance for each test, so state carries from one test to the next only
	 * through the file.
	 */
	protected HighScoresList list = new HighScoresList(true);

	public HighScoresListTest(String name) {
		super(name);
	}

	/**
	 * The file is not reset here; tests that need an empty list clear it themselves.
	 */
	protected void setUp() {
	}

	/**
	 * The first three tests build on each other, so they run in the order written.
	 */
	public static Test suite() {
		// The first three tests must run in this order, since each expects the scores saved by the
		// one before.
		TestSuite suite = new TestSuite();
		for (String name : new String[] { "testAddHighScore", "testAddLowerScore", "testAddHigherScore",
				"testClearHighScores", "testNegativeScore", "testNameWithSpaces" })
			suite.addTest(new HighScoresListTest(name));
		return suite;
	}
	
	/* Test adding a high score
	 * Steps: Load High Scores
	 * 		  clear high scores
	 * 		  add a score
	 * Expected Result: Return from toArray should be of length 1
	 * 					with proper score.
	 */
	public void testAddHighScore()
	{
		list.loadHighScores();
		list.clearHighScores();
		// Clearing first leaves exactly this one score in the file for the next two tests.
		list.addHighScore(new HighScore("Alex", 3000));
		HighScore[] scores = list.toArray();
		Assert.assertTrue(scores.length == 1);
		Assert.assertEquals(scores[0].getName(), "Alex");
		Assert.assertTrue(scores[0].getScore() == 3000);
	}
	
	/* Test adding a lower high score
	 * Steps: Load High Scores 	  
	 * 		  add a score
	 * Expected Result: Return from toArray should be of length 2
	 * 					with proper scores and places.
	 */
	public void testAddLowerScore()
	{
		// Loading brings back Alex, saved by testAddHighScore.
		list.loadHighScores();
		HighScore score = new HighScore("Bob", 300);
		list.addHighScore(score);
		HighScore[] scores = list.toArray();
		
		Assert.assertTrue(scores.length == 2);
		Assert.assertEquals(scores[0].getName(), "Alex");
		Assert.assertTrue(scores[0].getScore() == 3000);
		Assert.assertEquals(scores[1].getName(), "Bob");
		Assert.assertTrue(scores[1].getScore() == 300);
	}
	
	/* Test adding a higher high score
	 * Steps: Load High Scores 	  
	 * 		  add a score
	 * Expected Result: Return from toArray should be of length 3
	 * 					with proper scores and places.
	 */
	public void testAddHigherScore()
	{
		list.loadHighScores();
		// 4000 goes ahead of 3000, so it is inserted at the top.
		list.addHighScore(new HighScore("Bubba", 4000));
		HighScore[] scores = list.toArray();
		
		Assert.assertTrue(scores.length == 3);
		Assert.assertEquals(scores[0].getName(), "Bubba");
		Assert.assertTrue(scores[0].getScore() == 4000);
		Assert.assertEquals(scores[1].getName(), "Alex");
		Assert.assertTrue(scores[1].getScore() == 3000);
		Assert.assertEquals(scores[2].getName(), "Bob");
		Assert.assertTrue(scores[2].getScore() == 300);
	}
	
	/* Test clearing high scores
	 * Steps: Load High Scores 	  
	 * 		  clear high scores
	 * Expected Result: Return from toArray should be of length 0
	 */
	public void testClearHighScores()
	{
		list.loadHighScores();
		list.clearHighScores();
		Assert.assertTrue(list.toArray().length == 0);
	}
	
	/* Test unexcepted values
	 * Steps: add a weird score 	  
	 * Expected Result: Return from toArray should be a 0 length array.
	 */
	public void testNegativeScore()
	{
		// There is no load here: a fresh instance's list is empty, and a negative score is
		// refused, so it stays empty.
		list.addHighScore(new HighScore("Alex", -13));
		Assert.assertTrue(list.toArray().length == 0);
	}
	
	/* Test spaces between names
	 * Steps: add a score with a space between names	  
	 * Expected Result: Return from toArray should be of length 1
	 * 					with no spaces between the names.
	 */
	public void testNameWithSpaces()
	{
		list.loadHighScores();
		list.clearHighScores();
		// The space is stripped, so the name is saved as one field.
		list.addHighScore(new HighScore("Alex Morgan", 15));
		HighScore[] scores = list.toArray();
		Assert.assertTrue(scores.length == 1);
		Assert.assertEquals(scores[0].getName(), "AlexMorgan");
		Assert.assertTrue(scores[0].getScore() == 15);
	}
}
