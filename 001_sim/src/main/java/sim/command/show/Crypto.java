/*
 * Prints an RSA public-key report for a Switch or a Router. The report is printed when command
 * tokens 3, 4 and 5 are "key", "mypubkey" and "rsa", ignoring case, and the device holds a
 * non-empty key name. The report combines the stored key name, the key's generation time and date,
 * formatted by getTime and getDate, and a fixed block of key text. When these conditions fail, an
 * empty prompt is issued. The Switch and Router branches are checked one after the other,
 * independently.
 */
package sim.command.show;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.Router;
import sim.vo.Switch;

public class Crypto extends AncestorCommand implements Serializable {

    /**
     * A month abbreviation, a two-digit day and a four-digit year, used for the date part of the
     * generation line.
     */
    public final String DATE_FORMAT_CRTD = "MMM dd yyyy";
     public final String TIME_FORMAT_CRTD = "HH:mm:ss";
      public Crypto(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }
    /**
     * A new SimpleDateFormat is created on each call, which keeps the shared instance free of
     * formatter state; it uses the default locale and time zone.
     */
    public String getDate(Date apdDate){
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CRTD);
        return sdf.format(apdDate)    ;

    }
    public String getTime(Date apdDate){
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_CRTD);
        return sdf.format(apdDate)    ;

    }
    public void validate() {
        Switch activeSwitch = null;
        if (mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) mudActiveDevice;
            // The command must have at least six tokens, because indexes 3 to 5 are read directly.
            // The key name is compared with the empty string, so a switch with no key name gets
            // the empty prompt.
            if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("key") && mudActiveDevice.getCommand()[4].equalsIgnoreCase("mypubkey") && mudActiveDevice.getCommand()[5].equalsIgnoreCase("rsa")&&!(activeSwitch.getMstrCryptoRsaKey().equalsIgnoreCase(""))) {
                   // The time comes before the date with the literal "UTC" between them. The key
                   // data lines that follow are fixed text, identical for every key name.
                   activeSwitch.getCliDesign().createPrompt(" % Key pair was generated at: "+getTime(activeSwitch.getCryptoRsaKeyDate())+" UTC "+getDate(activeSwitch.getCryptoRsaKeyDate())+"\n"+
                    " Key name:"+activeSwitch.getMstrCryptoRsaKey()+"\n"+
                    " Usage: General Purpose Key\n"+
                    " Key is not exportable.\n"+
                    " Key Data:\n"+
                    " 30819F30 0D06092A 864886F7 0D010101 05000381 8D003081 89028181 00DB43DC\n"+
                    " 49C258FA 8E0B8EB2 0A6C8888 A00D29CE EAEE615B 456B68FD 491A9B63 B39A4334\n"+
                    " 86F64E02 1B320256 01941831 7B7304A2 720A57DA FBB3E75A 94517901 7764C332\n"+
                    " A3A482B1 DB4F154E A84773B5 5337CE8C B1F5E832 8213EE6B 73B77006 BA8782DE\n"+
                    " 180966D9 9A6476D7 C9164ECE 1DC752BB 955F5BDE F82BFCB2 A273C58C 8B020301 0001");
            }
            else{
                 // Any other form of the command, or a missing key, still produces an empty prompt
                 // rather than nothing.
                 activeSwitch.getCliDesign().createPrompt("");
		    }
        }
        Router activeRouter = null;
        if (mudActiveDevice instanceof Router) {
             activeRouter = (Router) mudActiveDevice;
             // Same rule as the switch branch, except that the router exposes its key date through
             // getMstrCryptoRsaKeyDate.
             if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("key") && mudActiveDevice.getCommand()[4].equalsIgnoreCase("mypubkey") && mudActiveDevice.getCommand()[5].equalsIgnoreCase("rsa")&&!(activeRouter.getMstrCryptoRsaKey().equalsIgnoreCase(""))) {
                  activeRouter.getCliDesign().createPrompt(" % Key pair was generated at: "+getTime(activeRouter.getMstrCryptoRsaKeyDate())+" UTC "+getDate(activeRouter.getMstrCryptoRsaKeyDate())+"\n"+
                    " Key name:"+activeRouter.getMstrCryptoRsaKey()+"\n"+
                    " Usage: General Purpose Key\n"+
                    " Key is not exportable.\n"+
                    " Key Data:\n"+
                    " 30819F30 0D06092A 864886F7 0D010101 05000381 8D003081 89028181 00DB43DC\n"+
                    " 49C258FA 8E0B8EB2 0A6C8888 A00D29CE EAEE615B 456B68FD 491A9B63 B39A4334\n"+
                    " 86F64E02 1B320256 01941831 7B7304A2 720A57DA FBB3E75A 94517901 7764C332\n"+
                    " A3A482B1 DB4F154E A84773B5 5337CE8C B1F5E832 8213EE6B 73B77006 BA8782DE\n"+
                    " 180966D9 9A6476D7 C9164ECE 1DC752BB 955F5BDE F82BFCB2 A273C58C 8B020301 0001");
			}
            else{
                // As on the switch, a failed match yields an empty prompt.
                activeRouter.getCliDesign().createPrompt("");
		    }
        }
   }

}
