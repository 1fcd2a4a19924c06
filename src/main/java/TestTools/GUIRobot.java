/*
 * Replays a text script of mouse and keyboard commands against a newly shown SGui window through
 * java.awt.Robot. The constructor fills a table that maps script key names (single characters and
 * words such as "enter" or "left") to KeyEvent codes. runScript opens the script named by its
 * first argument, shows the window, waits five seconds, then reads one command per line and acts
 * on its prefix. Every key command looks names up in that table, and the loop stops at the first
 * exception, end of file included, before Ctrl and Alt are released.
 */
package TestTools;

import java.awt.AWTException;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import unnamed.SGui;

/**
 * Used to automate user input
 */
public class GUIRobot
{
	/**
	 * Translates keys pressed into integer values that Java will recognize to output commands
	 */
	Hashtable keys = new Hashtable();

	/**
	 * Constructor, fill keys
	 */
	public GUIRobot()
	{
		// Numbers
		keys.put("0", new Integer(KeyEvent.VK_0));
		keys.put("1", new Integer(KeyEvent.VK_1));
		keys.put("2", new Integer(KeyEvent.VK_2));
		keys.put("3", new Integer(KeyEvent.VK_3));
		keys.put("4", new Integer(KeyEvent.VK_4));
		keys.put("5", new Integer(KeyEvent.VK_5));
		keys.put("6", new Integer(KeyEvent.VK_6));
		keys.put("7", new Integer(KeyEvent.VK_7));
		keys.put("8", new Integer(KeyEvent.VK_8));
		keys.put("9", new Integer(KeyEvent.VK_9));
		// Lowercase Letters
		keys.put("a", new Integer(KeyEvent.VK_A));
		keys.put("b", new Integer(KeyEvent.VK_B));
		keys.put("c", new Integer(KeyEvent.VK_C));
		keys.put("d", new Integer(KeyEvent.VK_D));
		keys.put("e", new Integer(KeyEvent.VK_E));
		keys.put("f", new Integer(KeyEvent.VK_F));
		keys.put("g", new Integer(KeyEvent.VK_G));
		keys.put("h", new Integer(KeyEvent.VK_H));
		keys.put("i", new Integer(KeyEvent.VK_I));
		keys.put("j", new Integer(KeyEvent.VK_J));
		keys.put("k", new Integer(KeyEvent.VK_K));
		keys.put("l", new Integer(KeyEvent.VK_L));
		keys.put("m", new Integer(KeyEvent.VK_M));
		keys.put("n", new Integer(KeyEvent.VK_N));
		keys.put("o", new Integer(KeyEvent.VK_O));
		keys.put("p", new Integer(KeyEvent.VK_P));
		keys.put("q", new Integer(KeyEvent.VK_Q));
		keys.put("r", new Integer(KeyEvent.VK_R));
		keys.put("s", new Integer(KeyEvent.VK_S));
		keys.put("t", new Integer(KeyEvent.VK_T));
		keys.put("u", new Integer(KeyEvent.VK_U));
		keys.put("v", new Integer(KeyEvent.VK_V));
		keys.put("w", new Integer(KeyEvent.VK_W));
		keys.put("x", new Integer(KeyEvent.VK_X));
		keys.put("y", new Integer(KeyEvent.VK_Y));
		keys.put("z", new Integer(KeyEvent.VK_Z));
		// Uppercase Letters
		keys.put("A", new Integer(KeyEvent.VK_A));
		keys.put("B", new Integer(KeyEvent.VK_B));
		keys.put("C", new Integer(KeyEvent.VK_C));
		keys.put("D", new Integer(KeyEvent.VK_D));
		keys.put("E", new Integer(KeyEvent.VK_E));
		keys.put("F", new Integer(KeyEvent.VK_F));
		keys.put("G", new Integer(KeyEvent.VK_G));
		keys.put("H", new Integer(KeyEvent.VK_H));
		keys.put("I", new Integer(KeyEvent.VK_I));
		keys.put("J", new Integer(KeyEvent.VK_J));
		keys.put("K", new Integer(KeyEvent.VK_K));
		keys.put("L", new Integer(KeyEvent.VK_L));
		keys.put("M", new Integer(KeyEvent.VK_M));
		keys.put("N", new Integer(KeyEvent.VK_N));
		keys.put("O", new Integer(KeyEvent.VK_O));
		keys.put("P", new Integer(KeyEvent.VK_P));
		keys.put("Q", new Integer(KeyEvent.VK_Q));
		keys.put("R", new Integer(KeyEvent.VK_R));
		keys.put("S", new Integer(KeyEvent.VK_S));
		keys.put("T", new Integer(KeyEvent.VK_T));
		keys.put("U", new Integer(KeyEvent.VK_U));
		keys.put("V", new Integer(KeyEvent.VK_V));
		keys.put("W", new Integer(KeyEvent.VK_W));
		keys.put("X", new Integer(KeyEvent.VK_X));
		keys.put("Y", new Integer(KeyEvent.VK_Y));
		keys.put("Z", new Integer(KeyEvent.VK_Z));
		// Other chars
		keys.put(" ", new Integer(KeyEvent.VK_SPACE));
		keys.put("space", new Integer(KeyEvent.VK_SPACE));
		keys.put("enter", new Integer(KeyEvent.VK_ENTER));
		keys.put("shift", new Integer(KeyEvent.VK_SHIFT));
		keys.put("esc", new Integer(KeyEvent.VK_ESCAPE));
		keys.put("del", new Integer(KeyEvent.VK_DELETE));
		keys.put("backspace", new Integer(KeyEvent.VK_BACK_SPACE));
		keys.put("capslock", new Integer(KeyEvent.VK_CAPS_LOCK));
		keys.put("ctrl", new Integer(KeyEvent.VK_CONTROL));
		keys.put("alt", new Integer(KeyEvent.VK_ALT));
		keys.put("tab", new Integer(KeyEvent.VK_TAB));
		keys.put(".", new Integer(KeyEvent.VK_PERIOD));
		keys.put("down", new Integer(KeyEvent.VK_DOWN));
		keys.put("up", new Integer(KeyEvent.VK_UP));
		keys.put("left", new Integer(KeyEvent.VK_LEFT));
		keys.put("right", new Integer(KeyEvent.VK_RIGHT));
		keys.put("-", new Integer(KeyEvent.VK_MINUS));
		keys.put(";", new Integer(KeyEvent.VK_SEMICOLON));
		keys.put("\\", new Integer(KeyEvent.VK_BACK_SLASH));
		keys.put("/", new Integer(KeyEvent.VK_SLASH));
	}

