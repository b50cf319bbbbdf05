/*
 * Serializable tree node for a lab catalogue, built by one of two constructors. The branch
 * constructor keeps only a label and a list of children. The leaf constructor stores a lab's
 * description, ids, file paths, device counts, ordered device name lists and device arrays.
 * isMbLeaf tells which constructor built the node, and toString returns the label so the node
 * displays as its name. Apart from two pairs of accessors, fields are fixed at construction, and
 * getters return the stored references without copying.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: Lab Engine</p>
 * <p>Description: LabEngine </p>
 */

public class LabTree implements Serializable
{

  private String mstrLable = "";
  /** True if <code>this</code> is a leaf.*/
  private boolean mbLeaf = false;
  private String mstrLabDescription = "";
  private String mstrLabType = "";
  private String mstrLabId = "";
  private String mstrTopologyImagePath = "";
  /**
   * Device counts start at -1, so branch nodes report -1 rather than 0 from their count getters.
   */
  private int mnTotalRouter = -1;
  private int mnTotalSwitch = -1;
  private int mnTotalPc = -1;
  private int mnTotalConnector = -1;
  private String mstrGradingFilePath = "";
  /** this is used for setting bookmark on pdf file so user directly can navigate
   * through his lab
   */
  private String mstrPdfBookmark = "";
  /**
   * Raw list of children; only the branch constructor sets it, so a leaf returns null from
   * getMalSubTree.
   */
  private ArrayList malSubTree = null;
  /** malRtrNameLst contains ordered router names list */
  private ArrayList malRtrNameLst = null;
  /** malSwtchNameLst contains ordered switch names list */
  private ArrayList malSwtchNameLst = null;
  /** malPcArrNameLst contains ordered pc names list */
  private ArrayList malPcArrNameLst = null;
  private Router[] musdRouter ;
  private Switch[] musdSwitch ;
  private Pc[] musdPc;
  /** contains lab's type */
  private String mstrType = null;
  private String mstrInitConfigPath="";

  /**
   * The device XML path defaults to null while most other strings default to empty, so branch
   * nodes return null here.
   */
  private String mstrDeviceXmlPath = null;

  private String mstrLabSqnc = "";

  /**
   * Sets only the label and child list; every leaf field keeps its default and mbLeaf stays false.
   */
  public LabTree (String amstrLable, ArrayList amalSubTree){
    this.mstrLable = amstrLable;
    this.malSubTree = amalSubTree;
    mbLeaf = false;
  }

  public ArrayList getMalSubTree() {
    return malSubTree;
  }

  public boolean isMbLeaf() {
    return mbLeaf;
  }

  public int getMnTotalConnector() {
    return mnTotalConnector;
  }

  public int getMnTotalPc() {
    return mnTotalPc;
  }

  public int getMnTotalRouter() {
    return mnTotalRouter;
  }

  public int getMnTotalSwitch() {
    return mnTotalSwitch;
  }

  public String getMstrGradingFilePath() {
    return mstrGradingFilePath;
  }

  public String getMstrLabDescription() {
    return mstrLabDescription;
  }
  public String getMstrLabId() {
    return mstrLabId;
  }

  public String getMstrLable() {
    return mstrLable;
  }

  public String getMstrLabType() {
    return mstrLabType;
  }

  public String getMstrPdfBookmark() {
    return mstrPdfBookmark;
  }

  public String getMstrTopologyImagePath() {
    return mstrTopologyImagePath;
  }

  /**
   * Returns the bare label, so a node built with label "Lab 1" shows as "Lab 1" wherever it is
   * rendered through toString.
   */
  public String toString(){
  return mstrLable;
  }

  /**
   * Stores every argument as given, with list and array references kept uncopied, and marks the
   * node as a leaf; malSubTree stays null.
   */
  public LabTree( String amstrLable, String amstrLabDescription, String amstrLabId,
                 String amstrTopologyImagePath, int anTotalRouter, int anTotalSwitch,
                 int anTotalPc, int anTotalConnector, String amstrGradingFilePath,
                  String amstrPdfBookmark,ArrayList amalRtrNameLst,ArrayList amalSwtchNameLst,
                  ArrayList amalPcArrNameLst,Router[] ausdRouter, Switch[] ausdSwitch, Pc[] ausdPc,
                  String astrType, String astrInitConfigPath, String astrDeviceXmlPath, String astrLabSqnc){
    this.mstrLable = amstrLable;
    this.mbLeaf = true;
    this.mstrLabDescription = amstrLabDescription;
    this.mstrLabId = amstrLabId;
    this.mstrTopologyImagePath = amstrTopologyImagePath;
    this.mnTotalRouter = anTotalRouter;
    this.mnTotalSwitch = anTotalSwitch;
    this.mnTotalPc = anTotalPc;
    this.mnTotalConnector = anTotalConnector;
    this.mstrGradingFilePath = amstrGradingFilePath;
    this.mstrPdfBookmark = amstrPdfBookmark;
    this.malRtrNameLst = amalRtrNameLst;
    this.malSwtchNameLst = amalSwtchNameLst;
    this.malPcArrNameLst = amalPcArrNameLst;
    this.musdRouter = ausdRouter;
    this.musdSwitch = ausdSwitch;
    this.musdPc = ausdPc;
    this.mstrType = astrType;
    this.mstrInitConfigPath = astrInitConfigPath;
    this.mstrDeviceXmlPath = astrDeviceXmlPath;
    this.mstrLabSqnc = astrLabSqnc;
  }

   public ArrayList getMalPcArrNameLst() {
        return malPcArrNameLst;
    }

    public ArrayList getMalRtrNameLst() {
        return malRtrNameLst;
    }

    public ArrayList getMalSwtchNameLst() {
        return malSwtchNameLst;
    }

    public Pc[] getMusdPc() {
        return musdPc;
    }

    public Router[] getMusdRouter() {
        return musdRouter;
    }

    public Switch[] getMusdSwitch() {
        return musdSwitch;
    }

  /**
   * Only the init config path and lab sequence can be replaced after construction; no other field
   * has a setter.
   */
  public String getMstrInitConfigPath() {
    return mstrInitConfigPath;
  }

  public void setMstrInitConfigPath(String mstrInitConfigPath) {
    this.mstrInitConfigPath = mstrInitConfigPath;
  }

  public String getMstrDeviceXmlPath() {
    return mstrDeviceXmlPath;
  }

  /**
   * Lab sequence is kept as a string and never parsed here.
   */
  public String getMstrLabSqnc()
  {
    return mstrLabSqnc;
  }

  public void setMstrLabSqnc(String astrLabSqnc)
  {
    this.mstrLabSqnc = astrLabSqnc;
  }
}
