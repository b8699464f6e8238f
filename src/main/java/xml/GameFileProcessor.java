package xml;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import view.GView;
import view.TextUI;

/**
 * Loads a saved game file with the JDK's SAX parser; the handlers rebuild the game once the whole
 * document is read.
 */
public class GameFileProcessor {

	/**
	 * Only static methods, so no instances are made.
	 */
	private GameFileProcessor() {
	}

	/**
	 * Loads a game into the desktop interface.
	 * @param f the saved game file
	 * @param gview the window whose game is replaced
	 * @param whiteHuman whether white is played by a human
	 * @param blackHuman whether black is played by a human
	 * @param whiteName the name of the white player
	 * @param blackName the name of the black player
	 */
	public static void load(File f, GView gview, boolean whiteHuman, boolean blackHuman,
			String whiteName, String blackName) {
		parse(f, new MyHandler(gview, whiteHuman, blackHuman, whiteName, blackName));
	}

	/**
	 * Loads a game into the text interface.
	 * @param f the saved game file
	 * @param t the text interface whose game is replaced
	 * @param p1Human whether white is played by a human
	 * @param p2Human whether black is played by a human
	 * @param p1Name the name of the white player
	 * @param p2Name the name of the black player
	 * @return whether the game was loaded
	 */
	public static boolean loadTextUI(File f, TextUI t, boolean p1Human, boolean p2Human,
			String p1Name, String p2Name) {
		return parse(f, new MyHandlerText(t, p1Human, p2Human, p1Name, p2Name));
	}

	/**
	 * Hands the file to the handler when its root element is a game. A file that cannot be read or
	 * is not a game file stops the parse before endDocument, so the current game is kept, and the
	 * reason goes to standard error.
	 * @return whether the file was read to its end
	 */
	private static boolean parse(File f, final DefaultHandler handler) {
		try {
			// The wrapper sees every element first, so a file whose root is not game is refused
			// before the handler gets anything.
			SAXParserFactory.newInstance().newSAXParser().parse(f, new DefaultHandler() {
				// True until the first element, which is the root of the document.
				private boolean root = true;

				public void startElement(String uri, String localName, String qName,
						Attributes attr) throws SAXException {
					if (root && !qName.equals("game")) {
						throw new SAXException("not a saved game");
					}
					root = false;
					handler.startElement(uri, localName, qName, attr);
				}

				// Only startElement and endDocument reach the handler; character data and end tags
				// are not passed on.
				public void endDocument() throws SAXException {
					handler.endDocument();
				}
			});
			return true;
		} catch (Exception e) {
			// Any failure, including the refusal of a wrong root, is reported here and turned into
			// false instead of being thrown.
			System.err.println("Could not load " + f + ": " + e.getMessage());
			return false;
		}
	}
}
