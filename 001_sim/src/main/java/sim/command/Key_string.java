/*
 * Handles the key-string command on a router: it finds the key being edited through the router's
 * current key chain name and key id, then stores the given string on that key, or clears it for
 * the "no" form. Non-router devices are ignored.
 */
package sim.command;

import java.io.Serializable;
import java.util.TreeMap;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.KeyChainKeyVO;
import sim.vo.KeyChainVO;
import sim.vo.Router;

/********************************************************************************************************************************************
 * Purpose: key-string command Class 
 *********************************************************************************************************************************************/
public class Key_string extends AncestorCommand implements Serializable
{
  private static final Logger LOGGER = Logger.getLogger(Key_string.class.getName());

  // This method calls validate method which is responsible for displaying output after validation key string command
  public Key_string(Device activeDevice)
  {
    mudActiveDevice = activeDevice;
    validate();  
  }
  
  // Purpose: This method is used to validate key string command and store the key string value
  private void validate()
  {
    if (mudActiveDevice instanceof  Router)
    {
      String command[] = mudActiveDevice.getCommand();
      Router activeRouter = (Router) mudActiveDevice;
      // Relies on earlier key chain and key commands having set a chain name and key id that
      // select existing entries.
      KeyChainVO chainVO = (KeyChainVO)activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName());
      TreeMap<Integer, KeyChainKeyVO> hasId = chainVO.getIdMap();
      KeyChainKeyVO keyVO = hasId.get(activeRouter.getNKeyId());
      
      String strKeyString = null;
      if (command.length == 3)
      {
        // Keeps at most 80 characters, so a 100-character argument stores only its first 80.
        strKeyString = command[2].length() > 80 ? command[2].substring(0, 80) : command[2];
        // A lone digit, such as "key-string 7", is reported as ambiguous and nothing is stored.
        if (strKeyString.length() == 1)
        {
          char chTmp = strKeyString.charAt(0);
          if (chTmp >= '0' && chTmp <= '9')
          {
            mudActiveDevice.getCliDesign().createPrompt(new StringBuilder("% Ambiguous command:  \"key-string ").append(chTmp).append("\"").toString());
            mudActiveDevice.getCliDesign().setLog(false);
            return;
          }
        }
      }

      if (command[0].equalsIgnoreCase("no"))
      {
        // Clears only when the argument matches the stored string ignoring case: a stored "abc" is
        // cleared by "no key-string ABC".
        if (command.length == 3 && keyVO.getMstrKeyString().equalsIgnoreCase(strKeyString))
        {
          keyVO.setMstrKeyString("");
          LOGGER.info("In No of Setting key String value");
        }

      }
      else
      {
        if (command.length == 3)
        {
          LOGGER.info("Setting key String value");
          keyVO.setMstrKeyString(strKeyString);
        }
      }
    }
  }

}
