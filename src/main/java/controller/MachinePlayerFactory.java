/*
 * Builds a MachinePlayer from the game properties passed in through AiPlayerFactory, and lists the
 * two rule-set names it accepts; the chat, history and persistent-state arguments are not used.
 */
package controller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import net.nortatra.ai.AiPlayer;
import net.nortatra.ai.AiPlayerFactory;
import net.nortatra.ai.ChatHistoryViewer;
import net.nortatra.ai.ChatProxy;

/**
 * The factory to create a MachinePlayer Object
 */
public class MachinePlayerFactory implements AiPlayerFactory
{
	public AiPlayer createPlayer(
			boolean isWhite, 
			Properties gameProperties, 
			ChatProxy chatProxy, 
			ChatHistoryViewer chatHistoryViewer,
			byte[] persistentState, 
			int persistentStateSizeLimit)
			{
				// Both this and the rule-set property must be present, since equals is called on
				// what getProperty returns; only the exact text true gives a timed game.
				boolean timedGame = gameProperties.getProperty("nortatra.timedGame").equals("true");
			
				boolean antiking = gameProperties.getProperty("nortatra.ruleSet").equals("6170-spring-2006-antiking");
				
				String name = (isWhite ? gameProperties.getProperty("nortatra.whitePlayerName") : gameProperties.getProperty("nortatra.blackPlayerName"));
				
				return new MachinePlayer(isWhite, name, antiking, timedGame);
	}
	
	public Collection<String> getSupportedRulesets() {

		List<String> str = new ArrayList<String>();
		str.add("6170-spring-2006");
		str.add("6170-spring-2006-antiking");
		
		return str;
	}
}
