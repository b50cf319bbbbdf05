package sim.grading.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds the command sets compared during grading, each keyed by a string. Every setter stores the
 * caller's map itself, so later changes by the caller show through the getters, and a map never
 * set stays null.
 */
public class GradingDAO {
	/**
	 * Commands that were actually run, keyed per entry; null until setExecutedCommands is called.
	 */
	protected Map<String,ArrayList<String>> executedCommands;
	/**
	 * Expected commands absent from the user's input, in the same keyed form as the other maps.
	 */
	protected Map<String,ArrayList<String>> missingCommands;
	/**
	 * Commands the user entered beyond those expected.
	 */
	protected Map<String,ArrayList<String>> extraCommands;
	protected Map<String,ArrayList<String>> userEnteredCommands;
	protected Map<String,ArrayList<String>> correctCommands;
	
	/**
	 * @return the executedCommands
	 */
	public Map<String, ArrayList<String>> getExecutedCommands() {
		return executedCommands;
	}
	/**
	 * @param executedCommands the executedCommands to set
	 */
	public void setExecutedCommands(Map<String, ArrayList<String>> executedCommands) {
		// Stores the reference as given; no copy is made and null is accepted.
		this.executedCommands = executedCommands;
	}
	/**
	 * @return the missingCommands
	 */
	public Map<String, ArrayList<String>> getMissingCommands() {
		return missingCommands;
	}
	/**
	 * @param missingCommands the missingCommands to set
	 */
	public void setMissingCommands(Map<String, ArrayList<String>> missingCommands) {
		this.missingCommands = missingCommands;
	}
	/**
	 * @return the extraCommands
	 */
	public Map<String, ArrayList<String>> getExtraCommands() {
		return extraCommands;
	}
	/**
	 * @param extraCommands the extraCommands to set
	 */
	public void setExtraCommands(Map<String, ArrayList<String>> extraCommands) {
		this.extraCommands = extraCommands;
	}
	/**
	 * @return the userEnteredCommands
	 */
	public Map<String, ArrayList<String>> getUserEnteredCommands() {
		return userEnteredCommands;
	}
	/**
	 * @param userEnteredCommands the userEnteredCommands to set
	 */
	public void setUserEnteredCommands(Map<String, ArrayList<String>> userEnteredCommands) {
		this.userEnteredCommands = userEnteredCommands;
	}
	/**
	 * @return the correctCommands
	 */
	public Map<String, ArrayList<String>> getCorrectCommands() {
		return correctCommands;
	}
	/**
	 * @param correctCommands the correctCommands to set
	 */
	public void setCorrectCommands(Map<String, ArrayList<String>> correctCommands) {
		this.correctCommands = correctCommands;
	}
}