	/**
	 * Performs actions based on a script file passed in as args[0]
	 * @param args
	 */
	public void runScript(String args[])
	{
		java.awt.Robot vRobot = null;
		// With no arguments the process exits with status 0 after printing usage, so runScript
		// does not return in that case.
		if (args.length < 1)
		{
			System.out.println("Usage: provide a robot script file (.rsf)");
			System.exit(0);
		}
		String cmd = null;
		StringTokenizer st;
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new FileReader(args[0]));
		}
		catch (Exception e)
		{
			System.out.println("Unable to open file: " + args[0]);
			System.exit(0);
		}
		// The window is shown before the five-second delay, so scripted events start only after it
		// has had that long to appear.
		SGui gui = new SGui(true);
		gui.setVisible(true);
		try
		{
			vRobot = new java.awt.Robot();
		}
		catch (AWTException ae)
		{
			System.err.println("Can't start Robot: " + ae);
			System.exit(0);
		}
		vRobot.delay(5000); // wait 5 seconds
		int autoDelay = 100;
		// Robot sleeps this many milliseconds after each generated event; type_string lowers it to
		// 1 ms and restores this value when it finishes.
		vRobot.setAutoDelay(autoDelay); // 100 msecs between all commands by default

		// reading past the end of the script throws and ends the loop
		boolean more = true;
		String line = null;
		while (more)
		{
			try
			{
				// At end of file readLine returns null and trim throws, which the catch below
				// turns into the end of the loop.
				line = br.readLine().trim();
				// Lines shorter than two characters are skipped, for example an empty line between
				// commands.
				while (line.length() < 2)
					line = br.readLine(); // allow blank lines
				if (line.startsWith("//") || line.startsWith("--"))
				{
				} // comment. ignore it
				else if (line.startsWith("mouse_move"))
				{
					// 10 is the length of "mouse_move", so "mouse_move 120, 45" leaves " 120, 45",
					// which is split on the comma and trimmed to x 120 and y 45.
					cmd = line.substring(10); // get "x, y"
					st = new StringTokenizer(cmd, ",");
					vRobot.mouseMove(Integer.parseInt(st.nextToken().trim()), Integer
							.parseInt(st.nextToken().trim()));
				}
				else if (line.startsWith("mouse_press"))
				{
					// 11 is the length of "mouse_press"; the pointer moves to the given point,
					// then the left button is clicked there.
					cmd = line.substring(11); // get "x, y"
					st = new StringTokenizer(cmd, ",");
					vRobot.mouseMove(Integer.parseInt(st.nextToken().trim()), Integer
							.parseInt(st.nextToken().trim()));
					vRobot.mousePress(InputEvent.BUTTON1_MASK);
					vRobot.mouseRelease(InputEvent.BUTTON1_MASK);
				}
				else if (line.startsWith("mouse_down"))
				{
					// mouse_down and mouse_up act at the current pointer position without moving
					// it, so a drag is written as mouse_down, mouse_move, mouse_up.
					vRobot.mousePress(InputEvent.BUTTON1_MASK);
				}
				else if (line.startsWith("mouse_up"))
				{
					vRobot.mouseRelease(InputEvent.BUTTON1_MASK);
				}
				else if (line.startsWith("press_key"))
				{
					cmd = line.substring(9).trim(); // get key code (without VK_)
					// The key stays held until a matching release_key, e.g. "press_key ctrl",
					// "type_key c", "release_key ctrl"; a name missing from the table gives null
					// and throws, ending the script.
					vRobot.keyPress(((Integer) this.keys.get(cmd)).intValue());
				}
				else if (line.startsWith("release_key"))
				{
					cmd = line.substring(11).trim(); // get key code (without VK_)
					vRobot.keyRelease(((Integer) this.keys.get(cmd)).intValue());
				}
				else if (line.startsWith("type_key"))
				{
					cmd = line.substring(8).trim(); // get key code (without VK_)
					Integer v = (Integer) this.keys.get(cmd);
					vRobot.keyPress(v.intValue());
					vRobot.keyRelease(v.intValue());
				}
				else if (line.startsWith("type_string"))
				{
					// Index 12 skips "type_string" and one following character; trim then drops
					// the outer spaces, while interior spaces are typed through the " " entry.
					cmd = line.substring(12).trim();
					vRobot.setAutoDelay(1); // faster
					// upper-case letters are typed with shift held down
					for (int idx=0; idx<cmd.length(); idx++) {
						char ch = cmd.charAt(idx);
						// For "Hi", 'H' is typed with Shift pressed and 'i' without it; Shift is
						// released after every character either way, and a character missing from
						// the table throws and ends the script.
						if (ch >= 'A' && ch <= 'Z') {
							vRobot.keyPress(KeyEvent.VK_SHIFT);
						}
						Integer v = (Integer) this.keys.get(String.valueOf(ch));
						vRobot.keyPress(v.intValue());
						vRobot.keyRelease(v.intValue());
						vRobot.keyRelease(KeyEvent.VK_SHIFT);
					}
					vRobot.setAutoDelay(autoDelay); // slower again
				}
				else if (line.startsWith("wait"))
				{
					// "wait 500" pauses for 500 ms.
					cmd = line.substring(4).trim(); // get time to wait (in msecs)
					vRobot.delay(Integer.parseInt(cmd));
				}
				else
				{
					// An unrecognised line is only reported; reading continues with the next line.
					System.out.println("***** invalid script command: " + line);
				}

			}
			catch (Exception e)
			{

				// Any exception, end of file or a malformed command, stops the loop, so the
				// remaining lines are not run.
				more = false;
			}
		}
		try
		{
			if (br != null)
				br.close();
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		// These releases keep a script that stopped after "press_key ctrl" or "press_key alt" from
		// leaving those keys held down.
		System.out.println("Robot releasing ALT and CTRL keys");
		vRobot.keyRelease(KeyEvent.VK_CONTROL);
		vRobot.keyRelease(KeyEvent.VK_ALT);
	}

	/**
	 * Runs the script file given as the first argument.
	 * @param args the script file path
	 * @throws AWTException
	 */
	public static void main(String[] args) throws AWTException
	{

		// The command-line arguments are passed straight through, so the first argument is the
		// script path.
		new GUIRobot().runScript(args);
	}
}
