package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Hosts or joins a two-player game: a host name, a port, buttons Host, Join and Stop, and a
 * status line that the game writes to.
 */
public class MultiplayerDialog extends JDialog {
	private final JTextField host = new JTextField("localhost", 12);
	private final JTextField port = new JTextField("4000", 5);
	private final JLabel status = new JLabel("Not connected");
	private final JPanel panel = new JPanel();

	/**
	 * @param gui the game's window
	 * @param game the game to host or join with
	 */
	public MultiplayerDialog(SGui gui, Game game) {
		super(gui, "Multiplayer");
		panel.add(new JLabel("Host"));
		panel.add(host);
		panel.add(new JLabel("Port"));
		panel.add(port);
		// The port is parsed first; when it is not a number, only a message is shown and nothing
		// starts.
		button("Host", e -> port().ifPresent(p -> game.startServer(p, this)));
		// The host is trimmed so that stray spaces don't become part of the name.
		button("Join", e -> port().ifPresent(p -> game.startClient(host.getText().trim(), p, this)));
		button("Stop", e -> game.stopMultiplayer());
		add(panel);
		add(status, BorderLayout.SOUTH);
		pack();
	}

	private void button(String text, ActionListener action) {
		JButton button = new JButton(text);
		button.addActionListener(action);
		panel.add(button);
	}

	/** @return the port, or none when it isn't a number, which is said in a message */
	private Optional<Integer> port() {
		try {
			// This only checks that the text is an int; a number outside the port range is passed
			// on as it is.
			return Optional.of(Integer.valueOf(port.getText().trim()));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The port must be a number.");
			return Optional.empty();
		}
	}

	/**
	 * Shows the state of the connection.
	 */
	public void setStatus(String text) {
		// The game calls this from its connection thread as well as from button handlers.
		status.setText(text);
	}
}
