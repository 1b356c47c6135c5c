/*
 * Server manager whose one method reports the server's self-test status.
 */
package obvatia.bl.appserver;

public interface IAppServerMgr {

  int getServerSelfTestStatus();
}
