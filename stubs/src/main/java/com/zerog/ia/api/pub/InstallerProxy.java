// Stand-in for the installer host's API (com.zerog.ia.api.pub), not the real one: only what the
// 002_installer actions use.
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host as an action sees it on install: variables held in a map, and services.
 */
public class InstallerProxy {

	private static final Pattern VARIABLE = Pattern.compile("\\$(\\w+)\\$");

	private final Map<String, Object> mmapVariables = new HashMap<>();

	/**
	 * Sets a variable; a null value unsets it.
	 * @param astrName the variable's name, without the $ signs
	 * @param aobjValue its value
	 */
	public void setVariable(String astrName, Object aobjValue) {
		mmapVariables.put(astrName, aobjValue);
	}

	/**
	 * Replaces each $NAME$ in the text with the variable's value; an unset variable gives "".
	 * @param astrText the text
	 * @return the text with its variables substituted
	 */
	public String substitute(String astrText) {
		Matcher matcher = VARIABLE.matcher(astrText);
		StringBuilder sb = new StringBuilder();
		while (matcher.find()) {
			Object value = mmapVariables.get(matcher.group(1));
			matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Hands out a host service.
	 * @param aclsService the service's class; only CustomError is served
	 * @return a new CustomError, or null for any other class
	 */
	public Object getService(Class<?> aclsService) {
		return aclsService == CustomError.class ? new CustomError() : null;
	}
}
