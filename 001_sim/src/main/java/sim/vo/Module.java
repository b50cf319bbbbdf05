/*
 * Serializable holder for a module's interface list, kept and returned as the same raw ArrayList
 * reference and null until set.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: Module.java</p>
 * <p>Description: this class represents Module</p>
 */

public class Module implements Serializable
{
    private ArrayList interfaces=null;

    public ArrayList getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(ArrayList interfaces) {
        this.interfaces = interfaces;
    }
}
