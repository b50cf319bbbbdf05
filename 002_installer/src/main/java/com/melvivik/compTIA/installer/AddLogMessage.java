/*
 * Turns the LOG_* installer variables into one log entry through the installer's CustomError
 * service: a non-empty message and stderr text are appended, the exit code and stdout form the
 * description, and log() then writes it; uninstall does nothing.
 */
package com.melvivik.compTIA.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class AddLogMessage extends CustomCodeAction {
	

	public String getInstallStatusMessage() {
		return null;
	}

	public String getUninstallStatusMessage() {
		return null;
	}

	public void uninstall(UninstallerProxy up) throws InstallException {		
	}

	public void install(InstallerProxy ip) throws InstallException {
		String stdOut = ip.substitute("$LOG_STDOUT$");
		String stdErr = ip.substitute("$LOG_STDERR$");
		String exitCode = ip.substitute("$LOG_EXITCODE$");		
		String message = ip.substitute("$LOG_MESSAGE$");
		String isFatalError = ip.substitute("$LOG_IS_FATAL$");
		
		CustomError error = (CustomError)ip.getService(CustomError.class);
		
		if (message!=null && message.length()>0){
			error.appendMessage(message);
		}
		
		// Only LOG_IS_FATAL equal to "true", in any case, picks the first level; any other value,
		// null included, picks the second.
		if (stdErr!=null && stdErr.length() > 0){
			// severity level: fatal vs. non-fatal
			if("true".equalsIgnoreCase(isFatalError)){
				error.appendError(stdErr, 96);
			}else{
				error.appendError(stdErr, 97);
			}
		}

		// Either part alone is enough, e.g. exit code "2" with empty stdout gives "Exit code: 2 :
		// ".
		if ((exitCode!=null && exitCode.length() > 0) || (stdOut!=null && stdOut.length()>0)){
			error.setLogDescription("Exit code: "+exitCode+" : "+stdOut);		
		}
		
		
		error.log();
		
		
	}

}
