package com.melvivik.compTIA.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class CompareVersions extends CustomCodeAction {

	public void install(InstallerProxy ip) throws InstallException {
		String installerVersion = ip.substitute("$CV_INSTALLER_VERSION$");
		String installedVersion = ip.substitute("$CV_INSTALLED_VERSION$");
		// CV_RESULT: 1 means the installer is newer or nothing is installed, 0 means equal, -1
		// means the installed version is newer.
		int result = 1;
		if(installerVersion!=null && installedVersion!=null && installedVersion.length()>0){ //assume version less when there is no version of the product installed (like fresh install)
			try {

				//Check if the current version & install version are equal
				installedVersion = installedVersion.replaceAll("\\n", "");
				// Only the installed value is cleaned of newlines and spaces; the installer value
				// is split as given.
				installedVersion = installedVersion.replaceAll(" ", "");
				String[] installerVersionArray = installerVersion.split("\\.");
				String[] installedVersionArray = installedVersion.split("\\.");

				result = 0;
				//loop thru the split versions and compare values
				for (int i=0 ; i<Math.max(installedVersionArray.length, installerVersionArray.length); i++){
					int installedVersionSplit = i<installedVersionArray.length ? Integer.parseInt(installedVersionArray[i]) : 0;
					int installerVersionSplit = i<installerVersionArray.length ? Integer.parseInt(installerVersionArray[i]) : 0;
					if (installedVersionSplit!=installerVersionSplit){
						if (installedVersionSplit>installerVersionSplit){
							//current version is higher than installer
							result = -1;
						} else {
							//current version is lower than installer
							result = 1;
						}
						break;
					}
				}
			} catch (NumberFormatException ex){
				// A part that is not a number, like "1.2b", also gives 1.
				result = 1; //the versions do not match whatsover so assume installer to be greater!
			}
		}
		ip.setVariable("CV_RESULT", result);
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
