/*
 * An empty manager interface with no methods to call.
 */
package obvatia.bl.plant;

public interface IPlantMgr {
}
