/*
 * A timer task that, when it fires, marks as 'STALE' each IPv6 address in the interface's list
 * whose address string equals that of the address it was built with. It does nothing when the
 * interface has no IPv6 information.
 */
package sim.common;

import java.util.ArrayList;
import java.util.TimerTask;

import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;

public class ResetAgeState extends TimerTask{

    private InterfaceVO interfaceVO;
    private IPV6AddressVO addressVO;

    /**

     * @return Returns the interfaceVO.
     */
    public InterfaceVO getInterfaceVO() {
        return interfaceVO;
    }

    /**

     * @param interfaceVO The interfaceVO to set.
     */
    public void setInterfaceVO(InterfaceVO interfaceVO) {
        this.interfaceVO = interfaceVO;
    }

    /**

     * @return Returns the addressVO.
     */
    public IPV6AddressVO getAddressVO() {
        return addressVO;
    }

    /**

     * @param addressVO The addressVO to set.
     */
    public void setAddressVO(IPV6AddressVO addressVO) {
        this.addressVO = addressVO;
    }

    public ResetAgeState(InterfaceVO interfaceVO,IPV6AddressVO addressVO) {
        this.interfaceVO = interfaceVO;
        this.addressVO = addressVO;
    }

    /**
     * Addresses are matched by their string, not by object identity, so every list entry with that
     * address is marked. The interface must be non-null by the time the timer fires.
     */
    public void run() {
       if (this.interfaceVO.getIpv6Info() != null) {
            ArrayList<IPV6AddressVO> ipv6List = this.interfaceVO.getIpv6Info().getIpv6AddressList();
            for(int i=0;i < ipv6List.size(); i++) {
                if (ipv6List.get(i).getIpv6Address().equals(this.addressVO.getIpv6Address())) {
                    ipv6List.get(i).setState("STALE");
                }
            }
        }
    }
}
