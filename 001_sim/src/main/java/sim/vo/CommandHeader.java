/*
 * Keeps a map from string key to CommandVO, created empty; getCommandMap returns the live map and
 * setCommandMap replaces it outright.
 */
package sim.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommandHeader implements Serializable{
    
    private Map<String,CommandVO> CommandMap;
    
    
    public CommandHeader() {
        this.CommandMap = new HashMap<String, CommandVO>();
    }

    public Map<String,CommandVO> getCommandMap() {
        return CommandMap;
    }

    public void setCommandMap(Map<String,CommandVO> CommandMap) {
        this.CommandMap = CommandMap;
    }
}
