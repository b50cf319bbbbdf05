package sim.common.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

/**
 * This class takes care of exchanging the messages with the player.
 */
public class EngineIO {
	/**
	 * Requests are read from standard input one line at a time, and each reply is written as one
	 * line on standard output.
	 */
	private static final Logger LOGGER = Logger.getLogger(EngineIO.class.getName());
	/**
     * Output message formatted as defined in specifications will be provided to the Player.
     * @param output JSON formatted output string
     */
    public void sendOutput(String output){
    	// Each reply goes out as a single line, so the player can split replies on line breaks.
    	System.out.println(output);
    }

    /**
     * Player provides requests to the Engine as messages formated as defined in specifications. 
     * These messages come in the String format and are read line by line from the standard input.
     * Engine performs appropriate actions according to the player requests.
     */
    public void readInput()
    {
    // This call blocks and never returns. Each line is fully handled before the next one is read.
    BufferedReader in =new BufferedReader(new InputStreamReader(System.in));
    String input="";
    while(true)
    {
		try {
			input = in.readLine();
			EngineIOcontroller.readInput(input);
		} catch (IOException e) {
			// A read error is only logged, and the loop then tries the next line.
			LOGGER.severe("Exception while reading the input. "+e+e.getMessage());			
		}
    }
    }
}
