/*
 * Serializable holder for a named key chain. Its keys sit in a TreeMap from Integer id to
 * KeyChainKeyVO, so iteration runs in ascending id order.
 */
package sim.vo;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * <p>Title: KeyChainVO</p>
 * <p>Description: key chain vo</p>
 */

public class KeyChainVO implements Serializable
{

    /** Key chain name */
    private String mudName = "";

    /** 存放KeyChainKeyVO的TreeMap(鍵值為key id)*/
    private TreeMap<Integer, KeyChainKeyVO> idMap =new TreeMap<Integer, KeyChainKeyVO> ();

    public KeyChainVO()
    {
    }

	/**
	 * Returns the live map, so entries put through it change this chain directly.
	 */
	public TreeMap<Integer, KeyChainKeyVO> getIdMap() {
		return idMap;
	}

	public void setIdMap(TreeMap<Integer, KeyChainKeyVO> idMap) {
		this.idMap = idMap;
	}

	public String getMudName() {
		return mudName;
	}

	public void setMudName(String mudName) {
		this.mudName = mudName;
	}

    
}
