/*
 * Gives access to every commonsdkConstants value, for example commonsdk.MAX_LOGPATH_LEN.
 */
package commonutil;

public class commonsdk implements commonsdkConstants {
}
