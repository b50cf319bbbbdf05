/*
 * Produces the fixed output of a process listing command on a simulated router. Building a Process
 * stores the device it is given and at once calls validate, so creating the object is what runs
 * the command. validate checks that the device is a Router, gets that router's CLIDesign and
 * passes it one fixed text: a CPU utilisation line followed by a table of process rows. The text
 * reads no state from the device, so every router gets the same output. A device of any other
 * type, or null, gets no output and no error.
 */
package sim.command.show;

import java.io.Serializable;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.Router;

/**
 * Command object for the process listing. It declares no fields of its own; the device it works on
 * is held in mudActiveDevice, which it assigns but does not declare, so that field is inherited
 * through AncestorCommand. Because the whole effect happens during construction, each new Process
 * writes the output once, and each later call to validate writes it again.
 */
public class Process extends AncestorCommand implements Serializable {
    /**
     * Takes the device the command should act on. There is no explicit super call, so
     * AncestorCommand's no-argument constructor runs before the assignment below. A null argument
     * is accepted and stored, and validate then writes nothing, because null is never an instance
     * of Router.
     */
    public Process(Device argActiveDevice) {
        // Must be set before validate runs, because validate reads this field to decide whether to
        // write anything. If the two steps were swapped, validate would test whatever value the
        // superclass constructor left in the field, and the device passed in would be ignored for
        // that run.
        mudActiveDevice = argActiveDevice;

        // Runs the command straight away, so a caller needs no second step after new
        // Process(device). Any exception raised inside validate, for example from a null
        // CLIDesign, propagates out of the constructor, and no Process instance reaches the
        // caller.
        validate();
    }

