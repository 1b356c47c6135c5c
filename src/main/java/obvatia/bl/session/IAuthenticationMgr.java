package obvatia.bl.session;

public interface IAuthenticationMgr {

  /**
   * Logs the user in and returns a new session. The password is encrypted with ABSCripto for the
   * ABS login type and plain otherwise.
   */
  UserSession login(String userName, String password, boolean forceLogin, String stationNumber,
      String ipAddress, int portClient, String blVersion, boolean mobileClient, boolean scannerClient,
      boolean webServiceClient, boolean reportClient, boolean batchClient, long previousSessionId,
      boolean singleSignOn, boolean isLoginTypeAbs);
}
