// Part of the stand-in for the installer host (see com.zerog.ia.api.pub), not the real one.
package host;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Plays the installer host: sets the variables, loads the 002_installer actions by class name,
 * runs each one's install and uninstall and prints the variables that come back.
 */
public class Example {

	private static final String PACKAGE = "com.melvivik.compTIA.installer.";

	/**
	 * Runs ARH, ReadProperties, CompareVersions and AddLogMessage in turn, each fed from the last.
	 * @param astrArgs not used
	 * @throws Exception when an action cannot be loaded or fails
	 */
	public static void main(String[] astrArgs) throws Exception {
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("ARH_PARAMETER", "-appFolder java");
		run("ARH", ip, "ARH_EXITCODE", "ARH_STDOUT", "ARH_STDERR");
		ip.setVariable("APP_FOLDER", ip.substitute("$ARH_STDOUT$"));
		run("ReadProperties", ip, "APP_FOLDER", "APP_VERSION", "USER_INSTALL_DIR", "USER_SHORTCUTS");
		ip.setVariable("CV_INSTALLER_VERSION", "2.1.0");
		ip.setVariable("CV_INSTALLED_VERSION", ip.substitute("$APP_VERSION$"));
		run("CompareVersions", ip, "CV_RESULT");
		ip.setVariable("CV_INSTALLED_VERSION", "2.1.0");
		run("CompareVersions", ip, "CV_RESULT");
		ip.setVariable("LOG_MESSAGE", "arh looked up java");
		ip.setVariable("LOG_EXITCODE", ip.substitute("$ARH_EXITCODE$"));
		ip.setVariable("LOG_STDOUT", ip.substitute("$ARH_STDOUT$"));
		ip.setVariable("LOG_STDERR", ip.substitute("$ARH_STDERR$"));
		ip.setVariable("LOG_IS_FATAL", "false");
		run("AddLogMessage", ip);

		UninstallerProxy up = new UninstallerProxy();
		up.setVariable("ARH_PARAMETER", "-appLocation no-such-app");
		for (String strAction : new String[] {"ARH", "ReadProperties", "CompareVersions", "AddLogMessage"}) {
			System.out.println("== uninstall " + strAction);
			load(strAction).uninstall(up);
		}
		print(up, "ARH_EXITCODE", "ARH_STDOUT", "ARH_STDERR");
	}

	/**
	 * Runs one action's install and prints the named variables.
	 * @param astrAction the action's simple class name
	 * @param aip the host's variables
	 * @param astrNames the variables to print
	 * @throws Exception when the action cannot be loaded or fails
	 */
	private static void run(String astrAction, InstallerProxy aip, String... astrNames) throws Exception {
		System.out.println("== install " + astrAction);
		load(astrAction).install(aip);
		print(aip, astrNames);
	}

	/**
	 * Loads an action by class name, as the host does.
	 * @param astrAction the action's simple class name
	 * @return a new instance of the action
	 * @throws Exception when the class cannot be loaded
	 */
	private static CustomCodeAction load(String astrAction) throws Exception {
		return (CustomCodeAction) Class.forName(PACKAGE + astrAction).getDeclaredConstructor().newInstance();
	}

	/**
	 * Prints NAME=value for each named variable.
	 * @param aip the host's variables
	 * @param astrNames the variables to print
	 */
	private static void print(InstallerProxy aip, String... astrNames) {
		for (String strName : astrNames) {
			System.out.println(strName + "=" + aip.substitute("$" + strName + "$"));
		}
	}
}
