/*
 * An empty manager interface; a proxy of it has nothing to call.
 */
package obvatia.bl.customer;

public interface ICustomerMgr {
}
