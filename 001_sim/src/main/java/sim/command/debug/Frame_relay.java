/*
 * Produces simulated frame-relay debug output on each port of the active router when the handler
 * is built. The output is timed by how many seconds have passed since the lab was loaded. validate
 * walks the router's port map and calls getframerly for each interface. getframerly parses the
 * load stamp from Device.getDate() and the current stamp from getDate(), both expected as a date
 * and a time separated by whitespace. It then emits between zero and 59 prompts. Other device
 * types are left alone.
 */
package sim.command.debug;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * Handles the debug frame-relay command.
 */
public class Frame_relay extends AncestorCommand implements Serializable {

  private static final Logger LOGGER = Logger.getLogger(Frame_relay.class.getName());

  /**
   * Its date and time fields must stay in this order and be space-separated, because getframerly
   * splits the result on whitespace and parses the two halves separately.
   */
  public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

  /**
   * Contructor for Frame_relay Object.
   * 
   * @param activeDevice
   */
  public Frame_relay(final Device activeDevice) {
    mudActiveDevice = activeDevice;
    validate();
  }

  /**
   * 
   * @return current date and time.
   */
  public String getDate() {
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
    return sdf.format(cal.getTime());
  }

  /**
   * Sets the frame-relay related information.
   */
  private void validate() {
    char mDeviceTp = 'r';
    if (mudActiveDevice instanceof Router) {
      Router activeRouter = (Router) mudActiveDevice;
      HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
      Iterator<String> iterate = ports.keySet().iterator();
      while (iterate.hasNext()) {
        String key = iterate.next();
        InterfaceVO interfaceVo = ports.get(key);
        getframerly(interfaceVo);
      }

    }
  }

  public void getframerly(final InterfaceVO interfaceVo) {
    Constant constant = new Constant();
    StringBuffer strBuff = new StringBuffer();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    int DiffInHours = 0;
    int DiffInMinute = 0;
    // The load timestamp is split the same way as the current one, so it must use the same
    // date-then-time layout.
    String strLabLoadDate = Device.getDate();
    String strCrtDate = getDate();
    String[] dtArr1 = strLabLoadDate.split("\\s");
    String[] dtArr2 = strCrtDate.split("\\s");
    try {
      // Each date parses to local midnight and each time parses to that time on the epoch day.
      // Adding the two gives the full instant, and the shared epoch offset cancels in the
      // subtraction.
      Date date1 = dateFormat.parse(dtArr1[0]);
      Date time1 = timeFormat.parse(dtArr1[1]);
      Date date2 = dateFormat.parse(dtArr2[0]);
      Date time2 = timeFormat.parse(dtArr2[1]);
      // seconds elapsed since the lab was loaded
      int Diffsec = (int) ((date2.getTime() + time2.getTime()) / 1000 - (date1.getTime() + time1
          .getTime()) / 1000);
      DiffInHours = (Diffsec / (3600));
      DiffInMinute = Diffsec % 3600;
      DiffInMinute = (DiffInMinute / 60);
      // Output depends on the elapsed seconds. From 1 to 10 seconds one prompt is printed per
      // second; for example, a lab loaded at 10:00:00 and queried at 10:00:05 yields 5 prompts.
      // Zero, negative or 60 or more seconds print nothing.
      if (Diffsec > 0 && Diffsec < 11) {
        for (int nCount = 0; nCount < Diffsec; nCount++) {
          // strBuff is never cleared between iterations, so each prompt contains the text of every
          // earlier iteration plus the new block.
          strBuff.append(time1);
          strBuff.append(time2);
          constant.getClass();
          strBuff.append("StEnq, myseq $ctr$, yourseen $ctr-1$, DTE up");
          constant.getClass();
          strBuff.append("datagramstart = 0xF5A01D94, datagramsize = 13");
          constant.getClass();
          strBuff.append("FR encap = 0xFCF10309");
          constant.getClass();
          strBuff.append(" 00 75 01 01 01 03 02 1B 1A ");
          // The name of the device this interface connects to is embedded in the block, so each
          // port's output differs only here and in the counter.
          strBuff.append(interfaceVo.getMstrConnectedToDevice());
          constant.getClass();
          strBuff.append("Status, myseq $ctr$, pak size 13");
          constant.getClass();
          strBuff.append("RT IE 1, length 1, type 1");
          constant.getClass();
          strBuff.append("RT IE 1, length 1, type 1");
          constant.getClass();
          strBuff.append(new StringBuilder(String.valueOf("KA IE 3, length 2, yourseq $ctr$, myseq"))
              .append(" ").append(nCount).toString());
          ((Router) mudActiveDevice).getCliDesign().createPrompt(strBuff.toString());
        }
        // The return stops the 11-to-59 block below from also running for short intervals.
        return;
      }
      // Reached only for 11 to 59 seconds. These blocks add a PVC line, and the loop counter moves
      // from the KA line to the PVC line.
      if (Diffsec > 0 && Diffsec < 60) {
        for (int nCount = 0; nCount < Diffsec; nCount++) {
          strBuff.append(time1);
          strBuff.append(time2);
          constant.getClass();
          strBuff.append("StEnq, myseq $ctr$, yourseen $ctr-1$, DTE up");
          constant.getClass();
          strBuff.append("datagramstart = 0xF5A01D94, datagramsize = 13");
          constant.getClass();
          strBuff.append("FR encap = 0xFCF10309");
          constant.getClass();
          strBuff.append(" 00 75 01 01 01 03 02 1B 1A ");
          strBuff.append(interfaceVo.getMstrConnectedToDevice());
          constant.getClass();
          strBuff.append("Status, myseq $ctr$, pak size 13");
          constant.getClass();
          strBuff.append("RT IE 1, length 1, type 1");
          constant.getClass();
          strBuff.append("RT IE 1, length 1, type 1");
          constant.getClass();
          strBuff.append(new StringBuilder(String.valueOf("KA IE 3, length 2, yourseq $ctr$, myseq"))
              .append(" ").toString());
          constant.getClass();
          strBuff.append(new StringBuilder(String.valueOf(" PVC IE 0x7 , length 0x6 ,")).append(" ")
              .append(nCount).toString());
          ((Router) mudActiveDevice).getCliDesign().createPrompt(strBuff.toString());
        }

        return;
      }

    }
    catch (ParseException e) {
      // A timestamp that does not match the formats is logged and printed, and no debug output is
      // produced for that port.
      LOGGER.severe(e + e.getMessage());
      e.printStackTrace();
    }
  }

}
