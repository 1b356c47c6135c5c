/*
 * An empty manager interface without any methods to forward.
 */
package obvatia.bl.contact;

public interface IContactMgr {
}
