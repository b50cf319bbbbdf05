/*
 * Models a PC device on top of Device, holding its CLI views, hostname, ports keyed by interface
 * number, gateway and DNS, plus DHCP lease and IPv6 fields. Prompt and mode each have a normal and
 * a telnet copy. The getters and setters for them choose a copy by the inherited isBlTelnet() flag
 * at the moment of the call. setDefaultValues resets only part of this state.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import sim.gui.CLIDesign;

public class Pc extends Device implements Serializable {

    /**
     * The normal prompt. Its telnet counterpart follows, and getPrompt and setPrompt pick between
     * the two.
     */
    private String prompt = "";
    private String mstrTelnetPrompt = "";
    private CLIDesign cliDesign = null;
    private CLIDesign telnetCliDesign = null;
    private String hostname = "";
    private String mode = "";
    private String mstrTelnetMode = "";
    /**
     * A raw HashMap from interface number to InterfaceVO, filled by setPorts and read by getPorts.
     */
    private HashMap ports = new HashMap();
    private String mstrDeviceName = "";
    private String displayDeviceName = "";
    private String mstrModel = "";
    private String mstrTotalSerial = "";
    private String mstrTotalFastethernet = "";
    private String mstrTotalGigabitethernet = "";
    private String mstrSeries = "";
    private InterfaceVO activeInterface = null;
    private String gateway = "";
    private String dns = "";

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
    /**
     * Default is empty, and this field is not reset by setDefaultValues.
     */
    private String domainName = "";
    /**
     * A single buffer created with the object. setDefaultValues does not replace it, so its
     * contents outlive a reset.
     */
    private StringBuffer logBuffer = new StringBuffer();
    /**
     * Lease dates start null and are set only through their setters.
     */
    private Date leaseTime;
    private ArrayList<IPV6Info> ipv6info=new ArrayList<IPV6Info>();
    /**
     * An int that defaults to 0 when never set.
     */
    private int ipv6SmallPrefix;

    public int getIpv6SmallPrefix() {
        return ipv6SmallPrefix;
    }

    public void setIpv6SmallPrefix(int ipv6SmallPrefix) {
        this.ipv6SmallPrefix = ipv6SmallPrefix;
    }
    /**
     * These DHCP-related fields start false or null, and setDefaultValues leaves them untouched.
     */
    private boolean releasedFlag = false;
    private String dhcpServerIP;
    private Date leaseObtained;
    private boolean isDhcpEnable = false;

    public boolean isDhcpEnable() {
        return isDhcpEnable;
    }

    public void setDhcpEnable(boolean isDhcpEnable) {
        this.isDhcpEnable = isDhcpEnable;
    }


    public Date getLeaseTime() {
        return leaseTime;
    }

    public void setLeaseTime(Date leaseTime) {
        this.leaseTime = leaseTime;
    }

    /**
     * Returns the live buffer, so text appended by a caller lands in this Pc's log.
     */
    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    public InterfaceVO getActiveInterface() {
        return this.activeInterface;
    }

    public void setActiveInterface(InterfaceVO activeInterface) {
        this.activeInterface = activeInterface;
    }

    public String getMstrSeries() {
        return mstrSeries;
    }

    public void setMstrSeries(String mstrSeries) {
        this.mstrSeries = mstrSeries;
    }

    public String getMstrDeviceName() {
        return mstrDeviceName;
    }

    public void setMstrDeviceName(String mstrDeviceName) {
        this.mstrDeviceName = mstrDeviceName;
    }

    public void setDisplayDeviceName(String displayDeviceName) {
        this.displayDeviceName = displayDeviceName;
    }

    public String getDisplayDeviceName() {
        return displayDeviceName;
    }

    public String getMstrModel() {
        return mstrModel;
    }

    public void setMstrModel(String mstrModel) {
        this.mstrModel = mstrModel;
    }

    public String getMstrTotalFastethernet() {
        return mstrTotalFastethernet;
    }

    public void setMstrTotalFastethernet(String mstrTotalFastethernet) {
        this.mstrTotalFastethernet = mstrTotalFastethernet;
    }

    public String getMstrTotalGigabitethernet() {
        return mstrTotalGigabitethernet;
    }

    public void setMstrTotalGigabitethernet(String mstrTotalGigabitethernet) {
        this.mstrTotalGigabitethernet = mstrTotalGigabitethernet;
    }

    public String getMstrTotalSerial() {
        return mstrTotalSerial;
    }

    public void setMstrTotalSerial(String mstrTotalSerial) {
        this.mstrTotalSerial = mstrTotalSerial;
    }

    /**
     * Trims the key before lookup, but setPorts stores its key untrimmed. For example, setPorts("
     * Fa0/0", x) followed by getPorts(" Fa0/0") looks up "Fa0/0" and returns null. A null key
     * throws NullPointerException from trim().
     */
    public InterfaceVO getPorts(String astrInterfaceNo) {
        return (InterfaceVO) ports.get(astrInterfaceNo.trim());
    }

    public void setPorts(String astrInterfaceNo, InterfaceVO ports) {
        this.ports.put(astrInterfaceNo, ports);
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * When isBlTelnet() is true this returns the telnet prompt, otherwise the normal one.
     */
    public String getPrompt() {
        if (isBlTelnet()) {
            return getMstrTelnetPrompt();
        }
        return prompt;
    }

    /**
     * Writes to whichever copy isBlTelnet() selects at call time. Changing the flag later does not
     * copy values between the two fields.
     */
    public void setPrompt(String prompt) {
        if (isBlTelnet()) {
            setMstrTelnetPrompt(prompt);
        } else {
            this.prompt = prompt;
        }
    }

    public CLIDesign getCliDesign() {
        return cliDesign;
    }

    public void setCliDesign(CLIDesign cliDesign) {
        this.cliDesign = cliDesign;
    }

    /**
     * Same selection rule as getPrompt: the telnet mode while isBlTelnet() is true, otherwise the
     * normal mode.
     */
    public String getMode() {
        if (isBlTelnet()) {
            return getMstrTelnetMode();
        }
        return mode;
    }

    /**
     * Routes the write by the same flag, so a mode set during telnet does not change the normal
     * mode.
     */
    public void setMode(String mode) {
        if (isBlTelnet()) {
            setMstrTelnetMode(mode);
        } else {
            this.mode = mode;
        }
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public CLIDesign getTelnetCliDesign() {
        return telnetCliDesign;
    }

    public void setTelnetCliDesign(CLIDesign aTelnetCliDesign) {
        telnetCliDesign = aTelnetCliDesign;
    }

    public String getMstrTelnetMode() {
        return mstrTelnetMode;
    }

    public void setMstrTelnetMode(String astrTelnetMode) {
        mstrTelnetMode = astrTelnetMode;
    }

    public String getMstrTelnetPrompt() {
        return mstrTelnetPrompt;
    }

    public void setMstrTelnetPrompt(String mstrTelnetPrompt) {
        this.mstrTelnetPrompt = mstrTelnetPrompt;
    }

    /**
     * Always returns an empty String, independent of any field.
     */
    public String getMstrL2P() {
        return "";
    }

    /**
     * Restores defaults for the CLI, prompt, mode, hostname, port, model and gateway fields. It
     * leaves displayDeviceName, dns, domainName, the log buffer, the DHCP and lease fields and the
     * IPv6 fields as they were. The ports map is replaced rather than cleared, so anyone still
     * holding the old map keeps its entries.
     */
    public void setDefaultValues() {
        prompt = "";
        mstrTelnetPrompt = "";
        cliDesign = null;
        telnetCliDesign = null;
        hostname = "";
        mode = "";
        mstrTelnetMode = "";
        ports = new HashMap();
        mstrDeviceName = "";
        mstrModel = "";
        mstrTotalSerial = "";
        mstrTotalFastethernet = "";
        mstrTotalGigabitethernet = "";
        mstrSeries = "";
        activeInterface = null;
        gateway = "";
    }

    /**
     * Always returns null, so callers must handle a null table.
     */
    public HashMap getUserTable() {
        return null;
    }

    public boolean isReleasedFlag() {
        return releasedFlag;
    }

    public void setReleasedFlag(boolean releasedFlag) {
        this.releasedFlag = releasedFlag;
    }

    public String getDhcpServerIP() {
        return dhcpServerIP;
    }

    public void setDhcpServerIP(String dhcpServerIP) {
        this.dhcpServerIP = dhcpServerIP;
    }

    public Date getLeaseObtained() {
        return leaseObtained;
    }

    public void setLeaseObtained(Date leaseObtained) {
        this.leaseObtained = leaseObtained;
    }
}
