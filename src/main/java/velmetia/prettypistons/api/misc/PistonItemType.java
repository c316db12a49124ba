/*
 * Kinds of piston item. Each maps to the block kind of the same name.
 */
package velmetia.prettypistons.api.misc;

public enum PistonItemType {
   NORMAL,
   STICKY;
}
