/*
 * Holds sorted name-value entries and a help-text map for command line display; the getters return
 * the live collections.
 */
package sim.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class CliTextDisplayDo implements Serializable
{
    /**
     * A raw TreeSet keeps entries in natural order, so every added element must be mutually
     * comparable.
     */
    SortedSet mpdNameValue = new TreeSet();
    Map mpdHelptext = new HashMap();

    public CliTextDisplayDo()
    {

    }

    public Map getMpdHelptext()
    {
        return mpdHelptext;
    }

    public void setMpdHelptext(Map mpdHelptext)
    {
        this.mpdHelptext = mpdHelptext;
    }

    public SortedSet getMpdNameValue()
    {
        return mpdNameValue;
    }

    public void setMpdNameValue(SortedSet mpdNameValue)
    {
        this.mpdNameValue = mpdNameValue;
    }
}
