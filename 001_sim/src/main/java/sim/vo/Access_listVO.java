/*
 * Stores one parsed access-list entry: permission, source and destination addresses with
 * wildcards, port operators and ports, protocol name and number, remarks, raw text, log flag, and
 * list type and name. Values are set once through the constructor and there are no setters, so
 * only same-package code can change the two package-private list type and name fields.
 */
package sim.vo;

import java.io.Serializable;
import java.util.logging.Logger;

public class Access_listVO  implements Serializable
{
    
    private final static Logger LOGGER =Logger.getLogger(Access_listVO.class.getName());
    
    private int maCommandIndexNo=0;// This is used for command index no
    private int maAccessListNumber=0;// This is used for Access list no
    
    private String mstrPermission= null;
    private String mstrSource = null ;
    private String mstrSourceWildCard = null ;
    private String mstrDestination  = null ;
    private String mstrDestinationWildCard = null ;
    private int maSourcePort = 0 ;
    private int maDestinationPort = 0;
    private String maTcp = null ;     //  tcp or udp
    private String mstrRemarks = null ;
    private String mstrText = null ;
    private String mstrSourceOperator = null ;     //  le ge
    private String mstrDestinationOperator = null ;  
    private String mstrLog = null ;
    private int  maProtocolNo = 0 ; // Store protocol number like icmp  ,ip or may be any port number
    /**
     * These two fields have package access, unlike the rest, so other classes in this package can
     * read and write them directly.
     */
    String mstrAccessListType = null; 
    String mstrAccessListName = null ;
    
    public Access_listVO(){}
    
 /**
  * The argument order differs from the field order: the command index comes before the list
  * number, and the protocol string and number sit between the source port and the destination.
  * Many neighbouring parameters share a type, so a swapped argument still compiles and is stored
  * in the wrong field.
  */
 public Access_listVO(int aaCommandIndexNo,int aNumber,String astrPermission,String astrSource,String astrSourceWildCard,String astrSourceOperator,int aaSourcePort,String astrProtocol,int aaProtocolNo,String astrDestination,String astrDestinationWildCard,String astrDestinationOperator,int aaDestinationPort, String astrRemarks,String astrText,String astrLog,String astrAccessListType,String astrAccessListName)
 {
     maAccessListNumber = aNumber;
     maCommandIndexNo = aaCommandIndexNo;
     mstrPermission = astrPermission;
     mstrSource = astrSource ;
     mstrSourceWildCard = astrSourceWildCard ;
     mstrSourceOperator =  astrSourceOperator;
     maSourcePort = aaSourcePort;
     // The protocol name is kept in maTcp, which getMaTcp returns.
     maTcp =  astrProtocol;
     maProtocolNo =  aaProtocolNo;
     
     mstrDestination = astrDestination ;
     mstrDestinationWildCard =  astrDestinationWildCard;
     mstrDestinationOperator =  astrDestinationOperator;
     maDestinationPort = aaDestinationPort ;
     mstrRemarks = astrRemarks ;
     mstrText = astrText ;
     mstrLog = astrLog ;
     mstrAccessListType = astrAccessListType;
     mstrAccessListName = astrAccessListName;
     
  }
 
    public int getMaAccessListNumber() {
        return maAccessListNumber;
    }
    
    /**
     * Returns the source port, the same value as getMaSourcePort.
     */
    public int getMaPort() {
        return maSourcePort;
    }
    /**
     * Returns the source operator, the same value as getMstrSourceOperator.
     */
    public String getMstrOperator() {
        return mstrSourceOperator;
    }
    
    
    public String getMstrPermission() {
        return mstrPermission;
    }
    
    
    public String getMstrRemarks() {
        return mstrRemarks;
    }
    
    
    public String getMstrText() {
        return mstrText;
    }
    
    
    public String getMstrDestination() {
        return mstrDestination;
    }
    public int getMaDestinationPort(){
        return maDestinationPort;
    }
    public int getMaSourcePort(){
        return maSourcePort;
    }
    public String getMaTcp(){
	    return maTcp;
    }
    
    public String getMstrDestinationOperator(){
    	return mstrDestinationOperator;
    	
    }
    public String getMstrLog(){
    	return mstrLog;
    }
    
    public String getMstrSourceOperator(){
    	return mstrSourceOperator;
    	
    }
	public String getMstrDestinationWildCard() {
		return mstrDestinationWildCard;
	}
	public String getMstrSourceWildCard() {
		return mstrSourceWildCard;
	}
	
	public String getMstrSource(){
	    return mstrSource;
	}
	
	/**
	 * Zero when no protocol number was given, since the no-argument constructor leaves every int
	 * field at 0 and every string at null.
	 */
	public  int getMaProtocolNo(){
	    return maProtocolNo;
	}
	public  int getMaCommandIndexNo(){
	    return maCommandIndexNo;
	}
	public String  getMstrAccessListType(){
	    return mstrAccessListType;
	}
	
    public String  getMstrAccessListName(){
        return mstrAccessListName;
    }

}
