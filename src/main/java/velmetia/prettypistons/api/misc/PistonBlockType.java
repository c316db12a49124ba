/*
 * Kinds of block created for each base and head material pair.
 */
package velmetia.prettypistons.api.misc;

public enum PistonBlockType {
   NORMAL,
   STICKY,
   HEAD,
   MOVING;
}
