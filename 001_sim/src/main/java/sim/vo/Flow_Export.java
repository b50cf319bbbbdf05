/*
 * Plain bean of five strings for one flow export setting: destination address and UDP port, source
 * interface and address, and an interface status. It does not implement Serializable, so
 * serializing an object graph that holds one throws NotSerializableException.
 */
package sim.vo;

public class Flow_Export {

    private String destinationIpAddress;
    /**
     * The port is kept as a String, so no numeric or range check happens here; callers that need a
     * number must parse it.
     */
    private String destinationUdpPort;
    private String sourceInterface;
    private String sourceIpAddress;
    /**
     * Every field starts null until its setter is called, so callers comparing values should guard
     * against null.
     */
    private String interfaceStatus;

    public String getInterfaceStatus() {
        return interfaceStatus;
    }

    public void setInterfaceStatus(String interfaceStatus) {
        this.interfaceStatus = interfaceStatus;
    }

    public String getSourceIpAddress() {
        return sourceIpAddress;
    }

    public void setSourceIpAddress(String sourceIpAddress) {
        this.sourceIpAddress = sourceIpAddress;
    }

    public String getSourceInterface() {
        return sourceInterface;
    }

    public void setSourceInterface(String sourceInterface) {
        this.sourceInterface = sourceInterface;
    }

    public String getDestinationIpAddress() {
        return destinationIpAddress;
    }

    public void setDestinationIpAddress(String destinationIpAddress) {
        this.destinationIpAddress = destinationIpAddress;
    }

    public String getDestinationUdpPort() {
        return destinationUdpPort;
    }

    public void setDestinationUdpPort(String destinationUdpPort) {
        this.destinationUdpPort = destinationUdpPort;
    }
}
