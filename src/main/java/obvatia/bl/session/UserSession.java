/*
 * Pairs a session id with the user's profile, both fixed at construction. The client passes it
 * back to IAppServer.invoke with each call, where the server can look the id up among the sessions
 * it issued.
 */
package obvatia.bl.session;

import java.io.Serializable;
import obvatia.bl.applicationaccess.SysUserProfile;

/** The session that the server hands out at login. */
public class UserSession implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The server's lookup key for the session; AppServerStandIn fills it with a random UUID.
   */
  private final String sessionId;
  private final SysUserProfile sysUserProfile;

  public UserSession(String sessionId, SysUserProfile sysUserProfile) {
    this.sessionId = sessionId;
    this.sysUserProfile = sysUserProfile;
  }

  public String getSessionId() {
    return sessionId;
  }

  public SysUserProfile getSysUserProfile() {
    return sysUserProfile;
  }
}
