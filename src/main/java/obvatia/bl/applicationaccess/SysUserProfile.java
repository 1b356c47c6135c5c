/*
 * Holds one user name, fixed at construction; being Serializable, it can travel over RMI inside
 * the UserSession that login returns.
 */
package obvatia.bl.applicationaccess;

import java.io.Serializable;

/** The profile of the logged-in system user. */
public class SysUserProfile implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String userName;

  public SysUserProfile(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }
}
