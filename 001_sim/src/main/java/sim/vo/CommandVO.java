/*
 * Carries one command's format, actual text and type strings, together with a map of sub-entries
 * and a set of strings, passed between callers through setters and getters.
 */
package sim.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CommandVO implements Serializable{
	
	/**
	 * The three strings start as "" rather than null; a setter given null can still make them
	 * null.
	 */
	private String commandFormat = "";
	private String ActualCommand="";
	private String CommandType = "";
	/**
	 * The getters return these live collections, so a caller's changes alter this object, and the
	 * setters store the caller's reference rather than a copy.
	 */
	private Map<String,String> subSet = new HashMap<>();
	/**
	 * A HashSet keeps each string at most once and iterates in no defined order.
	 */
	private Set<String> subSetOrder = new HashSet<>();
	public String getActualCommand() {
		return ActualCommand;
	}
	public void setActualCommand(String actualCommand) {
		ActualCommand = actualCommand;
	}
	public String getCommandFormat() {
		return commandFormat;
	}
	public void setCommandFormat(String commandFormat) {
		this.commandFormat = commandFormat;
	}
	public String getCommandType() {
		return CommandType;
	}
	public void setCommandType(String commandType) {
		CommandType = commandType;
	}
	public Map<String, String> getSubSet() {
		return subSet;
	}
	public void setSubSet(Map<String, String> subSet) {
		this.subSet = subSet;
	}
	public Set<String> getSubSetOrder() {
		return subSetOrder;
	}
	public void setSubSetOrder(Set<String> subSetOrder) {
		this.subSetOrder = subSetOrder;
	}
	
	
	
	
}
