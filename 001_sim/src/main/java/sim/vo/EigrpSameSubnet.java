package sim.vo;

import java.io.Serializable;

/**
 * Pairs an interface with a reachable router and its advertised and feasible distances.
 */
public class EigrpSameSubnet implements Serializable {
	/**
	* Instance Variable is having the value of the Interface VO
	*/
	InterfaceVO infVo = new InterfaceVO ();
	/**
	 * Instance Variable is having the value of the ReachableRouter
	 */
	Rechable rechable = new Rechable ();
	
	String appearTime = null;
	
	/**
	 * Instance Variable is having the value of the AdvertisedDistance
	 */
	int uAd = 0;
	/**
	 * Instance Variable is having the value of the Feasible Distance
	 */
	int uFd = 0;
	
	public EigrpSameSubnet (){
		
	}
	
	/**
	 * 
	 * Returns the value of the Instance variable infVO.
	 * @return <code>InterfaceVO</code>
			The value of the Instance variable infVO.
	 */
	public InterfaceVO getInfVo() {
		return infVo;
	}
	/**
	 * 
	 * To set the value of the Instance variable infVO.
	 * 
	 * @param infVo
	 * 			Instance variable infVo to set
	 */
	public void setInfVo(InterfaceVO infVo) {
		this.infVo = infVo;
	}
	/**
	 * 
	 * Returns the value of the Instance variable rechable.
	 * @return <code>Rechable</code>
			The value of the Instance variable rechable.
	 */
	public Rechable getRechable() {
		return rechable;
	}
	/**
	 * 
	 * To set the value of the Instance variable rechable.
	 * 
	 * @param rechable
	 * 			Instance variable rechable to set
	 */
	public void setRechable(Rechable rechable) {
		this.rechable = rechable;
	}
	public int getUAd() {
		return uAd;
	}
	public void setUAd(int ad) {
		uAd = ad;
	}
	
	/**
	 * Equality compares the interface by name, plus the reachable value and both distances.
	 * appearTime is not part of it.
	 */
	public boolean equals(Object obj) {
		if(obj==null || !(obj instanceof EigrpSameSubnet)){
			return false;
		}
		EigrpSameSubnet other = (EigrpSameSubnet) obj;
		if(other.getInfVo()==null||other.getRechable()==null){
			return false;
		}
		
		if(!other.getInfVo().getMstrName().equals(infVo.getMstrName())||!other.getRechable().equals(rechable)||other.getUAd()!=uAd||other.getUFd()!=uFd){
			return false;
		}
			return true;
	}
	public int getUFd() {
		return uFd;
	}
	public void setUFd(int fd) {
		uFd = fd;
	}
	public String getAppearTime() {
		return appearTime;
	}
	public void setAppearTime(String appearTime) {
		this.appearTime = appearTime;
	}
	
}
