/*
 * Connects a web client to the application server: it logs in, keeps the returned UserSession, and
 * hands out typed proxies for the server-side manager interfaces. Both login methods build a
 * LoginInfo from the caller's data plus the client version and IP address, and pass it to
 * redoLogin; the session that comes back is stored. getProxy then builds each proxy from that
 * session and the dialog access-rights details set at that moment, so callers should set those
 * details before fetching a manager.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.IRemoteFileManager;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.webX.WebXDTODialogInfo;
import obvatia.bl.billing.ISoilCountMgr;
import obvatia.bl.cleanroom.ICleanroomMgr;
import obvatia.bl.contact.IContactMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IReturnToStockMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.UserSession;
import obvatia.bl.uhf.IUhfMgr;
import obvatia.bl.uhf.IUhfMonitorMgr;
import obvatia.bl.webservices.rest.IPrintingApiMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSCripto;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;

public class WebClientProxyAppServer extends AbstractWebClientProxyAppServer {

  /**
   * Last details given by setDialogsAccessRightsDetails; read again every time a proxy is created,
   * so a change affects only proxies fetched afterwards.
   */
  private DialogsAccessRightsDetails dialogsAccessRightsDetails;

  public WebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
    super(appClient, useRMIRegistry, null);
    // Clears the shared ProxyUtils cache whenever a new instance is built.
    ProxyUtils.getInstance().resetCache();
  }

  /**
   * isLoginTypeAbs is passed through to doLogin, where it decides whether the password is
   * encrypted before it is sent.
   */
  public synchronized void loginABSWeb(String userName, String password, String stationNumber, int portClient, boolean isLoginTypeAbs) throws Exception {
    String clientVersion = appClient.getClientVersion();
    String ipAddress = getIPAddress();
    session = redoLogin(new LoginInfo(userName, password, stationNumber,
        portClient, clientVersion, ipAddress), false, isLoginTypeAbs);
  }

  /**
   * Same as loginABSWeb with isLoginTypeAbs fixed to true, so the password is always encrypted in
   * doLogin.
   */
  public synchronized void loginABSWebWithSession(String userName, String password, String stationNumber, int portClient) throws Exception {
    String clientVersion = appClient.getClientVersion();
    String ipAddress = getIPAddress();
    session = redoLogin(new LoginInfo(userName, password, stationNumber, portClient,
        clientVersion, ipAddress), false, true);
  }

  @Override
  protected UserSession doLogin(LoginInfo loginInfo, boolean fromReconnect, boolean isLoginTypeAbs) throws Exception {
    // The version sent to login is the BL version, not the client version stored in loginInfo.
    String clientVersion = getBLVersion();
    // With an ABS login the plain password goes through ABSCripto.encryptPassword; otherwise it is
    // sent exactly as given.
    String pasword = isLoginTypeAbs ? ABSCripto.encryptPassword(loginInfo.getPassword()) : loginInfo.getPassword();

    // Apart from the login data, only isLoginTypeAbs varies here; the other flags are always false
    // and the numeric argument is always -1.
    return getAuthenticationMgr().login(loginInfo.getUserName(), pasword, false,
        loginInfo.getStationNumber(), loginInfo.getIpAddress(), loginInfo.getPortClient(), clientVersion,
        false, false, false, false, false, -1l, false, isLoginTypeAbs);
  }

  /**
   * set the dialog info e.g.: the dialog code the user has open
   *
   * @param dialogsAccessRightsDetails
   */
  public void setDialogsAccessRightsDetails(DialogsAccessRightsDetails dialogsAccessRightsDetails) {
    this.dialogsAccessRightsDetails = dialogsAccessRightsDetails;
  }

  /**
   * When the stored dialog info is a WebXDTODialogInfo, returns a new copy with the same read-only
   * dialogs and fromClient flag, and with a plain DTODialogInfo holding only the dialog code and
   * read-only flag; the stored object is left unchanged. In every other case, null included, the
   * stored instance itself is returned.
   */
  private DialogsAccessRightsDetails getDialogsAccessRightsDetails() {
    DialogsAccessRightsDetails newDetails = dialogsAccessRightsDetails;
    if (dialogsAccessRightsDetails != null && dialogsAccessRightsDetails.getDTODialogInfo() instanceof WebXDTODialogInfo) {
      newDetails = new DialogsAccessRightsDetails(dialogsAccessRightsDetails.getOpenedReadOnlyDialogs());
      newDetails.setFromClient(dialogsAccessRightsDetails.isFromClient());
      WebXDTODialogInfo webXDtoDialogInfo = (WebXDTODialogInfo) dialogsAccessRightsDetails.getDTODialogInfo();
      newDetails.setDTODialogInfo(new DTODialogInfo(webXDtoDialogInfo.getDialogCode(), webXDtoDialogInfo.isReadOnly()));
    }
    return newDetails;
  }

  @Override
  protected <T> T getProxy(Class<T> proxiedClass) {
    // Each call builds the proxy from the current session and a freshly resolved set of dialog
    // details.
    return ABSSystemUtils.getProxy(proxiedClass, this, session, getDialogsAccessRightsDetails());
  }

  @Override
  protected <T> T getProxyWithoutSession(Class<T> proxiedClass) {
    // Same as getProxy, but passes null in place of the session.
    return ABSSystemUtils.getProxy(proxiedClass, this, null, getDialogsAccessRightsDetails());
  }

  /// Uses the proxied mgr objects but when getting the mgr it does not send the session to the server.

  public IUhfMgr getUhfMgrWihtoutSession() {
    return getProxyWithoutSession(IUhfMgr.class);
  }

  public IUhfMonitorMgr getUhfMonitorMgr() {
    return getProxy(IUhfMonitorMgr.class);
  }

  public IApplicationAccessMgr getApplicationAccessMgr() {
    return getProxy(IApplicationAccessMgr.class);
  }
  
  public IRemoteFileManager getRemoteFileManager() {
    return getProxy(IRemoteFileManager.class);
  }

  /**
   * Returns null after ExceptionHandler handles a ServerArchipelException from the helper's
   * constructor, so callers must check for null.
   */
  public ApplicationAccessHelperMgr getApplicationAccessHelperMgr() {
    try {
      return new ApplicationAccessHelperMgr(getApplicationAccessMgr());
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
      return null;
    }
  }

  /**
   * Depends on a session set by an earlier successful login.
   */
  public SysUserProfile getSysUserProfile() {
    return session.getSysUserProfile();
  }

  public UserSession getUserSession() {
    return session;
  }

  public IPWBMgr getPWBMgr() {
    return getProxy(IPWBMgr.class);
  }

  public IGarmentMgr getGarmentMgr() {
    return getProxy(IGarmentMgr.class);
  }

  public IPrintingApiMgr getPrintingApiMgr() {
    return getProxy(IPrintingApiMgr.class);
  }

  public IConfigurationMgr getConfigurationMgr() {
    return getProxy(IConfigurationMgr.class);
  }

  public IContractMgr getContractMgr() {
    return getProxy(IContractMgr.class);
  }

  @Override
  public IDeliveryMgr getDeliveryMgr() {
    return getProxy(IDeliveryMgr.class);
  }

  public ICustomerMgr getCustomerMgr() {
    return getProxy(ICustomerMgr.class);
  }

  /**
   * Goes through getAppServerMgr, not through getProxy, so no dialog details are attached here.
   */
  public int getServerSelfTestStatus() {
    return getAppServerMgr().getServerSelfTestStatus();
  }

  public IProductMgr getProductMgr() {
    return getProxy(IProductMgr.class);
  }

  public IPlantMgr getPlantMgr() {
    return getProxy(IPlantMgr.class);
  }

  public IScanMgr getScanMgr() {
    return getProxy(IScanMgr.class);
  }

  public IReturnToStockMgr getReturnToStockMgr() {
    return getProxy(IReturnToStockMgr.class);
  }

  public ISoilCountMgr getSoilCountMgr() {
    return getProxy(ISoilCountMgr.class);
  }

  public IContactMgr getContactMgr() {
    return getProxy(IContactMgr.class);
  }

  public ICleanroomMgr getCleanroomMgr() {
    return getProxy(ICleanroomMgr.class);
  }
}
