package GUI.major;

import java.awt.Font;

import javax.swing.JFrame;

/**
 * The program's main window type. It holds the font of the tables.
 *
 */
public class MainWindow extends JFrame {

	private static final Font tableFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	/**
	 * Returns the font of the tables.
	 * 
	 * @return table font
	 */
	public static Font getTableFont(){
		return tableFont;
	}
}
