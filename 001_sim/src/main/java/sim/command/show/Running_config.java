/*
 * Builds the text of a running-configuration listing for a simulated router or switch and hands it
 * to that device's CLI view. validate picks routerShow or switchShow from the device's runtime
 * type, fills one StringBuffer, and then passes the finished text either to addShwoRunComand or to
 * createPrompt, depending on the flag given to the constructor. Both builders are static and
 * append sections in a fixed order, ending with end. They read from the device's value objects and
 * reorder interface keys so that numbered ports list in numeric order. getMonth turns a zero-based
 * Calendar month into the abbreviation used in key-chain lifetimes.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Logger;
import sim.command.AncestorCommand;
import sim.command.Default_information;
import sim.common.AccessListUtility;
import sim.common.CommonConstants;
import sim.common.Validate;
import sim.vo.AccessClassTblVO;
import sim.vo.AccessGroupTblVO;
import sim.vo.BootType;
import sim.vo.CommunityVO;
import sim.vo.Device;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.ExcludedAddressVO;
import sim.vo.Flow_Export;
import sim.vo.GLBPVO;
import sim.vo.HostCommunityVO;
import sim.vo.HsrpVO;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;
import sim.vo.IpHelloIntervalEigrpTableVO;
import sim.vo.IpHoldTimeEigrpTableVO;
import sim.vo.IpHostNameTableVO;
import sim.vo.IpNatPoolTableVO;
import sim.vo.IpNatTranslationTableDetails;
import sim.vo.IpSummaryVO;
import sim.vo.KeyChainEigrpTableVO;
import sim.vo.KeyChainKeyVO;
import sim.vo.KeyChainVO;
import sim.vo.LineVtyTable;
import sim.vo.ModEgrpTblVO;
import sim.vo.NtpAssociationVO;
import sim.vo.RipNetworkTable;
import sim.vo.RipVO;
import sim.vo.Router;
import sim.vo.SnmpServerVO;
import sim.vo.StaticRouteVO;
import sim.vo.Switch;
import sim.vo.UserTableVO;
import utility.DhcpActivePool;
import sim.gui.CLIDesign;
import sim.vo.InterfaceMACAddress;
import sim.vo.SpanningTreeTable;
import sim.vo.VlanAccessVoicleList;
import sim.vo.VlanDetailsVO;



public class Running_config extends AncestorCommand implements Serializable{

    /**
     * Class-wide logger. The builders send counts, flag states and parse failures here while they
     * build the listing, so diagnostic output never goes into the configuration text itself.
     */
    private static final Logger LOGGER
    	    = Logger.getLogger(Running_config.class.getName());
    /**
     * Builds and shows the listing in one step. The device is stored in the inherited
     * mudActiveDevice field, and validate(false) sends the finished text to createPrompt.
     * Constructing the command is therefore what displays it, and no separate call is needed.
     */
    public Running_config(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice; 
        validate(false);
    }


    /**
     * Same as the one-argument form, except that the caller chooses where the text goes. true
     * routes it to addShwoRunComand instead of the prompt. The Boolean is unboxed when it is
     * passed to validate, so a null argument throws NullPointerException before any text is built.
     */
    public Running_config(Device audActiveDevice, Boolean isForUngradedLabs) {
        mudActiveDevice = audActiveDevice;
        validate(isForUngradedLabs);
    }

    /**
     * validate
     */
    public void validate(boolean isForUngradedLabs) {

        // Dispatches on the runtime type. Router and Switch each get their own builder, and both
        // branches finish by handing the whole text to the device's CLIDesign. Any other Device
        // subtype matches neither branch, so nothing is built or shown for it.
        if (mudActiveDevice instanceof Router) {
            mudActiveDevice.getCommand();
            Router activeRouter = null;
            HashMap<String, InterfaceVO> ports = null;
            String strParameter = null;
            String strCmd = null;
            String[] subCommand = (String[]) null;

            // Collects the whole listing. routerShow appends to this buffer in place, so the text
            // is complete before it is handed over in a single call.
            StringBuffer display = new StringBuffer();

            activeRouter = (Router) mudActiveDevice;
            routerShow(display,mudActiveDevice);

            // The text is the same on both paths; only its destination differs. true appends it
            // through addShwoRunComand, and false shows it as command output through createPrompt.
            if(isForUngradedLabs){
                
            	 activeRouter.getCliDesign().addShwoRunComand(display.toString());
            }else{

                activeRouter.getCliDesign().createPrompt(display.toString());
            }
            
          
            
        } else if (mudActiveDevice instanceof Switch) {

        	Switch activeSwitch = null; 
            activeSwitch  = (Switch) mudActiveDevice;

            activeSwitch.getCommand();
            StringBuffer display = new StringBuffer();
            // Same flow as the router branch: switchShow fills a fresh buffer, and then the same
            // flag chooses between addShwoRunComand and createPrompt.
            switchShow(display,mudActiveDevice);
            
            if(isForUngradedLabs){
                
            	 activeSwitch.getCliDesign().addShwoRunComand(display.toString());
            }else{

                activeSwitch.getCliDesign().createPrompt(display.toString());
            }
        }
       
    }
    

    public static void routerShow(StringBuffer display,Device mudActiveDevice) {
    	 // The device is cast to Router without a check, so passing a switch here throws
    	 // ClassCastException. Sections are appended in a fixed order: header, boot, logging,
    	 // enable, DHCP, licence, tracks, hosts, key chains, users, interfaces, routing processes,
    	 // routes, flow export, NAT, access lists, SNMP, console and vty lines, NTP, and end. Each
    	 // section reads its state from the router's value objects.
    	 Router activeRouter  = (Router) mudActiveDevice;
         display.append("Building configuration...\n");
         // The byte count is a fixed literal. It is not measured from the text built here, so it
         // stays the same however many lines follow.
         display.append("Current configuration : 1063 bytes\n");
         display.append("!\n");
         display.append("version 15.2\n");
         display.append("service timestamps debug datetime msec\n");
         display.append("service timestamps log datetime msec\n");
         display.append("no service password-encryption\n");
         // The hostname line appears only when the name differs from the literal Router. Calling
         // equals on the literal also treats a null hostname as different, and that case prints
         // the word null as the name.
         if (!"Router".equals(mudActiveDevice.getHostname())) {
             display.append("!\n" + "hostname " + mudActiveDevice.getHostname() + "\n");
         }
         display.append("!\n");
         display.append("boot-start-marker\n");

         // Boot entries are read in list order, and null entries are skipped. flagRom makes sure
         // the rom line is written at most once, however many entries carry ROM. Each tftp entry
         // gets its own line with its file name and, when present, the server address.
         ArrayList<BootType> bootSeq=activeRouter.getBootSequence();

         if(bootSeq.size()>0){
         boolean flagRom=true;
         for (int i = 0; i <bootSeq.size(); i++) {
             if(bootSeq.get(i)!=null){
                 if(bootSeq.get(i).getRom()!=null&&bootSeq.get(i).getRom().equals("ROM")&&flagRom){
             display.append("boot system rom "+"\n");
             flagRom=false;
                 }
             // The protocol is compared case-insensitively, so TFTP and tftp both match. An entry
             // can produce both a rom line and a tftp line if it carries both values.
             if (bootSeq.get(i).getProtocol() != null && bootSeq.get(i).getProtocol().equalsIgnoreCase("tftp")) {
                 display.append("boot system tftp " + bootSeq.get(i).getFiles());
                 if (bootSeq.get(i).getIp() != null) {
                     display.append(" " + bootSeq.get(i).getIp());
                 }
                 display.append("\n");
             }
         }
         }
         // Flash boot files are written after the rom and tftp lines, in list order. This loop
         // sits inside the non-empty check on the boot sequence, so flash files are listed only
         // when that list has at least one entry.
         for(int nLoop =  0; nLoop < activeRouter.getBootftpFiles().size(); nLoop++){

             String strFile = (String)activeRouter.getBootftpFiles().get(nLoop);
             display.append("boot system flash " + strFile + "\n");
             }
         }


         display.append("boot-end-marker\n");
         display.append("!\n");
         
         // The logging block is left out for one product edition, chosen by
         // CommonConstants.PROD_VERSION_TYPE. When logging is on, a buffer size of 0 prints no
         // logging buffered, 8192 prints nothing, and any other size is written out. When logging
         // is off, only no logging on appears.
         if(!CommonConstants.PROD_VERSION_TYPE.equals("ICND1")){


         	if ( activeRouter.getSysLogInfo().isEnabled() ) {

         		if ( activeRouter.getSysLogInfo().getBufferSize() == 0 ) {
         			display.append("no logging buffered\n");
         		} else if ( activeRouter.getSysLogInfo().getBufferSize() != 8192 ) {
         			display.append("logging buffered " + activeRouter.getSysLogInfo().getBufferSize() + "\n");
         		}
         	} else {
         		display.append("no logging on\n");
         	}
         }
         // Logs only whether an enable secret is set, as a boolean. The secret value itself is not
         // logged.
         LOGGER.info("activeRouter.getSecret() set = " + (activeRouter.getSecret() != null && activeRouter.getSecret().length() > 0));
         // The secret line prints the stored hash from getSecretHash, not the secret. Both
         // conditions require a non-empty secret, and getSecret must not return null here, because
         // equals is called on its result.
         if(!(activeRouter.getSecret().equals("")) && activeRouter.getSecret().length() > 0) {
             display.append("enable secret 4 " + activeRouter.getSecretHash()+"\n");
         }
         // The enable password is written exactly as stored whenever it is non-empty. getPassword
         // must not be null, because length is called on it directly.
         if(activeRouter.getPassword().length() > 0) {
        	 display.append("enable password "+activeRouter.getPassword()+"\n");
          }
         display.append("!\n");
         display.append("no aaa new-model\n");
         // The time-zone line needs a zone name. The offset is appended as stored, with no
         // formatting.
         if (activeRouter.getDeviceTimeZone() != null) {
             display.append("clock timezone "+activeRouter.getDeviceTimeZone()+" "+activeRouter.getOffset()+"\n");
         }
         display.append("!\n");
         display.append("resource policy\n");
         display.append("!\n");
         // Only the non-default state is written. With subnet-zero enabled, no line appears at
         // all.
         if (!activeRouter.isIpSubnetzero()) {
             display.append("no ip subnet-zero \n");
         }
         display.append("!\n");

         display.append("!\n");
         display.append("!\n");

         //DHCP Server
         if(!activeRouter.getExcludedIpRangeList().isEmpty()){
           String resultMessage = "";
            for (int i = 0; i < activeRouter.getExcludedIpRangeList().size(); i++) {
                ExcludedAddressVO addressVO=(ExcludedAddressVO) activeRouter.getExcludedIpRangeList().get(i);
                String low=addressVO.getExcludeIpLowAddress();
                String high=addressVO.getExcludeIpHighAddress();
                if(low!=null){
                if(high!=null){
                    resultMessage += "ip dhcp excluded-address\t"+low+"\t"+high+"\n";
                }
                else{
                    resultMessage += "ip dhcp excluded-address\t"+low+"\n";
                }
                 }
            }
              display.append(resultMessage);
            }
         display.append("!\n");
           

          // One block is written per active pool whose pool object is set, in the map's key order.
          // Pool entries without a pool object are passed over silently. Each field below is read
          // again through the same get chain on every line, so the map must not change while this
          // loop runs.
          if(activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()){
            for(String poolKey:activeRouter.getActiveDhcpPool().keySet()){

        	 if(((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO() != null){
            String poolName="";
            String defaultRouterIp="";
            String dnsServer="";
            String domainName="";
            String resultMessage="";
            String lease="";
            String networkId="";
            String networkMask="";
            String secondaryNetworkId="";
            String secondaryNetworkMask="";
             poolName= ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDhcpPoolName();
             defaultRouterIp=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDefaultRouterIp();
             dnsServer=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDnsServer();
             domainName=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDomainName();
             lease=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getLeaseString();
             networkId=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getNetworkId();
             networkMask=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getNetworkMask();
             secondaryNetworkId=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getSecondaryNetWorkId();
             secondaryNetworkMask=((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getSecondaryNetworkMask();
             // The ternaries build on resultMessage in a fixed order: header, primary network,
             // secondary network, lease, default router, DNS server, and domain name. Each
             // sub-line is added only when its source fields are non-null. A network line needs
             // both its id and its mask, so a pool with only a name prints just its header.
             resultMessage= poolName!=null?"ip dhcp pool "+poolName+"\n":"";
             resultMessage=networkId !=null && networkMask!=null?resultMessage+"network "+networkId+" "+networkMask+"\n":resultMessage;
             resultMessage=secondaryNetworkId !=null && secondaryNetworkMask !=null ? resultMessage+"network "+secondaryNetworkId+" "+secondaryNetworkMask+" secondary"+"\n":resultMessage;
             resultMessage=lease!=null?resultMessage+"lease "+lease+"\n":resultMessage;
             resultMessage=defaultRouterIp!=null?resultMessage+"default-router "+defaultRouterIp+"\n":resultMessage;
             resultMessage=dnsServer!=null?resultMessage+"dns-server "+dnsServer+"\n":resultMessage;
             resultMessage=domainName!=null?resultMessage+"domain-name "+domainName+"\n":resultMessage;
             display.append(resultMessage);
        	 }
            }
         }

         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("ip cef \n");

         // ipv6 unicast-routing appears only when the router flag is on. The IPv6 RIP lines on
         // interfaces further down also depend on this same flag.
         if (activeRouter.isIpv6UnicastRouting()) {
             display.append("ipv6 unicast-routing \n");
         }
         display.append("no ipv6 cef \n");
         display.append("multilink bundle-name authenticated \n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         // The serial number is appended exactly as stored on the router. The rest of the licence
         // line is fixed text.
         display.append("license udi pid CISCO2901/K9 sn " + activeRouter.getMstrSerialNo() + "\n");
         // The technology-package disable line appears only when the router has its licence
         // flagged as disabled.
         if(activeRouter.isLicDisabled()) {
             display.append("license boot module c2900 technology-package datak9 disable\n");
         }
         display.append("!\n");
         // Track objects are listed only for two product editions. Every interface with a
         // non-empty track map contributes one line per track, built from the track object id, the
         // interface's full name, and its line-protocol or ip-routing keyword. Order follows the
         // maps' iteration order, which is not sorted.
         if(CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL") ) {
             Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
             Iterator<String> keyIterator = interfaces.keySet().iterator();
             while(keyIterator.hasNext()) {
                 String key = keyIterator.next();
                 InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                 if( interfaceVO != null && interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty() ) {
                     Map<String, InterfaceTrackVO> trackMap  = interfaceVO.getInterfaceTrackVOs();
                     Iterator<String> trackKey = trackMap.keySet().iterator();
                     while(trackKey.hasNext()) {
                         String track = trackKey.next();
                         InterfaceTrackVO trackVO  = trackMap.get(track);
                         String output = "track "+trackVO.getTrackObjId()+" interface "+interfaceVO.getLocalInterfaceFullName()+" "+trackVO.getLineProtocolOrIpRouting()+"\n";
                         display.append(output);
                     }
                 }
             }
         }
         display.append("!\n");
         // Host entries are written as name then address. The try surrounds the whole loop, so an
         // exception on one entry, such as a null value in the map, stops the remaining host
         // lines. The exception is only logged, and the rest of the listing continues after it.
         try {
             HashMap<String, IpHostNameTableVO> hmHostTable =activeRouter.getHmIpHostNameTableVO();
             if (hmHostTable != null) {
                 Iterator<String> iterator = hmHostTable.keySet().iterator();
                 IpHostNameTableVO mudIpHostNameTableVO = null;
                 String subKey = null;
                 while (iterator.hasNext()) {
                     subKey = (String)iterator.next();
                     mudIpHostNameTableVO = (IpHostNameTableVO)hmHostTable.get(subKey);
                     display.append("ip host " + mudIpHostNameTableVO.getMstrHostName() + " " + mudIpHostNameTableVO.getMstrIpAddress() + "\n");
                     mudIpHostNameTableVO.getMstrHostName();
                 }
             }
         } catch (Exception e) {
             LOGGER.severe(e+e.getMessage());
         }
         display.append("!\n");
         display.append("!\n");

         // Only the disabled state of domain lookup is written. With lookup on, nothing appears.
         if (!activeRouter.isIpDomainLookup()) {
             display.append("no ip domain-lookup \n");
         }


         // The domain name is written only when it is set and non-empty.
         if(activeRouter.getMpdstrIpDomainName()!=null&&activeRouter.getMpdstrIpDomainName().length()>0)
         {
             display.append("ip domain-name "+activeRouter.getMpdstrIpDomainName()+"\n");
         }
         // Each IPv6 host name is written followed by all its addresses, joined by single spaces.
         // The inner loop adds a space after every address except the last, so addresses a and b
         // give ipv6 host name a b. The trailing separator line is written only when the table is
         // non-empty.
         if(activeRouter.getMudIpv6HostTable()!=null&&activeRouter.getMudIpv6HostTable().size()>0)
         {
             HashMap<String, ArrayList<String>> mudIpv6HostTlb=activeRouter.getMudIpv6HostTable();
             Iterator<String> itr=mudIpv6HostTlb.keySet().iterator();
             while(itr.hasNext())
             {
                 String subKey=itr.next();
                 ArrayList<String> ipv6Address=mudIpv6HostTlb.get(subKey);
                 StringBuffer buffer35=new StringBuffer();
                 for(int x=0;x<ipv6Address.size();x++)
                 {
                     buffer35.append(ipv6Address.get(x));
                     if(x!=ipv6Address.size()-1)
                     {
                         buffer35.append(" ");
                     }

                 }
                 display.append("ipv6 host "+subKey+" "+buffer35.toString()+"\n");
             }
             display.append("!\n");
         }

         display.append("!\n");
         display.append("!\n");
         display.append("!\n");

         // Key chains are printed only when both the chain map and the current chain name are set.
         // Each chain's keys come from a TreeMap, so they appear in ascending key id. key-string
         // appears only when the string is non-blank after trimming.
         if(activeRouter.getKeyChainMap()!=null&&activeRouter.getMpdstrKeyChnName()!=null)
         {
             Iterator keyChainItr=activeRouter.getKeyChainMap().keySet().iterator();
             while(keyChainItr.hasNext())
             {
                 KeyChainVO chainVO=(KeyChainVO)activeRouter.getKeyChainMap().get(keyChainItr.next());
                 if(chainVO!=null)
                 {
                     TreeMap<Integer,KeyChainKeyVO> keyMap=chainVO.getIdMap();
                     display.append("key chain "+chainVO.getMudName()+"\n");
                     Iterator<Integer> keyItr=keyMap.keySet().iterator();
                     KeyChainKeyVO mstrKeyChainKeyVO = null;
                     while(keyItr.hasNext())
                     {
                         Integer nKey=(Integer)keyItr.next();
                         mstrKeyChainKeyVO = (KeyChainKeyVO)keyMap.get(nKey);
                         display.append(" key "+mstrKeyChainKeyVO.getNKeyId()+"\n");
                         if(mstrKeyChainKeyVO.getMstrKeyString() != null && !mstrKeyChainKeyVO.getMstrKeyString().trim().equals("")) {
                             display.append("  key-string "+mstrKeyChainKeyVO.getMstrKeyString()+"\n");
                         }
                         // Looks the same key up again in the chain's id map to read its
                         // lifetimes. hasId is the same map as keyMap, so keyVO is the entry that
                         // was just printed.
                         TreeMap<Integer,KeyChainKeyVO> hasId=chainVO.getIdMap();
                         KeyChainKeyVO keyVO=(KeyChainKeyVO)hasId.get(nKey);
                         GregorianCalendar calendar=keyVO.getMpdAccDate();
                         if(calendar!=null)
                         {
                             // Formats the start of the accept lifetime as HH:MM:SS, then the
                             // month abbreviation, day and year, then the fixed word infinite.
                             // Each time field below 10 gets a leading zero. For example, hour 9,
                             // minute 5, second 0 in month index 2 on day 1 gives 09:05:00 Mar 1
                             // followed by the year. Calendar.MONTH is zero-based, which is what
                             // getMonth expects.
                             display.append("  accept-lifetime "+(calendar.get(Calendar.HOUR_OF_DAY)<10? "0" : "")+calendar.get(Calendar.HOUR_OF_DAY)+":"+(calendar.get(Calendar.MINUTE)<10 ?"0" : "")+calendar.get(Calendar.MINUTE)+":"+(calendar.get(Calendar.SECOND)<10 ?"0":"")+calendar.get(Calendar.SECOND)+" "+getMonth(calendar.get(Calendar.MONTH))+" "+calendar.get(Calendar.DAY_OF_MONTH)+" "+calendar.get(Calendar.YEAR)+" "+"infinite\n");
                         }
                         // The send lifetime reuses the calendar variable and the same format. It
                         // is independent of the accept lifetime, so either one can appear without
                         // the other.
                         calendar=keyVO.getMpdSendDate();
                         if(calendar!=null)
                         {
                             display.append("  send-lifetime "+(calendar.get(Calendar.HOUR_OF_DAY)<10? "0" : "")+calendar.get(Calendar.HOUR_OF_DAY)+":"+(calendar.get(Calendar.MINUTE)<10 ?"0" : "")+calendar.get(Calendar.MINUTE)+":"+(calendar.get(Calendar.SECOND)<10 ?"0":"")+calendar.get(Calendar.SECOND)+" "+getMonth(calendar.get(Calendar.MONTH))+" "+calendar.get(Calendar.DAY_OF_MONTH)+" "+calendar.get(Calendar.YEAR)+" "+"infinite\n");
                         }
                     }
                 }
             }
         }
         display.append("!\n");

         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");

         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");

         // Local users with a plain password. Entries with an empty user name are skipped. A null
         // user table would throw NullPointerException at keySet, so the router has to supply a
         // map, even if it is empty. Order follows the HashMap, not the order in which users were
         // added.
         HashMap userTable=activeRouter.getUserTable();
         Iterator<String> iterate1=userTable.keySet().iterator();
         while(iterate1.hasNext())
         {
             String key=iterate1.next();
             UserTableVO usertableVO=(UserTableVO)userTable.get(key);
             if(usertableVO.getMstrUsername().length()>0)
             {
                 display.append("username "+usertableVO.getMstrUsername()+"  password "+usertableVO.getMstrPassword()+"\n");
             }
         }

         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         // Users from the secret table are written with secret 4 and a value computed by
         // Validate.calc from the stored password, so the stored password text itself is not
         // printed here.
         HashMap userSecretTable=activeRouter.getUserSecretTable();
         Iterator<String> iterate2=userSecretTable.keySet().iterator();
         while(iterate2.hasNext())
         {
             String key=iterate2.next();
             UserTableVO usertableVO=(UserTableVO)userSecretTable.get(key);
             if(usertableVO.getMstrUsername().length()>0)
             {
                 display.append("username "+usertableVO.getMstrUsername()+"  secret 4 "+Validate.calc(usertableVO.getMstrPassword())+"\n");
             }
         }
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         display.append("!\n");
         // The ssh version line appears only after the ssh command has been run on this router. It
         // prints whatever version number is stored.
         if(activeRouter.isSshCmdExecuted()) {
             display.append("ip ssh version "+activeRouter.getSshVersionNo()+"\n");
         }

         display.append("!\n");
         display.append("!\n");
         // From here on, each port gets an interface block. Port keys are short forms, such as
         // f0/1, g0/0, s0/0/0, l0 or po1. The display names are rebuilt from each key's first
         // letter.
         HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
         Iterator<String> iterate = ports.keySet().iterator();
         LOGGER.info("ports.size() = " + ports.size());
         int i = 0;
			// The TreeSet sorts keys as plain strings, so f0/10 comes before f0/2. The loop that
			// follows restores numeric order within each interface type.
			TreeSet<String> strPortSet  =new TreeSet<String>();
			 // Order interface keys by type and number
             while(iterate.hasNext()) {

                 strPortSet.add(iterate.next());
                 
             }
             Iterator<String> iter=strPortSet.iterator();
             ArrayList<String> OderedSet=new ArrayList<String>();
             TreeSet<Integer> intSet=new TreeSet<Integer>();
             String preeSame=null;
             // Groups consecutive sorted keys by their first letter and collects each key's last
             // number in intSet, which is a sorted set of integers. When the letter changes, the
             // previous group is rebuilt in numeric order and appended to OderedSet. For example,
             // f0/1, f0/10 and f0/2 collect 1, 10 and 2 and come out as f0/1, f0/2, f0/10.
             // Loopback and vlan keys are appended directly as they arrive.
             while(iter.hasNext()){
         
             	String orderKey=iter.next();
             	String same=null;
             	int num=0;
             	if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
                    OderedSet.add(orderKey);
                } else {
             	// The sort number is the key's last path element. It is index 2 for serial keys
             	// such as s0/0/1, index 1 for f and g keys such as g0/3, and the final character
             	// for port-channel keys. A key of any other type keeps num 0. A non-numeric
             	// element throws NumberFormatException.
             	String[] spliAarr=orderKey.split("/");
             	same=spliAarr[0].charAt(0)+"";
             	if(same.equalsIgnoreCase("s")){
             		num=Integer.parseInt(spliAarr[2]);
             	}else if(same.equalsIgnoreCase("f")){
             		num=Integer.parseInt(spliAarr[1]);
             	}else if(same.equalsIgnoreCase("g")){
             		num=Integer.parseInt(spliAarr[1]);
             	}else if(same.equalsIgnoreCase("p")) {
                        num=Integer.parseInt(orderKey.substring(orderKey.length() - 1));
                }
             	// A change of letter flushes the previous group. Each key is rebuilt from the
             	// letter plus a fixed prefix: 0/0/ for serial, 0/ for f and g, and o for
             	// port-channel. intSet then restarts with the new key's number. A rebuilt key has
             	// to equal an existing ports key, or the lookup below returns null.
             	if (!same.equals(preeSame) && preeSame != null) {
                        Iterator<Integer> itera = intSet.iterator();
                        while (itera.hasNext()) {
                            int next = itera.next();
                            if (preeSame.equalsIgnoreCase("s")) {
                                OderedSet.add(preeSame + "0/0/" + next);
                            } else if (preeSame.equalsIgnoreCase("f")) {
                                OderedSet.add(preeSame + "0/" + next);
                            } else if (preeSame.equalsIgnoreCase("l")) {
                                OderedSet.add(preeSame + next);
                            } else if (preeSame.equalsIgnoreCase("v")) {
                                OderedSet.add(preeSame + next);
                            } else if (preeSame.equalsIgnoreCase("g")) {
                                OderedSet.add(preeSame + "0/" + next);
                            } else if (preeSame.equalsIgnoreCase("p")) {
                                OderedSet.add(preeSame + "o" + next);
                            }
                        }
                        intSet.clear();
                        intSet.add(num);
                        preeSame = same;
                    } else {
                        preeSame = same;
                        intSet.add(num);
                    }
                }
            }

            // Flushes the last group after the loop ends. Inside the loop, a group is flushed only
            // when a following key has a different letter.
            Iterator<Integer> itera = intSet.iterator();
            while (itera.hasNext()) {
                int next = itera.next();
                if (preeSame.equalsIgnoreCase("s")) {
                    OderedSet.add(preeSame + "0/0/" + next);
                } else if (preeSame.equalsIgnoreCase("f")) {
                    OderedSet.add(preeSame + "0/" + next);
                } else if (preeSame.equalsIgnoreCase("g")) {
                    OderedSet.add(preeSame + "0/" + next);
                } else if (preeSame.equalsIgnoreCase("p")) {
                    OderedSet.add(preeSame + "o" + next);
                }
            }
            intSet.clear();
        
            // Walks the ordered keys and writes one interface block per key. ports.get has to find
            // every rebuilt key, because several of the branches below use interfaceVo without a
            // null check.
            for(int iLoop = 0; iLoop < OderedSet.size(); iLoop++)
 		   {
         
         	   String key = (String)OderedSet.get(iLoop);
         	   InterfaceVO interfaceVo = (InterfaceVO) ports.get(key);
            // create multiple port channel interface
                 if (key.charAt(0) == 'p') {
                        // A port-channel key starts with p. substring(2) drops the po prefix, so
                        // po1 becomes interface port-channel1.
                        display.append("interface port-channel" + key.substring(2, key.length()) + "\n");
                        display.append(" description" + interfaceVo.getDescription() + "\n");
                    }
	
                // Loopback block. The name is Loopback plus everything after the l, so l0 gives
                // Loopback0. The same name is used below to match ip flow interface names,
                // ignoring case.
                if ((key.charAt(0) == 'l')) { 
             display.append("interface Loopback" + key.substring(1, key.length()) + "\n");
             String interface_name = "Loopback" + key.substring(1, key.length());
             Set<String> ingressInerfaceName = new HashSet<String>();
             Set<String> egressInerfaceName = new HashSet<String>();
             String egress = "";
             String ingress = "";
             ArrayList<String> commonInterface = new ArrayList<String>();
             // ip flow lines, first pass. While scanning egress and ingress names together, a name
             // found in both and equal to this interface gets both lines. It is then recorded in
             // commonInterface so that the egress-only and ingress-only passes that follow do not
             // write it again.
             if (activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null) {
            	 ingressInerfaceName = activeRouter.getIngressInterfaceName();
            	 egressInerfaceName = activeRouter.getEgressInterfaceName();
            	 Iterator<String> iterator = egressInerfaceName.iterator();
            	 Iterator<String> iterator2 = ingressInerfaceName.iterator();
            	 while (iterator.hasNext()) {
            		 egress = iterator.next();
            		 while (iterator2.hasNext()) {
            			 ingress = iterator2.next();
            			   if ((egress.equalsIgnoreCase(ingress)) && ingress.equalsIgnoreCase(interface_name)) {
          							 commonInterface.add(ingress);
          							 display.append(("ip flow ingress "+"\n"));
          							 display.append(("ip flow egress " + "\n"));
          						}
          					}
          				}
          			}
          			// Egress-only pass. Writes ip flow egress for a matching name that the paired
          			// pass has not already covered.
          			if (activeRouter.getEgressnetflow() != null) {
          				egressInerfaceName = activeRouter.getEgressInterfaceName();
          				Iterator<String> iterator = egressInerfaceName.iterator();
          				while (iterator.hasNext()) {
          					egress = iterator.next();
          					if (!commonInterface.contains(egress)) {
          						if (egress.equalsIgnoreCase(interface_name)) {
          							display.append(("ip flow egress " + "\n"));
          						}
          					}
          				}
          			}
          			// Ingress-only pass. Mirrors the egress pass, again skipping names already
          			// recorded in commonInterface.
          			if (activeRouter.getIngressnetflow() != null) {
          				ingressInerfaceName = activeRouter.getIngressInterfaceName();
          				Iterator<String> iterator2 = ingressInerfaceName.iterator();
          				while (iterator2.hasNext()) {
          					ingress = iterator2.next();
          					if (!commonInterface.contains(ingress)) {
          						if (ingress.equalsIgnoreCase(interface_name)) {
          							display.append(("ip flow ingress " + "\n"));
          						}
          					}
          				}
          			}
          			// Loopbacks need both an address and a mask that are non-blank after trimming.
          			// Otherwise the DHCP flag gives ip address dhcp, and with neither nothing is
          			// written. The physical ports below print no ip address in that case instead.
          			if (interfaceVo.getIp().trim().length() > 0
          					&& interfaceVo.getSubnet().trim().length() > 0) {
          				display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
          			} else if (interfaceVo.isBlDHCP()) {
          				display.append(" ip address dhcp" + "\n");
          			}

          			//ospf priority
          			if (!interfaceVo.getOspfnetwrkpriority().equals("1"))
          			{
          					// Priority 1 is not written. A non-default priority is labelled IPv6
          					// when an IPv6 OSPF process id is set, otherwise IPv4 when an IPv4
          					// process id is set, and it is not written at all when neither is set.
          					if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
          					display.append(" ipv6 ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
       }
          					else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
          						display.append(" ip ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
          					}

          			}

          		// The NAT role, such as inside or outside, is written together with a
          		// virtual-reassembly line whenever the trimmed status is non-empty. The status
          		// getter must not return null, because trim is called on it.
          		if(!"".equals(interfaceVo.getIPNatInOutStatus().trim()))
           {
              display.append(" ip nat "+interfaceVo.getIPNatInOutStatus()+" "+"\n");
             display.append(" ip virtual-reassembly "+ "\n");
           }
          		// IPv6 addresses are normalised before printing. Each group loses its leading
          		// zeros, then the longest run of zero groups is replaced by ::. For example,
          		// 2001:0000:0000:0000:0000:0000:0000:0005 becomes 2001:0:0:0:0:0:0:5: with a
          		// trailing colon, the four-to-six group pattern turns that into 2001::5:, and the
          		// final trim gives 2001::5.
          		if(interfaceVo.getIpv6Info() != null)
          		{
          			ArrayList<IPV6AddressVO> list = interfaceVo.getIpv6Info().getIpv6AddressList();
          			for(int k = 0; list != null && k < list.size(); k++)
          			{
          				String eui = "";
          				String strSubnetId = list.get(k).getIpv6Address();
          				String[] splitArr = strSubnetId.split(":");
          				StringBuffer buffer69 = new StringBuffer();
          				for(int g = 0; g < splitArr.length;g++)
          				{
          					// Strips leading zeros from one group. 0000 becomes 0, a group that
          					// starts with 000 or 00 is shortened, and then one more leading 0 is
          					// dropped if other characters remain. So 0005 ends as 5, 0db8 as db8,
          					// and 0000 stays 0.
          					splitArr[g] = splitArr[g].replaceAll("0000", "0");
          					if(splitArr[g].startsWith("000"))
          					{
          						splitArr[g] = splitArr[g].replaceAll("000", "0");
          					}
          					if(splitArr[g].startsWith("00"))
          					{
          						splitArr[g] = splitArr[g].replaceAll("00", "0");
          					}
          					if(splitArr[g].startsWith("0") && (splitArr[g].length() > 1))
          					{
          						splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
          					}

          					// Every group, including the last one, is followed by a colon. The
          					// trailing colon lets the zero-run patterns below also match a run
          					// that ends at the last group.
          					buffer69.append(splitArr[g]+":");
          				}

          				strSubnetId = buffer69.toString();
          				// An address that already contains :: only loses the trailing colon added
          				// above. Otherwise the patterns are tried from the longest run down: four
          				// to six zero groups first, then exactly three, then two.
          				if(strSubnetId.indexOf("::") == -1)
          				{

                              // (:0){4,6}: matches four to six :0 groups followed by a colon.
                              // replaceAll rewrites every match, so if str4Oc is unchanged there
                              // was no such run, and the shorter patterns are tried next.
                              String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                              String str3Oc = null;
                              String str2Oc = null;
                              if (str4Oc.equals(strSubnetId)) {
                                  str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                  if (str3Oc.equals(strSubnetId)) {
                                      str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                      // If the two-group pattern produced more than one ::, all
                                      // but the last are expanded back to :0:0:, leaving a single
                                      // ::. For example, 1:0:0:2:0:0:3:4: becomes 1::2::3:4:, then
                                      // 1:0:0:2::3:4:, and the trim gives 1:0:0:2::3:4.
                                      if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                          strSubnetId = str2Oc;
                                      } else {
                                          int lastIndex = str2Oc.lastIndexOf("::");
                                          strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+ str2Oc.substring(lastIndex,str2Oc.length());
                                      }
                                  } else {
                                      // Same rule for the three-group pattern: every :: except the
                                      // last is expanded back to :0:0:0:.
                                      if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                          strSubnetId = str3Oc;
                                      } else {
                                          int lastIndex = str3Oc.lastIndexOf("::");
                                          strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+ str3Oc.substring(lastIndex,str3Oc.length());
                                      }
                                  }
                              } else {
                                  strSubnetId = str4Oc;
                              }

                              // Trim last colon after ::
                              if(!strSubnetId.endsWith("::")) {
                                  // The trailing colon from the rebuild loop is dropped unless the
                                  // address ends in ::. In that case removing it would leave a
                                  // single colon, so it is kept.
                                  strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                              }
          				}
          				else
          				{
          					strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
          				}

          				// A non-null EUI value adds eui-64 after the normalised address and its
          				// prefix length. Without one, the address line ends at the prefix length.
          				if(list.get(k).getIpv6AddressEui() != null && list.get(k).getIpv6AddressEui() != "")
          				{
          					eui = "eui-64";
          					display.append(" ipv6 address "+strSubnetId+"/"+list.get(k).getIpv6Mask()+" "+eui+"\n");
          				}
          				else
          				{
          					display.append(" ipv6 address "+ strSubnetId +"/"+list.get(k).getIpv6Mask()+"\n");
          				}
          			}
          		}
          		// ipv6 enable is written from the interface flag, independent of whether any
          		// address exists.
          		if(interfaceVo.isIpv6Enable())
          		{
          			display.append(" ipv6 enable "+"\n");
          		}

          		// The RIP IPv6 line appears only when IPv6 unicast routing is on for the router
          		// and RIP is enabled on this interface. The process name comes from the router.
          		if(activeRouter.isIpv6UnicastRouting()&&interfaceVo.isIpv6RipEnable()) {
                     display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
                 }

          		//EIGRP

          			if(CommonConstants.PROD_VERSION_TYPE.equals("ICND2")||CommonConstants.PROD_VERSION_TYPE.equals("FULL")){

             // The IPv6 EIGRP lines are written for two product editions only. They cover the AS
             // id, the split-horizon state, and the per-AS hello and hold timers from the
             // interface's IPv6 maps.
             if(interfaceVo.getMstrIpv6EigrpId()!=null&&interfaceVo.getMstrIpv6EigrpId()!="")
          			 {
              display.append(" ipv6 eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
          			 }

                    /* -------------- IPV6 Split: ----------------------- */

                    if(interfaceVo.commandSplitEntered)
                    {
                        // Split horizon is written only after its command has been entered on this
                        // interface, in either its enabled or its no form, followed by the IPv6
                        // EIGRP id.
                        if(interfaceVo.isSplithorizon()){
                            display.append(" ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                        else{
                            display.append(" no ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                    }

          			 /* -------------- IPV6 Hello Interval For Eigrp: ----------------------- */
          			 if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

          				 // One hello-interval line per AS key. The map's iteration order decides
          				 // the order of the lines.
          				 for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

          					 display.append(" ipv6 hello-interval eigrp  " + strKey+" "+interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer()+"\n");

          			 }
          				 	}

          			 /* -------------- IPV6 Hold Time For Eigrp: ----------------------- */
          			 if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

          				 // One hold-time line per AS key, with no filtering of any special value,
          				 // unlike the IPv4 hold times below, which skip -1.
          				 for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {

          					 display.append(" ipv6 hold-time eigrp  " + strKey+" "+interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime()+"\n");

          			 }
          				 	}
          			 
          			 

          			}

               }

        	   
        	   // FastEthernet and GigabitEthernet share one block. The display name is chosen from
        	   // the first letter, and the rest of the key is kept, so g0/1 becomes
        	   // GigabitEthernet0/1. trim is applied only to the key used in this test.
        	   if (key.trim().charAt(0) == 'g' || key.trim().charAt(0) == 'f') {
            
                  String interface_name=(key.charAt(0) == 'f' ? "FastEthernet" : "GigabitEthernet")+key.substring(1,key.length());
                  display.append("interface " + interface_name + "\n");
                  Set<String> ingressInerfaceName=new HashSet<String>();
        			Set<String> egressInerfaceName=new HashSet<String>();
        			String egress="";
        			String ingress="";
        			ArrayList<String> commonInterface=new ArrayList<String>();
                  // The same three ip flow passes as for loopbacks, matching against the Ethernet
                  // display name.
                  if(activeRouter.getIngressnetflow()!=null && activeRouter.getEgressnetflow()!=null){
                	  
                	  ingressInerfaceName= activeRouter.getIngressInterfaceName();
                	  egressInerfaceName=activeRouter.getEgressInterfaceName();
                	  Iterator<String> iterator=egressInerfaceName.iterator();
                	  Iterator<String> iterator2=ingressInerfaceName.iterator();
        			while(iterator.hasNext()){
        				egress=iterator.next();
        				while(iterator2.hasNext()){
        					ingress=iterator2.next();
        							if((egress.equalsIgnoreCase(ingress))&&(ingress.equalsIgnoreCase(interface_name))){
        								commonInterface.add(ingress);
        								display.append(("ip flow ingress "+"\n"));
        								display.append(("ip flow egress "+"\n"));
        							}
        						}
        					}
        				}
        				if(activeRouter.getEgressnetflow()!=null){
        				egressInerfaceName=activeRouter.getEgressInterfaceName();
        				Iterator<String> iterator=egressInerfaceName.iterator();
        					while(iterator.hasNext()){
        						egress=iterator.next();
        						if(!(commonInterface.contains(egress)))
        						{
        							if((egress.equalsIgnoreCase(interface_name))){
        								
        								display.append(("ip flow egress "+"\n"));
        							}
        						}
        					}
        				}
        				if(activeRouter.getIngressnetflow()!=null){
        				ingressInerfaceName=activeRouter.getIngressInterfaceName();
        				Iterator<String> iterator2=ingressInerfaceName.iterator();
        					while(iterator2.hasNext()){
        					ingress=iterator2.next();
 							if(!(commonInterface.contains(ingress)))
 							{
 								if((ingress.equalsIgnoreCase(interface_name))){
 									display.append(("ip flow ingress "+"\n"));
 								}
 							}
        				}
         }

        	// A helper address, when set, is written before the description line.
        	if (interfaceVo.getHelperAddress()!=null && interfaceVo.getHelperAddress()!="")
        	{
        		display.append("ip helper-address "+interfaceVo.getHelperAddress()+"\n");
        	}
               // The description is written only when non-empty. getDescription must not return
               // null, because length is called on it.
               if (interfaceVo.getDescription().length() > 0) {
                  display.append(" description " + interfaceVo.getDescription() + "\n");
               }
               // Bandwidth is hidden when empty or equal to 100000, the value these ports treat as
               // the default. Any other value is printed as stored.
               if (interfaceVo.getMstrBandwidth_finter().length()>0 && !(interfaceVo.getMstrBandwidth_finter().equals("100000"))) {
                
                  display.append(" bandwidth " + interfaceVo.getMstrBandwidth_finter()+"\n");
               }

               // Physical ports always get an address line: the static address and mask, otherwise
               // dhcp, otherwise no ip address.
               if ( !"".equals(interfaceVo.getIp())&&!"".equals(interfaceVo.getSubnet())) {
                  display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
               } else if(interfaceVo.isBlDHCP()){
                  display.append(" ip address dhcp"+"\n");
               }else {
                  display.append(" no ip address " + "\n");
               }

               // A secondary address needs both its address and its mask to be non-empty, and it
               // is printed with the word secondary.
               if (!"".equals(interfaceVo.getIpSecondaryAddress()) && !"".equals(interfaceVo.getIpSecondarySubnetmask())) {

                  display.append(" ip address " + interfaceVo.getIpSecondaryAddress() + " "
                        + interfaceVo.getIpSecondarySubnetmask() + " secondary" + "\n");
               }

               // Delay is divided by 10 before display, and -1 or lower means unset. Integer
               // division truncates, so a stored 1000 and a stored 1005 both show as delay 100.
               if (interfaceVo.getMnDelay() > -1) {
                  display.append(" delay " + interfaceVo.getMnDelay()/10 + "\n");
               }
               if(!"".equals(interfaceVo.getIPNatInOutStatus().trim())) {
                  display.append(" ip nat "+interfaceVo.getIPNatInOutStatus()+" "+"\n");
                  display.append(" ip virtual-reassembly "+ "\n");
               }
               if(interfaceVo != null) {
                  // Access-group keys have the form name~direction, and element 1 after splitting
                  // on ~ selects in or out. A key without ~ throws ArrayIndexOutOfBoundsException.
                  // If several keys share a direction, the last one iterated wins, so at most one
                  // in line and one out line are written.
                  HashMap<String,AccessGroupTblVO> accGrpTable = interfaceVo.getAccsGrpTbl();
                  if(accGrpTable.size() > 0)
                  {
                     boolean bIn = false;
                     boolean bOut = false;
                     AccessGroupTblVO acvIn = null;
                     AccessGroupTblVO acvOut = null;
                     if(!accGrpTable.isEmpty())
                     {

                        Iterator<String> itr = accGrpTable.keySet().iterator();
                        String strKey = "";
                        while(itr.hasNext())
                        {
                           strKey = itr.next();
                           String strArr[] = strKey.split("~");
                           if(strArr[1].equalsIgnoreCase("in"))
                           {
                              bIn = true;
                              acvIn = accGrpTable.get(strKey);

                           }
                           if(strArr[1].equalsIgnoreCase("out"))
                           {
                              bOut = true;
                              acvOut = accGrpTable.get(strKey);

                           }
                        }
                     }

                     // The in line is always written before the out line, regardless of map order.
                     // Each line uses the direction text stored in its own entry.
                     if(bIn)
                     {
                        display.append(" ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                     }

                     if(bOut)
                     {
                        display.append(" ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                     }
                  }

                  // EIGRP hello intervals are written once per AS number key, with no filtering.
                  if(interfaceVo.getIpHelloIntervalmap().size() > 0)
                  {
                     for(String strKey : interfaceVo.getIpHelloIntervalmap().keySet())
                     {
                        display.append(" ip hello-interval eigrp "+strKey+" "+interfaceVo.getIpHelloIntervalmap().get(strKey).getNTimer()+"\n");
                     }
                  }
                  if(interfaceVo.getIpHoldTimemap().size() > 0)
                  {
                     for(String strKey : interfaceVo.getIpHoldTimemap().keySet())
                     {
                        // Hold times stored as -1 are skipped, so a hold time is printed only
                        // after a value has been set.
                        if(interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime()!=-1){
                        display.append(" ip hold-time eigrp "+strKey+" "+interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime()+"\n");
                     }
                  }
                  }
                  //Start of Eigrp-IPV6 
                  if(CommonConstants.PROD_VERSION_TYPE.equals("ICND2")||CommonConstants.PROD_VERSION_TYPE.equals("FULL")){

                     // For two product editions, the interface's IPv6 EIGRP id, split-horizon
                     // state and IPv6 timers follow the IPv4 EIGRP timers, using the same rules as
                     // the loopback block.
                     if(interfaceVo.getMstrIpv6EigrpId()!=null&&interfaceVo.getMstrIpv6EigrpId()!=""){
                      display.append(" ipv6 eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
                     }
                     if(interfaceVo.commandSplitEntered)
                    {
                        if(interfaceVo.isSplithorizon()){
                            display.append(" ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                        else{
                            display.append(" no ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                    }
                     /* -------------- IPV6 Hello Interval For Eigrp: ----------------------- */
                     if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

                         for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

                             display.append(" ipv6 hello-interval eigrp  " + strKey+" "+interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer()+"\n");

                     }
                         	}

                     /* -------------- IPV6 Hold Time For Eigrp: ----------------------- */
                     if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

                         for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {

                             display.append(" ipv6 hold-time eigrp  " + strKey+" "+interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime()+"\n");

                     }
                         	}
                     	         

                  }

                  //End of Eigrp-IPV6

               }
              // Each entry in the authentication-mode table gives one md5 line, with its number
              // taken from getMstrAns.
              HashMap met=interfaceVo.getModEgTbl();
              Iterator itr=met.keySet().iterator();
              if(met!=null)
              {
              while(itr.hasNext())
              {
             String keymap=(String)itr.next();
             ModEgrpTblVO mev=(ModEgrpTblVO)met.get(keymap);
             String str=mev.getMstrAns();
             display.append(" ip authentication mode eigrp "+str+" md5 "+"\n");
              }
              }
               if (interfaceVo != null)
               {
                  // Key-chain authentication entries print the AS number and the chain name. Null
                  // entries in the map are skipped.
                  for (String strKey : interfaceVo.getAKeyChainEigrpTableVOMap().keySet())
                  {
                     KeyChainEigrpTableVO udTmpVo = (KeyChainEigrpTableVO)interfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
               if (udTmpVo != null) {
                  display.append(" ip authentication key-chain eigrp "+ udTmpVo.getMstrNumber()+" "+ udTmpVo.getMstrChainName()+"\n");
                  }
               }
            }

               // Stored OSPF commands for this port print only when the port also has IPv6
               // information. Two characters are cut from each end of the list's toString text
               // before printing.
               if(activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(key) != null && interfaceVo.getIpv6Info() != null)
               {
                  String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(key)).toString();
                  display.append(routeOspf.substring(2, routeOspf.length()-2)+"\n");
               }

               // The authentication type is skipped when it is the literal text null, which is
               // different from a null reference. The authentication key below is skipped only
               // when it is exactly empty.
               if (interfaceVo != null && (!"null".equals(interfaceVo.getOspfAuthentication()))) {
                  display.append(" ip ospf authentication " + interfaceVo.getOspfAuthentication() + "\n");
               }
              

               if(interfaceVo != null && (!"".equals(interfaceVo.getOspfAuthenticationkey()))) {
                  display.append(" ip ospf authentication-key " + interfaceVo.getOspfAuthenticationkey() + "\n");
               }

               // Each message-digest key id maps to its key text, and each entry gives one md5
               // line in map order.
               if(interfaceVo.getOspfMssDgstKyTbl()!= null&&interfaceVo.getOspfMssDgstKyTbl().size()>0) {

                  Map<String,String> keyMap=  interfaceVo.getOspfMssDgstKyTbl();
                  for(String keyAuth: keyMap.keySet()){
                     display.append(" ip ospf message-digest-key ");
                     display.append(keyAuth + " md5 " + keyMap.get(keyAuth)+ "\n");
                  }
               }


               // Same priority rule as for loopbacks: 1 is hidden, and the label depends on which
               // OSPF process id is set.
               if (!interfaceVo.getOspfnetwrkpriority().equals("1"))
               {

                  if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
                  display.append(" ipv6 ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
                  }
               else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
                  display.append(" ip ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
                  }

               }

               // A manual OSPF cost is written only when it was set by command and is not empty,
               // 0, 1 or 64, the values treated here as defaults.
               if (interfaceVo.isManualCostChange() && interfaceVo.getMstrInterfaceCost() != null && (!interfaceVo.getMstrInterfaceCost().equals("0")) ) {
                  if(interfaceVo.getMstrInterfaceCost().length()>0 && !(interfaceVo.getMstrInterfaceCost().equals("1")) && !(interfaceVo.getMstrInterfaceCost().equals("64"))) {

                     display.append(" ip ospf cost " + interfaceVo.getMstrInterfaceCost() + "\n");
                  }
               }
               
               // The same filter is applied to the IPv6 cost, with its own manual-change flag.
               if (interfaceVo.isManualCostChangeForIpv6() && interfaceVo.getMstrInterfaceCostForIpv6() != null && (!interfaceVo.getMstrInterfaceCostForIpv6().equals("0")) ) {
                   if(interfaceVo.getMstrInterfaceCostForIpv6().length()>0 && !(interfaceVo.getMstrInterfaceCostForIpv6().equals("1")) && !(interfaceVo.getMstrInterfaceCostForIpv6().equals("64"))) {

                       display.append(" ipv6 ospf cost " + interfaceVo.getMstrInterfaceCostForIpv6() + "\n");
                   }
                }

               // The OSPF network type is written for two product editions only, and never when it
               // is empty or NBMA.
               if((CommonConstants.PROD_VERSION_TYPE.equals("ICND2")||CommonConstants.PROD_VERSION_TYPE.equals("FULL") ) && interfaceVo.getFrameRelayOspfLinkType()!=null && !interfaceVo.getFrameRelayOspfLinkType().equals("") && !interfaceVo.getFrameRelayOspfLinkType().equals("NBMA"))
               {
                  display.append(" ip ospf network "+interfaceVo.getFrameRelayOspfLinkType()+"\n");
               }

               // The hello interval is written only after its command has run and when the value
               // is positive and neither 10 nor 30. The dead interval below skips 40 and 120 in
               // the same way.
               if(interfaceVo.isOspfHelloIntervalCmdFired())
              {
               if(interfaceVo.getMnOspfHelloInterval()>0 && interfaceVo.getMnOspfHelloInterval()!=10 && interfaceVo.getMnOspfHelloInterval()!=30){
               display.append(" ip ospf hello-interval "+interfaceVo.getMnOspfHelloInterval()+"\n");
              }
             }

               // The IPv6 hello interval is written only after its flag is set and when it is
               // positive and not 10.
               if(interfaceVo.isIpv6OspfHelloIntervalFlag())
               {
                   if(interfaceVo.getMnIpv6OspfHelloInterval()>0 && interfaceVo.getMnIpv6OspfHelloInterval()!=10){
                       display.append(" ipv6 ospf hello-interval "+interfaceVo.getMnIpv6OspfHelloInterval()+"\n");
                   }
               }
               
        
               if (interfaceVo.isOspfDeadIntervalCmdFired() ) {
                  if(interfaceVo.getMnOspfDeadInterval()>0 && interfaceVo.getMnOspfDeadInterval()!=40 && interfaceVo.getMnOspfDeadInterval()!=120)
                  display.append(" ip ospf dead-interval "+interfaceVo.getMnOspfDeadInterval()+"\n");
              }
               
               // The IPv6 dead interval requires its flag and a positive value other than 40.
               if (interfaceVo.getMnIpv6OspfDeadInterval()>0 && interfaceVo.getMnIpv6OspfDeadInterval()!=40 && interfaceVo.isIpv6OspfDeadIntervalFlag()) {
                        
                       display.append(" ipv6 ospf dead-interval "+interfaceVo.getMnIpv6OspfDeadInterval()+"\n");
                  
             }

               // Same normalisation as in the loopback block. Here an EUI entry prints the stored
               // EUI address instead of the normalised one, and autoconfig adds its own line after
               // all addresses.
               if(interfaceVo.getIpv6Info() != null)
               {
                  ArrayList<IPV6AddressVO> list = interfaceVo.getIpv6Info().getIpv6AddressList();
                  for(int k = 0; list != null && k < list.size(); k++) {
                     String eui = "";
                     String strSubnetId = list.get(k).getIpv6Address();
                     String[] splitArr = strSubnetId.split(":");
                     StringBuffer buffer69 = new StringBuffer();
                     for(int g = 0; g < splitArr.length;g++) {
                        splitArr[g] = splitArr[g].replaceAll("0000", "0");
                        if(splitArr[g].startsWith("000"))
                        {
                           splitArr[g] = splitArr[g].replaceAll("000", "0");
                        }
                        if(splitArr[g].startsWith("00"))
                        {
                           splitArr[g] = splitArr[g].replaceAll("00", "0");
                        }
                        if(splitArr[g].startsWith("0") && (splitArr[g].length() > 1))
                        {
                           splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                        }

                        buffer69.append(splitArr[g]+":");
                     }

                     strSubnetId = buffer69.toString();
                     if(strSubnetId.indexOf("::") == -1)
                     {

                        String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                        String str3Oc = null;
                        String str2Oc = null;
                        if (str4Oc.equals(strSubnetId)) {
                           str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                           if (str3Oc.equals(strSubnetId)) {
                              str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                              if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                 strSubnetId = str2Oc;
                              } else {
                                 int lastIndex = str2Oc.lastIndexOf("::");
                                 strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+ str2Oc.substring(lastIndex,str2Oc.length());
                              }
                           } else {
                              if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                 strSubnetId = str3Oc;
                              } else {
                                 int lastIndex = str3Oc.lastIndexOf("::");
                                 strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+ str3Oc.substring(lastIndex,str3Oc.length());
                              }
                           }
                        } else {
                           strSubnetId = str4Oc;
                        }

                        // Trim last colon after ::
                        if(!strSubnetId.endsWith("::")) {
                           strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                        }
                     }
                     else
                     {
                        strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                     }

                     if(list.get(k).getIpv6AddressEui() != null && list.get(k).getIpv6AddressEui() != "")
                     {
                        eui = "eui-64";
                        display.append(" ipv6 address "+ list.get(k).getIpv6AddressEui() +"/"+list.get(k).getIpv6Mask()+" "+eui+"\n");
                     } else {
                        display.append(" ipv6 address "+ strSubnetId +"/"+list.get(k).getIpv6Mask()+"\n");
                     }
                  }

                  // The autoconfig line depends only on the IPv6 info's flag, so it can appear
                  // even when the address list is empty.
                  if(interfaceVo.getIpv6Info().isAutoconfigIp())
                  display.append(" ipv6 address autoconfig "+"\n");
               }

               if(interfaceVo.isIpv6Enable())
               {
                  display.append(" ipv6 enable "+"\n");
               }

               // The RIP IPv6 line has the same rule as for loopbacks: router-wide IPv6 routing
               // plus the interface's RIP flag.
               if(activeRouter.isIpv6UnicastRouting()&&interfaceVo.isIpv6RipEnable()) {
                  display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
             }


               // Only the administratively down status, compared ignoring case, produces shutdown.
               // Other statuses write nothing.
               if("administratively down".equalsIgnoreCase(interfaceVo.getStatus())) {
                  display.append(" shutdown"+"\n");
               }
               
               // Standby groups (HSRP) and GLBP groups are written for two product editions only.
               if(CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL") ) {

                   /* ------------ IPV4 HSRP ---------------*/

                   if(interfaceVo.getHsrpGroupList()!= null && !interfaceVo.getHsrpGroupList().isEmpty() ) {
                       // For each HSRP group, a version line is written before the group whenever
                       // the interface's version is not 1. Then come the virtual IP (group 0 is
                       // written as a literal 0), preempt, priority, and track lines that either
                       // decrement the priority or shut the group down.
                       Map<String,HsrpVO> hsrpGrpMap = interfaceVo.getHsrpGroupList();
                       if(hsrpGrpMap != null && !hsrpGrpMap.isEmpty()) {
                           Set<String> keys = hsrpGrpMap.keySet();
                           Iterator<String> iterator = keys.iterator();
                           while(iterator.hasNext())
                           {
                               String key1 = iterator.next();
                               HsrpVO hsrpVO = hsrpGrpMap.get(key1);
                               if(interfaceVo.getHsrpVersionNumber()!=1)
                                   display.append(" standby version "+interfaceVo.getHsrpVersionNumber()+"\n");
                               if(hsrpVO.isHsrpconfigured() && hsrpVO.getGroupNumber() != 0 && hsrpVO.getIpAddress()!= null)
                                   display.append(" standby "+hsrpVO.getGroupNumber()+" ip "+hsrpVO.getIpAddress()+"\n");
                               else if(hsrpVO.isHsrpconfigured() && hsrpVO.getGroupNumber() == 0 && hsrpVO.getIpAddress() != null)
                                   display.append(" standby 0 ip "+hsrpVO.getIpAddress()+"\n");
                               if(hsrpVO.isPreemtStatus())
                                   display.append(" standby "+hsrpVO.getGroupNumber()+" preempt "+"\n");
                               // The priority shown is getPreviousPriority, and only after a
                               // priority has been set.
                               if(hsrpVO.isPriroritySet())
                                   display.append(" standby "+hsrpVO.getGroupNumber()+" priority "+hsrpVO.getPreviousPriority()+"\n");
                               if(hsrpVO.getInterfaceTrackVOs()!=null && !hsrpVO.getInterfaceTrackVOs().isEmpty()) {
                                   for(String trackId:hsrpVO.getInterfaceTrackVOs().keySet()) {
                                       InterfaceTrackVO interfaceTrackVO = hsrpVO.getInterfaceTrackVOs().get(trackId);
                                       // A track entry flagged for priority prints a decrement
                                       // line. Otherwise, one flagged for shutdown prints a
                                       // shutdown line. An entry with neither flag prints nothing.
                                       if(interfaceTrackVO.isPriority()) {
                                           display.append(" standby "+hsrpVO.getGroupNumber()+" track "+trackId+" decrement "+interfaceTrackVO.getPriorityDecrement()+"\n");
                                       }
                                       else if(interfaceTrackVO.isShutDown()) {
                                           display.append(" standby "+hsrpVO.getGroupNumber()+" track "+trackId+" shutdown"+"\n");
                                       }
                                   }
                               }
                           }
                       }
                   }

                   /* ------------ End of IPV4 HSRP ---------------*/



                   /*--------------- IPv4 GLBP ----------------*/

                   if(interfaceVo.getGlbpGroupMap() != null &&  !interfaceVo.getGlbpGroupMap().isEmpty()) {
                       // GLBP lines are stored prebuilt in each group's command list under fixed
                       // keys and copied as they are. The priority line appears only when set and
                       // not 100, and the weighting-track line whenever it exists.
                       for(String glbpGrpNO :interfaceVo.getGlbpGroupMap().keySet()) {
                           GLBPVO glbpvo = interfaceVo.getGlbpGroupMap().get(glbpGrpNO);
                           if(glbpvo.isGLBPconfigured()) {
                               display.append(" " +glbpvo.getCommandList().get("glbp_ip")+"\n");
                           }
                           if(glbpvo.isPriroritySet() && glbpvo.getPriority() != 100 ) {
                               display.append(" "+glbpvo.getCommandList().get("glbp_priority")+"\n" );
                           }
                           if(glbpvo.isPreemtStatus()) {
                               display.append(" "+glbpvo.getCommandList().get("glbp_preempt")+"\n");
                           }
                           if(glbpvo.getCommandList().get("glbp_wtng_track")!=null){
                               display.append(" "+glbpvo.getCommandList().get("glbp_wtng_track")+"\n");
                           }
                       }
                   }

                   /*--------------- End of IPv4 GLBP ----------------*/

               }
               // On main router ports, duplex and speed are written whenever non-empty, including
               // auto. The subinterface code below leaves out auto.
               if(interfaceVo.getMstrDuplex() != null && interfaceVo.getMstrDuplex().length() > 0)
               {
                  display.append(" duplex "+interfaceVo.getMstrDuplex()+"\n");
               }

               if(interfaceVo.getSpeedToShow() != null && interfaceVo.getSpeedToShow().length() > 0)
               {
                  display.append(" speed "+interfaceVo.getSpeedToShow()+"\n");
               }

               // Subinterface keys are converted to Integer and kept in a sorted set, so .10
               // follows .2. A non-numeric key is logged and left out of the listing.
               if(interfaceVo.getSubInfMap() != null)
               {
                  HashMap<String, InterfaceVO> subInfMap= interfaceVo.getSubInfMap();
                  Iterator<String> subIterate = subInfMap.keySet().iterator();
                  String subKey = "";

                  SortedSet<Integer> subIntrfaceSet = new TreeSet<Integer>();

                  while(subIterate.hasNext())
                  {
                    
                     subKey = subIterate.next();
                     try
                     {
                          Integer ntmpSubKey = new Integer(subKey);
                          subIntrfaceSet.add(ntmpSubKey);
                     }
                     catch (Exception e)
                     {
                        LOGGER.severe("ERROR occurred while converting subinterface key in show run "+e+e.getMessage());
                     }
                  }

                  Iterator<Integer> sunInterfaceIter = subIntrfaceSet.iterator();

                  while(sunInterfaceIter.hasNext())
                  {

                     subKey = sunInterfaceIter.next().toString();
           
                     InterfaceVO subInterfaceVo = (InterfaceVO) subInfMap.get(subKey);
                  
                     // Only gigabit parents print subinterface blocks in this branch. Each block
                     // is named after the parent plus a dot and the number, so g0/0 with sub key
                     // 10 gives GigabitEthernet0/0.10.
                     if(key.charAt(0) == 'g' )
                     {
                        display.append("!"+"\n");
                        display.append("interface GigabitEthernet"+key.substring(1, key.length())+"."+subKey+"\n");
                       
                        // dot1q with VLAN 1 is labelled native. Any other VLAN is followed by the
                        // stored native text, which may be empty.
                        if(subInterfaceVo.isBlEncapsulationSet() && subInterfaceVo.getAccessVlan().equals("1")) {
                           display.append(" encapsulation dot1q "+subInterfaceVo.getAccessVlan()+" native"+"\n");

                        }
                        else if(subInterfaceVo.isBlEncapsulationSet()) {
                         
                           display.append(" encapsulation dot1q "+subInterfaceVo.getAccessVlan()+ " "+subInterfaceVo.getDot1qNative()+"\n");
                        }


                        if(subInterfaceVo.getDescription().length() > 0)
                        {
                           display.append(" description "+subInterfaceVo.getDescription()+"\n");
                        }

                        // Subinterface bandwidth uses the same rule as the parent: hidden when
                        // empty or 100000.
                        if(subInterfaceVo.getMstrBandwidth_finter().length() > 0 && !subInterfaceVo.getMstrBandwidth_finter().equals("100000"))
                        {
                           display.append(" bandwidth "+subInterfaceVo.getMstrBandwidth_finter()+"\n");
                       }

                        if ( !"".equals(subInterfaceVo.getIp())&&!"".equals(subInterfaceVo.getSubnet())) {
                           display.append(" ip address "+subInterfaceVo.getIp()+" "+subInterfaceVo.getSubnet()+"\n");
                        } else if(interfaceVo.isBlDHCP()){
                           display.append(" ip address dhcp"+"\n");
                        }else {
                           display.append(" no ip address "+"\n");
                        }

                        // The secondary address rule matches the parent's: both the address and
                        // the mask must be non-empty.
                        if(!"".equals(subInterfaceVo.getIpSecondaryAddress()) && !"".equals(subInterfaceVo.getIpSecondarySubnetmask()))
                        {

                           display.append(" ip address "+subInterfaceVo.getIpSecondaryAddress()+" "+subInterfaceVo.getIpSecondarySubnetmask()+" secondary"+"\n");
                        }
                        if(!"".equals(subInterfaceVo.getIPNatInOutStatus().trim()))
                        {
                           display.append(" ip nat "+subInterfaceVo.getIPNatInOutStatus()+" "+"\n");
                           display.append(" ip virtual-reassembly "+ "\n");
                        }

                        if(subInterfaceVo != null) {
                           // Subinterface access groups follow the same name~direction key rule,
                           // and the last key per direction wins.
                           HashMap<String,AccessGroupTblVO> accGrpTable = subInterfaceVo.getAccsGrpTbl();
                           if(accGrpTable.size() > 0)
                           {
                              boolean bIn = false;
                              boolean bOut = false;
                              AccessGroupTblVO acvIn = null;
                              AccessGroupTblVO acvOut = null;
                              if(!accGrpTable.isEmpty())
                              {

                                 Iterator<String> subitr = accGrpTable.keySet().iterator();
                                 String strKey = "";
                                 while(subitr.hasNext())
                                 {
                                    strKey = subitr.next();
                                    String strArr[] = strKey.split("~");
                                    if(strArr[1].equalsIgnoreCase("in"))
                                    {
                                       bIn = true;
                                       acvIn = accGrpTable.get(strKey);

                                    }
                                    if(strArr[1].equalsIgnoreCase("out"))
                                    {
                                       bOut = true;
                                       acvOut = accGrpTable.get(strKey);

                                    }
                                 }
                              }

                              if(bIn)
                              {
                                 display.append(" ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                              }

                              if(bOut)
                              {
                                 display.append(" ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                              }
                           }
                           
                           if(subInterfaceVo.getIpHelloIntervalmap().size() > 0)
                           {
                              for(String strKey : subInterfaceVo.getIpHelloIntervalmap().keySet())
                              {
                                 display.append(" ip hello-interval eigrp "+strKey+" "+subInterfaceVo.getIpHelloIntervalmap().get(strKey).getNTimer()+"\n");
                              }
                           }
                           if(subInterfaceVo.getIpHoldTimemap().size() > 0)
                           {
                              for(String strKey : subInterfaceVo.getIpHoldTimemap().keySet())
                              {
                                // Hold times of -1 are skipped, as on the parent.
                                if(subInterfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime()!=-1){
                                 display.append(" ip hold-time eigrp "+strKey+" "+subInterfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime()+"\n");
                              }
                           }
                           }
                           //Start of Eigrp-IPV6 

                           if(CommonConstants.PROD_VERSION_TYPE.equals("ICND2")||CommonConstants.PROD_VERSION_TYPE.equals("FULL")){

                             if(interfaceVo.getMstrIpv6EigrpId()!=null&&interfaceVo.getMstrIpv6EigrpId()!=""){
                              display.append(" ipv6 eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
                              }
                             if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

                                 for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

                                     display.append(" ipv6 hello-interval eigrp  " + strKey+" "+interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer()+"\n");

                             }
                                 	}

                             /* -------------- IPV6 Hold Time For Eigrp: ----------------------- */
                             if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

                                 for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {

                                     display.append(" ipv6 hold-time eigrp  " + strKey+" "+interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime()+"\n");

                             }
                                 	}
                         	         

                          }

                          //End of Eigrp-IPV6

                        }
                        // The authentication-mode table is checked for null before its keys are
                        // read.
                        HashMap metsub=subInterfaceVo.getModEgTbl();
                        if(metsub!=null)
                        {
                        Iterator itrs=metsub.keySet().iterator();
                        while(itrs.hasNext())
                        {
                       String keymap=(String)itrs.next();
                       ModEgrpTblVO mev=(ModEgrpTblVO)metsub.get(keymap);
                       String str=mev.getMstrAns();
                       display.append(" ip authentication mode eigrp "+str+" md5 "+"\n");
                        }
                        }
                        // Key-chain authentication lines as on the parent. Null entries are
                        // skipped.
                        for (String strKey : subInterfaceVo.getAKeyChainEigrpTableVOMap().keySet())
                        {
                           KeyChainEigrpTableVO udTmpVo = (KeyChainEigrpTableVO)subInterfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
                     if (udTmpVo != null) {
                        display.append(" ip authentication key-chain eigrp "+ udTmpVo.getMstrNumber()+" "+ udTmpVo.getMstrChainName()+"\n");
                        }
                     }                       

                        if(activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(subKey) != null && subInterfaceVo.getIpv6Info() != null)
                        {
                           String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(key)).toString();
                           display.append(routeOspf.substring(2, routeOspf.length()-2)+"\n");
                        }

                        // The OSPF authentication type and key use the same literal-null and empty
                        // rules as the parent. The key is trimmed before the empty test.
                        if (!"null".equals(subInterfaceVo.getOspfAuthentication())) {
                           display.append(" ip ospf authentication "+ subInterfaceVo.getOspfAuthentication()+"\n");
                        }

                        if (!"".equals(subInterfaceVo.getOspfAuthenticationkey().trim())) {
                           display.append(" ip ospf authentication-key "+ subInterfaceVo.getOspfAuthenticationkey()+"\n");
                        }
                        if(subInterfaceVo.getOspfMssDgstKyTbl()!= null &&
                              subInterfaceVo.getOspfMssDgstKyTbl().size()>0) {

                           Map<String,String> keyMap=  subInterfaceVo.getOspfMssDgstKyTbl();
                           for(String keyAuth: keyMap.keySet()){
                              display.append(" ip ospf message-digest-key ");
                              display.append(keyAuth + " md5 " + keyMap.get(keyAuth)+ "\n");
                           }
                        }

                        
                        if (!subInterfaceVo.getOspfnetwrkpriority().equals("1"))
                        {
                        	if(activeRouter.getMstrOspfIpv6ProcessId()!=null && activeRouter.getMstrOspfIpv6ProcessId().equals("")){
                        	display.append(" ipv6 ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
                        	}
                            else{
                              display.append(" ip ospf priority "+subInterfaceVo.getOspfnetwrkpriority()+"\n");
                            }

                        }

                        // The subinterface cost filter is a single combined condition with the
                        // same defaults as the parent: 0, 1 and 64 are hidden.
                        if (subInterfaceVo.isManualCostChange() && subInterfaceVo.getMstrInterfaceCost() != null && !subInterfaceVo.getMstrInterfaceCost().equals("0")
                              && subInterfaceVo.getMstrInterfaceCost().length() > 0 && !subInterfaceVo.getMstrInterfaceCost().equals("1")
                              && !subInterfaceVo.getMstrInterfaceCost().equals("64")) {
                           display.append(" ip ospf cost "+ subInterfaceVo.getMstrInterfaceCost() +"\n");
                        }
                        // The hello and dead interval rules match the parent: command flag plus
                        // non-default value.
                        if (subInterfaceVo.isOspfHelloIntervalCmdFired()) {
                           if(subInterfaceVo.getMnOspfHelloInterval()>0 && subInterfaceVo.getMnOspfHelloInterval()!=10 && subInterfaceVo.getMnOspfHelloInterval()!=30)
                           display.append(" ip ospf hello-interval "+subInterfaceVo.getMnOspfHelloInterval()+"\n");
                       }
                        
                        if(subInterfaceVo.isIpv6OspfHelloIntervalFlag()) {
                            if(subInterfaceVo.getMnIpv6OspfHelloInterval() > 0 && subInterfaceVo.getMnIpv6OspfHelloInterval() !=10) {
                                display.append(" ipv6 ospf hello-interval "+subInterfaceVo.getMnIpv6OspfHelloInterval()+"\n");
                            }
                        }
                        if (subInterfaceVo.isOspfDeadIntervalCmdFired() ) {
                           if(subInterfaceVo.getMnOspfDeadInterval()>0 && subInterfaceVo.getMnOspfDeadInterval()!=40 && subInterfaceVo.getMnOspfDeadInterval()!=120)
                           display.append(" ip ospf dead-interval "+subInterfaceVo.getMnOspfDeadInterval()+"\n");
                       }
                        
                        if(subInterfaceVo.isIpv6OspfDeadIntervalFlag()) {
                           if(subInterfaceVo.getMnIpv6OspfDeadInterval() > 0 && subInterfaceVo.getMnIpv6OspfDeadInterval() !=40) {
                                display.append(" ipv6 ospf dead-interval "+subInterfaceVo.getMnIpv6OspfDeadInterval()+"\n");
                            }
                        }

                        // Subinterface IPv6 addresses use the same normalisation as the parent. An
                        // EUI entry prints the stored EUI address instead.
                        if(subInterfaceVo.getIpv6Info() != null)
                        {
                           ArrayList<IPV6AddressVO> lists = subInterfaceVo.getIpv6Info().getIpv6AddressList();
                           for(int k = 0; lists != null && k < lists.size(); k++)
                           {
                              String eui = "";
                              String strSubnetId = lists.get(k).getIpv6Address();
                              String[] splitArr = strSubnetId.split(":");
                              StringBuffer buffer71 = new StringBuffer();
                              for(int g = 0; g < splitArr.length;g++)
                              {
                                 splitArr[g] = splitArr[g].replaceAll("0000", "0");
                                 if(splitArr[g].startsWith("000"))
                                 {
                                    splitArr[g] = splitArr[g].replaceAll("000", "0");
                                 }
                                 if(splitArr[g].startsWith("00"))
                                 {
                                    splitArr[g] = splitArr[g].replaceAll("00", "0");
                                 }
                                 if(splitArr[g].startsWith("0") && (splitArr[g].length() > 1))
                                 {
                                    splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                                 }

                                 buffer71.append(splitArr[g]+":");
                              }

                              strSubnetId = buffer71.toString();
                              if(strSubnetId.indexOf("::") == -1)
                              {

                                 String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                                 String str3Oc = null;
                                 String str2Oc = null;
                                 if (str4Oc.equals(strSubnetId)) {
                                    str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                    if (str3Oc.equals(strSubnetId)) {
                                       str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                       if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                          strSubnetId = str2Oc;
                                       } else {
                                          int lastIndex = str2Oc.lastIndexOf("::");
                                          strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+ str2Oc.substring(lastIndex,str2Oc.length());
                                       }
                                    } else {
                                       if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                          strSubnetId = str3Oc;
                                       } else {
                                          int lastIndex = str3Oc.lastIndexOf("::");
                                          strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+ str3Oc.substring(lastIndex,str3Oc.length());
                                       }
                                    }
                                 } else {
                                    strSubnetId = str4Oc;
                                 }

                                 // Trim last colon after ::
                                 if(!strSubnetId.endsWith("::")) {
                                    strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                                 }

                              }
                              else
                              {
                                 strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                              }

                              if(lists.get(k).getIpv6AddressEui() != "")
                              {
                                 eui = "eui-64";
                                 display.append(" ipv6 address "+lists.get(k).getIpv6AddressEui()+"/"+lists.get(k).getIpv6Mask()+" "+eui+"\n");
                              }
                              else
                              {
                                 display.append(" ipv6 address "+ strSubnetId +"/"+lists.get(k).getIpv6Mask()+" \n");
                              }
                           }
                          
                          }

                        if(interfaceVo.isIpv6Enable()) {
                           display.append(" ipv6 enable "+"\n");
                        }

                        if(activeRouter.isIpv6UnicastRouting()&&subInterfaceVo.isIpv6RipEnable()) {
                           display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
                       }

                        // Subinterfaces leave out duplex and speed when the value is auto. The
                        // mstrDuplex and speed fields are read directly for that test.
                        if(subInterfaceVo.getMstrDuplex() != null && subInterfaceVo.getMstrDuplex().length() > 0 && !subInterfaceVo.mstrDuplex.equals("auto"))
                        {
                           display.append(" duplex "+subInterfaceVo.getMstrDuplex()+"\n");
                        }

                        if(subInterfaceVo.getSpeedToShow() != null && subInterfaceVo.getSpeedToShow().length() > 0 && !subInterfaceVo.speed.equals("auto"))
                        {
                           display.append(" speed "+subInterfaceVo.getSpeedToShow()+"\n");
                        }
                     }
                  }
               }
               }

               // Serial ports: s0/0/0 becomes Serial0/0/0. The ip flow lines use the same three
               // passes as the other interface types.
               if (key.charAt(0) == 's') {

                  display.append("interface Serial" + key.substring(1,key.length()) + "\n");
                  String interface_name="Serial"+key.substring(1,key.length());
                  Set<String> ingressInerfaceName=new HashSet<String>();
                  Set<String> egressInerfaceName=new HashSet<String>();
                  String egress="";
                  String ingress="";
                  ArrayList<String> commonInterface=new ArrayList<String>();
                  if(activeRouter.getIngressnetflow()!=null && activeRouter.getEgressnetflow()!=null){

                      ingressInerfaceName= activeRouter.getIngressInterfaceName();
                      egressInerfaceName=activeRouter.getEgressInterfaceName();
                      Iterator<String> iterator=egressInerfaceName.iterator();
                      Iterator<String> iterator2=ingressInerfaceName.iterator();
                      while(iterator.hasNext()){
                          egress=iterator.next();
                          while(iterator2.hasNext()){
                              ingress=iterator2.next();
                              if((egress.equalsIgnoreCase(ingress))&&(ingress.equalsIgnoreCase(interface_name))){
                                  commonInterface.add(ingress);
                                  display.append(("ip flow ingress "+"\n"));
                                  display.append(("ip flow egress "+"\n"));
                              }
                          }
                      }
                  }
                  if(activeRouter.getEgressnetflow()!=null){
                      egressInerfaceName=activeRouter.getEgressInterfaceName();
                      Iterator<String> iterator=egressInerfaceName.iterator();
                      while(iterator.hasNext()){
                          egress=iterator.next();
                          if(!(commonInterface.contains(egress)))
                          {
                              if((egress.equalsIgnoreCase(interface_name))){
                                  display.append(("ip flow egress "+"\n"));
                              }
                          }
                      }
                  }
                  if(activeRouter.getIngressnetflow()!=null){
                      ingressInerfaceName=activeRouter.getIngressInterfaceName();
                      Iterator<String> iterator2=ingressInerfaceName.iterator();
                      while(iterator2.hasNext()){
                          ingress=iterator2.next();
                          if(!(commonInterface.contains(ingress)))
                          {
                              if((ingress.equalsIgnoreCase(interface_name))){
                                  display.append(("ip flow ingress "+"\n"));
                              }
                          }
                      }
                  }

                  // The serial helper-address line is written whenever a helper address is set.
                  if (interfaceVo.getHelperAddress()!=null && interfaceVo.getHelperAddress()!="")
                  {
                      display.append(" helper-address "+interfaceVo.getHelperAddress()+"\n");
                  }
                  if (interfaceVo.getDescription().length() > 0) {
                      display.append(" description " + interfaceVo.getDescription() + "\n");
                  }
                  // Serial bandwidth is hidden when empty or equal to 1544.
                  if(interfaceVo.getMstrBandwidth_sinter().length()>0 && !(interfaceVo.getMstrBandwidth_sinter().equals("1544"))) {
                      display.append(" bandwidth " + interfaceVo.getMstrBandwidth_sinter()+"\n");
                  }
                  // Each DLCI entry gives a frame-relay interface-dlci line, with its value
                  // appended when non-null. Order follows the map.
                  if(!interfaceVo.getInterfaceDlci().isEmpty())
                  {
                      String strTemp1 = "";
                      String strTemp2 = "";
                      Iterator<String> itrDLCI = interfaceVo.getInterfaceDlci().keySet().iterator();
                      while(itrDLCI.hasNext())
                      {
                          strTemp1 = itrDLCI.next();
                          strTemp2 = (String) interfaceVo.getInterfaceDlci().get(strTemp1);
                          if(strTemp2 != null) {
                              display.append(" frame-relay interface-dlci "+strTemp1+" "+strTemp2+"\n");
                          }
                          else {
                              display.append(" frame-relay interface-dlci "+strTemp1+"\n");
                          }
                      }
                  }
                  // The OSPF network type rule is the same as for Ethernet ports: two editions
                  // only, and never empty or NBMA.
                  if((CommonConstants.PROD_VERSION_TYPE.equals("ICND2")||CommonConstants.PROD_VERSION_TYPE.equals("FULL") ) && interfaceVo.getFrameRelayOspfLinkType()!=null && !interfaceVo.getFrameRelayOspfLinkType().equals("") && !interfaceVo.getFrameRelayOspfLinkType().equals("NBMA"))
                  {
                      display.append(" ip ospf network "+interfaceVo.getFrameRelayOspfLinkType()+"\n");
                  }
                  // The address line always appears: static, dhcp, or no ip address.
                  if ( !"".equals(interfaceVo.getIp())&&!"".equals(interfaceVo.getSubnet())) {
                      display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
                  } else if(interfaceVo.isBlDHCP()){
                      display.append(" ip address dhcp"+"\n");
                  }else {
                      display.append(" no ip address"+"\n");
                  }
                  if(interfaceVo != null) {
                      // An EIGRP summary line is written when a summary object exists, built from
                      // its AS number, network and mask.
                      IpSummaryVO ipSummaryVO = interfaceVo.getIpSummaryVO();
                      if(ipSummaryVO != null) {
                          display.append(" ip summary-address eigrp "+ipSummaryVO.getEigrpRouteAsNum()+" "+ipSummaryVO.getEigrpNetwork()+" "+ipSummaryVO.getEigrpNetworkMask()+"\n");
                      }
                  }
                  if (!"".equals(interfaceVo.getIpSecondaryAddress()) && !"".equals(interfaceVo.getIpSecondarySubnetmask())) {
                      display.append(" ip address " + interfaceVo.getIpSecondaryAddress() + " "
                            + interfaceVo.getIpSecondarySubnetmask() + " secondary" + "\n");
                  }
                  // Static frame-relay map lines are stored as complete text and printed sorted by
                  // key as strings, so key 10 comes before key 2.
                  if (!interfaceVo.getMapIPDlci().isEmpty()) {
                      List<String> alMap = new ArrayList<String>(interfaceVo.getMapIPDlci().keySet());
                      Collections.sort(alMap);
                      Iterator<String> itrDLCI = alMap.iterator();
                      while(itrDLCI.hasNext())
                      {
                          display.append(" "+interfaceVo.getMapIPDlci().get(itrDLCI.next())+"\n");
                      }
                  }
                  // Same delay rule as Ethernet ports: divided by 10, with -1 meaning unset.
                  if (interfaceVo.getMnDelay() > -1) {
                      display.append(" delay " + interfaceVo.getMnDelay()/10 + "\n");
                  }
                  if(!"".equals(interfaceVo.getIPNatInOutStatus().trim())) {
                      display.append(" ip nat "+interfaceVo.getIPNatInOutStatus()+" "+"\n");
                      display.append(" ip virtual-reassembly "+ "\n");
                  }
                  if(interfaceVo != null){
                      // The access-group rules are the same as on Ethernet ports.
                      HashMap<String,AccessGroupTblVO> accGrpTable = interfaceVo.getAccsGrpTbl();
                      if(accGrpTable.size() > 0)
                      {
                          boolean bIn = false;
                          boolean bOut = false;
                          AccessGroupTblVO acvIn = null;
                          AccessGroupTblVO acvOut = null;
                          if(!accGrpTable.isEmpty()){

                              Iterator<String> itr = accGrpTable.keySet().iterator();
                              String strKey = "";
                              while(itr.hasNext())
                              {
                                  strKey = itr.next();
                                  String strArr[] = strKey.split("~");
                                  if(strArr[1].equalsIgnoreCase("in")){
                                      bIn = true;
                                      acvIn = accGrpTable.get(strKey);

                                  }
                                  if(strArr[1].equalsIgnoreCase("out")){
                                      bOut = true;
                                      acvOut = accGrpTable.get(strKey);

                                  }
                              }
                          }
                          if(bIn)
                          {
                              display.append(" ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                          }
                          if(bOut)
                          {
                              display.append(" ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                          }
                      }
                      if(interfaceVo.getIpHelloIntervalmap().size() > 0)
                      {
                          for(String strKey : interfaceVo.getIpHelloIntervalmap().keySet())
                          {
                              display.append(" ip hello-interval eigrp "+strKey+" "+interfaceVo.getIpHelloIntervalmap().get(strKey).getNTimer()+"\n");
                          }
                      }

                      if(interfaceVo.getIpHoldTimemap().size() > 0)
                      {
                          for(String strKey : interfaceVo.getIpHoldTimemap().keySet())
                          {
                              if(interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime()!=-1){
                                  display.append(" ip hold-time eigrp "+strKey+" "+interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime()+"\n");
                              }
                          }
                      }
                      //Start of Eigrp-IPV6 

                      if (CommonConstants.PROD_VERSION_TYPE.equals("ICND2") || CommonConstants.PROD_VERSION_TYPE.equals("FULL")) {

                          // The IPv6 EIGRP id and timers follow for two editions, with no
                          // split-horizon line on serial ports.
                          if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
                              display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                          }

                          if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

                              for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

                                  display.append(" ipv6 hello-interval eigrp  " + strKey + " " + interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");

                              }
                          }

                          /* -------------- IPV6 Hold Time For Eigrp: ----------------------- */
                          if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

                              for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {

                                  display.append(" ipv6 hold-time eigrp  " + strKey + " " + interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");

                              }
                          }

                      }

                      //End of Eigrp-IPV6

                  }
                  // Each authentication-mode entry gives one md5 line, as on Ethernet ports.
                  HashMap met=interfaceVo.getModEgTbl();
                  Iterator itr=met.keySet().iterator();
                  if(met!=null)
                  {
                      while(itr.hasNext())
                      {
                          String keymap=(String)itr.next();
                          ModEgrpTblVO mev=(ModEgrpTblVO)met.get(keymap);
                          String str=mev.getMstrAns();
                          display.append(" ip authentication mode eigrp "+str+" md5 "+"\n");
                      }
                  }
                  if (interfaceVo != null)
                  {
                      for (String strKey : interfaceVo.getAKeyChainEigrpTableVOMap().keySet())
                      {
                          KeyChainEigrpTableVO udTmpVo = (KeyChainEigrpTableVO)interfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
                          if (udTmpVo != null) {
                              display.append(" ip authentication key-chain eigrp "+ udTmpVo.getMstrNumber()+" "+ udTmpVo.getMstrChainName()+"\n");
                          }
                      }
                  }
                  // Encapsulation is written unless the protocol is hdlc or empty. An ietf
                  // frame-relay standard is appended; any other standard is left off.
                  if(!"hdlc".equalsIgnoreCase(interfaceVo.getMstrDataLinkProtocol()) && !"".equalsIgnoreCase(interfaceVo.getMstrDataLinkProtocol())){

                      if (interfaceVo.getMstrFrameRelayStandard() != null && (interfaceVo.getMstrFrameRelayStandard().equalsIgnoreCase("ietf"))) {
                          display.append(" encapsulation " + interfaceVo.getMstrDataLinkProtocol() + " " + interfaceVo.getMstrFrameRelayStandard() + "\n");
                      } else {
                          display.append(" encapsulation " + interfaceVo.getMstrDataLinkProtocol() + "\n");

                      }
                  }

                  // Stored OSPF commands for this port print only when the port also has IPv6
                  // information, with two characters cut from each end.
                  if(activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(key) != null && interfaceVo.getIpv6Info() != null)
                  {
                      String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(key)).toString();
                      display.append(routeOspf.substring(2, routeOspf.length()-2)+"\n");
                  }

                  if (!"null".equals(interfaceVo.getOspfAuthentication())) {

                      display.append(" ip ospf authentication "+interfaceVo.getOspfAuthentication()+"\n");

                  }

                  if (!"".equals(interfaceVo.getOspfAuthenticationkey())) {
                      display.append(" ip ospf authentication-key "+interfaceVo.getOspfAuthenticationkey()+"\n");
                  }

                  if (interfaceVo.getOspfMssDgstKyTbl() != null && interfaceVo.getOspfMssDgstKyTbl().size() > 0) {

                      Map<String, String> keyMap = interfaceVo.getOspfMssDgstKyTbl();
                      for (String keyAuth : keyMap.keySet()) {
                          display.append(" ip ospf message-digest-key ");
                          display.append(keyAuth + " md5 " + keyMap.get(keyAuth) + "\n");
                      }
                  }
                  // Same priority rule as the other interface types.
                  if (!interfaceVo.getOspfnetwrkpriority().equals("1")){

                      if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
                          display.append(" ipv6 ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
                      }
                      else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
                          display.append(" ip ospf priority "+interfaceVo.getOspfnetwrkpriority()+"\n");
                      }

                  }
                  if(interfaceVo.isManualCostChange() && interfaceVo.getMstrInterfaceCost() != null && (!interfaceVo.getMstrInterfaceCost().equals("0")) ) {

                      if(interfaceVo.getMstrInterfaceCost().length() > 0 && !(interfaceVo.getMstrInterfaceCost().equals("1")) && !(interfaceVo.getMstrInterfaceCost().equals("64"))) {
                          display.append(" ip ospf cost "+interfaceVo.getMstrInterfaceCost()+"\n");
                      }
                  }

                  // The serial IPv6 cost is filtered by value alone (null, empty, 0, 1 and 64 are
                  // hidden), without the manual-change flag checked on Ethernet ports.
                  if(interfaceVo.getMstrInterfaceCostForIpv6() != null && (!interfaceVo.getMstrInterfaceCostForIpv6().equals("0")) ) {
                      if(interfaceVo.getMstrInterfaceCostForIpv6().length()>0 && !(interfaceVo.getMstrInterfaceCostForIpv6().equals("1")) && !(interfaceVo.getMstrInterfaceCostForIpv6().equals("64"))) {

                          display.append(" ipv6 ospf cost "+interfaceVo.getMstrInterfaceCostForIpv6()+"\n");
                      }
                  }


                  // The hello and dead interval rules match Ethernet ports, for IPv4 and IPv6.
                  if(interfaceVo.isOspfHelloIntervalCmdFired()){
                      if(interfaceVo.getMnOspfHelloInterval()>0 && interfaceVo.getMnOspfHelloInterval()!=10 && interfaceVo.getMnOspfHelloInterval()!=30)
                          display.append(" ip ospf hello-interval "+interfaceVo.getMnOspfHelloInterval()+"\n");
                  }
                  if(interfaceVo.isIpv6OspfHelloIntervalFlag()) {
                      if(interfaceVo.getMnIpv6OspfHelloInterval() > 0 && interfaceVo.getMnIpv6OspfHelloInterval() != 10) {
                          display.append(" ipv6 ospf hello-interval "+interfaceVo.getMnIpv6OspfHelloInterval()+"\n");  
                      }
                  }
                  if(interfaceVo.isOspfDeadIntervalCmdFired() ){
                      if(interfaceVo.getMnOspfDeadInterval() >0 && interfaceVo.getMnOspfDeadInterval()!=40 && interfaceVo.getMnOspfDeadInterval()!=120)    
                          display.append(" ip ospf dead-interval "+interfaceVo.getMnOspfDeadInterval()+"\n");
                  }
                  if(interfaceVo.isIpv6OspfDeadIntervalFlag()) {
                      if(interfaceVo.getMnIpv6OspfDeadInterval() > 0 && interfaceVo.getMnIpv6OspfDeadInterval() != 40) {
                          display.append(" ipv6 ospf dead-interval "+interfaceVo.getMnIpv6OspfDeadInterval()+"\n");
                      }
                  }


                  // IPv6 addresses use the shared normalisation. EUI entries print the stored EUI
                  // address, and autoconfig adds its own line.
                  if(interfaceVo.getIpv6Info() != null)
                  {
                      ArrayList<IPV6AddressVO> list = interfaceVo.getIpv6Info().getIpv6AddressList();
                      for(int k = 0; list != null && k < list.size(); k++) {
                          String eui = "";
                          String strSubnetId = list.get(k).getIpv6Address();
                          String[] splitArr = strSubnetId.split(":");
                          StringBuffer buffer69 = new StringBuffer();
                          for(int g = 0; g < splitArr.length;g++) {
                              splitArr[g] = splitArr[g].replaceAll("0000", "0");
                              if(splitArr[g].startsWith("000")) {
                                  splitArr[g] = splitArr[g].replaceAll("000", "0");
                              }
                              if(splitArr[g].startsWith("00")) {
                                  splitArr[g] = splitArr[g].replaceAll("00", "0");
                              }
                              if(splitArr[g].startsWith("0") && (splitArr[g].length() > 1)) {
                                  splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                              }

                              buffer69.append(splitArr[g]+":");
                          }

                          strSubnetId = buffer69.toString();
                          if(strSubnetId.indexOf("::") == -1) {

                              String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                              String str3Oc = null;
                              String str2Oc = null;
                              if (str4Oc.equals(strSubnetId)) {
                                  str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                  if (str3Oc.equals(strSubnetId)) {
                                      str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                      if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                          strSubnetId = str2Oc;
                                      } else {
                                          int lastIndex = str2Oc.lastIndexOf("::");
                                          strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+ str2Oc.substring(lastIndex,str2Oc.length());
                                      }
                                  } else {
                                      if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                          strSubnetId = str3Oc;
                                      } else {
                                          int lastIndex = str3Oc.lastIndexOf("::");
                                          strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+ str3Oc.substring(lastIndex,str3Oc.length());
                                      }
                                  }
                              } else {
                                  strSubnetId = str4Oc;
                              }

                              // Trim last colon after ::
                              if(!strSubnetId.endsWith("::")) {
                                  strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                              }
                          }
                          else
                          {
                              strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                          }

                          if(list.get(k).getIpv6AddressEui() != null && list.get(k).getIpv6AddressEui() != "")
                          {
                              eui = "eui-64";
                              display.append(" ipv6 address "+ list.get(k).getIpv6AddressEui() +"/"+list.get(k).getIpv6Mask()+" "+eui+"\n");
                          } else  {
                              display.append(" ipv6 address "+ strSubnetId +"/"+list.get(k).getIpv6Mask()+"\n");
                          }
                      }
                      if(interfaceVo.getIpv6Info().isAutoconfigIp())
                          display.append(" ipv6 address autoconfig "+"\n");
                  }

                  if(interfaceVo.isIpv6Enable())
                  {
                      display.append(" ipv6 enable "+"\n");
                  }

                  if(activeRouter.isIpv6UnicastRouting()&&interfaceVo.isIpv6RipEnable()) {
                      display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
                  }

                  if("administratively down".equalsIgnoreCase(interfaceVo.getStatus())) {
                      display.append(" shutdown"+"\n");
                  }
                  // The clock rate is written only when positive.
                  if(interfaceVo.getClockRate()>0) {
                      display.append(" clock rate " + interfaceVo.getClockRate() + "\n");
                  }
                  if(interfaceVo.getMstrDlciNumber()!=null){
                      interfaceVo.getMstrDlciNumber().length();
                  }
                  if(interfaceVo.getMstrLmiType()!=null){
                      interfaceVo.getMstrLmiType().length();
                  }

                  // A PPP authentication line is followed by its own ! separator.
                  if(interfaceVo.getMstrPPPAuthentication()!=null){
                      display.append(" ppp authentication "+interfaceVo.getMstrPPPAuthentication()+"\n");
                      display.append("!"+"\n");
                  }
                  // Serial subinterface keys are sorted as strings, so .10 comes before .2.
                  // Gigabit subinterfaces are sorted numerically instead.
                  if(interfaceVo.getSubInfMap() != null)
                  {
                      HashMap<String, InterfaceVO> subInfMap= interfaceVo.getSubInfMap();
                      Iterator<String> subIterate = subInfMap.keySet().iterator();
                      String subKey = "";
                      List<String> alSubInt = new ArrayList<String>(subInfMap.keySet());
                      Collections.sort(alSubInt);
                      subIterate = alSubInt.iterator();

                      while(subIterate.hasNext())
                      {
                          subKey = subIterate.next();
                          InterfaceVO subInterfaceVo = (InterfaceVO) subInfMap.get(subKey);

                          if(key.charAt(0) == 's' )
                          {
                              // The header names the link type. When it is neither point-to-point
                              // nor multipoint, an encapsulation line built from the access VLAN
                              // field and the frame-relay standard follows instead.
                              if(subInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
                                  display.append("\n interface "+subInterfaceVo.getLocalInterfaceFullName()+" point-to-point\n");
                              } else if(subInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
                                  display.append("\n interface "+subInterfaceVo.getLocalInterfaceFullName()+" multipoint\n");
                              } else {
                                  display.append("\n interface "+subInterfaceVo.getLocalInterfaceFullName()+"\n");
                                  display.append("  encapsulation  "+subInterfaceVo.getAccessVlan()+" "+subInterfaceVo.getMstrFrameRelayStandard()+"\n");
                              }

                              // Subinterface bandwidth uses the serial rule: hidden when empty or
                              // 1544.
                              if(subInterfaceVo.getMstrBandwidth_sinter().length()>0 && !(subInterfaceVo.getMstrBandwidth_sinter().equals("1544"))) {

                                  display.append("  bandwidth " + subInterfaceVo.getMstrBandwidth_sinter()+"\n");
                              }
                              // DLCI lines as on the parent, indented by two spaces.
                              if(!subInterfaceVo.getInterfaceDlci().isEmpty())
                              {
                                  String strTemp1 = "";
                                  String strTemp2 = "";
                                  Iterator<String> itrDLCI = subInterfaceVo.getInterfaceDlci().keySet().iterator();

                                  while(itrDLCI.hasNext())
                                  {
                                      strTemp1 = itrDLCI.next();
                                      strTemp2 = (String) subInterfaceVo.getInterfaceDlci().get(strTemp1);
                                      if(strTemp2 != null) {
                                          display.append("  frame-relay interface-dlci "+strTemp1+" "+strTemp2+"\n");
                                      }
                                      else {
                                          display.append("  frame-relay interface-dlci "+strTemp1+"\n");
                                      }
                                  }
                              }

                              // The address rule here uses the subinterface's own DHCP flag.
                              if ( !"".equals(subInterfaceVo.getIp())&&!"".equals(subInterfaceVo.getSubnet())) {
                                  display.append("  ip address "+subInterfaceVo.getIp()+" "+subInterfaceVo.getSubnet()+"\n");
                              } else if(subInterfaceVo.isBlDHCP()){
                                  display.append("  ip address dhcp"+"\n");
                              }else {
                                  display.append("  no ip address"+"\n");
                              }
                              if (!interfaceVo.getOspfnetwrkpriority().equals("1")) {
                                  if (activeRouter.getMstrOspfIpv6ProcessId() != null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")) {
                                      display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                                  } else if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                                      display.append("  ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                                  }
                              }
                              // Any manual cost is printed as long as it is non-null. No default
                              // values are filtered here.
                              if (subInterfaceVo.isManualCostChange() && subInterfaceVo.getMstrInterfaceCost() != null) {
                                  display.append("  ip ospf cost "+ subInterfaceVo.getMstrInterfaceCost() +"\n");
                              }

                              // Map lines are sorted by key as strings, as on the parent.
                              if (!subInterfaceVo.getMapIPDlci().isEmpty()) {

                                  List<String> alMap = new ArrayList<String>(subInterfaceVo.getMapIPDlci().keySet());
                                  Collections.sort(alMap);
                                  Iterator<String> itrDLCI = alMap.iterator();
                                  while(itrDLCI.hasNext())
                                  {
                                      display.append("  "+subInterfaceVo.getMapIPDlci().get(itrDLCI.next())+"\n");
                                  }
                              }

                              if (subInterfaceVo.getMnDelay() > -1) {
                                  display.append("  delay " + subInterfaceVo.getMnDelay()/10 + "\n");
                              }
                              if(!"".equals(subInterfaceVo.getIPNatInOutStatus().trim()))
                              {
                                  display.append("  ip nat "+subInterfaceVo.getIPNatInOutStatus()+" "+"\n");
                                  display.append("  ip virtual-reassembly "+ "\n");
                              }

                              if(subInterfaceVo != null) {
                                  // The access-group rules are the same as elsewhere, indented by
                                  // two spaces.
                                  HashMap<String,AccessGroupTblVO> accGrpTable = subInterfaceVo.getAccsGrpTbl();
                                  if(accGrpTable.size() > 0)
                                  {
                                      boolean bIn = false;
                                      boolean bOut = false;
                                      AccessGroupTblVO acvIn = null;
                                      AccessGroupTblVO acvOut = null;
                                      if(!accGrpTable.isEmpty())
                                      {

                                          Iterator<String> subitr = accGrpTable.keySet().iterator();
                                          String strKey = "";
                                          while(subitr.hasNext())
                                          {
                                              strKey = subitr.next();
                                              String strArr[] = strKey.split("~");
                                              if(strArr[1].equalsIgnoreCase("in"))
                                              {
                                                  bIn = true;
                                                  acvIn = accGrpTable.get(strKey);

                                              }
                                              if(strArr[1].equalsIgnoreCase("out"))
                                              {
                                                  bOut = true;
                                                  acvOut = accGrpTable.get(strKey);

                                              }
                                          }
                                      }

                                      if(bIn)
                                      {
                                          display.append("  ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                                      }

                                      if(bOut)
                                      {
                                          display.append("  ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                                      }
                                  }
                              }
                              // Subinterface OSPF commands are looked up under parent key, dot,
                              // sub key, such as s0/0/0.100, and printed with a leading space.
                              if (activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(key + "." + subKey) != null && subInterfaceVo.getIpv6Info() != null){
                                  String routeOspf = ((ArrayList) activeRouter.getRouterOspfCommand().get(key + "." + subKey)).toString();
                                  display.append(" " + routeOspf.substring(2, routeOspf.length() - 2) + "\n");
                              }

                              // Subinterface IPv6 addresses use the shared normalisation, followed
                              // by the subinterface's own IPv6 EIGRP lines for two editions.
                              if(subInterfaceVo.getIpv6Info() != null){
                                  ArrayList<IPV6AddressVO> lists = subInterfaceVo.getIpv6Info().getIpv6AddressList();
                                  for(int k = 0; lists != null && k < lists.size(); k++){
                                      String eui = "";
                                      String strSubnetId = lists.get(k).getIpv6Address();
                                      String[] splitArr = strSubnetId.split(":");
                                      StringBuffer buffer71 = new StringBuffer();
                                      for(int g = 0; g < splitArr.length;g++)
                                      {
                                          splitArr[g] = splitArr[g].replaceAll("0000", "0");
                                          if(splitArr[g].startsWith("000"))
                                          {
                                              splitArr[g] = splitArr[g].replaceAll("000", "0");
                                          }
                                          if(splitArr[g].startsWith("00"))
                                          {
                                              splitArr[g] = splitArr[g].replaceAll("00", "0");
                                          }
                                          if(splitArr[g].startsWith("0") && (splitArr[g].length() > 1))
                                          {
                                              splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                                          }

                                          buffer71.append(splitArr[g]+":");
                                      }

                                      strSubnetId = buffer71.toString();
                                      if(strSubnetId.indexOf("::") == -1)
                                      {

                                          String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                                          String str3Oc = null;
                                          String str2Oc = null;
                                          if (str4Oc.equals(strSubnetId))
                                          {
                                              str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                              if (str3Oc.equals(strSubnetId)) {
                                                  str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                                  if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::"))
                                                  {
                                                      strSubnetId = str2Oc;
                                                  }
                                                  else
                                                  {
                                                      int lastIndex = str2Oc.lastIndexOf("::");
                                                      strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+ str2Oc.substring(lastIndex,str2Oc.length());
                                                  }

                                              }
                                              else
                                              {
                                                  if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::"))
                                                  {
                                                      strSubnetId = str3Oc;
                                                  }
                                                  else
                                                  {
                                                      int lastIndex = str3Oc.lastIndexOf("::");
                                                      strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+ str3Oc.substring(lastIndex,str3Oc.length());
                                                  }
                                              }
                                          }
                                          else
                                          {
                                              strSubnetId = str4Oc;
                                          }

                                          // Trim last colon after ::
                                          if(!strSubnetId.endsWith("::"))
                                          {
                                              strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                                          }
                                      }
                                      else
                                      {
                                          strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
                                      }

                                      if(lists.get(k).getIpv6AddressEui() != null && lists.get(k).getIpv6AddressEui() != "")
                                      {
                                          eui = "eui-64";
                                          display.append("  ipv6 address "+lists.get(k).getIpv6AddressEui()+"/"+lists.get(k).getIpv6Mask()+" "+eui+"\n");
                                      }
                                      else
                                      {
                                          display.append("  ipv6 address "+ strSubnetId +"/"+lists.get(k).getIpv6Mask()+"\n");
                                      }
                                  }

                                  if (CommonConstants.PROD_VERSION_TYPE.equals("ICND2") || CommonConstants.PROD_VERSION_TYPE.equals("FULL")) {

                                      if (subInterfaceVo.getMstrIpv6EigrpId() != null && subInterfaceVo.getMstrIpv6EigrpId() != "") {
                                          display.append("  ipv6 eigrp " + subInterfaceVo.getMstrIpv6EigrpId() + "\n");
                                      }
                                      if (subInterfaceVo.getIpv6HelloIntervalmap().size() > 0) {

                                          for (String strKey : subInterfaceVo.getIpv6HelloIntervalmap().keySet()) {

                                              display.append("  ipv6 hello-interval eigrp  " + strKey + " " + subInterfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");

                                          }
                                      }

                                      /* -------------- IPV6 Hold Time For Eigrp: ----------------------- */
                                      if (subInterfaceVo.getIpv6HoldTimemap().size() > 0) {

                                          for (String strKey : subInterfaceVo.getIpv6HoldTimemap().keySet()) {

                                              display.append("  ipv6 hold-time eigrp  " + strKey + " " + subInterfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");

                                          }
                                      }

                                  }

                              }
                              if(interfaceVo.isIpv6Enable())
                              {
                                  display.append("  ipv6 enable "+"\n");
                              }

                              // The RIP IPv6 line follows the subinterface's own RIP flag.
                              if(activeRouter.isIpv6UnicastRouting()&&subInterfaceVo.isIpv6RipEnable()) {
                                  display.append("  ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
                              }
                              // continue ends this subinterface before the OSPF network line
                              // unless the edition allows it and a non-NBMA type is set. It skips
                              // only that final line.
                              if(!(CommonConstants.PROD_VERSION_TYPE.equals("ICND2") || CommonConstants.PROD_VERSION_TYPE.equals("FULL") ) || subInterfaceVo.getFrameRelayOspfLinkType() == null || subInterfaceVo.getFrameRelayOspfLinkType().equals("") || subInterfaceVo.getFrameRelayOspfLinkType().equals("NBMA")){
                                  continue ;
                              }

                              display.append("  ip ospf network "+subInterfaceVo.getFrameRelayOspfLinkType()+"\n");
                          }
                      }
                  }
               }

                   // Every interface block ends with a separator, even for a key type that matched
                   // no branch above.
                   display.append("! "+"\n");
            }

           // EIGRP: one block per AS number, in map order. A passive-default entry for the AS
           // replaces the list of individual passive interfaces.
           HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
          Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
           String strAsn = null;
      while(iterEigrpMap.hasNext())
         {
              strAsn = iterEigrpMap.next();
            EigrpVO eigrpVo = (EigrpVO) mapEigrp.get(strAsn);
               display.append("router eigrp "+strAsn+"\n");
             HashMap<String, Boolean> EigrpPassiveDefaultMap = activeRouter.getEigrpPassiveDefaultMap();

                boolean blDefault = false;

            if(EigrpPassiveDefaultMap.containsKey(strAsn))
                  {
                blDefault = EigrpPassiveDefaultMap.get(strAsn);

               }

             if(blDefault)
                  {
                   display.append(" passive-interface default"+"\n");
                }
             else
           {
                 HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpPassiveMap();
                      if(eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsn))
                      {
                   ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);

                        if(alPassive != null && alPassive.size() > 0)
                      {
                          for(InterfaceVO udInterface :alPassive) {
                              display.append(" passive-interface "+udInterface.getLocalInterfaceFullName()+"\n");
                        }
            }
                    }

              }

                if(eigrpVo != null)
                   {

                        HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                        if(networkTableList != null)
                    {
                      Iterator<String> iterNbr = networkTableList.keySet().iterator();
                        while(iterNbr.hasNext())
                        {
                          String[] strNetwork = iterNbr.next().split("~");
                        display.append(" network");
                       for(int nLoop =  0; nLoop < strNetwork.length; nLoop++)
                      {
                          display.append(" " + strNetwork[nLoop]);
                      }
                        display.append("\n");
                 }

             }

               // Variance 1 and maximum-paths 4 are treated as defaults and not printed.
               // auto-summary is printed only when it is on.
               if(eigrpVo.getNVariance() != 1)
                    {
                  display.append(" variance "+eigrpVo.getNVariance()+"\n");
               }

              if(eigrpVo.isAutoSummary()) {
                   display.append(" auto-summary"+"\n");
                  }
                   if(eigrpVo.getNMaximumPath() != 4) {
                   display.append(" maximum-paths "+eigrpVo.getNMaximumPath()+"\n");
              }

              }

               display.append("!"+"\n");
           }
              // Set when IPv4 OSPF prints default-information originate always. The IPv6 OSPF
              // section below then leaves out that option.
              boolean isDIOAlwaysFiredForIpv4 = false;
              String routerId=null;
    
            // IPv4 OSPF. Process ids containing _ipv6 belong to the IPv6 section below. The header
            // is printed only when the router has an IPv4 process id, while the rest of each block
            // is printed regardless.
            for (Object processId: activeRouter.getMpdOspfMap().keySet()){
            if(!processId.toString().contains("_ipv6")){
            	if(activeRouter.getMstrOspfProcessId()!=null) {
            	display.append("router ospf " + processId.toString() + "\n");
            	}
            	// The router-id is looked up per process id in the admin map, and is written only
            	// when present.
            	routerId = (String) activeRouter.getAdminRouterIdMap().get(processId.toString());
            	if (routerId != null)
            		display.append(" router-id " +routerId + "\n");
            	if(activeRouter.getRouterOspfCommand()!= null && activeRouter.getRouterOspfCommand().get("ipv4")!=null)
            	{
            		// The stored network commands come back as one list. Its toString is split on
            		// commas, each piece loses two leading characters and one trailing character,
            		// and words 2 to 5 are used. Word 2 becomes its network address through
            		// Validate.getNetwork, using the mask derived from word 3.
            		String[] routeOspf = ((ArrayList) activeRouter.getRouterOspfCommand().get("ipv4")).toString().split(",");
            		for(int j=0;j<=((ArrayList) activeRouter.getRouterOspfCommand().get("ipv4")).size()-1;j++)
            		{
            			String networkCommand = routeOspf[j].toString().substring(2,routeOspf[j].toString().length()-1);
            			String[] command = networkCommand.split(" ");					 
            			String mstrNetworkAdress=Validate.getNetwork(command[2], Validate.getMask(command[3]))+" "+command[3]+ " "+command[4]+" "+command[5];
            			display.append(" network "+mstrNetworkAdress+"\n");
            		}

            	}			
            	// Every port flagged passive is listed under each IPv4 OSPF process, because the
            	// flag belongs to the port and not to a process.
            	Set keys = activeRouter.getPorts().keySet();
            	Object[] ospfKeys = keys.toArray();
            	boolean blMatch = false;
            	for (int k = 0; k < ospfKeys.length; k++) {
            		InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeys[k].toString());
            		if(audInterfaceVo.isPassive())
            		{              
            			display.append(" passive-interface "+audInterfaceVo.getLocalInterfaceFullName()+"\n");
            		}
            	}
                // maximum-paths 4 is treated as the default and not printed.
                if(activeRouter.getNOspfMaxPaths()!=4) {   
                    display.append(" maximum-paths "+activeRouter.getNOspfMaxPaths()+"\n");
                }
                // typeOfDIO 1 prints plain default-information originate. 2 adds always and sets
                // the IPv4 flag. Any other value prints nothing.
                if(activeRouter.getTypeOfDIO()==1)
                {
                    display.append(" default-information originate"+"\n");
                }
                else if(activeRouter.getTypeOfDIO()==2)
                {
                	isDIOAlwaysFiredForIpv4 = true;
                    display.append(" default-information originate always"+"\n");
                }

                // The reference bandwidth is looked up by the process id object itself, and a
                // missing entry prints nothing.
                if( activeRouter.getMpdProcessAutoCostMap().get(processId) != null ) {
                	display.append(" auto-cost reference-bandwidth "+activeRouter.getMpdProcessAutoCostMap().get(processId)+"\n");
                }
            }
            }


          display.append("!"+"\n");
          display.append("!"+"\n");
          display.append("!"+"\n");

          // The RIP header and its options are printed only when at least one network is stored.
          // Passive interfaces are named by their short key rather than the full name.
          RipVO ripVO = activeRouter.getMudRipVo();
          ArrayList<RipNetworkTable> ripNetworkList = ripVO.getNetworkTable();
          RipNetworkTable mudNetworkTable =null;
       if(ripNetworkList.size() > 0)
    {
    display.append("router rip"+"\n");
        if(!activeRouter.isMRipAutoSummary()){
        display.append(" no auto-summary"+"\n");
        }
       if(activeRouter.isMVresionFlag()){
          display.append(" version "+activeRouter.getNversion()+"\n");
        }
              Iterator interfacePorts = activeRouter.getPorts().keySet().iterator();
                    while(interfacePorts.hasNext())
                     {
                   InterfaceVO audInterfaceVo = (InterfaceVO)activeRouter.getPorts(interfacePorts.next().toString());
                  if(audInterfaceVo.isBlRipPassive())
{
     display.append(" passive-interface "+audInterfaceVo.getMStrKey()+"\n");
    }
}
  }
    // Network lines follow in list order. With an empty list, the loop writes nothing.
    for (int nLen = 0; nLen < ripNetworkList.size(); nLen++) {
            mudNetworkTable = ripNetworkList.get(nLen);
          display.append(" network "+mudNetworkTable.getMstrNetId()+"\n");
            }
             if(activeRouter.getNRipMaxPaths()!=4){
                 display.append(" maximum-paths "+activeRouter.getNRipMaxPaths()+"\n");
        }


           display.append("! "+"\n");

// Only the disabled state of ip classless is written.
if(!activeRouter.isIpClassless())
{
     display.append("no ip classless "+"\n");
   }

 // Each default-network entry prints its value. The map key is used only to read that value.
 HashMap<String, String> lastResortList = activeRouter.getLastResortList();
           if(lastResortList.size() != 0){
             Iterator<String> itr = lastResortList.keySet().iterator();
              while(itr.hasNext()) {
          String key = itr.next();
            String netId = lastResortList.get(key);
              display.append("ip default-network "+netId+"\n");
                }
              }


  // Static route commands are stored as text. Lowercase interface words are capitalised for
  // display, so serial0/0/0 becomes Serial0/0/0. An empty entry still prints a bare ip route line.
  Set<String> routeTable = activeRouter.getStaticRouteCommandTable();
   if(routeTable!= null && routeTable.size() != 0) {
                  Iterator<String> itr = routeTable.iterator();
                    while(itr.hasNext()) {
                     String key = itr.next();
                        if(!"".equals(key)) {
                              key = key.replace("loopback", "Loopback").replace("serial", "Serial").replace("gigabitethernet", "GigabitEthernet");
                              }
                           display.append("ip route "+key+"\n");
                   }
              }


             display.append("ip forward-protocol nd "+"\n");
                display.append("!"+"\n");
                 display.append("ip http server"+"\n");
                 display.append("no ip http secure-server"+"\n");
               // The flow-export version line appears only when a version is set. The source line
               // needs the flow-export object, and each destination prints its address and UDP
               // port.
               if(!activeRouter.getVersionNumber().equalsIgnoreCase("")){
                  display.append("ip flow-export version "+activeRouter.getVersionNumber()+"\n");
               }
              if(activeRouter.getFlowexport()!= null){
               display.append("ip flow-export source  "+activeRouter.getFlowexport().getSourceInterface()+"\n");
                }

              if(activeRouter.getFlowex().size() !=0){
                 for(int j=0;j<activeRouter.getFlowex().size();j++){
                    display.append("ip flow-export destination "+((Flow_Export) activeRouter.getFlowex().get(j)).getDestinationIpAddress()+" "+((Flow_Export) activeRouter.getFlowex().get(j)).getDestinationUdpPort()+"\n");
              }
            }

                 // Static NAT entries
                  if(!activeRouter.getStaticNatMap().isEmpty()) {
                  // Each static NAT entry prints its key and then its mapped value after inside
                  // source static.
                  String strStaticNat=null;
                  Iterator<String> itrStaticNat=activeRouter.getStaticNatMap().keySet().iterator();

                     while(itrStaticNat.hasNext()) {
                    strStaticNat=itrStaticNat.next();
                    display.append("ip nat inside source static "+strStaticNat+" "+activeRouter.getStaticNatMap().get(strStaticNat)+"\n");
                    }
                  }

                  // Display the IP NAT pool table
                  if(activeRouter.getAIpNatPoolTableVO()!= null && !activeRouter.getAIpNatPoolTableVO().isEmpty())
                  {
                     // A NAT pool prints its start and end addresses, followed by either netmask
                     // or prefix depending on the pool's flag. Null entries are skipped.
                     Map<String,IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
                    IpNatPoolTableVO poolTableVO = null;
                     Iterator<String> itrPool = pdmIpNatPoolTableVO.keySet().iterator();
                   String poolName = null;

                     while(itrPool.hasNext())
                     {
                         poolName = itrPool.next();
                         poolTableVO = pdmIpNatPoolTableVO.get(poolName);
                         if(poolTableVO != null)
                         {
                             if(poolTableVO.isNetMask())
                            {
                                 display.append("ip nat pool "+poolName+" "+poolTableVO.getStartIP()+" "+poolTableVO.getEndIP()+" netmask "+poolTableVO.getNetMask()+"\n");
                             }
                           else
                             {
                                  display.append("ip nat pool "+poolName+" "+poolTableVO.getStartIP()+" "+poolTableVO.getEndIP()+" prefix "+poolTableVO.getPrefix()+"\n");
                            }
                         }
                      }
                 }

                    /* ********** Display the IP NAT TRANSLATION TABLE ************* */
                 if(activeRouter.getAIpNatTranslationTable() != null && !activeRouter.getAIpNatTranslationTable().isEmpty())
                 {
                     // Each translation, keyed by ACL name, uses an interface when no pool is set
                     // and the pool otherwise. overload is appended when flagged.
                     Map<String, IpNatTranslationTableDetails> AIpNat = activeRouter.getAIpNatTranslationTable();
                     Iterator<String> itrPool = AIpNat.keySet().iterator();
                    String aclName = null;
                        IpNatTranslationTableDetails details = null;
                       String strInterface = "";
                      String overload=" overload";


                      while(itrPool.hasNext())
                  {
                      aclName = itrPool.next();
                        details = AIpNat.get(aclName);
                          if(details != null)
                    {

                        if(details.getAslPool() == null) {
                            // The interface name is split into type and number with a space.
                            // Loopback names split after their eight letters. Others split one
                            // character before the slash, so GigabitEthernet0/0 becomes
                            // GigabitEthernet 0/0, which expects a single character before the
                            // slash.
                            strInterface = details.getInterfaceType().getLocalInterfaceFullName();
                            if(strInterface.startsWith("Loopback")) {
                                display.append("ip nat inside source list "+aclName+" interface "+strInterface.substring(0,8)+" "+strInterface.substring(8));
                            }
                            else {
                                display.append("ip nat inside source list "+aclName+" interface "+strInterface.substring(0,strInterface.indexOf("/")-1)+" "+strInterface.substring(strInterface.indexOf("/")-1));
                            }
                            if(details.isMbOverload()) {
                                display.append(overload+"\n");
                            }
                            else {
                                display.append("\n");
                            }
                        }
                        else
                        {
                            display.append("ip nat inside source list "+aclName+" pool "+details.getAslPool());
                            if(details.isMbOverload())
                            {
                                display.append(overload+"\n");
                            }
                            else
                            {
                                display.append("\n");
                            }
                       }

                    }

                }
           }

                    /* ************ END OF IP NAT TRANSLATION TABLE ******************** */

                 AccessListUtility accessListUtility=new AccessListUtility( activeRouter);
                // Named ACLs are first rendered in their show-command form by AccessListUtility.
                // Their headings are then rewritten into configuration syntax; the standard
                // heading, for example, becomes ip access-list standard.
                StringBuffer strBfrACL = new StringBuffer();
                  accessListUtility.showNamedStdListForShRunning(strBfrACL);

                display.append(strBfrACL.toString().replace(" Standard IP access list ", "ip access-list standard "));
                StringBuffer strBfrACL1 = new StringBuffer();

                accessListUtility.showNamedExtListForShRunning(strBfrACL1);

                display.append(strBfrACL1.toString().replace(" Extended IP access list ", "ip access-list extended "));
                
                StringBuffer strBfrACL2 = new StringBuffer();

                accessListUtility.showNamedIpv6ListForShRunning(strBfrACL2);

                display.append(strBfrACL2.toString().replace(" IPV6 IP access list ", "ipv6 access-list "));
                
                display.append("!"+"\n");

                // Numbered standard and extended lists are appended straight into display, with no
                // heading rewrite.
                accessListUtility.showStdNummberedListForShRunning(display);
                accessListUtility.showExtNummberedListForShRunning(display);


           

             display.append("!"+"\n");

          if(!CommonConstants.PROD_VERSION_TYPE.equals("ICND1"))
            {
                  	// Logging hosts are listed for every edition except the one that skips the
                  	// logging block.
                  	if ( activeRouter.getSysLogInfo().getHost() != null ) {

                         for ( Iterator<String> iterator = activeRouter.getSysLogInfo().getHost().iterator(); iterator.hasNext(); ) {
                             display.append("logging host "+iterator.next()+"\n");
                           }
                       }
            }

          HashMap routeTableIPV6 = activeRouter.getIpv6StaticRouteTable();
          if(routeTableIPV6 != null && routeTableIPV6.size() != 0) {
              Iterator<String> itr = routeTableIPV6.keySet().iterator();
                  while(itr.hasNext()) {
                String key = itr.next();
                  StaticRouteVO srv = (StaticRouteVO) routeTableIPV6.get(key);
                 String ipv6RouteStr = "";
            String strPrefix = srv.getMstrPrefix();
              String strPrefixMask = srv.getMstrMask();
          String strOutgoingInterface = srv.getMstrInterTypeNmbr();
                 if(!"".equals(strOutgoingInterface)){
                                      strOutgoingInterface = strOutgoingInterface.replace("l", "Loopback").replace("s", "Serial").replace("g", "GigabitEthernet");
                                   }
                   if(!srv.getMstrInterTypeNmbr().equals("")){
                 ipv6RouteStr += strOutgoingInterface+" ";
}else{
  ipv6RouteStr += srv.getMstrIpPrmnt()+" ";
}

    if(!srv.getMstrIpv6Address().equals(""))
      {
               ipv6RouteStr += srv.getMstrIpv6Address()+" ";
     }
       if(!srv.getMstrDistance().equals(""))
           {
         ipv6RouteStr += srv.getMstrDistance()+" ";
       }

                          // Each IPv6 static route prints its stored command words from the second
                          // word on, each followed by a space, then a newline.
                          for(int l=1;l<=srv.getMstrCommand().length-1;l++){
                              display.append(srv.getMstrCommand()[l]+" ");
                          }
             display.append("\n");
                    }
          }



          HashMap mudIpv6HostTlb=activeRouter.getMudIpv6HostTable();


          // The IPv6 RIP process line needs IPv6 unicast routing and a process name.
          if(activeRouter.isIpv6UnicastRouting()&&activeRouter.getIpv6RipProcess()!=null)
          {
             display.append("ipv6 router rip "+activeRouter.getIpv6RipProcess()+"\n");
          }

          // The IPv6 EIGRP block is written when an AS number is set. It lists passive interfaces
          // for that AS and the EIGRP router-id when one is present.
          if(activeRouter.getMstrIpv6AutonomousNumber()!= null&&!activeRouter.getMstrIpv6AutonomousNumber().equals("")){

              	display.append("ipv6 router eigrp "+activeRouter.getMstrIpv6AutonomousNumber()+"\n");

                      HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpIpv6PassiveMap();
                         if(eigrpPassiveMap != null && eigrpPassiveMap.containsKey(activeRouter.getMstrIpv6AutonomousNumber()))
                       {
                     ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(activeRouter.getMstrIpv6AutonomousNumber());

                                if(alPassive != null && alPassive.size() > 0)
                            {
                              for(InterfaceVO udInterface :alPassive) {
                               display.append(" passive-interface "+udInterface.getLocalInterfaceFullName()+"\n");
                           }
                         }
                           }
                            if(activeRouter.getMstrEigrpRouterId()!=null&&!activeRouter.getMstrEigrpRouterId().equals(""))
                          {
                       display.append(" eigrp router-id "+activeRouter.getMstrEigrpRouterId()+"\n");
                     }

                      }







          // IPv6 OSPF. Each router-id map key is a process id with _ipv6 appended, and splitting
          // on it leaves the number, so 10_ipv6 gives ipv6 router ospf 10.
          if(activeRouter.getMstrOspfIpv6ProcessId()!=null&&activeRouter.getMstrOspfIpv6ProcessId()!="")
          {
       Map<String,String> routerIdMap=activeRouter.getIpv6OspfMstrRouterId();
                 Iterator<String> iterRouterId=routerIdMap.keySet().iterator();
              String[] ch=new String[]{};
                   while(iterRouterId.hasNext())
                   {
                       String process=(String)iterRouterId.next();
                         ch=process.split("_ipv6");
                          display.append("ipv6 router ospf "+ch[0]+"\n");
                     if(routerIdMap.get(process)!=null&&!routerIdMap.get(process).equals(""))
                 {
                 display.append(" router-id "+routerIdMap.get(process)+"\n");
                     }

                 }

                // Passive lines and options follow the last process header. The auto-cost lookup
                // uses the number left in ch by the last key.
                Set keys = activeRouter.getPorts().keySet();
                Object[] ospfKeys = keys.toArray();
                 boolean blMatch = false;
                for (int k = 0; k < ospfKeys.length; k++)
                {
               InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeys[k].toString());
             if(audInterfaceVo.isIpv6Passive())
              {
                display.append(" passive-interface "+audInterfaceVo.getLocalInterfaceFullName()+"\n");
              }
                  }
                   // default-information for IPv6 depends on the static
                   // Default_information.isIpv6RouteSet flag. always is skipped when the IPv4
                   // process has already printed it.
                   if(Default_information.isIpv6RouteSet){
                    if(activeRouter.getTypeOfDIO()==1)
                   {
                      display.append(" default-information originate"+"\n");
                 }
             else if(activeRouter.getTypeOfDIO()==2 && !isDIOAlwaysFiredForIpv4)
                    {
                      display.append(" default-information originate always"+"\n");
                    }

                      }
                    if(ch.length >=1 && activeRouter.getMpdProcessAutoCostMap().get(ch[0]) != null ) {
               display.append(" auto-cost reference-bandwidth "+activeRouter.getMpdProcessAutoCostMap().get(ch[0])+"\n");
        }
            }


           display.append("!"+"\n");
          display.append("!"+"\n");
          display.append("!"+"\n");

          // SNMP lines are written only when SNMP is enabled. Communities need both their text and
          // their access type to be non-empty.
          SnmpServerVO serverVO = activeRouter.getSnmpServerInfo();
             if(serverVO.isEnable())
                  {
              Iterator<String> iterator = serverVO.getCommunity().keySet().iterator();
                while (iterator.hasNext())
             {
              String key = iterator.next();
                  CommunityVO communityVO = (CommunityVO) serverVO.getCommunity().get(key);
               if(communityVO != null && communityVO.getCommunityText() != null && !communityVO.getCommunityText().isEmpty() && communityVO.getCommunityAccessType() != null && !communityVO.getCommunityAccessType().isEmpty())
                 {
               display.append("snmp-server community "+communityVO.getCommunityText()+" "+communityVO.getCommunityAccessType()+"\n");
                 }
              }

                   if(serverVO.getLocation() != null && !serverVO.getLocation().isEmpty())
              {
              display.append("snmp-server location "+serverVO.getLocation()+"\n");
             }
                              
                          
   // When SNMP is enabled, the trap line is always written, with the two optional status words
   // appended.
   display.append("snmp-server enable traps snmp ");
   
             if(serverVO.getEnableTrapStatus1()!=null){
               display.append(serverVO.getEnableTrapStatus1());
               
 }
 if(serverVO.getEnableTrapStatus2()!=null) {
 display.append(" "+serverVO.getEnableTrapStatus2());
  
 }
      display.append("\n");
                Iterator<String> iterator1 = serverVO.getHost().keySet().iterator();
                   while (iterator1.hasNext())
                  {
                      String key = iterator1.next();
                   ArrayList<HostCommunityVO> hostCommunityVOArr = (ArrayList) serverVO.getHost().get(key);
                  for(HostCommunityVO hostCommunityVO : hostCommunityVOArr)
                   {
                         // A host line needs both the host address and the community name. The
                         // security level is printed as stored.
                         if(hostCommunityVO != null && hostCommunityVO.getHostAddress() != null && !hostCommunityVO.getHostAddress().isEmpty() && hostCommunityVO.getCommunityName() != null && !hostCommunityVO.getCommunityName().isEmpty())
                  {
                    display.append("snmp-server host "+hostCommunityVO.getHostAddress()+" "+hostCommunityVO.getSecurityLevel()+" "+hostCommunityVO.getCommunityName()+"\n");
                 }
           }
                  }
                    if(serverVO.getContactText() != null && !serverVO.getContactText().isEmpty())
                 {
                  display.append("snmp-server contact "+serverVO.getContactText()+"\n");
                }
              }

                // The chassis-id is written outside the enable check, whenever it is set and
                // differs from the router serial number, ignoring case.
                if(serverVO.getChassisId() != null && !serverVO.getChassisId().isEmpty()
                 && !serverVO.getChassisId().equalsIgnoreCase(activeRouter.getMstrSerialNo()))
                 {
                  display.append("snmp-server chassis-id "+serverVO.getChassisId()+"\n");
            }
          display.append("!"+"\n");
          display.append("control-plane"+"\n");
          display.append("!"+"\n");
          display.append("!"+"\n");
          display.append("!"+"\n");
          display.append("line con 0"+"\n");
          // The console password prints only when the line table exists and the password is
          // non-empty.
          if(activeRouter.getMudConLineVtyTable()!=null&&!activeRouter.getMudConLineVtyTable().getMpdstrPassword().equalsIgnoreCase("")) {
          display.append(" password  "+activeRouter.getMudConLineVtyTable().getMpdstrPassword()+"\n");
         }
          display.append(" logging synchronous"+"\n");
          LOGGER.info("activeRouter.getMudConLineVtyTable().getMstrLoginFlag() = " +  activeRouter.getMudConLineVtyTable().getMstrLoginFlag());
                  // login is printed unless the flag is off. local gives login local, and any
                  // other value gives a plain login.
                  if(!"off".equalsIgnoreCase(activeRouter.getMudConLineVtyTable().getMstrLoginFlag()))
                   {
                         if("local".equalsIgnoreCase(activeRouter.getMudConLineVtyTable().getMstrLoginFlag()))
                     {
                       display.append(" login  "+activeRouter.getMudConLineVtyTable().getMstrLoginFlag()+"\n");
                  } else {
                      display.append(" login  \n");
                         }
                 }

            // The history size defaults to 10 and is read from the history1 entry of the CLI
            // history map. It is printed only when it is not 10 and line con has been entered.
            int nHistorySize = 10;
            HashMap historyMap = activeRouter.getCliDesign().getHashHistoryMap();
              sim.vo.History history = (sim.vo.History)historyMap.get("history1");
                if(history != null)
                 {
                   nHistorySize = history.getNHISTORY();
                }

                 display.append(nHistorySize != 10 && activeRouter.isLineConCalled() ? (" history size " + nHistorySize+"\n") : "" );


             display.append("line aux 0 "+"\n");
                display.append("line 2 "+"\n");
                display.append(" no activation-character "+"\n");
                display.append(" no exec "+"\n");
                display.append(" transport preferred none "+"\n");
                display.append(" transport input all "+"\n");
      display.append(" transport output pad telnet rlogin lapb-ta mop udptn v120 ssh "+"\n");
             display.append(" stopbits 1 "+"\n");
              HashMap hmLastResortList = activeRouter.getLastResortList();
               Iterator<String> itrLastResortList = hmLastResortList.keySet().iterator();
                   while(itrLastResortList.hasNext())
           {
                    String LastResortKey = itrLastResortList.next();
                 String s = (String)hmLastResortList.get(LastResortKey);
                   }

          // Reads the vty array from the router or switch. Element 0 starts the first range. The
          // array has to hold at least five entries, because indexes 3 and 4 are read below.
          LineVtyTable[] udArrLineVty = (LineVtyTable[]) null;
      StringBuffer strBfrTmp = new StringBuffer();
      if(mudActiveDevice instanceof Router)
      {
        udArrLineVty = ((Router)mudActiveDevice).getLineVtyTable();
         }
      else if(mudActiveDevice instanceof Switch)
        {
             udArrLineVty = ((Switch)mudActiveDevice).getLineVtyTable();
          }

          LineVtyTable udStartVty = udArrLineVty[0];
          int nStart = 0;
           int nEnd = 0;

          String strPassword = udArrLineVty[0].getMpdstrPassword();
         String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
           HashMap ClassTableMap =  udArrLineVty[0].getAccClassTable();
        String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
        String strHistorySize = udArrLineVty[0].getMstrHistorySize();

      int nLoop = 1;

          for(nLoop = 1; nLoop < udArrLineVty.length; nLoop++)
         {

     if(strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword()) && strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh()) && ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable()) && strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag()) && strHistorySize.equals(udArrLineVty[nLoop].getMstrHistorySize()))
    {
                    // identical lines are grouped until the last one
                    if(nLoop != udArrLineVty.length - 1)
                {
                     continue;
                }
                     // The last line closes the open range, which then runs to the end of the
                     // array.
                     display.append("line vty "+nStart + ((nStart != udArrLineVty.length - 1) ? (" " + (udArrLineVty.length - 1)) : "") +"\n");
                   Iterator itrAcc = ClassTableMap.keySet().iterator();
                while(itrAcc.hasNext())
            {
                       String key =(String) itrAcc.next();
                  AccessClassTblVO vo = (AccessClassTblVO)ClassTableMap.get(key);
                      strBfrTmp.append(" access-class "+vo.getMstrAccessNumbr()+" "+vo.getMstrIn()+vo.getMstrOut()+"\n");
             }
                   display.append(strBfrTmp.toString());
                  if(strPassword != null && !strPassword.trim().equals("")) {
                      display.append(" password " + strPassword + "\n");
                  }

                if(!"off".equals(strLoginFlag)) {

                              display.append((!"local".equals(strLoginFlag)) ? " login\n" : " login local\n");
                      } else {
                         display.append(" no login\n");
                 }

                  if(!"".equals(strHistorySize)) {
                        display.append(" history size " + strHistorySize + "\n");
                }
         }
         else
       {
                      // A differing line closes the range at the previous line and writes its
                      // access classes, password, login, history and transport.
                      nEnd = nLoop - 1;
                 display.append("line vty "+nStart + ((nStart != nEnd) ? (" " + nEnd) : "") +"\n");
                   Iterator itrAcc = ClassTableMap.keySet().iterator();
               while(itrAcc.hasNext())
             {
                 String key =(String) itrAcc.next();
                  AccessClassTblVO vo = (AccessClassTblVO)ClassTableMap.get(key);
                  strBfrTmp.append(" access-class "+vo.getMstrAccessNumbr()+" "+vo.getMstrIn()+vo.getMstrOut()+"\n");
            }
                   display.append(strBfrTmp.toString());

                   if(strPassword != null && !strPassword.trim().equals("")) {
                               display.append(" password " + strPassword + "\n");
         }

           if(!"off".equals(strLoginFlag)) {
                       display.append((!"local".equals(strLoginFlag)) ? " login\n" : " login local\n");
                } else {
               display.append(" no login\n");
          }

                  if(!"".equals(strHistorySize)) {
                    display.append(" history size " + strHistorySize + "\n");
          }

                  if(strTelnetSsh != null) {
                       if(strTelnetSsh.equals("t")) {
                          display.append(" transport input telnet\n");
                  } else if(strTelnetSsh.equals("s")) {
                    display.append(" transport input ssh\n");
                 } else if(strTelnetSsh.equals("tns")) {
                    display.append(" transport input telnet ssh\n");
           }
        }

           // The line that differed starts the next range, and its settings become the basis for
           // comparison.
           nStart = nLoop;
          strPassword = udArrLineVty[nLoop].getMpdstrPassword();
        strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
        ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
        strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();
        strHistorySize = udArrLineVty[nLoop].getMstrHistorySize();

         }

              // Resets the access-class buffer for the next range. After a closed range, nStart
              // recomputes to nLoop, the same value assigned above.
              strBfrTmp = new StringBuffer();
                nStart = nEnd + 1;
               nEnd = nLoop - 1;
       }

         String strPassword3 = udArrLineVty[3].getMpdstrPassword();
        String strTelnetSsh3 = udArrLineVty[3].getMstrTelnetSsh();
        HashMap ClassTableMap3 =  udArrLineVty[3].getAccClassTable();
        String strLoginFlag3 = udArrLineVty[3].getMstrLoginFlag();
        String strHistorySize3 = udArrLineVty[3].getMstrHistorySize();

      String strPassword4 = udArrLineVty[4].getMpdstrPassword();
        String strTelnetSsh4 = udArrLineVty[4].getMstrTelnetSsh();
        HashMap ClassTableMap4 =  udArrLineVty[4].getAccClassTable();
        String strLoginFlag4 = udArrLineVty[4].getMstrLoginFlag();
        String strHistorySize4 = udArrLineVty[4].getMstrHistorySize();
         strBfrTmp = new StringBuffer();
        // Entries 3 and 4 are compared on all five settings. When any differs, a separate line vty
        // 4 block is written with entry 4's access classes and history and entry 3's login flag.
        if(!strPassword3.equals(strPassword4) || !strTelnetSsh3.equals(strTelnetSsh4) || !ClassTableMap3.equals(ClassTableMap4) || !strLoginFlag3.equals(strLoginFlag4) || !strHistorySize3.equals(strHistorySize4))
           {
                 display.append("line vty 4"+"\n");
               Iterator itrAcc = ClassTableMap4.keySet().iterator();
              while(itrAcc.hasNext())
            {
                     String key =(String) itrAcc.next();
                      AccessClassTblVO vo = (AccessClassTblVO)ClassTableMap4.get(key);
                      strBfrTmp.append(" access-class "+vo.getMstrAccessNumbr()+" "+vo.getMstrIn()+vo.getMstrOut()+"\n");
               }
                      display.append(strBfrTmp.toString());

                 if(strPassword != null && !strPassword.trim().equals("")) {
                  display.append(" password " + strPassword + "\n");
               }

                   if(!"off".equals(strLoginFlag3)) {
                        display.append((!"local".equals(strLoginFlag3)) ? " login\n" : " login local\n");
                 } else {
                        display.append(" no login\n");
                  }

                  if(!"".equals(strHistorySize4)) {
                      display.append(" history size " + strHistorySize4 + "\n");
              }
          }




          // The trailing transport line belongs to the last range written. With no telnet or ssh
          // value at all, it prints transport input all.
          if(strTelnetSsh != null) {
                 if(strTelnetSsh.equals("t")) {
                       display.append(" transport input telnet\n");
                } else if(strTelnetSsh.equals("s")) {
                    display.append(" transport input ssh\n");
              } else if(strTelnetSsh.equals("tns")) {
                       display.append(" transport input telnet ssh\n");
               }
            }  else {
                      display.append(" transport input all\n");
             }

             display.append("!"+"\n");

          // Fixed scheduler line, not derived from router state.
          display.append("scheduler allocate 20000 1000\n");
//Router Only information
          if(mudActiveDevice instanceof Router) {
                Router router = (Router) mudActiveDevice;
               // NTP master prints the stored stratum plus one. Every other association prints its
               // type and address.
               for(NtpAssociationVO association:router.getNtpAssociations()){
                  if(association.getAssociationType().equals("master")){
                     display.append("ntp master "+(association.getStratum()+1)+"\n");
                   } else {
                     display.append("ntp "+association.getAssociationType()+" "+association.getAddress()+"\n");
                    }
                 }
         }
          display.append("!\n");
          // end is appended without a newline, as the last text.
          display.append("end");
    }

	/**
	 * <p>
	 * switchShow
	 * </p>
	 * 
	 * @param display
	 *            a {@link java.lang.StringBuffer} object.
	 * @param mudActiveDevice
	 *            a {@link sim.vo.Device} object.
	 */
	public static void switchShow(StringBuffer display, Device mudActiveDevice) {
		// Appends a switch's configuration: header, users, VTP and domain, per-VLAN spanning-tree
		// priorities, VLAN names in transparent mode, port blocks, VLAN interfaces, gateway, CDP,
		// and console and vty lines. The device is cast to Switch without a check. The VLAN
		// details map read here is reused in every port block for per-VLAN costs.
		Switch activeSwitch = (Switch) mudActiveDevice;
		Map<String,VlanDetailsVO> vlanTable = null;
		Map<String,SpanningTreeTable> stpTable = null;
		display.append("Building configuration...\n");
		display.append("Current configuration : 1310 bytes\n");
		display.append("!\n");
		display.append("version 15.2\n");
		display.append("no service pad\n");
		display.append("service timestamps debug uptime\n");
		display.append("service timestamps log uptime\n");
		display.append("no service password-encryption\n");
		// The hostname line appears only when the name differs from the literal Switch.
		if (!"Switch".equals(mudActiveDevice.getHostname()))
			display.append("!\nhostname " + mudActiveDevice.getHostname() + "\n");
		display.append("!\n");

		// The switch prints its secret hash labelled 5, where the router's label is 4. Either line
		// needs a non-empty value.
		if (activeSwitch.getSecret().length() > 0) {
			display.append("enable secret 5 " + activeSwitch.getSecretHash() + "\n");
		}
		if (activeSwitch.getPassword().length() > 0) {
			display.append("enable password " + activeSwitch.getPassword() + "\n");
		}

		// Each user writes username, the name and 0, and then the password on the same line. The
		// two parts are checked separately, each against its own non-empty field.
		HashMap userTable = activeSwitch.getUserTable();
		// if the hashMap is null, the method keySet() throws an exception
		for (Iterator<String> iterate = userTable.keySet().iterator(); iterate.hasNext();) {
			String key = (String) iterate.next();
			UserTableVO usertableVO = (UserTableVO) userTable.get(key);

			LOGGER.info("usertableVO.getMstrUsername() = " + usertableVO.getMstrUsername());

			if (usertableVO.getMstrUsername().length() > 0) {
				display.append("username " + usertableVO.getMstrUsername() + " 0 ");
			}

			if (usertableVO.getMstrPassword().length() > 0) {
				display.append("password " + usertableVO.getMstrPassword() + "\n");
			}
		}
		display.append("no aaa new-model\n");
		display.append("system mtu routing 1500\n");
		// The VTP mode is written unless it is server, compared ignoring case.
		if (!"server".equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
			display.append("vtp mode " + activeSwitch.getMstrvtpmode() + "\n");
		display.append("ip subnet-zero\n");
		display.append("!\n");
		// The domain-lookup and domain-name rules are the same as the router's.
		if (!activeSwitch.isIpSwitchDomainLookup())
			display.append("no ip domain-lookup \n");
		if (activeSwitch.getMstrIpDomainName() != null && activeSwitch.getMstrIpDomainName().length() > 0)
			display.append("ip domain-name " + activeSwitch.getMstrIpDomainName() + "\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("no file verify auto\n");
		display.append("!\n");

		display.append("spanning-tree mode pvst\n");
		display.append("spanning-tree extend system-id\n");
		vlanTable = activeSwitch.getVlanDetails();
		stpTable = activeSwitch.getSptTable();
		// VLAN ids are sorted as strings, so 10 comes before 2.
		List<String> alVlan = new java.util.ArrayList<String>(vlanTable.keySet());
		SpanningTreeTable spanningTreeTable = null;
		java.util.Collections.sort(alVlan);
		for (Iterator<String> iterate = alVlan.iterator(); iterate.hasNext();) {
			String key = (String) iterate.next();
			VlanDetailsVO vlanrtableVO = (VlanDetailsVO) (vlanTable.get(key));
			vlanrtableVO.getStpPriority();

			if (32 > 0) {

				// A non-numeric VLAN key is logged and treated as id 0 in the priority arithmetic
				// below.
				int nVlanId = 0;
				try {
					nVlanId = Integer.parseInt(key);
				} catch (Exception e) {
					LOGGER.severe(e + e.getMessage());
				}

				// The stored priority includes the VLAN id, so the printed priority is the stored
				// value minus the id: VLAN 10 stored as 24586 prints priority 24576. A root
				// secondary VLAN whose stored value equals 32768 plus the id prints nothing. A
				// secondary VLAN missing from the STP table prints root secondary instead.
				if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("secondary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = (SpanningTreeTable) stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							if ((nVlanId + 32768) != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
							}

						} else {
							display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
						}

					} else {
						display.append("spanning-tree vlan " + key + " root secondary\n");
					}

				} else if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("primary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = (SpanningTreeTable) stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							if ((nVlanId + 32768) != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
							}
						} else {
							display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
						}

					} else {
						display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}

				} else {
					// A VLAN with neither status prints its priority only when the stored value is
					// not 32768 plus its id.
					if ((nVlanId + 32768) != vlanrtableVO.getStpPriority().intValue()) {
						display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}

				}

			}

		}

		display.append("!\n");
		display.append("vlan internal allocation policy ascending\n");
		display.append("!\n");
		// In transparent VTP mode, VLANs are grouped by name and each group becomes one vlan line
		// listing its ids.
		if ("transparent".equalsIgnoreCase(activeSwitch.getMstrvtpmode())) {

			Map<String,VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();

			alVlan = new java.util.ArrayList<String>(alVlanMap.keySet());
			java.util.Collections.sort(alVlan);

			// Group the vlan numbers by vlan name
			Iterator<String> iterVlan = alVlan.iterator();
			VlanAccessVoicleList udTmpVlan = null;
			HashMap<String,SortedSet<Integer>> vlanMap = new HashMap<String,SortedSet<Integer>>();
			String strVlanNo = null;
			String strVlanName = null;
			Integer nVlanNo = null;
			while (iterVlan.hasNext()) {
				strVlanNo = (String) iterVlan.next();
				udTmpVlan = alVlanMap.get(strVlanNo);
				try {
					nVlanNo = Integer.parseInt(strVlanNo);
					strVlanName = udTmpVlan.getVlanName();

					// Builds the default name as VLAN plus the id zero-padded to four digits. For
					// id 10, 10000 plus 10 is 10010, and dropping the first digit leaves 0010,
					// giving VLAN0010.
					String number = "" + (10000 + nVlanNo);
					String strDefaultVlanName = "VLAN" + number.substring(1);
					// VLAN 1 is listed only when it has been renamed. Other VLANs that still have
					// their default name are grouped under an empty name, which prints no name
					// line.
					if (nVlanNo == 1 && !strDefaultVlanName.equals(strVlanName)) {
						if (vlanMap.containsKey(strVlanName) == true) {
							SortedSet<Integer> tmpVlanSet = vlanMap.get(strVlanName);
							tmpVlanSet.add(nVlanNo);
						} else {
							SortedSet<Integer> tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					} else if (nVlanNo != 1) {
						if (strDefaultVlanName.equals(strVlanName)) {
							strVlanName = "";
						}
						if (vlanMap.containsKey(strVlanName) == true) {
							SortedSet<Integer> tmpVlanSet = vlanMap.get(strVlanName);
							tmpVlanSet.add(nVlanNo);
						} else {
							SortedSet<Integer> tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					}
				} catch (Exception e) {
					LOGGER.severe("vlan no is null or not a number " + e + e.getMessage());
				}
			}
			Iterator<String> iterVlanMap = vlanMap.keySet().iterator();
			StringBuffer strBfrTemp = new StringBuffer();
			SortedSet<String> outputSet = new TreeSet<String>();
			SortedSet<Integer> tmpVlanSet = null;
			// Each block is vlan, the ids joined by commas, an optional indented name, then !.
			// VLANs 10 and 20 named Sales give vlan 10,20, then Sales, then !. Blocks are
			// collected in a TreeSet of strings, so output follows the text order of whole blocks.
			while (iterVlanMap.hasNext()) {
				strVlanName = (String) iterVlanMap.next();
				tmpVlanSet = vlanMap.get(strVlanName);
				String strVlanList = "vlan ";
				Iterator<Integer> iterVlanSet = tmpVlanSet.iterator();
				while (iterVlanSet.hasNext()) {
					strVlanList += iterVlanSet.next() + ",";
				}
				// Drops the comma left after the last id.
				strVlanList = strVlanList.substring(0, strVlanList.length() - 1);
				strBfrTemp.append(strVlanList + "\n");
				if (!"".equals(strVlanName))
					strBfrTemp.append(" " + strVlanName + "\n");
				strBfrTemp.append("!\n");
				outputSet.add(strBfrTemp.toString());
				strBfrTemp = new StringBuffer();
			}
			Iterator<String> iterOutput = outputSet.iterator();
			while (iterOutput.hasNext()) {
				display.append(iterOutput.next());
			}
		}

		if (activeSwitch != null && activeSwitch.getActiveInterface() != null && activeSwitch.getActiveInterface().getDescription() != "") {
			display.append("!\n");
		}

		// Display interfaces

		HashMap<String,InterfaceVO> ports = activeSwitch.getPorts();

		String strCmd = activeSwitch.getCliDesign().getMstrCmd();
		String[] subCommand = null;
		Iterator<String> iteratein = ports.keySet().iterator();
		InterfaceVO interfaceVo = null;
		String key = null;
		int iLoop = 0;

		subCommand = CLIDesign.setMyCommand(strCmd);

		String same = null;
		// Port ordering works as on the router, except that a vlan or loopback key first flushes
		// the pending group and is then appended itself, so each group keeps its place ahead of
		// it.
		TreeSet<String> strPortSet = new TreeSet<String>();
		while (iteratein.hasNext()) {
			strPortSet.add((String) iteratein.next());
		}
		Iterator<String> iter = strPortSet.iterator();
		ArrayList<String> OderedSet = new ArrayList<String>();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		String preeSame = null;
		while (iter.hasNext()) {
			String orderKey = (String) iter.next();
			same = null;
			int num = 0;
			LOGGER.info("orderKey = " + orderKey);
			if (orderKey.charAt(0) != 'v' && orderKey.charAt(0) != 'l') {
				String[] spliAarr = orderKey.split("/");
				same = "" + spliAarr[0].charAt(0);
				LOGGER.info("same = " + same);
				if (same.equalsIgnoreCase("s")) {
					num = Integer.parseInt(spliAarr[2]);
				} else if (same.equalsIgnoreCase("f")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (same.equalsIgnoreCase("g")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (same.equalsIgnoreCase("p")) {
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				if (!same.equals(preeSame) && preeSame != null) {
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						int next = (Integer) itera.next();
						if (preeSame.equalsIgnoreCase("s")) {
							OderedSet.add(preeSame + "0/0/" + next);
						} else if (preeSame.equalsIgnoreCase("f")) {
							OderedSet.add(preeSame + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("g")) {
							OderedSet.add(preeSame + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("l")) {
							OderedSet.add(preeSame + next);
						} else if (preeSame.equalsIgnoreCase("v")) {
							OderedSet.add(preeSame + next);
						} else if (preeSame.equalsIgnoreCase("p")) {
							OderedSet.add(preeSame + "o" + next);
						}

					}
					intSet.clear();
					intSet.add(num);
					preeSame = same;
				} else {
					preeSame = same;

					intSet.add(num);
				}
			} else {
				Iterator<Integer> itera = intSet.iterator();
				int next;
				while (itera.hasNext()) {
					next = (Integer) itera.next();
					if (preeSame.equalsIgnoreCase("s")) {
						OderedSet.add(preeSame + "0/0/" + next);
					} else if (preeSame.equalsIgnoreCase("f")) {
						OderedSet.add(preeSame + "0/" + next);
					} else if (preeSame.equalsIgnoreCase("g")) {
						OderedSet.add(preeSame + "0/" + next);
					} else if (preeSame.equalsIgnoreCase("p")) {
						OderedSet.add(preeSame + "o" + next);
					}

				}
				intSet.clear();
				OderedSet.add(orderKey);

			}

		}

		for (iLoop = 0; iLoop < OderedSet.size(); iLoop++) {
			key = (String) OderedSet.get(iLoop);

			interfaceVo = (InterfaceVO) ports.get(key);

			// substring(2) drops po, so po1 prints Port-channel1. When the channel has active
			// members, all settings below are read from the first member interface instead of the
			// channel entry.
			if (key.charAt(0) == 'p') {
				display.append("interface Port-channel" + key.substring(2, key.length()) + "\n");
				if (interfaceVo.getActiveList() != null && interfaceVo.getActiveList().size() > 0) {
					interfaceVo = (InterfaceVO) interfaceVo.getActiveList().get(0);
				}
				if (interfaceVo != null) {
					if (interfaceVo.getDescription().length() > 0) {
						display.append(" description " + interfaceVo.getDescription() + "\n");
					}

					if (interfaceVo.getAccessVlan() != null || interfaceVo.getAccessVlan() != "") {
						if (!interfaceVo.getAccessVlan().equals("1"))
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
					}

					// Each array index stands for the VLAN one higher, and a negative value marks
					// a VLAN removed from the trunk. Runs of allowed VLANs become ranges, and the
					// last open run extends to 4094. For example, [0, 0, -1, 0] gives 1-2,4-4094.
					// The line is printed only if some VLAN was skipped, or for the range setting
					// in one lab sequence.
					int[] tmpAllowedList = interfaceVo.getNArrVlanList();
					if (tmpAllowedList != null) {
						boolean vlanSkipped = false; // a variable for checking
														// VLAN has been skipped
						int nlistSize = tmpAllowedList.length;
						StringBuffer strAllowed = null;
						int nStart = -1;
						int nEnd = -1;
						int nLoop = 0;
						for (nLoop = 0; nLoop < nlistSize; nLoop++) {
							if (nStart < 0 && tmpAllowedList[nLoop] >= 0) {
								nStart = nLoop + 1; // to assing nStart for
													// range generation
							}
							if (nStart > 0 && nEnd < 0 && tmpAllowedList[nLoop] < 0) {
								nEnd = nLoop; // to assign nEnd for range
												// generation
								vlanSkipped = true;
							}
							if (nStart > 0 && nEnd > 0) { // to handle and
															// append nStart-nEnd
								// to string
								if (strAllowed != null) {
									strAllowed.append(",");
								} else {
									strAllowed = new StringBuffer();
								}
								strAllowed.append(nStart);
								if (nStart < nEnd) {
									strAllowed.append("-" + nEnd);
								}
								nStart = -1;
								nEnd = -1;
							}
						}
						if (strAllowed == null) {
							strAllowed = new StringBuffer();
						}
						if (nStart > 0 && nEnd == -1) {
							strAllowed.append("," + nStart + "-4094");
						} else {
							strAllowed.append("," + nLoop + "-4094");
						}

						if (vlanSkipped) {
							display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
						} else if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range") && "405".equals(CommonConstants.labSequence)) {
							display.append(" switchport trunk allowed vlan 2-4094\n");
						}
					}
					// auto mode is omitted. desirable is printed as dynamic desirable, and any
					// other mode is printed as stored.
					if (!"auto".equals(interfaceVo.getMstrSwitchmode().trim())) {
						// for mode=trunk || mode=access to write switchport
						// mode={0}
						String strMode = interfaceVo.getMstrSwitchmode().equals("desirable") ? "dynamic desirable" : interfaceVo.getMstrSwitchmode();
						display.append(" switchport mode " + strMode + "\n");
					}

					if (interfaceVo.isPortSecurity())
						display.append(" switchport port-security \n");
					if (interfaceVo.getVoiceVlan() != null) {
						if (!interfaceVo.getVoiceVlan().equalsIgnoreCase(""))
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
					}

					if (interfaceVo.getMbSwitchPortNoNegotiate())
						display.append(" switchport nonegotiate\n");
					// A port-security maximum of 0 or 1 is not printed.
					if (interfaceVo.getMnportMaxValue() != 0) {
						if (interfaceVo.getMnportMaxValue() != 1)
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
					}
					// A violation mode of shutdown is treated as the default and not printed.
					if (interfaceVo.getStrVoilation() != null) {
						if (!"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation()))
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation() + "\n");
					}
					if (interfaceVo.isPortMacSticky())
						display.append(" switchport port-security mac-address sticky\n");

					// Static secure MAC addresses print one line each. Null or empty entries are
					// skipped.
					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					if (tabMAC.size() > 0) {
						InterfaceMACAddress imc = null;
						for (int i = 0; i < tabMAC.size(); i++) {
							imc = tabMAC.get(i);
							if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals("")) {
								display.append(" switchport port-security mac-address " + imc.getMstrMACAddress() + "\n");
							}

						}
					}

					if (interfaceVo.getPortfast())
						display.append(" spanning-tree portfast\n");
				}

				String vlankey = "";
				String voiceKey = "none";
				String accessKey = "none";
				VlanAccessVoicleList vlanlst = null;
				ArrayList<InterfaceVO> arrvlanlstaccess = null;
				ArrayList<InterfaceVO> arrvlanlstvoice = null;
				InterfaceVO interfaceVoAcc = null;
				InterfaceVO interfaceVoVoice = null;

				HashMap<String,VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
				Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();

				while (iteratevlanlst1.hasNext()) {
					// vlankey is nothing but vlan number
					vlankey = (String) iteratevlanlst1.next();
					// vlanlst is the vlan object which stores vlan number and
					// voicuevector, trunkvector and accessvector
					vlanlst = (VlanAccessVoicleList) hmvlanlst.get(vlankey);
					// return the accessvector
					arrvlanlstaccess = vlanlst.getArrListAccess();
					// return the voicevector
					arrvlanlstvoice = vlanlst.getArrListVoice();
					if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
						for (int i = 0; i < arrvlanlstaccess.size(); i++) {
							interfaceVoAcc = (InterfaceVO) arrvlanlstaccess.get(i);
							if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null)
								if (interfaceVoAcc.getMstrName().equals(key)) {
									accessKey = vlankey;
									if (accessKey.equals("1")) {
										accessKey = "none";
									}

								}
						}
					}

					if (arrvlanlstvoice != null) {
						for (int i = 0; i < arrvlanlstvoice.size(); i++) {
							interfaceVoVoice = (InterfaceVO) arrvlanlstvoice.get(i);
							if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null)
								if (interfaceVoVoice.getMstrName().equals(key)) {
									voiceKey = vlankey;
									if (voiceKey.equals("1")) {
										voiceKey = "none";
									}

								}

						}

					}
				}

				// Only administratively down, ignoring case, gives shutdown. interfaceVo must not
				// be null here.
				if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					display.append(" shutdown\n");
					LOGGER.info("interfaceVo.getStatus() = " + interfaceVo.getStatus());
				}

				// duplex and speed, not shown when set to auto
				if (interfaceVo.getMstrDuplex() != null) {
					// Duplex and speed are omitted when auto, reading the mstrDuplex and speed
					// fields directly.
					if (interfaceVo.getMstrDuplex().length() > 0 && !interfaceVo.mstrDuplex.equals("auto"))
						display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
				}
				if (interfaceVo.getSpeedToShow() != null) {
					if (interfaceVo.getSpeedToShow().length() > 0 && !interfaceVo.speed.equals("auto"))
						display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
				}

				if (interfaceVo.bpduGaurd == true) {
					display.append(" spanning-tree bpduguard enable\n");
				}
				
				// Per-VLAN port cost: every VLAN whose cost map contains this port's key prints
				// one cost line. VLAN order follows the map.
				for (Iterator<String> iterate1 = vlanTable.keySet().iterator(); iterate1.hasNext();) {
					String key1 = (String) iterate1.next();
					VlanDetailsVO vlanrtableVO = (VlanDetailsVO) (vlanTable.get(key1));
					vlanrtableVO.getStpPriority();
					if (32 > 0) {

						if (vlanrtableVO.getInterfaceVlanCost() != null) {
							Map<String,Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
							if (interFaceCost.containsKey(interfaceVo.getMStrKey())) {
								
								display.append(" spanning-tree vlan " + key1 + " cost " + interFaceCost.get(interfaceVo.getMStrKey()) + "\n");
								
							}
						}
					}
				}
			
				// The port-wide spanning-tree cost is printed only when its flag is set.
				if(interfaceVo.isSTPCost()){
					display.append(" spanning-tree cost " + interfaceVo.getStpCost()+"\n");
				}
				
				display.append("!\n");
			}

			else if (key.charAt(0) == 'f' || key.charAt(0) == 'g') {

				// Fast and Gigabit switch ports use the same body as port-channels, minus the
				// member-interface substitution.
				display.append(key.charAt(0) == 'f' ? "interface FastEthernet" + key.substring(1, key.length()) + "\n" : "interface GigabitEthernet" + key.substring(1, key.length()) + "\n");
				if (interfaceVo != null) {
					if (interfaceVo.getDescription().length() > 0) {
						display.append(" description " + interfaceVo.getDescription() + "\n");
					}

					if (interfaceVo.getAccessVlan() != null || interfaceVo.getAccessVlan() != "") {
						if (!interfaceVo.getAccessVlan().equals("1"))
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
					}

					// The allowed-VLAN range rules are the same as for port-channels.
					int[] tmpAllowedList = interfaceVo.getNArrVlanList();
					if (tmpAllowedList != null) {
						boolean vlanSkipped = false; // a variable for checking
														// VLAN has been skipped
						int nlistSize = tmpAllowedList.length;
						StringBuffer strAllowed = null;
						int nStart = -1;
						int nEnd = -1;
						int nLoop = 0;
						for (nLoop = 0; nLoop < nlistSize; nLoop++) {
							if (nStart < 0 && tmpAllowedList[nLoop] >= 0) {
								nStart = nLoop + 1; // to assing nStart for
													// range generation
							}
							if (nStart > 0 && nEnd < 0 && tmpAllowedList[nLoop] < 0) {
								nEnd = nLoop; // to assign nEnd for range
												// generation
								vlanSkipped = true;
							}
							if (nStart > 0 && nEnd > 0) { // to handle and
															// append nStart-nEnd
								// to string
								if (strAllowed != null) {
									strAllowed.append(",");
								} else {
									strAllowed = new StringBuffer();
								}
								strAllowed.append(nStart);
								if (nStart < nEnd) {
									strAllowed.append("-" + nEnd);
								}
								nStart = -1;
								nEnd = -1;
							}
						}
						if (strAllowed == null) {
							strAllowed = new StringBuffer();
						}
						if (nStart > 0 && nEnd == -1) {
							strAllowed.append("," + nStart + "-4094");
						} else {
							strAllowed.append("," + nLoop + "-4094");
						}

						if (vlanSkipped) {
							display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
						} else if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range") && "405".equals(CommonConstants.labSequence)) {
							display.append(" switchport trunk allowed vlan 2-4094\n");
						}
					}

					if (!"auto".equals(interfaceVo.getMstrSwitchmode().trim())) {
						// for mode=trunk || mode=access to write switchport
						// mode={0}
						String strMode = interfaceVo.getMstrSwitchmode().equals("desirable") ? "dynamic desirable" : interfaceVo.getMstrSwitchmode();
						display.append(" switchport mode " + strMode + "\n");
					}

					if (interfaceVo.isPortSecurity())
						display.append(" switchport port-security \n");
					if (interfaceVo.getVoiceVlan() != null) {
						if (!interfaceVo.getVoiceVlan().equalsIgnoreCase(""))
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
					}

					if (interfaceVo.getMbSwitchPortNoNegotiate())
						display.append(" switchport nonegotiate\n");
					if (interfaceVo.getMnportMaxValue() != 0) {
						if (interfaceVo.getMnportMaxValue() != 1)
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
					}
					if (interfaceVo.getStrVoilation() != null) {
						if (!"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation()))
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation() + "\n");
					}
					if (interfaceVo.isPortMacSticky())
						display.append(" switchport port-security mac-address sticky\n");

					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					if (tabMAC.size() > 0) {
						InterfaceMACAddress imc = null;
						for (int i = 0; i < tabMAC.size(); i++) {
							imc = tabMAC.get(i);
							if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals("")) {
								display.append(" switchport port-security mac-address " + imc.getMstrMACAddress() + "\n");
							}

						}
					}
					if (interfaceVo.getPortfast()) {
						display.append(" spanning-tree portfast\n");
					}
				}

				String vlankey = "";
				String voiceKey = "none";
				String accessKey = "none";
				VlanAccessVoicleList vlanlst = null;
				ArrayList<InterfaceVO> arrvlanlstaccess = null;
				ArrayList<InterfaceVO> arrvlanlstvoice = null;
				InterfaceVO interfaceVoAcc = null;
				InterfaceVO interfaceVoVoice = null;

				HashMap<String,VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();

				Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();

				while (iteratevlanlst1.hasNext()) {
					// vlankey is nothing but vlan number
					vlankey = (String) iteratevlanlst1.next();
					// vlanlst is the vlan object which stores vlan number and
					// voicuevector, trunkvector and accessvector
					vlanlst = (VlanAccessVoicleList) hmvlanlst.get(vlankey);
					// return the accessvector
					arrvlanlstaccess = vlanlst.getArrListAccess();
					// return the voicevector
					arrvlanlstvoice = vlanlst.getArrListVoice();
					if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
						for (int i = 0; i < arrvlanlstaccess.size(); i++) {
							interfaceVoAcc = (InterfaceVO) arrvlanlstaccess.get(i);
							if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null)
								if (interfaceVoAcc.getMstrName().equals(key)) {
									accessKey = vlankey;
									if (accessKey.equals("1")) {
										accessKey = "none";
									}

								}
						}
					}

					if (arrvlanlstvoice != null) {
						for (int i = 0; i < arrvlanlstvoice.size(); i++) {
							interfaceVoVoice = (InterfaceVO) arrvlanlstvoice.get(i);
							if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null)
								if (interfaceVoVoice.getMstrName().equals(key)) {
									voiceKey = vlankey;
									if (voiceKey.equals("1")) {
										voiceKey = "none";
									}

								}

						}

					}
				}

				if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					display.append(" shutdown\n");
					LOGGER.info("interfaceVo.getStatus() = " + interfaceVo.getStatus());
				}

				// duplex and speed, not shown when set to auto
				if (interfaceVo.getMstrDuplex() != null) {
					if (interfaceVo.getMstrDuplex().length() > 0 && !interfaceVo.mstrDuplex.equals("auto"))
						display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
				}
				if (interfaceVo.getSpeedToShow() != null) {
					if (interfaceVo.getSpeedToShow().length() > 0 && !interfaceVo.speed.equals("auto"))
						display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
				}

				if (interfaceVo.bpduGaurd == true) {
					display.append(" spanning-tree bpduguard enable\n");
				}
				
				for (Iterator<String> iterate1 = vlanTable.keySet().iterator(); iterate1.hasNext();) {
					String key1 = (String) iterate1.next();
					VlanDetailsVO vlanrtableVO = (VlanDetailsVO) (vlanTable.get(key1));
					vlanrtableVO.getStpPriority();
					if (32 > 0) {

						if (vlanrtableVO.getInterfaceVlanCost() != null) {
							Map<String,Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
							if (interFaceCost.containsKey(interfaceVo.getMStrKey())) {
								
								display.append(" spanning-tree vlan " + key1 + " cost " + interFaceCost.get(interfaceVo.getMStrKey()) + "\n");
								
							}
						}
					}
				}
			
				if(interfaceVo.isSTPCost()){
					display.append(" spanning-tree cost " + interfaceVo.getStpCost()+"\n");
				}
				display.append("!\n");
			}
		}
		// VLAN interfaces are written in a second pass after all physical and port-channel blocks.
		// Each one always gets an address line and no ip route-cache.
		for (iLoop = 0; iLoop < OderedSet.size(); iLoop++) {
			key = (String) OderedSet.get(iLoop);
			if (key.charAt(0) == 'v') {
				display.append("interface Vlan" + key.substring(1, key.length()) + "\n");
				InterfaceVO infVO = ports.get(key);
				if (infVO != null) {
					if (!"".equals(infVO.getIp()) && !"".equals(infVO.getSubnet())) {
						display.append(" ip address " + infVO.getIp() + " " + infVO.getSubnet() + "\n");
					} else if (infVO.isBlDHCP()) {
						display.append(" ip address dhcp\n");
					} else {
						display.append(" no ip address\n");
					}

					display.append(" no ip route-cache\n");

					// The exact, case-sensitive status administratively down gives shutdown.
					if ("administratively down".equals(infVO.getStatus())) {
						display.append(" shutdown\n");
					}
				}
				display.append("!\n");
			}
		}
		
		// The default gateway is written when it is non-empty.
		if (activeSwitch != null && !"".equals(activeSwitch.getMstrDfltgtwy())) {
			display.append("ip default-gateway " + activeSwitch.getMstrDfltgtwy() + "\n");
		}
		display.append("ip http server\n");
		// Only the disabled state of CDP is written.
		if (activeSwitch.getMstrCdp().equalsIgnoreCase("disable"))
			display.append("no cdp run \n");
		display.append("control-plane\n");
		display.append("!\n");
		display.append("!\n");
		display.append("line con 0\n");
		// The console password prints only when set, and login follows the same off and local
		// rules as on the router.
		if (activeSwitch.getMudConLineVtyTable() != null && !activeSwitch.getMudConLineVtyTable().getMpdstrPassword().equalsIgnoreCase("")) {
			display.append("  password  " + activeSwitch.getMudConLineVtyTable().getMpdstrPassword() + "\n");
		}
		display.append(" logging synchronous\n");
		if (!"off".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
			if (!"local".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
				display.append("  login  " + "\n");
			} else {
				display.append("  login  " + activeSwitch.getMudConLineVtyTable().getMstrLoginFlag() + "\n");
			}
		}

		LineVtyTable[] udArrLineVty = null;
		LineVtyTable udStartVty = null;
		Iterator itrAcc = null;
		StringBuffer strBfrTmp = new StringBuffer();

		// The array has to hold at least sixteen entries, because indexes 14 and 15 are read after
		// the loop.
		udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
		udStartVty = udArrLineVty[0];
		int nStart = 0;
		int nEnd = 0;
		String strPassword = udArrLineVty[0].getMpdstrPassword();
		String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
		HashMap ClassTableMap = udArrLineVty[0].getAccClassTable();
		String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
		int nHistorySize = 10;
		sim.vo.History history = null;
		AccessClassTblVO vo = null;

		int nLoop = 1;

		// vty lines with the same settings are written as one range
		for (nLoop = 1; nLoop < udArrLineVty.length; nLoop++) {
			// Works like the router's grouping, but a range is also forced closed when vty index 5
			// is reached. Sixteen identical lines therefore give line vty 0 4 and then line vty 5
			// 15.
			if (!(strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword())) || !(strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh())) ||
				!(ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable())) || !(strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag())) || nLoop == 5) {
				nEnd = nLoop - 1;
				if (nStart == nEnd) {
					display.append("line vty " + nStart + "\n");
				} else {
					display.append("line vty " + nStart + (nStart != nEnd ? " " + (nEnd) : "") + "\n");
				}
				// for print accessclass for vty
				itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					key = (String) itrAcc.next();
					vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut() + "\n");
				}
				display.append(strBfrTmp.toString());

				if (strPassword == null || strPassword.trim().equals("")) {

				} else {
					display.append(" password " + strPassword + "\n");
				}

				// for login
				if (!"off".equals(strLoginFlag)) {
					display.append(!"local".equals(strLoginFlag) ? " login\n" : " login local\n");
				} else {
					display.append(" no login\n");
				}

				// for printing histroy size for vty
				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				// The history size comes from the CLI history1 entry, not from each vty line, and
				// it is printed when it is not 10.
				history = (sim.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;
				
				display.append((nHistorySize != 10) ? " history size " + nHistorySize + "\n" : "");

				// for T/S
				if (strTelnetSsh != null) {
					if (strTelnetSsh.equals("t")) {
						display.append(" transport input telnet\n");
					} else if (strTelnetSsh.equals("s")) {
						display.append(" transport input ssh\n");
					} else if (strTelnetSsh.equals("tns")) {
						display.append(" transport input telnet ssh\n");
					}
				}
				// The line that ended the previous range starts the next one.
				nStart = nLoop;
				strPassword = udArrLineVty[nLoop].getMpdstrPassword();
				strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
				ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
				strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();

			} else {
				// same settings as the open range: only the last line closes it
				if (nLoop != udArrLineVty.length - 1) {
					continue;
				}
				// The last line closes the open range through to the end of the array.
				display.append("line vty " + nStart + (nStart != udArrLineVty.length - 1 ? " " + (udArrLineVty.length - 1) : "") + "\n");
				// for print accessclass for vty
				itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					key = (String) itrAcc.next();
					vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut() + "\n");
				}
				display.append(strBfrTmp.toString());
				// for printing histroy size for vty
				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				history = (sim.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;

				display.append((nHistorySize != 10) ? " history size " + nHistorySize + "\n" : "");
			}
			// Clears the access-class buffer so the next range starts empty.
			strBfrTmp = new StringBuffer();
			nStart = nEnd + 1;
			nEnd = nLoop - 1;
		}

		String strPassword3 = udArrLineVty[14].getMpdstrPassword();
		String strTelnetSsh3 = udArrLineVty[14].getMstrTelnetSsh();
		HashMap ClassTableMap3 = udArrLineVty[14].getAccClassTable();
		String strLoginFlag3 = udArrLineVty[14].getMstrLoginFlag();

		String strPassword4 = udArrLineVty[15].getMpdstrPassword();
		String strTelnetSsh4 = udArrLineVty[15].getMstrTelnetSsh();
		HashMap ClassTableMap4 = udArrLineVty[15].getAccClassTable();
		String strLoginFlag4 = udArrLineVty[15].getMstrLoginFlag();
		strBfrTmp = new StringBuffer();
		// Entries 14 and 15 are compared on password, transport, access classes and login. Only
		// when they differ is a separate line vty 15 block written, with entry 15's access
		// classes.
		if ((strPassword3.equals(strPassword4)) && (strTelnetSsh3.equals(strTelnetSsh4)) &&
		(ClassTableMap3.equals(ClassTableMap4)) && (strLoginFlag3.equals(strLoginFlag4))) {

		} else {
			display.append("line vty 15\n");
			itrAcc = ClassTableMap4.keySet().iterator();
			while (itrAcc.hasNext()) {
				key = (String) itrAcc.next();
				vo = (AccessClassTblVO) ClassTableMap4.get(key);
				strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + "  " + vo.getMstrIn() + vo.getMstrOut() + "\n");
			}
			display.append(strBfrTmp.toString());
		}
		// for password
		
		if (strPassword == null || strPassword.trim().equals("")) {

		} else {
			// Password, login and transport after the loop belong to the last block written. login
			// uses entry 14's flag, while password and transport use the last range's values.
			display.append(" password " + strPassword + "\n");
		}

		// for login
		if (!"off".equals(strLoginFlag3)) {
			display.append(!"local".equals(strLoginFlag3) ? " login\n" : " login local\n");
		} else {
			display.append(" no login\n");
		}

		// for T/S
		if (strTelnetSsh != null) {
			if (strTelnetSsh.equals("t")) {
				display.append(" transport input telnet\n");
			} else if (strTelnetSsh.equals("s")) {
				display.append(" transport input ssh\n");
			} else if (strTelnetSsh.equals("tns")) {
				display.append(" transport input telnet ssh\n");
			}
		}

		display.append("!\n");
		// end is appended without a newline.
		display.append("end");

	}

	/**
	 * Maps a zero-based Calendar month to its three-letter abbreviation: 0 gives Jan and 10 gives
	 * Nov. Every other value, including 11 and any out-of-range number, returns Dec.
	 */
	static String getMonth(int nMonth) {
		if (nMonth == 0)
			return "Jan";
		if (nMonth == 1)
			return "Feb";
		if (nMonth == 2)
			return "Mar";
		if (nMonth == 3)
			return "Apr";
		if (nMonth == 4)
			return "May";
		if (nMonth == 5)
			return "Jun";
		if (nMonth == 6)
			return "Jul";
		if (nMonth == 7)
			return "Aug";
		if (nMonth == 8)
			return "Sep";
		if (nMonth == 9)
			return "Oct";
		if (nMonth == 10)
			return "Nov";
		return "Dec";
	}
    
}