    /**
     * Writes the process listing to the active router's CLIDesign. It takes no arguments and acts
     * on whatever mudActiveDevice holds at the time of the call. It returns nothing and signals
     * nothing when the device is not a Router. Nothing records that output was already produced,
     * so each call passes the same complete text to createPrompt again.
     */
    public void validate() {
        // Assigned only inside the Router branch, from router.getCliDesign(), and read only there.
        // Leaving it unassigned on the other path is therefore legal under Java's
        // definite-assignment rules.
        CLIDesign cliDesign;
        // Holds mudActiveDevice after the cast. The cast is needed because getCliDesign is called
        // through the Router type rather than through Device.
        Router router;
        Constant constant;

        // Guards the cast on the next line, so only a Router or a subclass of Router gets output.
        // For any other Device the method ends silently. When the field is null, instanceof yields
        // false, so no NullPointerException is raised at this point.
        if(mudActiveDevice instanceof Router) {
            // Cannot throw ClassCastException, because the instanceof test above checked this same
            // field and nothing between the test and the cast changes it.
            router = (Router) mudActiveDevice;
            constant = new Constant();

            // The listing goes to whatever CLIDesign this router returns. The call below uses the
            // result without a null check, so getCliDesign must return a non-null object, or
            // validate ends here with a NullPointerException.
            cliDesign = router.getCliDesign();

            // Built entirely from literals joined by +, so the text is identical on every call and
            // no device value enters it. After the CPU line comes a column header that recurs
            // before PIDs 22, 45, 68, 90 and later. Columns are fixed-width: in rows such as PID
            // 4, a uSecs of 0 runs straight into 23316/24000 with no space. uSecs matches Runtime
            // times 1000 divided by Invoked, truncated: PID 1 gives 4*1000/14 = 285 and PID 6
            // gives 200*1000/43 = 4651. Lines with no PID, such as Manager after PID 18, continue
            // the row above. The final line, Threa, ends without a newline.
            cliDesign.createPrompt("CPU utilization for five seconds: 0%/0%; one minute: 0%; five minutes: 0%"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   "   1 Cwe 23B95F3C            4         14     285 5168/6000   0 Chunk Manager"  +  "\n" +
                                   "   2 Csp 21C4C02C            0         60       0 2412/3000   0 Load Meter"  +  "\n" +
                                   "   3 M*         0           16         42     38022236/24000  0 Exec"  +  "\n" +
                                   "   4 Mwe 25F8581C            0          1       023316/24000  0 EDDRI_MAIN"  +  "\n" +
                                   "   5 Mwe 23C04894            0          1       0 5756/6000   0 RO Notify"  +  "\n" +
                                   "Timers"  +  "\n" +
                                   "   6 Lst 23BBC7A0          200         43    4651 5204/6000   0 Check heaps"  +  "\n" +
                                   "   7 Cwe 23BB0B40            0          6       0 5240/6000   0 Pool Manager"  +  "\n" +
                                   "   8 Mwe 23BB0AB0            0          1       0 5656/6000   0 DiscardQ"  +  "\n" +
                                   "Backgro"  +  "\n" +
                                   "   9 Mst 2266E720            0          2       0 5280/6000   0 Timers"  +  "\n" +
                                   "  10 Mwe 226D1608            0          5       0 2780/3000   0 WATCH_AFS"  +  "\n" +
                                   "  11 Mwe 21051908            0          1       0 5652/6000   0 License Client"  +  "\n" +
                                   "N"  +  "\n" +
                                   "  12 Mwe 2103B49C            0          1       0 5604/6000   0 Image License"  +  "\n" +
                                   "br"  +  "\n" +
                                   "  13 Msi 21053FAC          176          6   29333 4216/6000   0 Licensing Auto"  +  "\n" +
                                   "U"  +  "\n" +
                                   "  14 Msi 212C1088          220        292     753 5292/6000   0 Environmental"  +  "\n" +
                                   "mo"  +  "\n" +
                                   "  15 Mwe 213D74F0            0         61       0 5664/6000   0 IPC Event"  +  "\n" +
                                   "Notifi"  +  "\n" +
                                   "  16 Mwe 213E7D84            0          6       0 5724/6000   0 IPC Dynamic"  +  "\n" +
                                   "Cach"  +  "\n" +
                                   "  17 Mwe 213F3D48            0          1       0 5664/6000   0 IPC Session"  +  "\n" +
                                   "Serv"  +  "\n" +
                                   "  18 Mwe 213E8510            0          1       0 5660/6000   0 IPC Zone"  +  "\n" +
                                   "Manager"  +  "\n" +
                                   "  19 Mwe 213E7E1C            0        293       0 5696/6000   0 IPC Periodic"  +  "\n" +
                                   "Tim"  +  "\n" +
                                   "  20 Mwe 213E7C0C            0        293       0 5628/6000   0 IPC Deferred"  +  "\n" +
                                   "Por"  +  "\n" +
                                   "  21 Mwe 213E7EDC            0          1       0 5676/6000   0 IPC Process"  +  "\n" +
                                   "leve"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   "  22 Mwe 213E8178            0          1       0 5324/6000   0 IPC Seat"  +  "\n" +
                                   "Manager"  +  "\n" +
                                   "  23 Mwe 213CD258            0         18       0 5676/6000   0 IPC Check Queue"  +  "\n" +
                                   "  24 Mwe 213E8368            0          1       0 5656/6000   0 IPC Seat RX"  +  "\n" +
                                   "Cont"  +  "\n" +
                                   "  25 Mwe 213E8430            0          1       0 5656/6000   0 IPC Seat TX"  +  "\n" +
                                   "Cont"  +  "\n" +
                                   "  26 Mwe 213E875C            0         32       0 5704/6000   0 IPC Keep Alive"  +  "\n" +
                                   "M"  +  "\n" +
                                   "  27 Hsi 213D3190            0         61       0 5736/6000   0 IPC Loadometer"  +  "\n" +
                                   "  28 Mwe 2152B228            0          1       023556/24000  0 Crash writer"  +  "\n" +
                                   "  29 Mwe 2152BA54            0          1       0 5176/6000   0 Exception"  +  "\n" +
                                   "contro"  +  "\n" +
                                   "  31 Mwe 21E92158            0          1       0 5744/6000   0 IFS Agent"  +  "\n" +
                                   "Manage"  +  "\n" +
                                   "  32 Mwe 223058F8            0          1       0 5652/6000   0 ARP Input"  +  "\n" +
                                   "  33 Mwe 22301B48            4        317      12 4304/6000   0 ARP Background"  +  "\n" +
                                   "  34 Mwe 2233AC78            0          2       0 5272/6000   0 ATM Idle Timer"  +  "\n" +
                                   "  35 Mwe 2232CCB0            0          1       0 5648/6000   0 ATM ASYNC PROC"  +  "\n" +
                                   "  36 Lwe 22541404            0          1       0 5656/6000   0 CEF MIB API"  +  "\n" +
                                   "  37 Lwe 22640F38            0          1       0 5772/6000   0"  +  "\n" +
                                   "AAA_SERVER_DEADT"  +  "\n" +
                                   "  38 Mwe 226A4C1C            0          1       011616/12000  0 Policy Manager"  +  "\n" +
                                   "  39 Mwe 227F59C8            0          3       0 5264/6000   0 DDR Timers"  +  "\n" +
                                   "  40 Lwe 228C10F8            4          3    1333 5088/6000   0 Entity MIB API"  +  "\n" +
                                   "  41 Mst 2344C058         2432         33   73696 3964/6000   0 PrstVbl"  +  "\n" +
                                   "  42 Mwe 2390FC8C            0          2       0 5272/6000   0 Serial"  +  "\n" +
                                   "Backgroun"  +  "\n" +
                                   "  43 Mwe 23C0B9AC            0          1       0 2644/3000   0 RMI RM Notify"  +  "\n" +
                                   "Wa"  +  "\n" +
                                   "  44 Mwe 21400534            0          2       0 5296/6000   0 SMART"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   "  45 Mwe 23F06428            0          1       0 4008/6000   0 RF SCTPthread"  +  "\n" +
                                   "  46 Mwe 23F06428            0          1       0 4580/6000   0 CHKPT RG"  +  "\n" +
                                   "SCTPthr"  +  "\n" +
                                   "  47 Mwe 21E957B4            0          1       0 5644/6000   0 ARP Snoop"  +  "\n" +
                                   "  48 Msp 22734A50            0        293       0 5320/6000   0 GraphIt"  +  "\n" +
                                   "  49 Mwe 2281C664            0          2       011288/12000  0 Dialer event"  +  "\n" +
                                   "  50 Mwe 239173D4            0          1       0 5664/6000   0 SERIAL A'detect"  +  "\n" +
                                   "  51 Mwe 23EBCB10            0          2       011300/12000  0 XML Proxy"  +  "\n" +
                                   "Client"  +  "\n" +
                                   "  52 Cwe 23BCFDE4            0          1       0 5676/6000   0 Critical Bkgnd"  +  "\n" +
                                   "  53 Mwe 215596B4            4        154      2510704/12000  0 Net Background"  +  "\n" +
                                   "  54 Mwe 215598B4            0          2       011268/12000  0 IDB Work"  +  "\n" +
                                   "  55 Lwe 22764848            0          5       010476/12000  0 Logger"  +  "\n" +
                                   "  56 Mwe 2269283C            0        289       0 4804/6000   0 TTY Background"  +  "\n" +
                                   "  58 Mwe 23F06428            0          6       0 3588/6000   0 RF Slave Main"  +  "\n" +
                                   "Th"  +  "\n" +
                                   "  59 Mwe 23971058            0          2       0 5072/6000   0 IF-MGR control"  +  "\n" +
                                   "p"  +  "\n" +
                                   "  60 Mwe 2397B08C            0          7       0 5652/6000   0 IF-MGR event"  +  "\n" +
                                   "pro"  +  "\n" +
                                   "  61 Mwe 21387DB8            0          1       0 2644/3000   0 Inode Table"  +  "\n" +
                                   "Dest"  +  "\n" +
                                   "  62 Mwe 221ED3C0            0          2       0 5600/6000   0"  +  "\n" +
                                   "cpf_msg_holdq_pr"  +  "\n" +
                                   "  63 Mwe 221ED014            0          1       0 5640/6000   0"  +  "\n" +
                                   "cpf_msg_rcvq_pro"  +  "\n" +
                                   "  64 Mwe 221EDA3C            0          1       0 5624/6000   0 cpf_process_tpQ"  +  "\n" +
                                   "  65 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  66 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  67 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   "  68 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  69 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  70 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  71 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  72 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  73 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  74 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  75 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"  +  "\n" +
                                   "clien"  +  "\n" +
                                   "  76 Mwe 22280D78            0          1       011652/12000  0 Crypto PKI-HA"  +  "\n" +
                                   "  77 Mwe 21B15EB0            0          4       0 5268/6000   0 TDM Management"  +  "\n" +
                                   "  78 Mwe 23F06428            0          7       0 3484/6000   0 RF Master Main"  +  "\n" +
                                   "T"  +  "\n" +
                                   "  79 Mwe 23F06428            4          2    2000 4580/6000   0 RF Master"  +  "\n" +
                                   "Status"  +  "\n" +
                                   "  80 Hwe 2156AE30            0         41       0 5548/6000   0 Net Input"  +  "\n" +
                                   "  81 Msp 21564F78            4         60      66 5296/6000   0 Compute load"  +  "\n" +
                                   "avg"  +  "\n" +
                                   "  82 Msp 2156B2D0           40         12    3333 5400/6000   0 Per-minute Jobs"  +  "\n" +
                                   "  83 Msp 2156B270           16        300      53 7984/9000   0 Per-Second Jobs"  +  "\n" +
                                   "  84 Mwe 2140AC4C            0          1       0 5772/6000   0 AggMgr Process"  +  "\n" +
                                   "  85 Mwe 2226BAF8            0          1       0 5652/6000   0 Token Daemon"  +  "\n" +
                                   "  86 Mst 23179B40            0          1       0 5776/6000   0 Transport Port"  +  "\n" +
                                   "A"  +  "\n" +
                                   "  87 Mwe 23986B74            0         61       0 5680/6000   0 HC Counter"  +  "\n" +
                                   "Timer"  +  "\n" +
                                   "  88 Mwe 210B1A60            0          2       0 5296/6000   0 SM Monitor"  +  "\n" +
                                   "  89 Hwe 210C784C            0          2       0 5280/6000   0 Bryce I2C CMD"  +  "\n" +
                                   "Qu"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   "  90 Mwe 2110E890            0          2       011016/12000  0 SM Installer"  +  "\n" +
                                   "  91 Mwe 2139E13C            0          1       0 2680/3000   0"  +  "\n" +
                                   "dev_device_inser"  +  "\n" +
                                   "  92 Mwe 2139E180            0          1       0 2680/3000   0"  +  "\n" +
                                   "dev_device_remov"  +  "\n" +
                                   "  93 Mwe 21438E14            0          1       011656/12000  0 sal_dpc_process"  +  "\n" +
                                   "  94 Mwe 2143F3E8            0          1       0 5656/6000   0 ARL Table"  +  "\n" +
                                   "Manage"  +  "\n" +
                                   "  95 Hwe 216E7250            0          2       0 5304/6000   0 ESWPPM"  +  "\n" +
                                   "  96 Mwe 216F2F04            0          2       0 5268/6000   0 Eswilp Storm"  +  "\n" +
                                   "Con"  +  "\n" +
                                   "  97 Hwe 2170C508            0          2       0 5304/6000   0 ESWILPPM"  +  "\n" +
                                   "  98 Mwe 21732798            0          2       0 2116/3000   0 Eswilp Storm"  +  "\n" +
                                   "Con"  +  "\n" +
                                   "  99 Hwe 217EA478            0          2       0 5304/6000   0 DXMRVL"  +  "\n" +
                                   " 100 Mwe 2182C6F8            0          1       0 5656/6000   0 esw_mrvl mat"  +  "\n" +
                                   "que"  +  "\n" +
                                   " 101 Mwe 2183F8EC            0          2       0 5304/6000   0 ehwic_eswge"  +  "\n" +
                                   "Proc"  +  "\n" +
                                   " 102 Mwe 2220071C            0          1       0 5772/6000   0"  +  "\n" +
                                   "RF_INTERDEV_DELA"  +  "\n" +
                                   " 103 Mwe 222035A8            0          1       023644/24000  0"  +  "\n" +
                                   "RF_INTERDEV_SCTP"  +  "\n" +
                                   " 104 Mwe 23F06428            8          4    2000 7040/9000   0 EEM ED Identity"  +  "\n" +
                                   " 105 Mwe 23F06428            0         18       0 7048/9000   0 EEM ED ND"  +  "\n" +
                                   " 106 Mwe 210BAAC0            0          2       0 5296/6000   0 UCSE Monitor"  +  "\n" +
                                   " 107 Msi 21CD7C74            0        294       0 5296/6000   0 Ether-Switch"  +  "\n" +
                                   "RBC"  +  "\n" +
                                   " 109 Hwe 21B782C0            0          1       0 5628/6000   0 IGMP Snooping"  +  "\n" +
                                   "Pr"  +  "\n" +
                                   " 110 Hwe 21B787B8            0          1       0 5636/6000   0 IGMP Snooping"  +  "\n" +
                                   "Re"  +  "\n" +
                                   " 111 Msi 21BC5D8C            0         11       0 5264/6000   0 Call Management"  +  "\n" +
                                   " 112 Hwe 21CC0380            4          2    2000 4792/6000   0 USB Startup"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 113 Mwe 221FD3D0            0          1       023644/24000  0"  +  "\n" +
                                   "CF_INTERDEV_SCTP"  +  "\n" +
                                   " 114 Hwe 21759D90            0        583       0 5280/6000   0 BPSM stat"  +  "\n" +
                                   "Proces"  +  "\n" +
                                   " 115 Msi 214D6928            0        149       0 5292/6000   0 Serial Clk"  +  "\n" +
                                   "Monit"  +  "\n" +
                                   " 116 Mwe 23F06428            0          1       0 4564/6000   0 FHRP Main"  +  "\n" +
                                   "thread"  +  "\n" +
                                   " 117 Mwe 23F06428            0          1       0 4564/6000   0 VRRP Main"  +  "\n" +
                                   "thread"  +  "\n" +
                                   " 118 Mwe 23F06428            0       4547       0 4328/6000   0 VRRS Main"  +  "\n" +
                                   "thread"  +  "\n" +
                                   " 119 Hwe 2130088C            0          2       011092/12000  0 Ethernet CFM"  +  "\n" +
                                   " 120 Hwe 2130093C            0       1884       011292/12000  0 Ethernet Timer"  +  "\n" +
                                   "C"  +  "\n" +
                                   " 121 Hwe 213009E8            0      36623       011292/12000  0 Ethernet Msec"  +  "\n" +
                                   "Ti"  +  "\n" +
                                   " 122 Mwe 215DFFFC            0          2       011288/12000  0 Auth Manager"  +  "\n" +
                                   " 123 Mwe 215FBCEC            0          1       0 5796/6000   0 AUTH POLICY"  +  "\n" +
                                   "Fram"  +  "\n" +
                                   " 124 Mwe 2161E19C            0          2       0 5304/6000   0 Dot1x Mgr"  +  "\n" +
                                   "Proces"  +  "\n" +
                                   " 125 Mwe 2165914C            0          1       0 5740/6000   0 802.1x Webauth"  +  "\n" +
                                   "F"  +  "\n" +
                                   " 126 Mwe 21670CA4            0          1       0 5756/6000   0 EAP Framework"  +  "\n" +
                                   " 127 Mwe 2169264C            0          2       0 5272/6000   0 CMD HANDLER"  +  "\n" +
                                   " 128 Mwe 216D25BC            0          2       0 5212/6000   0 DTP Protocol"  +  "\n" +
                                   " 129 Mwe 21819124            0          1       0 5644/6000   0 SFF8472"  +  "\n" +
                                   " 130 Msi 21B20810            0        304       0 5320/6000   0 PI MATM Aging"  +  "\n" +
                                   "Pr"  +  "\n" +
                                   " 131 Msi 21C05578            0         32       0 5316/6000   0 EtherChnl"  +  "\n" +
                                   " 132 Lwe 21CFFA80            0          2       0 5252/6000   0"  +  "\n" +
                                   "call_home_les_oi"  +  "\n" +
                                   " 133 Mwe 21D45D68            0          1       023244/24000  0 SMI Director DB"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 134 Mwe 21D462D8            0          1       0 5620/6000   0 SMI CDP Update"  +  "\n" +
                                   "H"  +  "\n" +
                                   " 135 Mwe 21D3BA04            0          1       023144/24000  0 SMI Backup"  +  "\n" +
                                   "Proce"  +  "\n" +
                                   " 136 Mwe 21D91184            0          2       011296/12000  0 RG Faults Timer"  +  "\n" +
                                   " 137 Mwe 21DA0B70            0          2       011296/12000  0 RG Protocol"  +  "\n" +
                                   "Time"  +  "\n" +
                                   " 138 Mwe 21DA6874            0          2       011292/12000  0 RG Transport"  +  "\n" +
                                   "Tim"  +  "\n" +
                                   " 139 Mwe 21DB4770            0          1       0 5756/6000   0 RG VP"  +  "\n" +
                                   " 140 Mwe 21DB6C78            0          2       0 5292/6000   0 RG AR"  +  "\n" +
                                   " 141 Mwe 21DFEAF0            0          3       011112/12000  0 CTS CORE"  +  "\n" +
                                   " 142 Mwe 21E572F4            0          2       010852/12000  0 SXP CORE"  +  "\n" +
                                   " 143 Mwe 21E80C8C            0          3       0 5480/6000   0 DHCP Snoopin"  +  "\n" +
                                   " 144 Mwe 21E8EBDC            0          2       0 8280/9000   0 IP Host Track"  +  "\n" +
                                   "Pr"  +  "\n" +
                                   " 145 Mwe 222E8B20            0          2       0 5288/6000   0 AAA Server"  +  "\n" +
                                   " 146 Mwe 222E41A8            0          1       0 5756/6000   0 AAA ACCT Proc"  +  "\n" +
                                   " 147 Mwe 222E43D0            0          1       0 5284/6000   0 ACCT Periodic"  +  "\n" +
                                   "Pr"  +  "\n" +
                                   " 148 Mwe 222F80B4            0          1       0 5592/6000   0 AAA System Acct"  +  "\n" +
                                   " 149 Mwe 225380B8            0         60       0 4996/6000   0 CDP Protocol"  +  "\n" +
                                   " 150 Mwe 22608F1C            0          2       0 5284/6000   0 AAA Dictionary"  +  "\n" +
                                   "R"  +  "\n" +
                                   " 151 Mwe 228DC9B0            0          2       011300/12000  0 Ethernet LMI"  +  "\n" +
                                   " 152 Mwe 228F1E30            0          2       0 8304/9000   0 Ethernet OAM"  +  "\n" +
                                   "Pro"  +  "\n" +
                                   " 153 Lwe 229A83C8            0          2       011360/12000  0 CEF switching"  +  "\n" +
                                   "ba"  +  "\n" +
                                   " 154 Lwe 229A83C8            0          1       0 2360/3000   0 ADJ NSF process"  +  "\n" +
                                   " 155 Hwe 22355474            0          2       011280/12000  0 ATM OAM Input"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 156 Hwe 223544C0            0          2       011280/12000  0 ATM OAM TIMER"  +  "\n" +
                                   " 157 Mwe 23BE6D1C            0          2       0 5316/6000   0 IPAM/ODAP"  +  "\n" +
                                   "Events"  +  "\n" +
                                   " 158 Mwe 22D6BD48            0       9526       011260/12000  0 IPAM Manager"  +  "\n" +
                                   " 159 Mwe 23BE6D1C            0          2       011316/12000  0 IPAM Events"  +  "\n" +
                                   " 160 Mwe 22DD5834            0          1       011252/12000  0 IP ARP"  +  "\n" +
                                   "Adjacency"  +  "\n" +
                                   " 161 Mwe 22DD6848            4          1    4000 5288/6000   0 IP ARP Retry"  +  "\n" +
                                   "Age"  +  "\n" +
                                   "   162 Mwe 22DA7BF4            0          6       011648/12000  0 IP Input"  +  "\n" +
                                   " 163 Mwe 22DDFD20            0          1       0 5756/6000   0 ICMP event"  +  "\n" +
                                   "handl"  +  "\n" +
                                   " 164 Mwe 22E94574            0          3       0 5252/6000   0 PIM register"  +  "\n" +
                                   "asy"  +  "\n" +
                                   " 165 Mwe 232138C8            0          3       0 5284/6000   0 MOP Protocols"  +  "\n" +
                                   " 166 Mwe 233C76E0            0          2       0 5268/6000   0 PPP SIP"  +  "\n" +
                                   " 167 Mwe 23BE6D1C            0          2       0 5108/6000   0 PPP Bind"  +  "\n" +
                                   " 168 Mwe 23BE6D1C            0          2       011316/12000  0 PPP IP Route"  +  "\n" +
                                   " 169 Mwe 2369CE6C            0          1       0 8648/9000   0 HQF TUNNEL"  +  "\n" +
                                   " 171 Mwe 239B33C8            0          1       011796/12000  0 SSS Manager"  +  "\n" +
                                   " 172 Mwe 239C09D8            0          1       011784/12000  0 SSS Policy"  +  "\n" +
                                   "Manag"  +  "\n" +
                                   " 173 Mwe 239A1114            0          1       0 5652/6000   0 SSS Feature"  +  "\n" +
                                   "Mana"  +  "\n" +
                                   " 174 Mwe 239A1210            0       1218       0 5692/6000   0 SSS Feature"  +  "\n" +
                                   "Time"  +  "\n" +
                                   " 175 Mwe 23A98260            0          2       011300/12000  0 Spanning Tree"  +  "\n" +
                                   " 176 Mwe 23D022F8            4          2    200011284/12000  0 SSM connection"  +  "\n" +
                                   "m"  +  "\n" +
                                   " 177 Mwe 23E313C8            0          1       011708/12000  0 WAAS Process"  +  "\n" +
                                   " 178 Lwe 23E782D8            0          1       0 5328/6000   0 X.25 Encaps"  +  "\n" +
                                   "Mana"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 179 Mwe 24034A60            0          1       0 5740/6000   0 IPv6 ping"  +  "\n" +
                                   "proces"  +  "\n" +
                                   " 180 Mwe 22A17C84            0          6       0 5672/6000   0 FRR Background"  +  "\n" +
                                   "P"  +  "\n" +
                                   " 181 Lwe 229A83C8            0          8       0 9480/12000  0 CEF background"  +  "\n" +
                                   "p"  +  "\n" +
                                   " 182 Hwe 229A83C8            0          1       011356/12000  0 fib_fib_bfd_sb"  +  "\n" +
                                   "e"  +  "\n" +
                                   " 183 Hwe 21096E08            0          2       0 5268/6000   0 IPMUXv4"  +  "\n" +
                                   " 184 Hwe 2109A06C            0          2       0 5268/6000   0 IPMUXv6"  +  "\n" +
                                   " 185 Mwe 213FCCF0            0          1       0 5756/6000   0 IPC UDP Input"  +  "\n" +
                                   " 186 Mwe 229D73E0            0          1       0 8332/9000   0 Tunnel FIB"  +  "\n" +
                                   " 187 Lwe 22A44634            4        457       810476/12000  0 CEF: IPv4"  +  "\n" +
                                   "proces"  +  "\n" +
                                   " 188 Lwe 229A83C8            0          3       0 5360/6000   0 ADJ background"  +  "\n" +
                                   " 189 Lwe 229A83C8            0          3       011360/12000  0 Collection"  +  "\n" +
                                   "proce"  +  "\n" +
                                   " 190 Hwe 2312A604            0          1       0 5776/6000   0 Socket Timers"  +  "\n" +
                                   " 191 Mwe 2160BFAC            0          1       0 5720/6000   0 Critical Auth"  +  "\n" +
                                   " 192 Mwe 216639E0            0          2       0 5280/6000   0 Dot1x"  +  "\n" +
                                   "Supplicant"  +  "\n" +
                                   " 193 Mwe 2166828C            0          2       0 5264/6000   0 Dot1x"  +  "\n" +
                                   "Supplicant"  +  "\n" +
                                   " 194 Mwe 21662F44            0          2       0 5264/6000   0 Dot1x"  +  "\n" +
                                   "Supplicant"  +  "\n" +
                                   " 195 Mwe 21A01918            4          2    2000 3772/6000   0 L2MM"  +  "\n" +
                                   " 196 Mwe 21A03C50            0          1       0 5640/6000   0 MRD"  +  "\n" +
                                   " 197 Mwe 219F4B18            0          1       0 5648/6000   0 IGMPSN"  +  "\n" +
                                   " 198 Mwe 23BE6D1C            0          2       0 2320/3000   0 L2X Switching"  +  "\n" +
                                   "Ev"  +  "\n" +
                                   " 199 Mwe 21D83798            0          1       0 5780/6000   0 MAB Framework"  +  "\n" +
                                   " 200 Cwe 21D98520            0          2       011296/12000  0 RG Media Timer"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 201 Mwe 21DAA158            0          1       011768/12000  0 RG If-Mgr Timer"  +  "\n" +
                                   " 202 Mwe 237A1B70            0          2       011652/12000  0 Routing"  +  "\n" +
                                   "Topology"  +  "\n" +
                                   " 203 Mwe 230E5F04            0          3       0 9332/12000  0 IP RIB Update"  +  "\n" +
                                   " 204 Mwe 23085F3C            0          8       0 6488/9000   0 IP Background"  +  "\n" +
                                   " 205 Mwe 230F94F4            0          8       0 7092/9000   0 IP Connected"  +  "\n" +
                                   "Rou"  +  "\n" +
                                   " 206 Mwe 22DFE68C            0          1       0 5728/6000   0 IP Traceroute"  +  "\n" +
                                   " 207 Mwe 228A7048            0          3       0 5040/6000   0 Service Routing"  +  "\n" +
                                   " 208 Mwe 228BE5B8           12          4    3000 2256/6000   0 SR CapMan"  +  "\n" +
                                   "Proces"  +  "\n" +
                                   " 209 Mwe 239554E8            0          1       0 5744/6000   0 SNMP Timers"  +  "\n" +
                                   " 210 Mwe 238B5314            0          2       0 4812/6000   0 SCTP Main"  +  "\n" +
                                   "Proces"  +  "\n" +
                                   " 211 Mwe 2315C638            0          1       011740/12000  0 TCP Timer"  +  "\n" +
                                   " 212 Lwe 23175FC0            0          1       011800/12000  0 TCP Protocols"  +  "\n" +
                                   " 213 Mwe 22D0282C            0          2       023228/24000  0 HTTP CORE"  +  "\n" +
                                   " 214 Mwe 22470554            0          1       0 5648/6000   0 IUA Main"  +  "\n" +
                                   "Process"  +  "\n" +
                                   " 215 Mwe 238A56B8            0        313       0 5312/6000   0 RUDPV1 Main"  +  "\n" +
                                   "Proc"  +  "\n" +
                                   " 216 Mwe 224795DC            0          1       0 5748/6000   0 bsm_timers"  +  "\n" +
                                   " 217 Msi 22475380            0        317       0 5732/6000   0 bsm_xmt_proc"  +  "\n" +
                                   " 218 Hwe 23BE6D1C            0          2       0 5320/6000   0 PPP Compress"  +  "\n" +
                                   "Inp"  +  "\n" +
                                   " 219 Hwe 23BE6D1C            0          2       0 5316/6000   0 PPP Compress"  +  "\n" +
                                   "Res"  +  "\n" +
                                   " 220 Mwe 225C8D30            0          1       059260/60000  0 COPS"  +  "\n" +
                                   " 221 Mwe 22816CB0            0          2       0 5284/6000   0 Dialer"  +  "\n" +
                                   "Forwarder"  +  "\n" +
                                   " 222 Mwe 229A83C8            0          2       011356/12000  0 ADJ resolve"  +  "\n" +
                                   "proc"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 223 Mwe 22BC4F24            0          3       0 5280/6000   0 Flow Exporter"  +  "\n" +
                                   "Ti"  +  "\n" +
                                   " 224 Mwe 23F06428            0         11       0 4632/6000   0 Call Home Timer"  +  "\n" +
                                   " 225 Lwe 229A83C8            0          3       011360/12000  0 MFIB Master"  +  "\n" +
                                   "back"  +  "\n" +
                                   " 226 Mwe 22FC9148            0          2       0 8288/9000   0 Multicast"  +  "\n" +
                                   "Offloa"  +  "\n" +
                                   " 227 Mwe 2307A6B8            0          1       0 5664/6000   0 RARP Input"  +  "\n" +
                                   " 228 Mwe 2310C9C0            0          2       0 8264/9000   0 static"  +  "\n" +
                                   " 229 Mwe 231988F0            0          1       0 8760/9000   0 IP IRDP"  +  "\n" +
                                   " 230 Mwe 231C6ACC            0          1       0 5796/6000   0 LAPB Process"  +  "\n" +
                                   " 231 Hwe 233731DC            0          1       0 5600/6000   0 PAD InCall"  +  "\n" +
                                   " 232 Mwe 23E7A1C0            0          2       011276/12000  0 X.25 Background"  +  "\n" +
                                   " 233 Mwe 2356C5EC            0         28       0 5196/6000   0 QoS stats"  +  "\n" +
                                   "proces"  +  "\n" +
                                   " 234 Mwe 236A38E8            0          2       0 5696/6000   0 HQF Output"  +  "\n" +
                                   "Shape"  +  "\n" +
                                   " 235 Mwe 236A39E4            0          2       0 5700/6000   0 HQF Input"  +  "\n" +
                                   "Shaper"  +  "\n" +
                                   " 236 Mwe 23C6DC6C            0          1       011724/12000  0 VPDN call"  +  "\n" +
                                   "manage"  +  "\n" +
                                   " 238 Mwe 2401D450            0          1       0 8612/9000   0 IPv6 RIB Event"  +  "\n" +
                                   "H"  +  "\n" +
                                   " 239 Mwe 220F1014            0         14       0 5032/6000   0"  +  "\n" +
                                   "CRM_CALL_UPDATE_"  +  "\n" +
                                   " 241 Mwe 224C4A54            0          2       0 5300/6000   0 AAA Cached"  +  "\n" +
                                   "Serve"  +  "\n" +
                                   " 242 Mwe 2282F904            0          2       0 5304/6000   0 ENABLE AAA"  +  "\n" +
                                   " 243 Mwe 228F581C            0          1       0 5644/6000   0 EM Background"  +  "\n" +
                                   "Pr"  +  "\n" +
                                   " 244 Mwe 22D2AD08            0          1       0 5800/6000   0 IDMGR CORE"  +  "\n" +
                                   " 245 Mwe 2319B610            0          1       0 5772/6000   0 Key chain"  +  "\n" +
                                   "liveke"  +  "\n" +
                                   " 246 Mwe 231D9FD4            0          2       0 5304/6000   0 LINE AAA"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 247 Mwe 231ECEA0            0          2       0 5288/6000   0 LOCAL AAA"  +  "\n" +
                                   " 248 Mwe 23B42100            0          2       0 5280/6000   0 TPLUS"  +  "\n" +
                                   " 249 Lsi 24248CFC          684          2  342000 4172/6000   0 NIST rng proc"  +  "\n" +
                                   " 250 Mwe 242CD98C            0          3       0 5260/6000   0 LDAP process"  +  "\n" +
                                   " 251 Mwe 234CB04C            0          2       0 5300/6000   0 CSDB Timer"  +  "\n" +
                                   "proce"  +  "\n" +
                                   " 252 Lwe 2422FFDC            0          2       0 5628/6000   0 crypto engine"  +  "\n" +
                                   "pr"  +  "\n" +
                                   " 253 Mwe 24111AD8           48          4   12000 8156/12000  0 Crypto CA"  +  "\n" +
                                   " 254 Mwe 24113034            0          1       011656/12000  0 Crypto PKI-CRL"  +  "\n" +
                                   " 255 Mwe 24253364            0          1       011664/12000  0 encrypt proc"  +  "\n" +
                                   " 256 Lwe 24255500            0          3       0 5408/6000   0 crypto sw pk"  +  "\n" +
                                   "pro"  +  "\n" +
                                   " 257 Lwe 21071E70            0          1       0 8668/9000   0 Licensing MIB"  +  "\n" +
                                   "pr"  +  "\n" +
                                   " 258 Mwe 215D0AB4            0          2       0 5316/6000   0 Control-plane"  +  "\n" +
                                   "ho"  +  "\n" +
                                   " 259 Mwe 21BAEC7C            0          1       0 5628/6000   0 PM Callback"  +  "\n" +
                                   " 260 Mwe 21E8B158            0         27       0 5276/6000   0 dhcp snooping"  +  "\n" +
                                   "sw"  +  "\n" +
                                   " 262 Mwe 225E96C0            0          2       0 5264/6000   0 AAA SEND STOP"  +  "\n" +
                                   "EV"  +  "\n" +
                                   " 263 Mwe 225F45BC            0          1       011760/12000  0 Test AAA Client"  +  "\n" +
                                   " 264 Mwe 23F06428            0          4       0 7048/9000   0 EEM ED Routing"  +  "\n" +
                                   " 265 Mwe 23F06428            4         11     363 7040/9000   0 EEM ED Syslog"  +  "\n" +
                                   " 266 Mwe 23F06428            0          4       0 7048/9000   0 EEM ED NHRP"  +  "\n" +
                                   " 267 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED Track"  +  "\n" +
                                   " 268 Mwe 23F06428            0          4       0 7032/9000   0 EEM ED Resource"  +  "\n" +
                                   " 269 Msi 23786E88            0         33       0 5312/6000   0 RMON Recycle"  +  "\n" +
                                   "Pro"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 270 Mwe 23791720            0          2       0 5300/6000   0 RMON Deferred"  +  "\n" +
                                   "Se"  +  "\n" +
                                   " 271 Mwe 23AA4790            0          1       0 5676/6000   0 Syslog Traps"  +  "\n" +
                                   " 272 Mwe 23E4D048            0          1       0 5796/6000   0 WAN"  +  "\n" +
                                   "Optimization"  +  "\n" +
                                   " 274 Mwe 21C12600            8          2    4000 3040/6000   0 VLAN Manager"  +  "\n" +
                                   " 276 Mwe 21DCF9D4            0          3       011064/12000  0 RBM CORE"  +  "\n" +
                                   " 277 Hwe 21E53FD8            0          3       0 4880/6000   0 CTS credentials"  +  "\n" +
                                   " 278 Mwe 23F06428            8         42     190 4096/6000   0 EEM Server"  +  "\n" +
                                   " 279 Mwe 23F06428            8         13     615 4568/6000   0 Call Home"  +  "\n" +
                                   "proces"  +  "\n" +
                                   " 280 Mwe 23F06428            4          3    1333 7584/9000   0 EEM Policy"  +  "\n" +
                                   "Direc"  +  "\n" +
                                   "   281 Mwe 2107D238            0          1       023032/24000  0 LICENSE AGENT"  +  "\n" +
                                   " 282 Mwe 23F06428            0          4       0 7040/9000   0 EEM ED CLI"  +  "\n" +
                                   " 283 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED Counter"  +  "\n" +
                                   " 284 Mwe 23F06428            0          4       0 7028/9000   0 EEM ED"  +  "\n" +
                                   "Interface"  +  "\n" +
                                   " 285 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED IOSWD"  +  "\n" +
                                   " 286 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED None"  +  "\n" +
                                   " 287 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED OIR"  +  "\n" +
                                   " 288 Mwe 23F06428            0          4       0 6820/9000   0 EEM ED RF"  +  "\n" +
                                   " 289 Mwe 23F06428            0          4       0 7028/9000   0 EEM ED SNMP"  +  "\n" +
                                   " 290 Mwe 23F06428            4          4    1000 7036/9000   0 EEM ED SNMP"  +  "\n" +
                                   "Obje"  +  "\n" +
                                   " 291 Mwe 23F06428            0          4       0 7044/9000   0 EEM ED SNMP"  +  "\n" +
                                   "Noti"  +  "\n" +
                                   " 292 Mwe 23F06428            0          9       0 7020/9000   0 EEM ED Timer"  +  "\n" +
                                   " 293 Mwe 23F06428            0          4       0 7060/9000   0 EEM ED Test"  +  "\n" +
                                   " PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"  +  "\n" +
                                   " 294 Mwe 23F06428            0          4       0 7060/9000   0 EEM ED Config"  +  "\n" +
                                   " 295 Mwe 23F06428            0          4       0 7060/9000   0 EEM ED Env"  +  "\n" +
                                   " 297 Mwe 23F06428            0          4       0 7012/9000   0 EEM ED Nf"  +  "\n" +
                                   " 298 Mwe 22D8785C            0          3       011288/12000  0 Syslog"  +  "\n" +
                                   " 299 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED RPC"  +  "\n" +
                                   " 300 Hwe 21CC0380            0          1       023004/24000  0 tHUB"  +  "\n" +
                                   " 301 Mwe 22E59390            0          2       011152/12000  0 MRIB Process"  +  "\n" +
                                   " 302 Mwe 2138EE30            0          1       0 2292/3000   0 Async write"  +  "\n" +
                                   "proc"  +  "\n" +
                                   " 303 Mwe 2138EE30            0          1       0 2296/3000   0 Async write"  +  "\n" +
                                   "proc"  +  "\n" +
                                   " 304 Mwe 2138EE30            0          1       0 2292/3000   0 Async write"  +  "\n" +
                                   "proc"  +  "\n" +
                                   " 305 Mwe 2138EE30            0          1       0 2296/3000   0 Async write"  +  "\n" +
                                   "proc"  +  "\n" +
                                   " 306 Msi 21388520            0          6       0 2756/3000   0 DFS flush"  +  "\n" +
                                   "period"  +  "\n" +
                                   " 307 Mwe 23F06428            0          5       0 4144/6000   0 EEM Helper"  +  "\n" +
                                   "Threa");
        }
    }
}
