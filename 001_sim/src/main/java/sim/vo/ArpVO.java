/*
 * Represents one ARP table entry: MAC, IP, interface name, protocol, type and VLAN id, plus links
 * to the local and connected interface objects. Both constructors stamp the local interface with
 * an ARP time if it has none, and each entry keeps a map from connected-interface key to VLAN id.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class ArpVO implements Serializable {

    private String macaddress = "";
    private String interfaceNm = "";
    private String ip = "";
    private String protocol = "";
    private String type = "";
    private String vlanid = "";
    private InterfaceVO mudInterface = null;
    private InterfaceVO mudConnectedInterface = null;
    // VLAN id per connected interface key
     private HashMap<String, String> alVlan = null;
    
     public ArpVO(String macaddress,String intNm,String ip,String protocol,String type,String vlanId,InterfaceVO audConnectedInterface,InterfaceVO audInterface ){
         this.macaddress = macaddress;
         this.interfaceNm = intNm;
         this.ip = ip;
         this.protocol = protocol;
         this.type = type;
         this.vlanid = vlanId;
         this.mudConnectedInterface = audConnectedInterface;
         this.mudInterface = audInterface;
         // The map starts with at most one entry, the connected interface's key mapped to this
         // VLAN id; with no connected interface it stays empty.
         alVlan = new HashMap<String, String>();
         if(audConnectedInterface != null) {
        	 alVlan.put(audConnectedInterface.getMStrKey(),vlanId);
         }
         
         if(audInterface != null) {
        	 // Only an entry that finds the interface with no ARP time sets it, so later entries
        	 // for the same interface keep the earlier time.
        	 if(null == audInterface.getArpTimestamp()) {
        		 audInterface.setArpTimestamp(new Date());
        	 }
         }
         }
     
     /**
      * Copies field values from another entry; the interface objects are shared rather than
      * duplicated, so changes to them show through both entries.
      */
     public ArpVO( ArpVO audArpVo){
         this.macaddress = audArpVo.getMacaddress();
         this.interfaceNm = audArpVo.getInterfaceNm();
         this.ip = audArpVo.getIp();
         this.protocol = audArpVo.getProtocol();
         this.type = audArpVo.getType();
         this.vlanid = audArpVo.getVlanid();
         this.mudConnectedInterface = audArpVo.getMudConnectedInterface();
         this.mudInterface = audArpVo.getMudInterface();
         // The VLAN map goes into a new HashMap, so later puts on either entry do not reach the
         // other; the source map must not be null, as HashMap's copy constructor rejects null.
         this.alVlan = new HashMap<String, String>(audArpVo.getAlVlan());
         if(mudInterface != null) {
        	 if(null == mudInterface.getArpTimestamp()) {
        		 mudInterface.setArpTimestamp(new Date());
        	 }
         }
     }

    public InterfaceVO getMudInterface() {
        return mudInterface;
    }

    public void setMudInterface(InterfaceVO mudInterface) {
        this.mudInterface = mudInterface;
    }

    public String getInterfaceNm() {
        return interfaceNm;
    }

    public void setInterfaceNm(String interfaceNm) {
        this.interfaceNm = interfaceNm;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVlanid() {
        return vlanid;
    }

    public void setVlanid(String vlanid) {
        this.vlanid = vlanid;
    }

	public InterfaceVO getMudConnectedInterface() {
		return mudConnectedInterface;
	}

	public void setMudConnectedInterface(InterfaceVO mudConnectedInterface) {
		this.mudConnectedInterface = mudConnectedInterface;
	}

	/**
	 * Returns the live map, so callers that add keys change this entry's VLAN data.
	 */
	public HashMap<String, String> getAlVlan() {
		return alVlan;
	}

	public void setAlVlan(HashMap<String, String> alVlan) {
		this.alVlan = alVlan;
	}
    
    

}
