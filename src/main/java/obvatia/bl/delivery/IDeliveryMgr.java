/*
 * An empty manager interface, returned by the gateway's abstract getDeliveryMgr.
 */
package obvatia.bl.delivery;

public interface IDeliveryMgr {
}
