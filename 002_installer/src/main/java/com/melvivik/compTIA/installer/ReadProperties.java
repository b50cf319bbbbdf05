/*
 * Loads installvariables.properties from the folder named by APP_FOLDER and copies three of its
 * keys into installer variables, PRODUCT_VERSION_NUMBER going to APP_VERSION and the other two to
 * variables of their own names; uninstall does nothing. When the file is absent, APP_FOLDER is set
 * to null, and an IOException is only printed, leaving the variables as they were.
 */
package com.melvivik.compTIA.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ReadProperties extends CustomCodeAction {

	public void install(InstallerProxy ip) throws InstallException {
		 
		//read the properties and populate installer variables
	    try {
	    	String appFolder = ip.substitute("$APP_FOLDER$");
	    	// A forward slash joins the parts; java.io.File accepts it on Windows as well.
	    	String filePath = appFolder + "/installvariables.properties";
	    	File propFile = new File(filePath);
	    	
			if(propFile.exists()){
			
				Properties prop = new Properties();
				FileInputStream in = new FileInputStream(propFile);
				prop.load(in);
				
				String appVersionKey = "PRODUCT_VERSION_NUMBER";
				// getProperty gives null for an absent key, and that null is passed on to the
				// variable.
				String appVersion = prop.getProperty(appVersionKey);
				ip.setVariable("APP_VERSION", appVersion);
				
				String installDirKey = "USER_INSTALL_DIR";
				String installDir = prop.getProperty(installDirKey);
				ip.setVariable("USER_INSTALL_DIR", installDir);
				
				String userShortcutsKey = "USER_SHORTCUTS";
				String userShortcuts = prop.getProperty(userShortcutsKey);
				ip.setVariable("USER_SHORTCUTS", userShortcuts);
				
			}else{
				//Handle properties file missing
				ip.setVariable("APP_FOLDER", null);
				System.err.println("installvariables.properties File not found!");
			}
	    } catch (IOException e) {
	         System.out.println("installvariables.properties " + e.getMessage());
	    }
	    	
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
		
	}

	public String getUninstallStatusMessage() {
		return "";
	}

	public String getInstallStatusMessage() {
		return "";
	}

}
