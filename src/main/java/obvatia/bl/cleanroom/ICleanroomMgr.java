/*
 * An empty manager interface; it declares no server methods.
 */
package obvatia.bl.cleanroom;

public interface ICleanroomMgr {
}
