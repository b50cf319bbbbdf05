/*
 * Simulates the license command on a router: install, save, clear, revoke and boot, plus the yes
 * or no answer to the confirmation that clear and revoke ask for. A confirming step prints its
 * question, replaces the static CLI prompt and sets the super command to "license", so the next
 * typed line returns here with the earlier command in the query string. The answer branches then
 * restore the hostname prompt and empty the super command. State lives on the Router: its
 * LicenseVO, saved license names, boot flash files and license flags.
 * CommonConstants.isOpenSavedLab makes boot, clear and revoke apply directly, without prompting.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sim.common.CommonConstants;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.LicenseVO;
import sim.vo.Router;

/********************************************************************************************************************************************
 * 
 * ABSTRACT:License command class
 *********************************************************************************************************************************************/
public class License extends AncestorCommand implements Serializable
{

  private static final long serialVersionUID = -737421457872484809L;

  // This method calls validate method which is responsible for
  // displaying output after validation
  public License(Device activeDevice)
  {
    mudActiveDevice = activeDevice;
    validate();
  }

  // Purpose: This method is used to validate the command and return the output
  public void validate()
  {
    String[] command = mudActiveDevice.getCommand();
    // Query string of the command that raised a pending confirmation; its third token is compared
    // with "revoke" and "clear" to tell which question is being answered.
    String[] validateCmd = mudActiveDevice.getMstrQueryString();
    if (mudActiveDevice instanceof Router)
    {
    Router router = (Router) mudActiveDevice;
    // "no" form, or a "no" answer to a pending confirmation
    if (command[0].equalsIgnoreCase("no") || (command.length > 1 && "no".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0))
    {
      // "no".indexOf(token) == 0 accepts any prefix of "no", such as "n". Declining a revoke only
      // restores the hostname prompt and clears the super command, and the license stays.
      if ((validateCmd.length > 2) && validateCmd[2].equalsIgnoreCase("revoke"))
      {
        CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
        mudActiveDevice.setSuperCommand("");
      }

      else if ( validateCmd.length > 4)
      {
        // The first "no" of this longer form prints the write notice, marks that notice as fired
        // and clears the boot-disabled flag; once it has fired, a reload flag on the active
        // interface re-enables the current license.
        if(!router.isNoLicDisabledFired()){
        mudActiveDevice.getCliDesign().createPrompt("% use 'write' command to make license boot config take effect on next boot");
        router.setNoLicDisabledFired(true);
        router.setLicDisabled(false);
        }
        if(router.isNoLicDisabledFired() && router.getActiveInterface().isReload()){
          if(router.getLicenseVO()!=null)
          router.getLicenseVO().setEnabled(true);
        }
        
        
      }
        
      else if ((validateCmd.length == 4) && (validateCmd[2].equalsIgnoreCase("clear")))
      {
        // Declining a clear leaves the license in place and only restores the prompt.
        CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
        mudActiveDevice.setSuperCommand("");
      }
    }
    else if ((command.length == 2) && (command[1].equalsIgnoreCase("yes") || "yes".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)
        && (validateCmd[2].equalsIgnoreCase("revoke")))
    {
      ((Router) mudActiveDevice).setLicenseVO(null);
      // Confirming a revoke (yes or a prefix such as "y") drops this router's license. The loop
      // body is the if statement alone: each router with hostname R2 gets the fixed license file
      // in its boot files and saved names, so a later install of that name on it succeeds.
      for (Router rou : Device.getRouters())
      if(rou.getHostname().equals("R2")){
        rou.getBootftpFiles().add("2901_R2_License.lic");
        rou.getSavedLicenseVOs().add("2901_R2_License.lic");
      }
      ((Router) mudActiveDevice).getBootftpFiles().add("rehosttkt");
      StringBuffer output = new StringBuffer();
      output.append("Issue 'license feature license' command to enable the license\n");
      output.append("Rehost ticket saved ..... to flash: rehosttkt");
      mudActiveDevice.getCliDesign().createPrompt(output.toString());
      CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
      mudActiveDevice.setSuperCommand("");
    }
    else if ((command.length == 1 && command[0].equalsIgnoreCase("-")) && (validateCmd[2].equalsIgnoreCase("clear")))
    {
      // A lone "-" given as the answer to a clear confirmation only restores the prompt.
      CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
      mudActiveDevice.setSuperCommand("");
    }
    else if ((command.length == 2) && (command[1].equalsIgnoreCase("yes") || "yes".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)
        && (validateCmd[2].equalsIgnoreCase("clear")))
    {
      // The clear confirmation is raised only when a license exists, so a license is present here.
      // An enabled license is refused; otherwise it is dropped and marked as removed.
      if(router.getLicenseVO().isEnabled()){
        mudActiveDevice.getCliDesign().createPrompt("% Error: could not delete in-use license");      
      }
      else{
      router.setLicenseVO(null);
      router.setLicRemoved(true);
      }
      CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
      mudActiveDevice.setSuperCommand("");

    }
    else
    {
      if (command.length > 2 && command[1].equalsIgnoreCase("license") && command[2].equalsIgnoreCase("boot"))
      {
        // Boot form: outside a saved lab, the first call prints the write notice and sets the
        // disabled flag. While that flag is set and the active interface has its reload flag, the
        // license is switched off. In a saved lab it is switched off at once.
        if(!CommonConstants.isOpenSavedLab)
        {
          if(!router.isLicDisabled()){
          mudActiveDevice.getCliDesign().createPrompt("% use 'write' command to make license boot config take effect on next boot");
          router.setLicDisabled(true);
          }
          if(router.isLicDisabled() && router.getActiveInterface().isReload()){
            if(router.getLicenseVO()!=null){
            ((Router) mudActiveDevice).getLicenseVO().setEnabled(false);
           }
          }
        }
        else 
        {
          if(CommonConstants.isOpenSavedLab)
          {
            if(((Router) mudActiveDevice).getLicenseVO()!=null){
            ((Router) mudActiveDevice).getLicenseVO().setEnabled(false);
            }
          }
         
        }
        
      }
      else if (command.length > 2 && command[2].equalsIgnoreCase("install"))
      {
        String fileName = "";

        // The file name comes from the fifth token, or from the text after the colon of a fourth
        // token starting with "flash": "flash:lic1" gives "lic1". Otherwise it stays empty after
        // the invalid-input message.
        if (command.length == 5)
        {
          fileName = command[4];
        }
        else if(command.length == 4)
        {
          if (command[3].startsWith("flash") && command[3].indexOf(":") != -1)
          {
            String split[] = command[3].split(":");
            fileName = split[1];
          }
          else
          {
            mudActiveDevice.getCliDesign().createPrompt("                      ^\n" + "% Invalid input detected at '^' marker.");
          }
        }

    
        StringBuffer output = new StringBuffer();
        // During a reload an existing license is re-enabled silently, and no file name is checked.
        if (router.getActiveInterface() != null && router.getActiveInterface().isReload())
        {
          if(router.getLicenseVO()!=null)
          {
           if(!(router.getLicenseVO().isEnabled()))
            router.getLicenseVO().setEnabled(true);
          }
        }
        else if (router.getSavedLicenseVOs() != null && !router.getSavedLicenseVOs().isEmpty()
            && router.getSavedLicenseVOs().contains(fileName))
        {
          // A license that already exists outside a saved lab is reported as a duplicate and left
          // unchanged.
          if (router.getLicenseVO() != null && !CommonConstants.isOpenSavedLab)
          {
            output.append(new StringBuilder("Installing licenses from \"flash: ").append(fileName).append("\"\n").toString());
            output.append("Installing...Feature: datak9...Failed:\n");
            output.append("%Error: Duplicate license\n");
            output.append("0/1 licenses were successfully installed\n");
            output.append("1/1 licenses were existing licenses\n");
            output.append("0/1 licenses were failed to install\n");
            mudActiveDevice.getCliDesign().createPrompt(output.toString());

          }
          else
          {
            // Builds a permanent datak9 license with fixed details and the current date; it starts
            // enabled unless the CLI's inSetCommand flag is set. If a license already exists in a
            // saved lab, nothing happens and nothing is printed.
            if(router.getLicenseVO()==null)
            {
            router.setLicenseVO(new LicenseVO());
            router.getLicenseVO().setAddition("Exclusive");
            router.getLicenseVO().setCount("Non-counted");
            router.getLicenseVO().setState("Active");
            router.getLicenseVO().setEvaluation(false);
            router.getLicenseVO().setInstallationDate(new Date());
            router.getLicenseVO().setLicenseFileName(fileName);
            router.getLicenseVO().setStoredIndex(1);
            router.getLicenseVO().setStoreName("Primary License Storage");
            router.getLicenseVO().setFeature("datak9");
            router.getLicenseVO().setType("Permanent");
            if(!(router.getCliDesign().inSetCommand))
            router.getLicenseVO().setEnabled(true);
            output.append(new StringBuilder("Installing licenses from \"flash: ").append(fileName).append("\"\n").toString());
            output.append("Installing...Feature:datak9...Successfully: Supported\n");
            output.append("1/1 licenses were successfully installed\n");
            output.append("0/1 licenses were existing licenses\n");
            output.append("0/1 licenses were failed to install\n");
            mudActiveDevice.getCliDesign().createPrompt(output.toString());
            router.setLicInstalled(true);
            }
          }

        }
        else
        {
          // A name that was never saved, including an empty one, gives the file-not-found error.
          output.append(new StringBuilder("Installing licenses from \"flash: ").append(fileName).append("\"\n").toString());
          output.append(" % Error: License installation failed with error: File not found " + "\n");
          mudActiveDevice.getCliDesign().createPrompt(output.toString());
        }
         

      }
      else if (command.length > 2 && command[2].equalsIgnoreCase("save"))
      {
        String fileName = "";
        // Same name parsing as install, except that any token with a colon is accepted: "license
        // save flash:lic1" keeps "lic1". With no name, the empty string is recorded.
        if (command.length == 5)
        {
          fileName = command[4];
        }
        else if( command.length == 4)
        {
          if (command[3].indexOf(":") != -1)
          {
            fileName = command[3].split(":")[1];
          }
        }

        StringBuffer output = new StringBuffer();
        // Creates the saved-name list on first use, then records the name there and in the boot
        // files, where install and revoke look it up.
        if (router.getSavedLicenseVOs() != null)
        {
          router.getSavedLicenseVOs().add(fileName);
        }
        else
        {
          router.setSavedLicenseVOs(new ArrayList<String>());
          router.getSavedLicenseVOs().add(fileName);
        }
        router.getBootftpFiles().add(fileName);
        output.append(new StringBuilder("license lines saved ..... to flash:").append(fileName).append("\n").toString());
        mudActiveDevice.getCliDesign().createPrompt(output.toString());
      }
      else if (command.length > 2 && command[2].equalsIgnoreCase("clear"))
      {
       // Clear acts only while the active interface exists and is not reloading; with no active
       // interface nothing happens.
       if(router.getActiveInterface()!=null && !router.getActiveInterface().isReload())
       {
        if(!CommonConstants.isOpenSavedLab && command.length > 3)
        {
            StringBuffer output = new StringBuffer();
            // datak9 is the only feature name recognised here; any other name, or no license,
            // gives the no-entries error.
            if (command[3].equalsIgnoreCase("datak9"))
            {
              if (((Router) mudActiveDevice).getLicenseVO() == null)
              {
                output.append("% Error: No license entries with the feature name:  datak9");
                mudActiveDevice.getCliDesign().createPrompt(output.toString());
              }
              else
              {
                output.append("Feature: datak9\n");
                output.append(new StringBuilder("1\t\tLicense type: ").append(((Router) mudActiveDevice).getLicenseVO().getType()).append("\n")
                    .toString());

                // The state suffix follows the enabled flag: "In use" or "Not in use".
                if (((Router) mudActiveDevice).getLicenseVO().isEnabled())
                {
                  output.append(new StringBuilder(" \t\tLicense state: ").append(((Router) mudActiveDevice).getLicenseVO().getState()).append(
                      ",In use" + "\n").toString());
                }
                else
                {
                  output.append(new StringBuilder(" \t\tLicense state: ").append(((Router) mudActiveDevice).getLicenseVO().getState()).append(
                      ",Not in use" + "\n").toString());
                }

                output.append(new StringBuilder(" \t\tLicense type: ").append(((Router) mudActiveDevice).getLicenseVO().getType()).append("\n")
                    .toString());
                output.append(new StringBuilder(" \t\tLicense Addition: ").append(((Router) mudActiveDevice).getLicenseVO().getAddition()).append(
                    "\n").toString());
                output.append(new StringBuilder(" \t\tLicense Count: ").append(((Router) mudActiveDevice).getLicenseVO().getCount()).append("\n")
                    .toString());
                output.append(" \t\tComment" + "\n");
                output.append(new StringBuilder(" \t\tStore Index: ").append(((Router) mudActiveDevice).getLicenseVO().getStoredIndex()).append(
                    "\n").toString());
                output.append(new StringBuilder(" \t\tStore Name: ").append(((Router) mudActiveDevice).getLicenseVO().getStoreName()).append("\n")
                    .toString());
                mudActiveDevice.getCliDesign().createPrompt(output.toString());
                // The question replaces the prompt, and the super command routes the answer back
                // to validate, where a yes completes the clear.
                CLIDesign.mstrPrompt = "Are you sure you want to clear? (yes / [no]):";
                mudActiveDevice.setSuperCommand("license");
              }
            }

            else
            {
              output.append(new StringBuilder("% Error: No license entries with the feature name: ").append(command[3]).toString());
              mudActiveDevice.getCliDesign().createPrompt(output.toString());
            }
        }
        else if(CommonConstants.isOpenSavedLab)
        {
          // In a saved lab the license is removed immediately, without asking.
          router.setLicenseVO(null);
          router.setLicRemoved(true);
        }
        }
      }
      else if (command.length > 2 && command[2].equalsIgnoreCase("revoke"))
      {
       if(!CommonConstants.isOpenSavedLab)
       {

        if (((Router) mudActiveDevice).getActiveInterface() != null)
        {
          String fileName = "";
          String revokeName  = "";
           // Six tokens put the file at index 4 and the revoke name at index 5. Five tokens take
           // the file from after the colon of a "flash" token and the name from index 4.
           if (command.length == 6)
          {
            fileName = command[4];
            revokeName = command[5];
          }
          else if(command.length == 5)
          {
            if (command[3].startsWith("flash") && command[3].indexOf(":") != -1)
            {
              String split[] = command[3].split(":");
              fileName = split[1];
              revokeName = command[4];
            }
            else
            {
              mudActiveDevice.getCliDesign().createPrompt("                      ^\n" + "% Invalid input detected at '^' marker.");
            }
          }
         
          // Revoke needs an enabled license and a file name present in the boot files, which save
          // adds. It then prints the terms in two parts and asks ACCEPT, which the yes branch
          // above answers.
          if(router.getLicenseVO()==null || !(router.getLicenseVO().isEnabled()))
            mudActiveDevice.getCliDesign().createPrompt("% Error: No license entries with the feature name:  datak9");
          else if (router.getBootftpFiles().contains(fileName))
          {
            StringBuffer output = new StringBuffer();
            output.append(" Following Permanent license(s) will be revoked from this Device\n");
            output.append(" Feature Name: Datak9 : Uncounted\n");
            output.append(" Following Extention license(s) will be installed on this Device\n");
            output.append( " Feature Name: Datak9 : Uncounted\n");
            output.append(" PLEASE READ THE FOLLOWING TERMS CAREFULLY. INSTALLING THE LICENSE OR\n"
              + " LICENSE KEY PROVIDED FOR ANY CISCO PRODUCT FEATURE OR USING SUCH\n" + " PRODUCT FEATURE CONSTITUTES YOUR FULL ACCEPTANCE OF THE FOLLOWING\n"
              + " TERMS. YOU MUST NOT PROCEED FURTHER IF YOU ARE NOT WILLING TO BE BOUND\n" + " BY ALL THE TERMS SET FORTH HEREIN.");
            mudActiveDevice.getCliDesign().createPrompt(output.toString());
            output = new StringBuffer();
            output.append(" You hereby acknowledge and agree that the product feature license\n"
              + " is terminable and that the product feature enabled by such license\n" + " may be shut down or terminated by Cisco after expiration of the\n"
              + " applicable term of the license (e.g., 30-day trial period). Cisco\n" + " reserves the right to terminate or shut down any such product feature\n"
              + " electronically or by any other means available. While alerts or such\n" + " messages may be provided, it is your sole responsibility to monitor\n"
              + " your terminable usage of any product feature enabled by the license\n" + " and to ensure that your systems and networks are prepared for shut\n"
              + " down of the product feature. You acknowledge and agree that Cisco will\n"
              + " not have any liability whatsoever for any damages, including, but not\n" + " limited to, direct, indirect, special, or consequential damanges related\n"
              + " to any product feature being shutdown or terminated. By clicking the\n" + " \"accept\" button or typing \"yes\" you are indicating you have read and\n"
              + " agree to be bound by all the terms provided herein.\n");
            mudActiveDevice.getCliDesign().createPrompt(output.toString());
            CLIDesign.mstrPrompt = "ACCEPT? [yes/no]:";
            mudActiveDevice.setSuperCommand("license");
          }
          else
          {

            // A file missing from the boot files, including an empty name, gives the permission
            // ticket error.
            mudActiveDevice.getCliDesign().createPrompt(
                new StringBuilder("% Error: Could not open permission ticket file flash:").append(fileName).toString());
          }
        }
       }
        else if(CommonConstants.isOpenSavedLab)
        {
          ((Router) mudActiveDevice).setLicenseVO(null);
          // In a saved lab the revoke takes effect directly: the license has just been dropped,
          // and every router not named R1 gets the fixed license file in its boot files and saved
          // names. The rehost ticket is added only if it is absent.
          for (Router rou : Device.getRouters())
           if(!rou.getHostname().equals("R1")){
               rou.getBootftpFiles().add("2901_R2_License.lic");
               rou.getSavedLicenseVOs().add("2901_R2_License.lic");
             }
          
         if(!((Router) mudActiveDevice).getBootftpFiles().contains("rehosttkt"))
             ((Router) mudActiveDevice).getBootftpFiles().add("rehosttkt");
           StringBuffer output = new StringBuffer();
           output.append("Issue 'license feature license' command to enable the license\n");
           output.append("Rehost ticket saved ..... to flash: rehosttkt");
           mudActiveDevice.getCliDesign().createPrompt(output.toString());
           CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
           mudActiveDevice.setSuperCommand("");
        }
       
      }
    }  
    }

  }

}
