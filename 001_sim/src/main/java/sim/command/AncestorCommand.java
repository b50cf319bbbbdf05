package sim.command;

import java.io.Serializable;

import sim.vo.Device;

/**
 * This abstract class implemented by all these Classes which validate correct syntax and Semantic
 * of command. Existence of this abstract class is only for validate purpose and after validation
 * do operation on model according to it.
 */
public abstract class AncestorCommand implements Serializable {

    /**
     * The device whose command is being handled. Each subclass sets it in its constructor before
     * validating.
     */
    protected Device mudActiveDevice = null;

    //String Constant
    public static String mstrLabType = null;

    //Flag for Executing Command When Device Reloads
    public static boolean reload = false;

    public static boolean reset = false;

}
