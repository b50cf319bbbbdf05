/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package sim.vo;

import java.io.Serializable;

public class Ipv6RipNeighbour implements Serializable {
}
