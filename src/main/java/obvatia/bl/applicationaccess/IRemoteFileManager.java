/*
 * An empty manager interface with no methods for a proxy to forward.
 */
package obvatia.bl.applicationaccess;

public interface IRemoteFileManager {
}
