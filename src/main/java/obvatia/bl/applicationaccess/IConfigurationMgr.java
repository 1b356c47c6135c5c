/*
 * An empty manager interface; it declares no methods to call.
 */
package obvatia.bl.applicationaccess;

public interface IConfigurationMgr {
}
