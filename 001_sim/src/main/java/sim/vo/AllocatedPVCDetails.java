/*
 * Tracks one allocated PVC's interface, status, created and updated timestamps, and two counters
 * that grow by a random step on each read. The time-difference methods turn the gap between now
 * and a stored timestamp into an HH:mm:ss string, using a GMT formatter that both constructors set
 * up.
 */
package sim.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AllocatedPVCDetails implements Serializable {

    private Timestamp mpdCreatedDT;
    private Timestamp mpdUpdatedDT;
    public InterfaceVO interfaceVO=null;
    /**
     * A new allocation reports "Inactive" until setStatus changes it.
     */
    private String mstrStatus="Inactive";
    private int rndm1=2;
    private int rndm2=2;
    private SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Set to GMT in each constructor so that formatting an elapsed millisecond count as a date
     * yields the elapsed clock time with no zone offset.
     */
    private SimpleDateFormat pDateFormat2 = new SimpleDateFormat("HH:mm:ss");

    public AllocatedPVCDetails() {
        this.pDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    
    

    /**
     * Created and updated times begin equal; later calls to updateDT or setUpdatedDT move only the
     * updated time.
     */
    public AllocatedPVCDetails(InterfaceVO ainterfaceVO, Calendar apdDate) {
        this.pDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
        // A null date sets both the updated and the created time to now.
        if (apdDate == null) {
            this.mpdUpdatedDT =new Timestamp(Calendar.getInstance().getTimeInMillis());
            this.mpdCreatedDT =new Timestamp(this.mpdUpdatedDT.getTime());
        } else {
            this.mpdUpdatedDT =new Timestamp(apdDate.getTimeInMillis());
            this.mpdCreatedDT =new Timestamp(apdDate.getTimeInMillis());
        }
        this.interfaceVO = ainterfaceVO;
    }
    
    
    public void updateDT (){   	
    	this.mpdUpdatedDT = new Timestamp(Calendar.getInstance().getTimeInMillis());
    }
    
    
    
    public Date getCreatedDT() {
        return mpdCreatedDT;
    }

    public void setCreatedDT(Calendar createdDT) {
    	this.mpdCreatedDT = new Timestamp(createdDT.getTimeInMillis());
    }

    public InterfaceVO getInterfaceVO() {
        return interfaceVO;
    }

    public void setInterfaceVO(InterfaceVO interfaceVO) {
        this.interfaceVO = interfaceVO;
    }

    public Date getUpdatedDT() {
        return mpdUpdatedDT;
    }

    public void setUpdatedDT(Calendar updatedDT) {

    	this.mpdUpdatedDT = new Timestamp((updatedDT.getTimeInMillis()));
    }

    public String getStatus() {
        return mstrStatus;
    }

    public void setStatus(String status) {
        this.mstrStatus = status;
    }

    // Advances the counter by a random step between 1 and 5
    public int getRndm1() {
        int min = 1;
        int max = 5;
        // Math.random lies in [0,1), so times 5 gives [0,5), the int cast gives 0 to 4, and adding
        // 1 gives 1 to 5; for example 0.62 gives 3.1, cast to 3, a step of 4.
        int rawRandomNumber = min + (int) (Math.random() * ((max - min) + 1));
        this.rndm1 = rndm1 + rawRandomNumber;	
        return this.rndm1;
    }

    public void setRndm1(int rndm1) {
        this.rndm1 = rndm1;
    }

    // Advances the counter by a random step between 1 and 4
    public int getRndm2() {
        int min = 1;
        int max = 4;
        int rawRandomNumber = min + (int) (Math.random() * ((max - min) + 1));
        this.rndm2 = rndm2 + rawRandomNumber;	
        return this.rndm2;
}
    public void setRndm2(int rndm2) {
        this.rndm2 = rndm2;
    }

    /**
     * The created time must already be set, by the two-argument constructor or setCreatedDT. A gap
     * of 3,725,000 ms formats as 01:02:05; HH counts hours within a day, so a 25-hour gap shows as
     * 01:00:00.
     */
    public String getCreatedtimeDiff() {
        Timestamp t2  = new Timestamp(Calendar.getInstance().getTimeInMillis());
        long difference_time = t2.getTime() - mpdCreatedDT.getTime();
        t2 = new Timestamp(difference_time);
        return pDateFormat2.format(t2);

    }
    
    public String getUpdatedtimeDiff() {
        Timestamp t2  = new Timestamp(Calendar.getInstance().getTimeInMillis());
        long difference_time = t2.getTime() - mpdUpdatedDT.getTime();
        t2 = new Timestamp(difference_time);
        return pDateFormat2.format(t2);

    }

}
